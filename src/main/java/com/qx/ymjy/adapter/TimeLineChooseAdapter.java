/*
 * Binds a list of strings to item_time_line rows. convert sets nothing, so each row shows the
 * layout as inflated and the string is not used.
 */
package com.qx.ymjy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;

public class TimeLineChooseAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public TimeLineChooseAdapter() {
        super(R.layout.item_time_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
