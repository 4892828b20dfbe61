/*
 * Shows one order per row in item_axxw_order. The item's status picks a label, a text colour and
 * whether the cancel and pay views appear. The creation date, school name, formatted months and
 * total amount are then filled in with the same month handling as the teacher order list.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.XWOrderListBean;
import com.qx.ymjy.utils.DateUtils;
import com.qx.ymjy.utils.net.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XWOrderListAdapter extends BaseQuickAdapter<XWOrderListBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;

    public XWOrderListAdapter(Context context) {
        super(R.layout.item_axxw_order);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, XWOrderListBean.DataBeanX.DataBean item) {

        // Only status 1 shows cancel and pay, with the status in #FF3826. Status 2 hides both but
        // keeps that colour. Any other value counts as closed and is shown in #999999.
        if (item.getStatus() == 1) {
            helper.setText(R.id.tv_xw_order_status, "待支付");
            helper.setGone(R.id.tv_xw_order_cancel, false);
            helper.setGone(R.id.tv_xw_order_pay, false);
            helper.setTextColor(R.id.tv_xw_order_status, Color.parseColor("#FF3826"));
        } else if (item.getStatus() == 2) {
            helper.setText(R.id.tv_xw_order_status, "已支付");
            helper.setGone(R.id.tv_xw_order_cancel, true);
            helper.setGone(R.id.tv_xw_order_pay, true);
            helper.setTextColor(R.id.tv_xw_order_status, Color.parseColor("#FF3826"));

        } else {
            helper.setText(R.id.tv_xw_order_status, "已关闭");
            helper.setGone(R.id.tv_xw_order_cancel, true);
            helper.setGone(R.id.tv_xw_order_pay, true);
            helper.setTextColor(R.id.tv_xw_order_status, Color.parseColor("#999999"));

        }

        // Seconds are multiplied as a long into milliseconds for DateUtils. getDegree() must not
        // be null.
        helper.setText(R.id.tv_xw_order_create_time, DateUtils.getTimeYearType(item.getCreate_time() * 1000L));
        helper.setText(R.id.tv_xw_order_school_name, item.getDegree().getSchool_name());
        List<String> listDate = new ArrayList<>();

        // Each month entry needs at least four characters before insert(4); for example, "202405"
        // becomes "2024年05月". The end view shows only the number of entries.
        listDate = Arrays.asList(item.getYm().split(","));
        for (int i = 0; i < listDate.size(); i++) {
            StringBuilder stringBuilder = new StringBuilder(listDate.get(i));
            stringBuilder.insert(4, "年");
            stringBuilder.insert(stringBuilder.length(), "月");
            listDate.set(i, stringBuilder.toString());
        }
        helper.setText(R.id.tv_xw_order_start_time, ListUtils.listToString(listDate));
        helper.setText(R.id.tv_xw_order_end_time, listDate.size() + "个月");
        helper.setText(R.id.tv_xw_order_price, item.getTotal_amount());
    }
}
