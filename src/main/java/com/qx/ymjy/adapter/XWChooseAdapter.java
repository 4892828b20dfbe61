/*
 * Binds strings to item_xw rows. convert sets nothing, so each row appears exactly as inflated and
 * its string is not used.
 */
package com.qx.ymjy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;

public class XWChooseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public XWChooseAdapter() {
        super(R.layout.item_xw);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
