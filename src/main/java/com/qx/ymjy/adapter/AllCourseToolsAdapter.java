/*
 * Fills each course-tool row. It loads the cover image through SetImg, shows the title and
 * description, shows the real price next to a struck-through source price, and shows a tick icon
 * that reflects the item's choose flag. Images load with Glide at original size using the Context
 * passed in.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.CourseDetailToolsBean;
import com.qx.ymjy.utils.SetImg;

public class AllCourseToolsAdapter extends BaseQuickAdapter<CourseDetailToolsBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;

    public AllCourseToolsAdapter(Context context) {
        super(R.layout.item_all_course_tools);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, CourseDetailToolsBean.DataBeanX.DataBean item) {
        // The cover path goes through SetImg.setImgUrl before loading, and SIZE_ORIGINAL stops
        // Glide from resizing it to the view.
        Glide.with(mContext).load(SetImg.setImgUrl(item.getFull_cover_image())).override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.riv_all_course_tools));
        helper.setText(R.id.tv_all_course_tools_name, item.getTitle());
        helper.setText(R.id.tv_all_course_tools_content, item.getDescription());
        // TextUtils.isEmpty is true for both null and "", so a missing description hides the text
        // view instead of leaving an empty line.
        if (TextUtils.isEmpty(item.getDescription())) {
            helper.setGone(R.id.tv_all_course_tools_content, true);
        } else {
            helper.setGone(R.id.tv_all_course_tools_content, false);
        }
        // The real price is shown as given, with no currency sign added, while the old price gets
        // a "¥" prefix, e.g. source price "99.00" becomes "¥99.00".
        helper.setText(R.id.tv_all_course_tools_price, item.getReal_price());
        TextView tv_all_course_tools_old_price = helper.getView(R.id.tv_all_course_tools_old_price);
        tv_all_course_tools_old_price.setText("¥" + item.getSource_price());
        // setFlags replaces every paint flag with strike-through plus anti-alias rather than
        // adding to the existing flags.
        tv_all_course_tools_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The tick image is reloaded on every bind, so a recycled row always matches the current
        // choose flag.
        if (item.isChoose()) {
            Glide.with(mContext).load(R.mipmap.gou)
                    .override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.riv_all_course_tools_choose_img));
        } else {
            Glide.with(mContext).load(R.mipmap.gou_no)
                    .override(Target.SIZE_ORIGINAL).into((ImageView) helper.getView(R.id.riv_all_course_tools_choose_img));

        }
    }
}
