/*
 * Binds each live lesson entry to an item_date_course row. A status label and an action tag are
 * chosen from the live status, followed by the chapter title, the teacher's avatar and name, and a
 * start-to-end time range.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.DateCourseBean;
import com.qx.ymjy.utils.DateUtils;
import com.qx.ymjy.utils.SetImg;

public class DateCourseListAdapter extends BaseQuickAdapter<DateCourseBean.DataBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public DateCourseListAdapter(Context context) {
        super(R.layout.item_date_course);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DateCourseBean.DataBean.ListBean item) {
        // Status 1 picks the tag from notice_mark: 1 shows 取消提醒 in grey, and any other value shows
        // 开播提醒 in green. Statuses 2 and 3 share the orange style with different texts, and any
        // other status leaves the tag and label as they were.
        switch (item.getLive_status()) {
            case 1://未开播
                helper.setText(R.id.tv_course_status, "未开播");
                if (item.getNotice_mark() == 1) {
                    helper.setText(R.id.tv_type, "取消提醒");
                    helper.setBackgroundResource(R.id.tv_type, R.drawable.round_label_gray_line);
                    helper.setTextColor(R.id.tv_type, Color.parseColor("#999999"));
                } else {
                    helper.setText(R.id.tv_type, "开播提醒");
                    helper.setBackgroundResource(R.id.tv_type, R.drawable.round_label_green_line);
                    helper.setTextColor(R.id.tv_type, Color.parseColor("#35CEA4"));
                }
                break;
            case 2://直播中
                helper.setBackgroundResource(R.id.tv_type, R.drawable.round_label_orange_line);
                helper.setTextColor(R.id.tv_type, Color.parseColor("#F69340"));
                helper.setText(R.id.tv_type, "正在直播");
                helper.setText(R.id.tv_course_status, "直播中");
                break;
            case 3://直播结束
                helper.setBackgroundResource(R.id.tv_type, R.drawable.round_label_orange_line);
                helper.setTextColor(R.id.tv_type, Color.parseColor("#F69340"));
                helper.setText(R.id.tv_type, "直播结束");
                helper.setText(R.id.tv_course_status, "已结束");
                break;
        }
        helper.setText(R.id.tv_course_title, item.getChapter_title());
        // Uses the adapter's getContext() rather than mContext and shows a grey colour placeholder
        // while the avatar loads; with no override, the image is sized to the view.
        Glide.with(getContext())
                .load(SetImg.setImgUrl(item.getTeacher_avatar()))
                .placeholder(R.color.color_E6E6E6)
                .into((ImageView) helper.getView(R.id.civ_course_teacher_photo));
        //老师名字
        helper.setText(R.id.tv_course_teacher_name, item.getTeacher_name());
        //课程开播结束时间
        String courseTime = DateUtils.getTimeType(item.getStart_time() * 1000L) + " - " +
                DateUtils.getTimeType(item.getEnd_time() * 1000L);
        // Both times are scaled by 1000 as longs, formatted with DateUtils.getTimeType and joined
        // as "start - end".
        helper.setText(R.id.tv_course_time, courseTime);
    }
}
