/*
 * Fills one doctor order row with a status label and colour, the doctor's avatar, name, job title
 * and cost, the order's creation time, and a tag cloud built from the doctor's comma-separated
 * specialties. Every field after the status is read through getDoctor() without a null check, so
 * each entry must carry a doctor.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.DoctorOrderListBean;
import com.qx.ymjy.utils.DateUtils;
import com.qx.ymjy.utils.SetImg;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoctorOrderListAdapter extends BaseQuickAdapter<DoctorOrderListBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;

    public DoctorOrderListAdapter(Context context) {
        super(R.layout.item_doctor_order);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorOrderListBean.DataBeanX.DataBean item) {
        // Status 1 shows 待咨询 in red; every other status shows 已完成 in grey.
        if (item.getStatus() == 1) {
            helper.setText(R.id.tv_doctor_order_status, "待咨询");
            helper.setTextColor(R.id.tv_doctor_order_status, Color.parseColor("#FF3826"));
        } else {
            helper.setText(R.id.tv_doctor_order_status, "已完成");
            helper.setTextColor(R.id.tv_doctor_order_status, Color.parseColor("#999999"));
        }

        Glide.with(mContext)
                .load(SetImg.setImgUrl(item.getDoctor().getFull_avatar()))
                .override(Target.SIZE_ORIGINAL)
                .into((ImageView) helper.getView(R.id.riv_doctor_order_teacher_img));
        // The creation time is scaled by 1000 as a long before DateUtils formats it.
        helper.setText(R.id.tv_doctor_order_create_time,DateUtils.getTimeYearType(item.getCreate_time()*1000L));
        helper.setText(R.id.tv_doctor_order_name,item.getDoctor().getName());
        helper.setText(R.id.tv_doctor_order_job_title,item.getDoctor().getJob_title());
        helper.setText(R.id.tv_doctor_order_total_price,item.getDoctor().getCost());

        TagFlowLayout tagFlowLayout = helper.getView(R.id.tfl_doctor_label);
        List<String> stringList = new ArrayList<>();
        // An empty or null specialty text keeps the empty list, so no tags appear. Otherwise "a,b"
        // yields two tags, and because String.split drops trailing empty strings, "a,b," also
        // yields two.
        if (!TextUtils.isEmpty(item.getDoctor().getSpecialty_text())) {
            stringList = Arrays.asList(item.getDoctor().getSpecialty_text().split(","));
        }
        // A new TagAdapter on each bind replaces the tags the recycled row showed before. Each tag
        // inflates teacher_label_tv without attaching it, leaving that to the flow layout.
        TagAdapter tagAdapter = new TagAdapter<String>(stringList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.teacher_label_tv,
                        parent, false);
                tv.setText(s);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
    }
}
