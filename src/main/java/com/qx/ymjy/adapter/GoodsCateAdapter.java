/*
 * Shows the category names in the left-hand list. The selected category gets a visible indicator
 * and a light grey row background. Every other category gets a white background and a hidden
 * indicator.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.CateBean;

/**
 * 分类
 */
public class GoodsCateAdapter extends BaseQuickAdapter<CateBean.DataBean, BaseViewHolder> {

    private Context mContext;

    public GoodsCateAdapter(Context context) {
        super(R.layout.item_goods_cate);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CateBean.DataBean dataBean) {

        helper.setText(R.id.tv_goods_cate_name, dataBean.getName());

        ImageView imageView = helper.getView(R.id.v_goods_cate);
        // Both branches set the indicator and the background, because a recycled row may still
        // carry the other state. INVISIBLE keeps the indicator's space, so the name does not shift
        // when the selection changes.
        if (dataBean.isSelect()) {
            imageView.setVisibility(View.VISIBLE);
            helper.setBackgroundColor(R.id.ll_goods_cate, Color.parseColor("#F7F8FA"));
        } else {
            imageView.setVisibility(View.INVISIBLE);
            helper.setBackgroundColor(R.id.ll_goods_cate, Color.parseColor("#FFFFFF"));
        }

    }
}
