/*
 * Fills one row of the course order list from a CourseOrderListBean entry, in a fixed order where
 * later steps overwrite earlier ones. The status branch sets the label, colour and button
 * visibility. The can_refund flag then decides the refund button on its own, and the refund_status
 * switch replaces the status label but keeps the colour. Training quantities, course details,
 * creation time, amounts and schedule expiry follow, and each optional part resets its views when
 * it is absent.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.CourseOrderListBean;
import com.qx.ymjy.utils.BigDecimalUtils;
import com.qx.ymjy.utils.DateUtils;
import com.qx.ymjy.utils.SetImg;

public class CourseOrderListAdapter extends BaseQuickAdapter<CourseOrderListBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;

    public CourseOrderListAdapter(Context context) {
        super(R.layout.item_course_order);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseOrderListBean.DataBeanX.DataBean item) {
        // Type 1 hides the live icon; any other type shows it.
        int type = item.getType();
        if (type == 1) {
            helper.setGone(R.id.iv_live, true);
        } else {
            helper.setGone(R.id.iv_live, false);
        }

        // An unpaid order shows the pay and cancel buttons, a paid one shows only the refund
        // button, and any status other than 1 or 2 hides the whole button bar.
        if (item.getStatus() == 1) {//待支付
            helper.setText(R.id.tv_course_order_list_status, "待支付");
            helper.setGone(R.id.ll_course_order_list_buy_or_cancel,false);
            helper.setGone(R.id.tv_course_order_list_cancel,false);
            helper.setGone(R.id.tv_course_order_list_pay,false);
            helper.setGone(R.id.tv_course_order_list_refund,true); //待付款没退款
            helper.setTextColor(R.id.tv_course_order_list_status, Color.parseColor("#FF3826"));
        } else if (item.getStatus() == 2) {//已支付
            helper.setText(R.id.tv_course_order_list_status, "已支付");
            helper.setGone(R.id.ll_course_order_list_buy_or_cancel,false);
            helper.setGone(R.id.tv_course_order_list_cancel,true);
            helper.setGone(R.id.tv_course_order_list_pay,true);
            helper.setGone(R.id.tv_course_order_list_refund,false);
            helper.setTextColor(R.id.tv_course_order_list_status, Color.parseColor("#FF3826"));
        } else {//已关闭
            helper.setText(R.id.tv_course_order_list_status, "已关闭");
            helper.setGone(R.id.ll_course_order_list_buy_or_cancel,true);
            helper.setGone(R.id.tv_course_order_list_cancel,true);
            helper.setGone(R.id.tv_course_order_list_pay,true);
            helper.setGone(R.id.tv_course_order_list_refund,true);
            helper.setTextColor(R.id.tv_course_order_list_status, Color.parseColor("#999999"));
        }

        // Runs after the status branch and overrides its refund visibility, so a paid order with
        // can_refund false ends with the refund button hidden, and an unpaid one with can_refund
        // true shows it.
        if(item.isCan_refund()) {//可以退款
            helper.setGone(R.id.tv_course_order_list_refund,false);
        } else {//不可以退款
            helper.setGone(R.id.tv_course_order_list_refund,true);
        }

        // Refund states 2 to 5 replace only the status text and keep the colour set above, so a
        // paid order with refund_status 4 reads 已退款 in red. Any other value keeps the status text.
        switch (item.getRefund_status()) {
            case 2://待审核
                helper.setText(R.id.tv_course_order_list_status, "退款审核中");
                break;
            case 3://同意退款
                helper.setText(R.id.tv_course_order_list_status, "退款中");
                break;
            case 4://退款完成
                helper.setText(R.id.tv_course_order_list_status, "已退款");
                break;
            case 5://拒绝退款申请
                helper.setText(R.id.tv_course_order_list_status, "卖家拒绝退款");
                break;
        }
        if (item.getTraining_order() != null) {
        helper.setGone(R.id.ll_training_num, false);
        // The sum starts at the string "0" and adds every detail number through
        // BigDecimalUtils.add, so an empty detail list shows 0.
        String total_num = "0";
        for (int i = 0; i < item.getTraining_order().getTraining_details().size(); i++) {
            total_num = BigDecimalUtils.add(total_num, item.getTraining_order().getTraining_details().get(i).getNumber());
          }
        helper.setText(R.id.tv_course_order_list_total_num, total_num);
        } else {
            helper.setGone(R.id.ll_training_num,true);
        }
        // Without a course the image and texts are cleared, so a recycled row does not show
        // another order's course.
        if (item.getCourse() != null) {
            Glide.with(mContext).load(SetImg.setImgUrl(item.getCourse().getFull_cover_image())).override(Target.SIZE_ORIGINAL)
                    .into((ImageView) helper.getView(R.id.riv_course_order_list_img));
            helper.setText(R.id.tv_course_order_list_title,item.getCourse().getTitle());
            helper.setText(R.id.tv_course_order_list_description,item.getCourse().getDescription());
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.riv_course_order_list_img));
            helper.setText(R.id.tv_course_order_list_title, "");
            helper.setText(R.id.tv_course_order_list_description, "");
        }

        // The creation time is multiplied by 1000 as a long before formatting, so an int value
        // above 2,147,483 cannot overflow.
        helper.setText(R.id.tv_course_order_list_time, DateUtils.getTimeYearType(item.getCreate_time() * 1000L));
        helper.setText(R.id.tv_course_order_list_price,item.getCurrent_amount());
        helper.setText(R.id.tv_course_order_list_total_price,item.getTotal_amount());
        // Without a schedule the expiry text is cleared, so a recycled row does not keep another
        // order's date.
        if (item.getSchedule() != null) {
            helper.setText(R.id.tv_course_order_list_over_time, "课程有效期至:" + item.getSchedule().getExpire_to_text());
        } else {
            helper.setText(R.id.tv_course_order_list_over_time, "");
        }
    }
}
