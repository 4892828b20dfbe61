// Stand-in for hongyang's TagAdapter (com.zhy.view.flowlayout, not served by any registry): the
// data behind a TagFlowLayout, one view per item, plus the positions shown as selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gives the TagFlowLayout one view per item of the list. The positions passed to
 * {@link #setSelectedList(int...)} are shown selected the next time the layout takes the data.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private final Set<Integer> selected = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    /** Makes the view for the item at position; inflate it with parent and attachToRoot false. */
    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Replaces the selection with the given positions and shows it at once. */
    public void setSelectedList(int... positions) {
        selected.clear();
        for (int position : positions) {
            selected.add(position);
        }
        if (layout != null) {
            layout.applySelection();
        }
    }

    /** Rebuilds the tag views from the data, keeping the selection. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }

    Set<Integer> selection() {
        return selected;
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
