/*
 * Binds one favourited doctor record to a row of the item_zjyy layout, reading name, avatar, an
 * HTML introduction and a comma-separated specialty string from its collect_data payload. The
 * avatar URL goes through SetImg.setImgUrl before Glide loads it, and the specialty string becomes
 * the tag list of a TagFlowLayout with one inflated teacher_label_tv view per entry.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.text.Html;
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
import com.qx.ymjy.bean.CollectDoctorBean;
import com.qx.ymjy.utils.SetImg;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectDoctorAdapter extends BaseQuickAdapter<CollectDoctorBean.DataBeanX.DataBean, BaseViewHolder>{


    /**
     * Used both for Glide and for inflating each tag view, and held for as long as the adapter
     * lives.
     */
    private Context mContext;
    public CollectDoctorAdapter(Context context) {
        super(R.layout.item_zjyy_rv_fragment_main);
        this.mContext=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, CollectDoctorBean.DataBeanX.DataBean item) {
        CollectDoctorBean.DataBeanX.DataBean.CollectDataBean tempData=item.getCollect_data();
        helper.setText(R.id.tv_item_zjyy_rv_main_fragment,tempData.getName());
        // SIZE_ORIGINAL makes Glide decode the avatar at its source dimensions rather than at the
        // view's size.
        Glide.with(this.mContext).load(SetImg.setImgUrl(tempData.getFull_avatar())).override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.riv_item_zjyy_photo));
        // Html.fromHtml turns the introduction's markup into styled text, so tags in it are not
        // shown literally.
        helper.setText(R.id.tv_item_zjyy_teach_year, Html.fromHtml(tempData.getIntroduction()));
        TagFlowLayout tfl = helper.getView(R.id.tfl_doctor_label);
        // Stays empty for a blank or null specialty string, so the row shows no tags; "a,b" gives
        // two tags.
        List<String> labels = new ArrayList<>();
        if (!TextUtils.isEmpty(tempData.getSpecialty_text())){
             labels = Arrays.asList(tempData.getSpecialty_text().split(","));
        }
        // A new TagAdapter on every bind replaces the tags that a recycled row showed for an
        // earlier record.
        tfl.setAdapter(new TagAdapter<String>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView label = (TextView) LayoutInflater.from(mContext).inflate(R.layout.teacher_label_tv, parent, false);
                label.setText(s);
                return label;
            }
        });
    }
}
