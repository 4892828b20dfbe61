/*
 * Inflates item_axxw_order once per String in the list. convert sets nothing, so every row shows
 * the layout exactly as inflated.
 */
package com.qx.ymjy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;

public class AXXWOrderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AXXWOrderAdapter() {
        super(R.layout.item_axxw_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
