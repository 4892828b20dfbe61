/*
 * Binds strings to item_xw_time rows. convert sets nothing, so the layout is shown as inflated and
 * the string is not used.
 */
package com.qx.ymjy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;

public class XWTimeChooseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public XWTimeChooseAdapter() {
        super(R.layout.item_xw_time);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
