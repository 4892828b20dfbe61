/*
 * Lists a live course's chapters, and each row nests its own RecyclerView of child lessons. Every
 * bind builds a fresh CourseLiveChatperInfoAdapter for that row, gives it the chapter's children
 * and the shared click listener, and expands or collapses the nested list from the chapter's
 * infoIsShow flag. Clicks on a lesson's preview, live, review or homework buttons reach that one
 * listener. It reads the lesson from the adapter that fired and starts the matching activity with
 * the lesson's id.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.HomeworkDetailActivity;
import com.qx.ymjy.activity.PreviewActivity;
import com.qx.ymjy.activity.ReviewActivity;
import com.qx.ymjy.activity.StudyActivity;
import com.qx.ymjy.bean.LiveCourseDetailBean;

public class CourseVideoChapterAdapter extends BaseQuickAdapter<LiveCourseDetailBean.DataBean.ChapterBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Holds only the adapter built by the most recent bind; click handling does not read it.
     */
    private CourseLiveChatperInfoAdapter chapterAdapter;
    /**
     * Course id given at construction and passed on only to the review screen.
     */
    private int course_id;

    public CourseVideoChapterAdapter(Context context, int course_id) {
        super(R.layout.item_course_detail_outline);
        this.mContext = context;
        this.course_id = course_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseDetailBean.DataBean.ChapterBean item) {
        helper.setText(R.id.tv_item_course_detail_title, item.getTitle());
        helper.setText(R.id.tv_item_course_detail_time, item.getDescription());
        RecyclerView recyclerView = helper.getView(R.id.rv_item_course_detail_outline);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new adapter per bind means a recycled row drops the previous chapter's lessons, so the
        // child click ids and listener have to be registered on it again each time.
        chapterAdapter = new CourseLiveChatperInfoAdapter();
        recyclerView.setAdapter(chapterAdapter);
        chapterAdapter.setNewInstance(item.getChild());
        chapterAdapter.addChildClickViewIds(R.id.tv_live_preview,
                R.id.tv_live_learning,
                R.id.tv_live_review,
                R.id.tv_live_homework);
        chapterAdapter.setOnItemChildClickListener(onItemChildClickListener);

        // The flag is read from the item on every bind: true shows the nested list and false hides
        // it.
        if (item.isInfoIsShow()) {
            helper.setGone(R.id.rv_item_course_detail_outline, false);
        } else {
            helper.setGone(R.id.rv_item_course_detail_outline, true);
        }
    }

    /**
     * Uses the adapter argument rather than the chapterAdapter field, so the lesson at the given
     * position comes from whichever row's list was clicked.
     */
    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.tv_live_preview: //预习
                    Intent previewIntent = new Intent(mContext,PreviewActivity.class);
                    previewIntent.putExtra("chapter_id",((LiveCourseDetailBean.DataBean.ChapterBean.ChildBean) adapter.getItem(position)).getId());
                    mContext.startActivity(previewIntent);
                    break;
                case R.id.tv_live_learning: //直播
                    // Any exception while building or starting the live intent is printed and
                    // dropped, and the click then does nothing.
                    try {
                        Intent intent = new Intent(mContext, StudyActivity.class);
                        intent.putExtra("chapter_id", ((LiveCourseDetailBean.DataBean.ChapterBean.ChildBean) adapter.getItem(position)).getId());
                        intent.putExtra("is_review", ((LiveCourseDetailBean.DataBean.ChapterBean.ChildBean) adapter.getItem(position)).getIs_review());
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tv_live_review: //回看
                    // Review opens only for a lesson in state 5; other states ignore the click.
                    if (((LiveCourseDetailBean.DataBean.ChapterBean.ChildBean) adapter.getItem(position)).getState() == 5) {
                        Intent reviewIntent = new Intent(mContext, ReviewActivity.class);
                        reviewIntent.putExtra("course_id", course_id);
                        reviewIntent.putExtra("chapter_id", ((LiveCourseDetailBean.DataBean.ChapterBean.ChildBean) adapter.getItem(position)).getId());
                        mContext.startActivity(reviewIntent);
                    }
                    break;
                case R.id.tv_live_homework: //课后作业

                    // Homework opens only when is_review is non-zero.
                    if (((LiveCourseDetailBean.DataBean.ChapterBean.ChildBean) adapter.getItem(position)).getIs_review() != 0) {
                        Intent intent = new Intent(mContext, HomeworkDetailActivity.class);
                        intent.putExtra("chapter_id", ((LiveCourseDetailBean.DataBean.ChapterBean.ChildBean) adapter.getItem(position)).getId());
                        mContext.startActivity(intent);
                    }
                    break;
            }
        }
    };
}
