package com.qx.ymjy.view.dialogfragment;

import android.util.SparseArray;
import android.view.View;

/**
 * Looks up the views of a dialog layout by id, remembering each one found.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    /**
     * The view with this id in the layout, typed as the caller needs, or null if there is none.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A miss is stored as null but reads back as null, so a missing id is searched for again
        // on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked. A wrong T fails with ClassCastException where the caller assigns
        // the result, not here.
        return (T) view;
    }
}
