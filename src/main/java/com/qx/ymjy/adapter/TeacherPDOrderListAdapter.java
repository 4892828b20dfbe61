/*
 * Shows one order per row in item_pd_order using BaseQuickAdapter. convert turns the item's
 * numeric status into a label and sets which action views are visible. It then loads the teacher's
 * avatar with Glide and fills in the creation date, teaching age and hours, name, total amount and
 * the list of months. The base adapter calls convert each time a row is bound and reuses rows, so
 * each branch sets all seven action views instead of relying on their last state.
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

public class TeacherPDOrderListAdapter extends BaseQuickAdapter<PDOrderBean.DataBeanX.DataBean, BaseViewHolder> {
    /**
     * Kept only so convert can pass it to Glide.with.
     */
    private Context mContext;

    public TeacherPDOrderListAdapter(Context context) {
        super(R.layout.item_pd_order);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PDOrderBean.DataBeanX.DataBean item) {
        // Statuses 1, 3, 5, 7 and 9 each have their own label, and any other value falls into the
        // last branch. In every branch all action views are hidden except tv_pd_order_over, which
        // is shown only for status 5.
        if (item.getStatus() == 1) {
            helper.setText(R.id.tv_pd_order_status, "待付款");
            helper.setGone(R.id.tv_pd_order_cancel, true);
            helper.setGone(R.id.tv_pd_order_pay, true);
            helper.setGone(R.id.tv_pd_order_back_money, true);
            helper.setGone(R.id.tv_pd_order_comment, true);
            helper.setGone(R.id.tv_pd_order_go_on, true);
            helper.setGone(R.id.tv_pd_order_change_teacher, true);
            helper.setGone(R.id.tv_pd_order_over, true);
        } else if (item.getStatus() == 3) {
            helper.setText(R.id.tv_pd_order_status, "待上课");
            helper.setGone(R.id.tv_pd_order_cancel, true);
            helper.setGone(R.id.tv_pd_order_pay, true);
            helper.setGone(R.id.tv_pd_order_back_money, true);
            helper.setGone(R.id.tv_pd_order_comment, true);
            helper.setGone(R.id.tv_pd_order_go_on, true);
            helper.setGone(R.id.tv_pd_order_change_teacher, true);
            helper.setGone(R.id.tv_pd_order_over, true);
        } else if (item.getStatus() == 5) {
            helper.setText(R.id.tv_pd_order_status, "待确认");
            helper.setGone(R.id.tv_pd_order_cancel, true);
            helper.setGone(R.id.tv_pd_order_pay, true);
            helper.setGone(R.id.tv_pd_order_back_money, true);
            helper.setGone(R.id.tv_pd_order_comment, true);
            helper.setGone(R.id.tv_pd_order_go_on, true);
            helper.setGone(R.id.tv_pd_order_change_teacher, true);
            helper.setGone(R.id.tv_pd_order_over, false);
        } else if (item.getStatus() == 7) {
            helper.setText(R.id.tv_pd_order_status, "待评价");
            helper.setGone(R.id.tv_pd_order_cancel, true);
            helper.setGone(R.id.tv_pd_order_pay, true);
            helper.setGone(R.id.tv_pd_order_back_money, true);
            helper.setGone(R.id.tv_pd_order_comment, true);
            helper.setGone(R.id.tv_pd_order_go_on, true);
            helper.setGone(R.id.tv_pd_order_change_teacher, true);
            helper.setGone(R.id.tv_pd_order_over, true);
        } else if (item.getStatus() == 9) {
            helper.setText(R.id.tv_pd_order_status, "已完成");
            helper.setGone(R.id.tv_pd_order_cancel, true);
            helper.setGone(R.id.tv_pd_order_pay, true);
            helper.setGone(R.id.tv_pd_order_back_money, true);
            helper.setGone(R.id.tv_pd_order_comment, true);
            helper.setGone(R.id.tv_pd_order_go_on, true);
            helper.setGone(R.id.tv_pd_order_change_teacher, true);
            helper.setGone(R.id.tv_pd_order_over, true);
        } else {
            helper.setText(R.id.tv_pd_order_status, "已取消");
            helper.setGone(R.id.tv_pd_order_cancel, true);
            helper.setGone(R.id.tv_pd_order_pay, true);
            helper.setGone(R.id.tv_pd_order_back_money, true);
            helper.setGone(R.id.tv_pd_order_comment, true);
            helper.setGone(R.id.tv_pd_order_go_on, true);
            helper.setGone(R.id.tv_pd_order_change_teacher, true);
            helper.setGone(R.id.tv_pd_order_over, true);
        }

        // getTeacher() must not be null here or in the lines below. The avatar path goes through
        // SetImg.setImgUrl before loading, and Target.SIZE_ORIGINAL makes Glide decode at the
        // source size rather than the view's size.
        Glide.with(mContext).load(SetImg.setImgUrl(item.getTeacher().getFull_avatar()))
                .override(Target.SIZE_ORIGINAL).into(((ImageView) helper.getView(R.id.riv_pd_order_teacher_img)));
        // create_time is treated as seconds and multiplied as a long, so 1700000000 becomes
        // 1700000000000 ms without int overflow.
        helper.setText(R.id.tv_pd_order_time, DateUtils.getTimeYearType(item.getCreate_time() * 1000L));

        helper.setText(R.id.tv_item_teach_year, "教龄" + item.getTeacher().getTeaching_age() + "年");
        helper.setText(R.id.tv_item_teach_time, "已授课" + item.getTeacher().getTeaching_duration() + "小时");

        helper.setText(R.id.tv_pd_order_teacher_name, item.getTeacher().getName());
        helper.setText(R.id.tv_pd_order_total_price, item.getTotal_amount());

        List<String> listDate = new ArrayList<>();

        // Arrays.asList returns a fixed-size list backed by the split array, so the loop can call
        // set but not add or remove.
        listDate = Arrays.asList(item.getYm().split(","));
        for (int i = 0; i < listDate.size(); i++) {
            // Each entry needs at least four characters or insert(4) throws
            // StringIndexOutOfBoundsException. An empty ym splits to one empty entry and throws
            // too. For example, "202403" becomes "2024年03月".
            StringBuilder stringBuilder = new StringBuilder(listDate.get(i));
            stringBuilder.insert(4, "年");
            stringBuilder.insert(stringBuilder.length(), "月");
            listDate.set(i, stringBuilder.toString());
        }
        // The start view gets the months joined by ListUtils.listToString, and the end view gets
        // only the count, so two entries give "2个月".
        helper.setText(R.id.tv_pd_order_start_time, ListUtils.listToString(listDate));
        helper.setText(R.id.tv_pd_order_end_time, listDate.size() + "个月");


    }
}
