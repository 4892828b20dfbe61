/*
 * Lists plain strings, one per row, each shown in the single text view of the item_hz_order_time
 * layout.
 */
package com.qx.ymjy.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;

public class HZOrderTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HZOrderTimeAdapter() {
        super(R.layout.item_hz_order_time);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String type) {
        // The row's string goes to the view as it is, with no formatting or lookup.
        baseViewHolder.setText(R.id.tv_hz_order_time, type);
    }
}
