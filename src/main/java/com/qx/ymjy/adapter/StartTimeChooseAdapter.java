/*
 * Inflates item_start_time for each string in the list, but convert leaves every row as inflated,
 * so the string itself is never shown.
 */
package com.qx.ymjy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;

public class StartTimeChooseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public StartTimeChooseAdapter() {
        super(R.layout.item_start_time);
    }

    @Override
    protected void convert(BaseViewHolder helper, String time) {
    }
}
