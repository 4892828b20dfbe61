/*
 * Binds selectable time slots, one per row. Each row shows the slot's duration text, and its
 * background and the riv_time_choose image depend on the two selection flags of the item.
 */
package com.qx.ymjy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.HZTeacherBean;

public class TimeChooseAdapter extends BaseQuickAdapter<HZTeacherBean.DataBeanX.DateOptionsBean.TimeListBean, BaseViewHolder> {
    public TimeChooseAdapter() {
        super(R.layout.item_time_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, HZTeacherBean.DataBeanX.DateOptionsBean.TimeListBean item) {

        // An unselectable slot gets the gray filled background and a hidden image whatever
        // is_choose says. A selectable one gets a blue outline with the image when chosen and a
        // gray outline without it otherwise.
        if (item.isIs_can_select()){
            if (item.isIs_choose()){
                helper.setBackgroundResource(R.id.rl_time_choose,R.drawable.round_text_blue_line);
                helper.setGone(R.id.riv_time_choose,false);
            }else {
                helper.setBackgroundResource(R.id.rl_time_choose,R.drawable.round_text_gray_line);
                helper.setGone(R.id.riv_time_choose,true);
            }

        }else {
            helper.setBackgroundResource(R.id.rl_time_choose,R.drawable.round_edit_gray);
            helper.setGone(R.id.riv_time_choose,true);
        }
        helper.setText(R.id.tv_time_choose,item.getTime_duration());
    }
}
