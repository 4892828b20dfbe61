/*
 * Binds teacher entries for the appointment list to item_rv_fragment_main rows showing name,
 * avatar, cost, teaching age, hours taught and a row of specialty tags. The stored Context serves
 * both Glide and the LayoutInflater that builds each tag view. Each bind gives the TagFlowLayout a
 * fresh TagAdapter, so a recycled row shows only the current teacher's tags.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.TeacherBean;
import com.qx.ymjy.utils.SetImg;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述:        预约咨询-教师
 */
public class FragmentAppointmentHZAdapter extends BaseQuickAdapter<TeacherBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;

    public FragmentAppointmentHZAdapter(Context mContext) {
        super(R.layout.item_rv_fragment_main);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeacherBean.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_item_teacher_name, item.getName());

        Glide.with(mContext).load(SetImg.setImgUrl(item.getFull_avatar()))
                .override(Target.SIZE_ORIGINAL)
                .into((ImageView) helper.getView(R.id.riv_item_photo));

        helper.setText(R.id.tv_item_teacher_price, item.getCost());
        // For example, a teaching age of 5 shows 教龄:5年 and a duration of 120 shows 已授课120小时.
        helper.setText(R.id.tv_item_teach_year, "教龄:" + item.getTeaching_age() + "年");
        helper.setText(R.id.tv_item_teach_time, "已授课" + item.getTeaching_duration() + "小时");

        TagFlowLayout tagFlowLayout = helper.getView(R.id.tfl_teacher_label);

        // Starting from an empty list means a teacher whose specialty text is null or empty gets
        // no tags and the split is never run.
        List<String> strings = new ArrayList<>();

        if (!TextUtils.isEmpty(item.getSpecialty_text())) {
            // The specialty text is split on commas, so "art,music" becomes two tags in that
            // order. The list from Arrays.asList has a fixed size.
            strings = Arrays.asList(item.getSpecialty_text().split(","));
        }

        tagFlowLayout.setAdapter(new TagAdapter<String>(strings) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is its own teacher_label_tv TextView. Passing parent with attachToRoot
                // false keeps the parent's layout params and leaves adding the view to the flow
                // layout.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.teacher_label_tv, parent, false);
                tv.setText(s);
                return tv;
            }
        });
    }
}
