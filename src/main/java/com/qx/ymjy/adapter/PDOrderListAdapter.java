/*
 * Binds a teacher-booking order row. The order status picks the status label and which of six
 * action buttons are visible, and a refund status can then override both. The rest fills in
 * teacher details, creation time, total price and the booked months. Visibility uses the library's
 * setGone, where true hides a view and false shows it. Every branch sets all six buttons, so a
 * reused row keeps no button from its previous order.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.PDOrderBean;
import com.qx.ymjy.utils.DateUtils;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.net.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PDOrderListAdapter extends BaseQuickAdapter<PDOrderBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;

    public PDOrderListAdapter(Context context) {
        super(R.layout.item_pd_order);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, PDOrderBean.DataBeanX.DataBean item) {
        // Awaiting payment is the only state that shows cancel and pay.
        if (item.getStatus() == 1) {//待付款
            helper.setText(R.id.tv_pd_order_status, "待付款");
            helper.setGone(R.id.tv_pd_order_cancel,false);
            helper.setGone(R.id.tv_pd_order_pay,false);

            helper.setGone(R.id.tv_pd_order_back_money,true);
            helper.setGone(R.id.tv_pd_order_comment,true);
            helper.setGone(R.id.tv_pd_order_go_on,true);
            helper.setGone(R.id.tv_pd_order_change_teacher,true);

        } else if (item.getStatus() == 3) {//3待上课

            helper.setText(R.id.tv_pd_order_status, "待上课");
            helper.setGone(R.id.tv_pd_order_cancel,true);
            helper.setGone(R.id.tv_pd_order_pay,true);

            helper.setGone(R.id.tv_pd_order_back_money,false);
            helper.setGone(R.id.tv_pd_order_comment,true);

            // The continue and change-teacher buttons depend on the gap DateUtils.getGapCount
            // returns from now to the order's end date. A gap of 10 shows continue and hides
            // change teacher. A gap of 20 hides both. A gap of 40 hides continue and shows change
            // teacher. This awaiting-class state is the only one that shows the refund button.
            if (DateUtils.getGapCount(DateUtils.getNowDate(),item.getEnd_date())<=15){
                helper.setGone(R.id.tv_pd_order_go_on,false);
            }else{
                helper.setGone(R.id.tv_pd_order_go_on,true);
            }

            if (DateUtils.getGapCount(DateUtils.getNowDate(),item.getEnd_date())>=30){
                helper.setGone(R.id.tv_pd_order_change_teacher,false);
            }else{
                helper.setGone(R.id.tv_pd_order_change_teacher,true);
            }
        } else if (item.getStatus() == 5) {//5待确认
            helper.setText(R.id.tv_pd_order_status, "待确认");

            helper.setGone(R.id.tv_pd_order_cancel,true);
            helper.setGone(R.id.tv_pd_order_pay,true);

            helper.setGone(R.id.tv_pd_order_back_money,true);
            helper.setGone(R.id.tv_pd_order_comment,true);

            // Awaiting confirmation uses the same gap rules as awaiting class, but refund stays
            // hidden.
            if (DateUtils.getGapCount(DateUtils.getNowDate(),item.getEnd_date())<=15){
                helper.setGone(R.id.tv_pd_order_go_on,false);
            }else{
                helper.setGone(R.id.tv_pd_order_go_on,true);
            }

            if (DateUtils.getGapCount(DateUtils.getNowDate(),item.getEnd_date())>=30){
                helper.setGone(R.id.tv_pd_order_change_teacher,false);
            }else{
                helper.setGone(R.id.tv_pd_order_change_teacher,true);
            }
        } else if (item.getStatus() == 7) {

            helper.setText(R.id.tv_pd_order_status, "待评价");

            helper.setGone(R.id.tv_pd_order_cancel,true);
            helper.setGone(R.id.tv_pd_order_pay,true);

            helper.setGone(R.id.tv_pd_order_back_money,true);
            helper.setGone(R.id.tv_pd_order_comment,false);
            helper.setGone(R.id.tv_pd_order_go_on,true);
            helper.setGone(R.id.tv_pd_order_change_teacher,true);
        } else if (item.getStatus() == 9) {//已完成

            helper.setText(R.id.tv_pd_order_status, "已完成");
            helper.setGone(R.id.tv_pd_order_cancel,true);
            helper.setGone(R.id.tv_pd_order_pay,true);

            helper.setGone(R.id.tv_pd_order_back_money,true);
            helper.setGone(R.id.tv_pd_order_comment,true);
            helper.setGone(R.id.tv_pd_order_go_on,true);
            helper.setGone(R.id.tv_pd_order_change_teacher,true);
        } else {//已取消
            helper.setText(R.id.tv_pd_order_status, "已取消");
            helper.setGone(R.id.tv_pd_order_cancel,true);
            helper.setGone(R.id.tv_pd_order_pay,true);

            helper.setGone(R.id.tv_pd_order_back_money,true);
            helper.setGone(R.id.tv_pd_order_comment,true);
            helper.setGone(R.id.tv_pd_order_go_on,true);
            helper.setGone(R.id.tv_pd_order_change_teacher,true);
        }

        // This check runs after the status branch, so its result wins. A refund status of 2 or 4
        // replaces the label and hides all six buttons whatever the order status is. Any other
        // refund value leaves the status result unchanged.
        if (item.getRefund_status() == 2) {
            helper.setText(R.id.tv_pd_order_status, "退款审核中");
            helper.setGone(R.id.tv_pd_order_cancel,true);
            helper.setGone(R.id.tv_pd_order_pay,true);

            helper.setGone(R.id.tv_pd_order_back_money,true);
            helper.setGone(R.id.tv_pd_order_comment,true);
            helper.setGone(R.id.tv_pd_order_go_on,true);
            helper.setGone(R.id.tv_pd_order_change_teacher,true);
        } else if (item.getRefund_status() == 4) {
            // For refund status 4 the label is the server-supplied refund text rather than a fixed
            // string.
            helper.setText(R.id.tv_pd_order_status, item.getRefund_status_text());
            helper.setGone(R.id.tv_pd_order_cancel,true);
            helper.setGone(R.id.tv_pd_order_pay,true);

            helper.setGone(R.id.tv_pd_order_back_money,true);
            helper.setGone(R.id.tv_pd_order_comment,true);
            helper.setGone(R.id.tv_pd_order_go_on,true);
            helper.setGone(R.id.tv_pd_order_change_teacher,true);
        }

        Glide.with(mContext).load(SetImg.setImgUrl(item.getTeacher().getFull_avatar())).override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.riv_pd_order_teacher_img));
        helper.setText(R.id.tv_item_teach_year, "教龄" + item.getTeacher().getTeaching_age() + "年");
        helper.setText(R.id.tv_item_teach_time, "已授课" + item.getTeacher().getTeaching_duration() + "小时");
        // Creation time is scaled from seconds to milliseconds in long arithmetic before it is
        // formatted.
        long times = item.getCreate_time() * 1000L;

        helper.setText(R.id.tv_pd_order_time, DateUtils.getTimeYearType(times));
        helper.setText(R.id.tv_pd_order_teacher_name, item.getTeacher().getName());
        helper.setText(R.id.tv_pd_order_total_price, item.getTotal_amount());


        List<String> time1 = new ArrayList<>();
        // ym holds comma-separated month codes. The list from Arrays.asList has a fixed size but
        // allows set, which is the only change the loop makes.
        List<String> t = Arrays.asList(item.getYm().split(","));


        for (int i = 0; i < t.size(); i++) {
            // Each code gets 年 after its fourth character and 月 at its end, so "202301" becomes
            // "2023年01月". Each piece needs at least four characters, or insert throws.
            StringBuilder time = new StringBuilder(t.get(i));
            time.insert(4, "年");
            time.insert(time.length(), "月");
            t.set(i, time.toString());

        }
        helper.setText(R.id.tv_pd_order_start_time, ListUtils.listToString(t));
        // The end-time view shows how many months were booked, not a date: two codes give "2个月".
        helper.setText(R.id.tv_pd_order_end_time, t.size() + "个月");


    }


}
