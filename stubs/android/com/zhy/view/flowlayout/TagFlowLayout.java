// Stand-in for hongyang's TagFlowLayout (com.zhy.view.flowlayout, not served by any registry):
// a FlowLayout filled from a TagAdapter whose tags can be tapped and selected.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows one tag per adapter item in wrapping rows. A tap first goes to the OnTagClickListener;
 * if it returns false the tag's selection toggles, one tag at a time (tapping another tag moves
 * the selection, tapping the selected one clears it). Selected tags are marked with
 * View.setSelected (and setChecked for Checkable views) so selector drawables show them.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Receives a tap on a tag; return true to keep the tap from changing the selection. */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        rebuild();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    /** The positions now selected. */
    public Set<Integer> getSelectedList() {
        return adapter == null ? new HashSet<>() : new HashSet<>(adapter.selection());
    }

    void rebuild() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = makeTag(adapter, i);
            final int position = i;
            tag.setOnClickListener(v -> onTagTapped(v, position));
            addView(tag);
        }
        applySelection();
    }

    private <T> View makeTag(TagAdapter<T> tagAdapter, int position) {
        return tagAdapter.getView(this, position, tagAdapter.getItem(position));
    }

    void applySelection() {
        Set<Integer> selection = adapter.selection();
        for (int i = 0; i < getChildCount(); i++) {
            View tag = getChildAt(i);
            boolean selected = selection.contains(i);
            tag.setSelected(selected);
            if (tag instanceof Checkable) {
                ((Checkable) tag).setChecked(selected);
            }
        }
    }

    private void onTagTapped(View tag, int position) {
        if (onTagClickListener != null && onTagClickListener.onTagClick(tag, position, this)) {
            return;
        }
        Set<Integer> selection = adapter.selection();
        if (selection.contains(position)) {
            selection.remove(position);
        } else {
            selection.clear();
            selection.add(position);
        }
        applySelection();
    }
}
