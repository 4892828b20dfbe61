/*
 * Draws one grid cell per MonthsBean: a "N月" label, the bean's number text, and a background and
 * check mark set by number and is_choose.
 */
package com.qx.ymjy.activity;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.DegreeDetailBean;

public class XwDateChooseAdapter extends BaseQuickAdapter<DegreeDetailBean.DataBean.DegreeNumberBean.MonthsBean, BaseViewHolder> {
    Context mContext;
    public XwDateChooseAdapter(Context context) {
        super(R.layout.item_xw_time_choose);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DegreeDetailBean.DataBean.DegreeNumberBean.MonthsBean item) {
        // A negative number gives a gray filled cell with no mark. Zero or above gives an outline,
        // blue with the mark when chosen and gray without it. Zero months cannot be tapped, so
        // they show gray.
        if(item.getNumber()>=0){
            if(item.isIs_choose()){
                helper.setBackgroundResource(R.id.rl_time_choose,R.drawable.round_text_blue_line);
                // setGone with false shows the check mark.
                helper.setGone(R.id.riv_time_choose,false);
            }else {
                helper.setBackgroundResource(R.id.rl_time_choose,R.drawable.round_text_gray_line);
                helper.setGone(R.id.riv_time_choose,true);
            }
        }else {
            helper.setBackgroundResource(R.id.rl_time_choose,R.drawable.round_edit_gray);
            helper.setGone(R.id.riv_time_choose,true);
        }
        // A month of 3 is shown as "3月".
        helper.setText(R.id.tv_time_choose,item.getMonth()+"月");
        helper.setText(R.id.tv_time_choose_num,item.getNumber_text());
    }
}
