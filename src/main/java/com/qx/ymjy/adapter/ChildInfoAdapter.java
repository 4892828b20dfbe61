/*
 * Fills a child row with name, sex, birthday and remark taken straight from the bean. The sex code
 * is mapped to a label.
 */
package com.qx.ymjy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.ChildBean;

public class ChildInfoAdapter extends BaseQuickAdapter<ChildBean.DataBeanX.DataBean, BaseViewHolder> {
    public ChildInfoAdapter() {
        super(R.layout.item_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildBean.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_item_child_name, item.getName());

        // Only the value 1 shows 男. Every other value, including 0 or an unset field, shows 女.
        if (item.getSex() == 1) {
            helper.setText(R.id.tv_item_child_sex, "男");
        } else {
            helper.setText(R.id.tv_item_child_sex, "女");
        }
        helper.setText(R.id.tv_item_child_birthday, item.getBirthday());
        helper.setText(R.id.tv_item_child_remark, item.getRemark());
    }
}
