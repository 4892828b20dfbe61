/*
 * Binds order rows in two steps. First, the status code picks a label and decides which of seven
 * action buttons appear. Then the teacher's avatar, name, teaching age and hours, the order time,
 * the total and the first booked slot are filled in. Each status branch sets all seven buttons, so
 * a recycled row does not keep another status's buttons. The teacher object and the time period
 * list are read for every row.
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

public class TeacherHZOrderListAdapter extends BaseQuickAdapter<HZOrderListBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;

    public TeacherHZOrderListAdapter(Context mContext) {
        super(R.layout.item_hz_order);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HZOrderListBean.DataBeanX.DataBean item) {
        // setGone(id, true) sets the view to GONE and false makes it visible, so status 1 is the
        // only status that shows the no and ok buttons.
        if (item.getStatus() == 1){
            //待确认
            helper.setText(R.id.tv_hz_order_status, "待确认");
            helper.setGone(R.id.tv_hz_order_cancel, true);
            helper.setGone(R.id.tv_hz_order_pay, true);
            helper.setGone(R.id.tv_hz_order_comment, true);
            helper.setGone(R.id.tv_hz_order_back_money, true);
            helper.setGone(R.id.tv_hz_order_over, true);
            helper.setGone(R.id.tv_hz_order_no, false);
            helper.setGone(R.id.tv_hz_order_ok, false);
        } else if (item.getStatus() == 2) {
            //待支付
            helper.setText(R.id.tv_hz_order_status, "待支付");
            // Statuses 2 through 7 hide all seven buttons and differ only in the label.
            helper.setGone(R.id.tv_hz_order_cancel, true);
            helper.setGone(R.id.tv_hz_order_pay, true);
            helper.setGone(R.id.tv_hz_order_comment, true);
            helper.setGone(R.id.tv_hz_order_back_money, true);
            helper.setGone(R.id.tv_hz_order_over, true);
            helper.setGone(R.id.tv_hz_order_no, true);
            helper.setGone(R.id.tv_hz_order_ok, true);
        } else if (item.getStatus() == 3) {
            //待上课
            helper.setText(R.id.tv_hz_order_status, "待上课");
            helper.setGone(R.id.tv_hz_order_cancel, true);
            helper.setGone(R.id.tv_hz_order_pay, true);
            helper.setGone(R.id.tv_hz_order_comment, true);
            helper.setGone(R.id.tv_hz_order_back_money, true);
            helper.setGone(R.id.tv_hz_order_over, true);
            helper.setGone(R.id.tv_hz_order_no, true);
            helper.setGone(R.id.tv_hz_order_ok, true);
        } else if (item.getStatus() == 4) {
            //待评价
            helper.setText(R.id.tv_hz_order_status, "待评价");
            helper.setGone(R.id.tv_hz_order_cancel, true);
            helper.setGone(R.id.tv_hz_order_pay, true);
            helper.setGone(R.id.tv_hz_order_comment, true);
            helper.setGone(R.id.tv_hz_order_back_money, true);
            helper.setGone(R.id.tv_hz_order_over, true);
            helper.setGone(R.id.tv_hz_order_no, true);
            helper.setGone(R.id.tv_hz_order_ok, true);
        } else if (item.getStatus() == 5) {
            //已完成
            helper.setText(R.id.tv_hz_order_status, "已完成");
            helper.setGone(R.id.tv_hz_order_cancel, true);
            helper.setGone(R.id.tv_hz_order_pay, true);
            helper.setGone(R.id.tv_hz_order_comment, true);
            helper.setGone(R.id.tv_hz_order_back_money, true);
            helper.setGone(R.id.tv_hz_order_over, true);
            helper.setGone(R.id.tv_hz_order_no, true);
            helper.setGone(R.id.tv_hz_order_ok, true);
        } else if (item.getStatus() == 6) {
            //已拒绝
            helper.setText(R.id.tv_hz_order_status, "已拒绝");
            helper.setGone(R.id.tv_hz_order_cancel, true);
            helper.setGone(R.id.tv_hz_order_pay, true);
            helper.setGone(R.id.tv_hz_order_comment, true);
            helper.setGone(R.id.tv_hz_order_back_money, true);
            helper.setGone(R.id.tv_hz_order_over, true);
            helper.setGone(R.id.tv_hz_order_no, true);
            helper.setGone(R.id.tv_hz_order_ok, true);
        } else if (item.getStatus() == 7) {
            //已取消
            helper.setText(R.id.tv_hz_order_status, "已取消");
            helper.setGone(R.id.tv_hz_order_cancel, true);
            helper.setGone(R.id.tv_hz_order_pay, true);
            helper.setGone(R.id.tv_hz_order_comment, true);
            helper.setGone(R.id.tv_hz_order_back_money, true);
            helper.setGone(R.id.tv_hz_order_over, true);
            helper.setGone(R.id.tv_hz_order_no, true);
            helper.setGone(R.id.tv_hz_order_ok, true);
        } else if (item.getStatus() == 8){
            //待完成
            helper.setText(R.id.tv_hz_order_status, "待完成");
            helper.setGone(R.id.tv_hz_order_cancel, true);
            helper.setGone(R.id.tv_hz_order_pay, true);
            helper.setGone(R.id.tv_hz_order_comment, true);
            helper.setGone(R.id.tv_hz_order_back_money, true);
            // Status 8 shows only the over button.
            helper.setGone(R.id.tv_hz_order_over, false);
            helper.setGone(R.id.tv_hz_order_no, true);
            helper.setGone(R.id.tv_hz_order_ok, true);
        }

        // A status outside 1 to 8 skips every branch above, so the label and buttons keep whatever
        // the recycled view last showed. The fields from here on are set for every status, and
        // images load with the context given to the constructor.
        Glide.with(mContext)
                .load(SetImg.setImgUrl(item.getTeacher().getFull_avatar()))
                .override(Target.SIZE_ORIGINAL)
                .into((ImageView) helper.getView(R.id.riv_hz_order_teacher_img));
        // create_time is scaled by 1000 to milliseconds for DateUtils. The 1000L literal makes the
        // product a long, so a value like 1,700,000,000 becomes 1,700,000,000,000 without int
        // overflow.
        helper.setText(R.id.tv_hz_order_time, DateUtils.getTimeYearType(item.getCreate_time()*1000L));
        helper.setText(R.id.tv_hz_order_teacher_name, item.getTeacher().getName());
        // The total amount is shown as the bean gives it, with no currency prefix added here.
        helper.setText(R.id.tv_hz_order_total_price, item.getTotal_amount());
        // Teaching age and hours are wrapped in fixed prefix and unit text, so an age of 5 gives
        // "教龄5年".
        helper.setText(R.id.tv_teaching_age, "教龄" + item.getTeacher().getTeaching_age() + "年");
        helper.setText(R.id.tv_teaching_duration, "已授课" + item.getTeacher().getTeaching_duration() + "小时" );
        // Shows the first time period's date and its first time entry joined by a space, so date D
        // and time T give "D T". Both lists must have at least one element, or get(0) throws
        // IndexOutOfBoundsException.
        helper.setText(R.id.tv_hz_order_start_time, item.getTime_period().get(0).getDate() + " " + item.getTime_period().get(0).getTime().get(0));

    }
}
