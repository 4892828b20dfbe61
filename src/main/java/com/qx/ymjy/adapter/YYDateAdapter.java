/*
 * Binds TimePeriod items into item_time_period rows. convert copies each item's date and time
 * strings as they are into two text views, and the stored Context plays no part in binding.
 */
package com.qx.ymjy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.TimePeriod;

public class YYDateAdapter extends BaseQuickAdapter<TimePeriod, BaseViewHolder> {
    private Context mContext;

    public YYDateAdapter(Context context) {
        super(R.layout.item_time_period);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TimePeriod item) {
        helper.setText(R.id.tv_time_period_date, item.getDate());
        helper.setText(R.id.tv_time_period_time, item.getTime());


    }
}
