/*
 * Binds one live session row: its title, time range and a live-state label, plus colours taken
 * from the session's state. The label is one colour for live_state 5 and another for any other
 * value. The review button is orange for state 3 or 5 and grey otherwise, and the homework button
 * is grey when is_review is 0 and red otherwise. The taps on these buttons are handled in
 * CourseLiveChapterAdapter.
 */
package com.qx.ymjy.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.LiveCourseDetailBean;

import org.jetbrains.annotations.NotNull;

/**
 * 直播课二级目录适配器
 */
public class CourseLiveChatperInfoAdapter extends BaseQuickAdapter<LiveCourseDetailBean.DataBean.ChapterBean.ChildBean, BaseViewHolder> {


    public CourseLiveChatperInfoAdapter() {
        super(R.layout.item_course_live_chapter_info);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull LiveCourseDetailBean.DataBean.ChapterBean.ChildBean chaptersBean) {
        baseViewHolder.setText(R.id.tv_item_course_ive_chapter_info, chaptersBean.getTitle());
        baseViewHolder.setText(R.id.tv_start_time, chaptersBean.getRange_time_text());
        baseViewHolder.setText(R.id.tv_live_type, chaptersBean.getLive_state_text());
        // Each colour and background is set in both branches, so a recycled row never keeps the
        // previous session's styling.
        if (chaptersBean.getLive_state() == 5) {
            baseViewHolder.setTextColor(R.id.tv_live_type, Color.parseColor("#7DD1F6"));
        } else {
            baseViewHolder.setTextColor(R.id.tv_live_type, Color.parseColor("#B8D434"));
        }
        if (chaptersBean.getState() == 3 || chaptersBean.getState() == 5) {
            baseViewHolder.setBackgroundResource(R.id.tv_live_review, R.drawable.round_study_orange);
        } else {
            baseViewHolder.setBackgroundResource(R.id.tv_live_review, R.drawable.round_study_gray);
        }
        if (chaptersBean.getIs_review() == 0) {
            baseViewHolder.setBackgroundResource(R.id.tv_live_homework, R.drawable.round_study_gray);
        } else {
            baseViewHolder.setBackgroundResource(R.id.tv_live_homework, R.drawable.round_study_red);
        }
    }
}
