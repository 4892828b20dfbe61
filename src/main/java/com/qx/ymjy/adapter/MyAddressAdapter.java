/*
 * Shows saved addresses with name, mobile number, area and street joined by one space, and a
 * default marker.
 */
package com.qx.ymjy.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.MyAddressBean;

public class MyAddressAdapter extends BaseQuickAdapter<MyAddressBean.DataBeanX.DataBean, BaseViewHolder> {
    public MyAddressAdapter() {
        super(R.layout.item_my_address);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MyAddressBean.DataBeanX.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_address_name, dataBean.getName());
        baseViewHolder.setText(R.id.tv_address_phone, dataBean.getMobile());
        // Area and address are joined with a single space, so area "A" and address "B 1" give "A B
        // 1".
        baseViewHolder.setText(R.id.tv_address_info, dataBean.getArea() + " " + dataBean.getAddress());
        if (dataBean.isIs_default_bool()) {
            baseViewHolder.getView(R.id.tv_address_is_default).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
            // shift between default and other addresses.
            baseViewHolder.getView(R.id.tv_address_is_default).setVisibility(View.INVISIBLE);
        }
    }
}
