/*
 * Binds one recommended course into a grid cell. Glide loads the cover from the URL built by
 * SetImg.setImgUrl and shows a light grey color until the image arrives. Title, description and
 * current price are set, and the original price gets a "¥" prefix and a strike-through.
 */
package com.qx.ymjy.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.HomeDataBean;
import com.qx.ymjy.utils.SetImg;

public class FragmentMainRVHeadGridAdapter extends BaseQuickAdapter<HomeDataBean.DataBean.RecommendBean, BaseViewHolder> {

    public FragmentMainRVHeadGridAdapter() {
        super(R.layout.item_rv_head_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean.DataBean.RecommendBean bean) {
        //图片
        Glide.with(getContext())
                .load(SetImg.setImgUrl(bean.getCover_image()))
                .placeholder(R.color.color_E6E6E6)
                .into((RoundedImageView) helper.getView(R.id.riv_item_rv_head_grid));
        //标题
        helper.setText(R.id.tv_item_rv_head_grid_title, bean.getTitle())
                //内容
                .setText(R.id.tv_item_rv_head_grid_content, bean.getDescription())
                //价格
                .setText(R.id.tv_current_price, bean.getCurrent_price());
        //原价
        TextView tv_source_price = ((TextView) helper.getView(R.id.tv_source_price));
        tv_source_price.setText("¥" + bean.getSource_price());


        // Cells are recycled, so both branches must set the icon: type 2 shows it, and any other
        // type hides it with GONE.
        if (bean.getType() == 2) {
            helper.setGone(R.id.iv_zb, false);
        } else {
            helper.setGone(R.id.iv_zb, true);
        }

        // setFlags replaces the paint's whole flag set, so afterwards only strike-through and
        // anti-aliasing are on.
        tv_source_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
