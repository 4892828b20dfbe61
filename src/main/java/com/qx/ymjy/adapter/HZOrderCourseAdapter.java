/*
 * Shows each course in a reservation order's detail. It sets the cover and title, lists the
 * course's chapter titles one per line, and prefixes the price with "¥".
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.HZOrderDetailBean;

public class HZOrderCourseAdapter extends BaseQuickAdapter<HZOrderDetailBean.DataBean.CourseInfoBean, BaseViewHolder> {

    private Context mContext;

    public HZOrderCourseAdapter(Context context) {
        super(R.layout.item_choose_course);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HZOrderDetailBean.DataBean.CourseInfoBean bean) {

        Glide.with(mContext).load(bean.getFull_cover_image()).override(Target.SIZE_ORIGINAL).into(((ImageView) helper.getView(R.id.riv_confirm_order_class_img)));

        helper.setText(R.id.tv_confirm_course_title, bean.getTitle());

        String coutrseStr = "";
        // The titles are joined with a newline after each one. For example, chapters "A" and "B"
        // give "A\nB\n", which is trimmed to "A\nB". An empty chapter list gives "", and the
        // endsWith check then skips the trim.
        for (int i = 0; i < bean.getChapters().size(); i++) {
            coutrseStr += bean.getChapters().get(i).getTitle() + "\n";
        }
        if (coutrseStr.endsWith("\n")) {
            coutrseStr = coutrseStr.substring(0, coutrseStr.length() - 1);
        }
        helper.setText(R.id.tv_confirm_course_content, coutrseStr);

        helper.setText(R.id.tv_confirm_course_price, "¥" + bean.getCurrent_price());
    }
}
