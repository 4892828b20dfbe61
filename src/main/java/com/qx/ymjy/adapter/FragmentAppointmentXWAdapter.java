/*
 * Binds degree entries to item_axxw_rv_fragment_main rows showing school name, grade text, price
 * and a date range. No images are loaded, so the constructor only selects the layout.
 */
package com.qx.ymjy.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.DegreeBean;

public class FragmentAppointmentXWAdapter extends BaseQuickAdapter<DegreeBean.DataBeanX.DataBean, BaseViewHolder> {
    public FragmentAppointmentXWAdapter() {
        super(R.layout.item_axxw_rv_fragment_main);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DegreeBean.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_item_axxw_rv_main_fragment, item.getSchool_name());
        helper.setText(R.id.tv_item_teach_year, item.getGrade_text());
        helper.setText(R.id.tv_item_axxw_price, item.getPrice());
        // The start and end date strings are joined with a spaced triple dash between them.
        helper.setText(R.id.tv_xw_yy_time, item.getStart_date()+" --- "+item.getEnd_date());
    }
}
