/*
 * Binds one favourited teacher record from CollectPdTeacherBean to the same item_rv_fragment_main
 * row layout, filling name, cost and avatar from collect_data. The avatar URL passes through
 * SetImg.setImgUrl and Glide loads it at original size; the specialty string, split on commas,
 * becomes the TagFlowLayout's tags, each an inflated teacher_label_tv view.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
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
import com.qx.ymjy.bean.CollectPdTeacherBean;
import com.qx.ymjy.utils.SetImg;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectPDAdapter extends BaseQuickAdapter<CollectPdTeacherBean.DataBeanX.DataBean, BaseViewHolder> {

    private Context mContext;

    public CollectPDAdapter(Context context) {
        super(R.layout.item_rv_fragment_main);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectPdTeacherBean.DataBeanX.DataBean item) {
        CollectPdTeacherBean.DataBeanX.DataBean.CollectDataBean data = item.getCollect_data();
        helper.setText(R.id.tv_item_teacher_name, data.getName());
        Glide.with(mContext).load(SetImg.setImgUrl(data.getFull_avatar())).override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.riv_item_photo));
        // Cost goes into the price view unformatted.
        helper.setText(R.id.tv_item_teacher_price, data.getCost());

        TagFlowLayout tfl= helper.getView(R.id.tfl_teacher_label);
        // A blank or null specialty string leaves this empty and the row shows no tags; "a,b,c"
        // gives three.
        List<String> labels = new ArrayList<>();
        if (!TextUtils.isEmpty(data.getSpecialty_text())){
            labels = Arrays.asList(data.getSpecialty_text().split(","));
        }
        // Replaced on every bind so a recycled row never keeps the previous record's tags.
        tfl.setAdapter(new TagAdapter<String>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, String labels) {
                TextView label = (TextView) LayoutInflater.from(mContext).inflate(R.layout.teacher_label_tv, parent, false);
                label.setText(labels);
                return label;
            }
        });
    }

}
