/*
 * Binds teacher entries for appointment consulting to item_rv_fragment_main rows showing name,
 * avatar, consultation cost, teaching age, hours taught and specialty tags. The Context from the
 * constructor feeds Glide's avatar load and the inflater for each tag. A new TagAdapter is set on
 * every bind, which replaces any tags a recycled row still held. The avatar is loaded at its
 * original size through SetImg.setImgUrl.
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
 * 描述:        预约咨询-老师
 */
public class FragmentAppointmentPDAdapter extends BaseQuickAdapter<TeacherBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;

    public FragmentAppointmentPDAdapter(Context mContext) {
        super(R.layout.item_rv_fragment_main);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeacherBean.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_item_teacher_name, item.getName());

        Glide.with(mContext).load(SetImg.setImgUrl(item.getFull_avatar()))
                .override(Target.SIZE_ORIGINAL)
                .into((ImageView) helper.getView(R.id.riv_item_photo));

        //咨询预约的价格
        helper.setText(R.id.tv_item_teacher_price, item.getCost());

        //教龄，授课时长
        helper.setText(R.id.tv_item_teach_year, "教龄:" + item.getTeaching_age() + "年");
        // For example, an age of 3 renders 教龄:3年 and a duration of 40 renders 已授课40小时.
        helper.setText(R.id.tv_item_teach_time, "已授课" + item.getTeaching_duration() + "小时");


        //老师标签
        TagFlowLayout tagFlowLayout = helper.getView(R.id.tfl_teacher_label);
        // The empty default keeps the tag row blank when specialty text is null or an empty
        // string, since TextUtils.isEmpty covers both cases.
        List<String> strings = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getSpecialty_text())) {
            // A value like "a,b,c" yields three tags in the same order.
            strings = Arrays.asList(item.getSpecialty_text().split(","));
        }

        tagFlowLayout.setAdapter(new TagAdapter<String>(strings) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The inflated label is not attached here; the TagFlowLayout adds the returned
                // view itself.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.teacher_label_tv, parent, false);
                tv.setText(s);
                return tv;
            }
        });
    }
}
