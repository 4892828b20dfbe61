/*
 * Binds one course card in the nested grid with its cover, title, description, a price area that
 * depends on purchase state, and a struck-through source price. Bought courses show a bought tag
 * in place of the price. Unbought ones show either a free-claim label or the current price with
 * its currency prefix.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.CourseFragmentListBean;
import com.qx.ymjy.utils.SetImg;

public class FragmentCourseRVContentAdapter extends BaseQuickAdapter<CourseFragmentListBean.DataBean.ListBean,BaseViewHolder> {
    private Context mContext;

    public FragmentCourseRVContentAdapter(Context mContext) {
        super(R.layout.item_rv_head_grid);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseFragmentListBean.DataBean.ListBean item) {

        Glide.with(mContext).load(SetImg.setImgUrl(item.getFull_cover_image()))
                .override(Target.SIZE_ORIGINAL)
                .into((ImageView) helper.getView(R.id.riv_item_rv_head_grid));
        helper.setText(R.id.tv_item_rv_head_grid_title,item.getTitle());
        helper.setText(R.id.tv_item_rv_head_grid_content,item.getDescription());


        // Both branches set the bought tag, the price and the ¥ prefix, since a recycled card may
        // still carry the other state's visibility. setGone with true hides a view and false shows
        // it.
        if (item.isIs_buy()) {//已购买
            //显示已购买标志
            helper.setGone(R.id.tv_is_buy, false);
            //隐藏当前价格，隐藏 ￥
            helper.setGone(R.id.tv_current_price, true);
            helper.setGone(R.id.tv_current_price_left, true);
        } else {//未购买
            //隐藏已购买标志
            helper.setGone(R.id.tv_is_buy, true);
            //显示当前价格
            helper.setGone(R.id.tv_current_price, false);

            // A buy_type of 2 replaces the price with the free-claim label and hides the ¥ prefix.
            // Any other value shows the current price after the prefix.
            if (item.getBuy_type()==2){//免费领取
                helper.setText(R.id.tv_current_price,"免费领取");
                helper.setGone(R.id.tv_current_price_left, true);
            }else {
                helper.setText(R.id.tv_current_price,item.getCurrent_price());
                helper.setGone(R.id.tv_current_price_left, false);
            }
        }

        // The source price is drawn with a strike-through in every state, including bought and
        // free courses.
        TextView textView = helper.getView(R.id.tv_source_price);
        textView.setText("¥" + item.getSource_price());
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置删除线
    }
}
