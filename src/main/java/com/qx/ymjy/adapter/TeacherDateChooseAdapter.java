/*
 * Renders month chips for a teacher's schedule. Each chip takes one of three looks, decided by its
 * selectable and chosen flags.
 */
package com.qx.ymjy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.TeacherDetailBean;

public class TeacherDateChooseAdapter extends BaseQuickAdapter<TeacherDetailBean.DataBeanX.Selected.MonthsBean, BaseViewHolder> {
    Context mContext;

    public TeacherDateChooseAdapter(Context mContext) {
        super(R.layout.item_teacher_time);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherDetailBean.DataBeanX.Selected.MonthsBean bean) {
        // Selectable and chosen gives a blue outline with riv_time_choose shown. Selectable only
        // gives a gray outline with the marker hidden. Not selectable gives a gray fill with the
        // marker hidden. Every branch sets both the background and the marker, so a recycled chip
        // never keeps an old look.
        if (bean.isIs_can_select()){
            if (bean.isIs_choose()){
                helper.setBackgroundResource(R.id.rl_time_choose, R.drawable.round_text_blue_line);
                helper.setGone(R.id.riv_time_choose, false);
            } else {
                helper.setBackgroundResource(R.id.rl_time_choose, R.drawable.round_text_gray_line);
                helper.setGone(R.id.riv_time_choose, true);
            }
        } else {
            helper.setBackgroundResource(R.id.rl_time_choose, R.drawable.round_edit_gray);
            helper.setGone(R.id.riv_time_choose, true);
        }

        // The month number is followed by "月", so 3 gives "3月".
        helper.setText(R.id.tv_teacher_time, bean.getMonth() + "月");
    }
}
