/*
 * Fills an address row with the contact name, mobile number and a combined area-plus-address line.
 * A default marker is shown only for the default address.
 */
package com.qx.ymjy.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.MyAddressBean;

public class ChooseAddressAdapter extends BaseQuickAdapter<MyAddressBean.DataBeanX.DataBean, BaseViewHolder> {
    public ChooseAddressAdapter() {
        super(R.layout.item_choose_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressBean.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_address_name, item.getName());
        helper.setText(R.id.tv_address_phone, item.getMobile());
        // Area and street are joined with one space, e.g. area "A" and address "B" give "A B".
        helper.setText(R.id.tv_address_info, item.getArea() + " " + item.getAddress());
        if (item.isIs_default_bool()) {
            helper.getView(R.id.tv_address_is_default).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or not
            // an address is the default.
            helper.getView(R.id.tv_address_is_default).setVisibility(View.INVISIBLE);

        }
    }
}
