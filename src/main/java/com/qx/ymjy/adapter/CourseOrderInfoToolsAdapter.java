/*
 * Binds each ordered goods item to an item_course_order_tools row. The cover image, title,
 * description, price and an "x"-prefixed quantity come from the item's goods info, and a refund
 * label is then picked from the item's state. Every row hides the ll_course_order_tools_can_set
 * group and shows the ll_tools_btn group, since setGone with true hides a view and false shows it.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.CourseOrderInfoBeanNew;

public class CourseOrderInfoToolsAdapter extends BaseQuickAdapter<CourseOrderInfoBeanNew.DataBean.ItemsBean, BaseViewHolder> {
    private Context mContext;
    public CourseOrderInfoToolsAdapter(Context context) {
        super(R.layout.item_course_order_tools);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseOrderInfoBeanNew.DataBean.ItemsBean item) {
        Glide.with(mContext)
                .load(item.getGoods_info().getFull_cover_image())
                .override(Target.SIZE_ORIGINAL)
                .into((ImageView) helper.getView(R.id.riv_enter_course_order_tools_img));
        helper.setText(R.id.tv_course_order_tools_title,item.getGoods_info().getTitle());
        helper.setText(R.id.tv_course_order_tools_description,item.getGoods_info().getDescription());
        // The empty-string prefix turns the price into a String, so the text overload of setText
        // is used whatever numeric type the getter returns.
        helper.setText(R.id.tv_course_order_tools_price,""+item.getGoods_info().getReal_price());
        helper.setText(R.id.tv_course_order_tools_total_show, "x"+item.getNumber());
        helper.setGone(R.id.ll_course_order_tools_can_set, true);
        helper.setGone(R.id.ll_tools_btn, false);
        // Only states 2, 3 and 4 set the label; any other state leaves whatever text the view
        // already holds.
        if (item.getState() == 2) {
            helper.setText(R.id.tv_tools_back_money, "退款");
        } else if (item.getState() == 3) {
            helper.setText(R.id.tv_tools_back_money, "退款审核中");
        } else if (item.getState() == 4) {
            helper.setText(R.id.tv_tools_back_money, "已退款");
        }
    }
}
