/*
 * Shows one card per teacher reservation order. convert first maps the reservation status (1–8) to
 * a label and a set of visible buttons. Refund states 2 and 4 then overwrite that result. After
 * that it fills in the teacher's avatar, name, teaching age and hours, the creation time, the
 * total, and the first slot of the first booked time period.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.HZOrderListBean;
import com.qx.ymjy.utils.DateUtils;
import com.qx.ymjy.utils.SetImg;

public class HZOrderListAdapter extends BaseQuickAdapter<HZOrderListBean.DataBeanX.DataBean, BaseViewHolder> {

    private Context mContext;

    public HZOrderListAdapter(Context context) {
        super(R.layout.item_hz_order);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HZOrderListBean.DataBeanX.DataBean bean) {
        //status  预约状态 1待确认 2待支付 3待上课 4待评价 5已完成 6已拒绝 7已取消 8待完成

        if (bean.getStatus() == 1) {
            // Status 1 (awaiting confirmation) shows only the cancel button.
            helper.setText(R.id.tv_hz_order_status, "待确认");
            helper.setGone(R.id.tv_hz_order_cancel, false); //取消预约
            helper.setGone(R.id.tv_hz_order_pay, true); //立即支付
            helper.setGone(R.id.tv_hz_order_comment, true); //评价
            helper.setGone(R.id.tv_hz_order_back_money, true); //申请退款
            helper.setGone(R.id.tv_hz_order_over, true); //完成
        } else if (bean.getStatus() == 2) {
            // Status 2 (awaiting payment) shows the cancel and pay buttons.
            helper.setText(R.id.tv_hz_order_status, "待支付");
            helper.setGone(R.id.tv_hz_order_cancel, false); //取消预约
            helper.setGone(R.id.tv_hz_order_pay, false); //立即支付
            helper.setGone(R.id.tv_hz_order_comment, true); //评价
            helper.setGone(R.id.tv_hz_order_back_money, true); //申请退款
            helper.setGone(R.id.tv_hz_order_over, true); //完成
        } else if (bean.getStatus() == 3) {
            // Status 3 (awaiting class) shows only the refund button.
            helper.setText(R.id.tv_hz_order_status, "待上课");
            helper.setGone(R.id.tv_hz_order_cancel, true); //取消预约
            helper.setGone(R.id.tv_hz_order_pay, true); //立即支付
            helper.setGone(R.id.tv_hz_order_comment, true); //评价
            helper.setGone(R.id.tv_hz_order_back_money, false); //申请退款
            helper.setGone(R.id.tv_hz_order_over, true); //完成
        } else if (bean.getStatus() == 4) {
            // Status 4 (awaiting review) shows only the review button.
            helper.setText(R.id.tv_hz_order_status, "待评价");
            helper.setGone(R.id.tv_hz_order_cancel, true); //取消预约
            helper.setGone(R.id.tv_hz_order_pay, true); //立即支付
            helper.setGone(R.id.tv_hz_order_comment, false); //评价
            helper.setGone(R.id.tv_hz_order_back_money, true); //申请退款
            helper.setGone(R.id.tv_hz_order_over, true); //完成
        } else if (bean.getStatus() == 5) {
            // Statuses 5, 6 and 7 only change the label text and hide all five buttons.
            helper.setText(R.id.tv_hz_order_status, "已完成");
            helper.setGone(R.id.tv_hz_order_cancel, true); //取消预约
            helper.setGone(R.id.tv_hz_order_pay, true); //立即支付
            helper.setGone(R.id.tv_hz_order_comment, true); //评价
            helper.setGone(R.id.tv_hz_order_back_money, true); //申请退款
            helper.setGone(R.id.tv_hz_order_over, true); //完成
        } else if (bean.getStatus() == 6) {
            helper.setText(R.id.tv_hz_order_status, "已拒绝");
            helper.setGone(R.id.tv_hz_order_cancel, true); //取消预约
            helper.setGone(R.id.tv_hz_order_pay, true); //立即支付
            helper.setGone(R.id.tv_hz_order_comment, true); //评价
            helper.setGone(R.id.tv_hz_order_back_money, true); //申请退款
            helper.setGone(R.id.tv_hz_order_over, true); //完成
        } else if (bean.getStatus() == 7) {
            helper.setText(R.id.tv_hz_order_status, "已取消");
            helper.setGone(R.id.tv_hz_order_cancel, true); //取消预约
            helper.setGone(R.id.tv_hz_order_pay, true); //立即支付
            helper.setGone(R.id.tv_hz_order_comment, true); //评价
            helper.setGone(R.id.tv_hz_order_back_money, true); //申请退款
            helper.setGone(R.id.tv_hz_order_over, true); //完成
        } else if (bean.getStatus() == 8) {
            // Status 8 (awaiting completion) shows only the complete button.
            helper.setText(R.id.tv_hz_order_status, "待完成");
            helper.setGone(R.id.tv_hz_order_cancel, true); //取消预约
            helper.setGone(R.id.tv_hz_order_pay, true); //立即支付
            helper.setGone(R.id.tv_hz_order_comment, true); //评价
            helper.setGone(R.id.tv_hz_order_back_money, true); //申请退款
            helper.setGone(R.id.tv_hz_order_over, false); //完成
        }

        //退款状态优先于预约状态显示，此时不显示任何按钮
        if (bean.getRefund_status() == 2) {
            // This block runs after the status block, so the refund state wins. For example, a
            // status 3 order with refund_status 2 shows "退款审核中" and no refund button.
            helper.setText(R.id.tv_hz_order_status, "退款审核中");
            helper.setGone(R.id.tv_hz_order_cancel, true); //取消预约
            helper.setGone(R.id.tv_hz_order_pay, true); //立即支付
            helper.setGone(R.id.tv_hz_order_comment, true); //评价
            helper.setGone(R.id.tv_hz_order_back_money, true); //申请退款
            helper.setGone(R.id.tv_hz_order_over, true); //完成
        } else if (bean.getRefund_status() == 4) {
            // Refund state 4 shows the server's refund_status_text and hides every button.
            helper.setText(R.id.tv_hz_order_status, bean.getRefund_status_text());
            helper.setGone(R.id.tv_hz_order_cancel, true); //取消预约
            helper.setGone(R.id.tv_hz_order_pay, true); //立即支付
            helper.setGone(R.id.tv_hz_order_comment, true); //评价
            helper.setGone(R.id.tv_hz_order_back_money, true); //申请退款
            helper.setGone(R.id.tv_hz_order_over, true); //完成
        }

        // getTeacher() is dereferenced here and in the lines below, so each row needs a teacher
        // object.
        Glide.with(mContext).load(SetImg.setImgUrl(bean.getTeacher().getFull_avatar())).override(Target.SIZE_ORIGINAL).into(((ImageView) helper.getView(R.id.riv_hz_order_teacher_img)));

        //创建时间
        helper.setText(R.id.tv_hz_order_time, DateUtils.getTimeYearType(bean.getCreate_time() * 1000L));
        //老师名字
        helper.setText(R.id.tv_hz_order_teacher_name, bean.getTeacher().getName());

        // Years and hours are placed between fixed Chinese text. For example, a teaching age of 5
        // shows "教龄5年".
        helper.setText(R.id.tv_teaching_age, "教龄" + bean.getTeacher().getTeaching_age() + "年");
        helper.setText(R.id.tv_teaching_duration, "已授课" + bean.getTeacher().getTeaching_duration() + "小时");
        //总价
        helper.setText(R.id.tv_hz_order_total_price, bean.getTotal_amount());

        //时间
        helper.setText(R.id.tv_hz_order_start_time, bean.getTime_period().get(0).getDate() + " " + bean.getTime_period().get(0).getTime().get(0));
    }
}
