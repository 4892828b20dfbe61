/*
 * Binds DegreeBean items into item_axxw_rv_fragment_main rows. convert copies each item's school
 * name, grade text and price unchanged into three text views, with no formatting or null handling
 * of its own.
 */
package com.qx.ymjy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.DegreeBean;

public class XWAdapter extends BaseQuickAdapter<DegreeBean.DataBeanX.DataBean, BaseViewHolder> {
    public XWAdapter() {
        super(R.layout.item_axxw_rv_fragment_main);
    }

    @Override
    protected void convert(BaseViewHolder helper, DegreeBean.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_item_axxw_rv_main_fragment, item.getSchool_name());

        helper.setText(R.id.tv_item_teach_year, item.getGrade_text());

        helper.setText(R.id.tv_item_axxw_price, item.getPrice());
    }
}
