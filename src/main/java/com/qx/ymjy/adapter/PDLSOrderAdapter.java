/*
 * Inflates the order row layout for each string item but binds nothing from the item, so every row
 * shows the layout as it is.
 */
package com.qx.ymjy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;

public class PDLSOrderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PDLSOrderAdapter() {
        super(R.layout.item_pdls_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
