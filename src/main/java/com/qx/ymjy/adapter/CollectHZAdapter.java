/*
 * Binds one favourited teacher record from CollectHzTeacherBean to an item_rv_fragment_main row,
 * taking name, cost, avatar and specialty tags from its collect_data. The avatar URL goes through
 * SetImg.setImgUrl before Glide loads it at original size, and the comma-separated specialty
 * string fills a TagFlowLayout with one inflated teacher_label_tv view per entry.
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
import com.qx.ymjy.bean.CollectHzTeacherBean;
import com.qx.ymjy.utils.SetImg;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectHZAdapter extends BaseQuickAdapter<CollectHzTeacherBean.DataBeanX.DataBean, BaseViewHolder> {

    private Context mContext;

    public CollectHZAdapter(Context context) {
        super(R.layout.item_rv_fragment_main);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CollectHzTeacherBean.DataBeanX.DataBean item) {
        CollectHzTeacherBean.DataBeanX.DataBean.CollectDataBean tempData = item.getCollect_data();
        helper.setText(R.id.tv_item_teacher_name, tempData.getName());
        Glide.with(mContext).load(SetImg.setImgUrl(tempData.getFull_avatar())).override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.riv_item_photo));
        // Cost is shown as given, with no formatting.
        helper.setText(R.id.tv_item_teacher_price, tempData.getCost());

        TagFlowLayout tfl = helper.getView(R.id.tfl_teacher_label);
        // Empty for a blank or null specialty string, so no tags show; split keeps spaces and
        // drops trailing blanks, so "x, y," gives the two tags "x" and " y".
        List<String> labels = new ArrayList<>();
        if (!TextUtils.isEmpty(tempData.getSpecialty_text())){
            labels = Arrays.asList(tempData.getSpecialty_text().split(","));
        }
        // Setting a fresh TagAdapter on each bind drops the tags of whatever record the recycled
        // row held before.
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
