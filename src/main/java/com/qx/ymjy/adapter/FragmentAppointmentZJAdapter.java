/*
 * Binds expert entries to item_zjyy_rv_fragment_main rows showing name, avatar, an introduction
 * rendered from HTML and specialty tags in a TagFlowLayout. The stored Context feeds Glide and the
 * inflater used for each tag. A fresh TagAdapter on each bind replaces whatever tags a recycled
 * row showed before.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.text.Html;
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
import com.qx.ymjy.bean.DoctorBean;
import com.qx.ymjy.utils.SetImg;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述:        预约咨询-专家
 */
public class FragmentAppointmentZJAdapter extends BaseQuickAdapter<DoctorBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;

    public FragmentAppointmentZJAdapter(Context mContext) {
        super(R.layout.item_zjyy_rv_fragment_main);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DoctorBean.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_item_zjyy_rv_main_fragment, item.getName());

        Glide.with(mContext).load(SetImg.setImgUrl(item.getFull_avatar()))
                .override(Target.SIZE_ORIGINAL)
                .into((ImageView) helper.getView(R.id.riv_item_zjyy_photo));
        // The introduction holds HTML markup. Html.fromHtml turns tags such as bold or line breaks
        // into styled text instead of showing them literally.
        helper.setText(R.id.tv_item_zjyy_teach_year, Html.fromHtml(item.getIntroduction()));

        TagFlowLayout tagFlowLayout = helper.getView(R.id.tfl_doctor_label);

        // The empty default means no tags show when the specialty text is null or empty.
        List<String> specialtys = new ArrayList<>();

        if (!TextUtils.isEmpty(item.getSpecialty_text())) {
            // For example, "a,b,c" splits into three tags in that order, and each tag becomes one
            // label view.
            specialtys = Arrays.asList(item.getSpecialty_text().split(","));
        }

        tagFlowLayout.setAdapter(new TagAdapter<String>(specialtys) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflating with attachToRoot false returns the label itself and leaves placing it
                // to the flow layout.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.teacher_label_tv, parent, false);
                tv.setText(s);
                return tv;
            }
        });

    }
}
