/*
 * Shows a live course's chapters, each with a nested list of sessions whose preview, learning,
 * review and homework buttons open other screens. convert builds a fresh
 * CourseLiveChatperInfoAdapter for each chapter row, registers the four button ids and attaches
 * one shared click listener. The listener reads the clicked ChildBean from whichever inner adapter
 * fired. It then either starts an activity directly or, for learning, asks the server for a live
 * URL and opens it in BaseH5Activity. A second request chain, getChapterDetail followed by
 * getGetLiveKey, fetches the chapter details and a live key, fills the player's Param and starts
 * VWatchActivity.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.MainActivity;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.HomeworkDetailActivity;
import com.qx.ymjy.activity.PreviewActivity;
import com.qx.ymjy.activity.ReviewActivity;
import com.qx.ymjy.base.BaseH5Activity;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.LiveChapterDetailBean;
import com.qx.ymjy.bean.LiveCourseDetailBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.pelvador.uilibs.Param;
import com.pelvador.uilibs.watch.VWatchActivity;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播课，课程章节适配 ChapterBean
 */
public class CourseLiveChapterAdapter extends BaseQuickAdapter<LiveCourseDetailBean.DataBean.ChapterBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Reassigned on every bind; clicks do not depend on it, because the listener receives the
     * adapter that fired as an argument.
     */
    private CourseLiveChatperInfoAdapter chapterAdapter;
    /**
     * Passed only to the review screen, alongside the session's chapter id.
     */
    private int course_id;

    public CourseLiveChapterAdapter(Context mContext, int course_id) {
        super(R.layout.item_course_detail_outline);
        this.mContext = mContext;
        this.course_id = course_id;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull LiveCourseDetailBean.DataBean.ChapterBean chaptersBean) {
        baseViewHolder.setText(R.id.tv_item_course_detail_title, chaptersBean.getTitle());//一级目录标题
        baseViewHolder.setText(R.id.tv_item_course_detail_time, chaptersBean.getDescription());//章节描述
        RecyclerView rv = baseViewHolder.getView(R.id.rv_item_course_detail_outline);
        //二级目录适配器
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(chapterAdapter = new CourseLiveChatperInfoAdapter());
        chapterAdapter.setNewInstance(chaptersBean.getChild());
        //绑定点击事件
        chapterAdapter.addChildClickViewIds(R.id.tv_live_preview, R.id.tv_live_learning, R.id.tv_live_review, R.id.tv_live_homework);
        // Without the ids registered just before this call, the library would not route taps on
        // those four views to this listener.
        chapterAdapter.setOnItemChildClickListener(onItemChildClickListener);
        // Visibility is decided only at bind time from the chapter's infoIsShow flag.
        if (chaptersBean.isInfoIsShow()) {
            baseViewHolder.setGone(R.id.rv_item_course_detail_outline, false);
        } else {
            baseViewHolder.setGone(R.id.rv_item_course_detail_outline, true);
        }
    }

    /**
     * One listener instance is shared by all inner adapters; the position i indexes into the
     * adapter passed in, so it resolves to a session within the chapter that was tapped.
     */
    OnItemChildClickListener onItemChildClickListener=new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            switch (view.getId()) {
                case R.id.tv_live_preview://预习
                    Intent intent0 = new Intent(mContext, PreviewActivity.class);
                    intent0.putExtra("chapter_id", ((LiveCourseDetailBean.DataBean.ChapterBean.ChildBean) baseQuickAdapter.getItem(i)).getId());
                    mContext.startActivity(intent0);
                    break;
                case R.id.tv_live_learning://学习
                    // The try covers reading the item and starting the request; the server's reply
                    // is handled in getWebUrl's own callbacks.
                    try {
                        getWebUrl(((LiveCourseDetailBean.DataBean.ChapterBean.ChildBean) baseQuickAdapter.getItem(i)).getId(), ((LiveCourseDetailBean.DataBean.ChapterBean.ChildBean) baseQuickAdapter.getItem(i)).getState());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tv_live_review://回顾
                    // Review opens only when the session's state is non-zero; with state 0 the tap
                    // does nothing.
                    if (((LiveCourseDetailBean.DataBean.ChapterBean.ChildBean) baseQuickAdapter.getItem(i)).getState() != 0) {
                        Intent intent1 = new Intent(mContext, ReviewActivity.class);
                        intent1.putExtra("course_id", course_id);
                        intent1.putExtra("chapter_id", ((LiveCourseDetailBean.DataBean.ChapterBean.ChildBean) baseQuickAdapter.getItem(i)).getId());
                        mContext.startActivity(intent1);
                    }
                    break;
                case R.id.tv_live_homework://作业
                    // Homework opens only when is_review is non-zero, which matches the grey
                    // button CourseLiveChatperInfoAdapter draws when it is 0.
                    if (((LiveCourseDetailBean.DataBean.ChapterBean.ChildBean) baseQuickAdapter.getItem(i)).getIs_review() != 0) {
                        Intent intent2 = new Intent(mContext, HomeworkDetailActivity.class);
                        intent2.putExtra("chapter_id", ((LiveCourseDetailBean.DataBean.ChapterBean.ChildBean) baseQuickAdapter.getItem(i)).getId());
                        mContext.startActivity(intent2);
                    }
                    break;
            }

        }
    };

    /**
     * 获取直播课章节详情接口
     */
    private void getChapterDetail(int chapter_id) {
        // Posts the chapter id to the live chapter detail endpoint, and on success passes the
        // parsed detail on to getGetLiveKey so the key request can reuse it.
        Map<String, Object> map = new HashMap<>();
        map.put("chapter_id", chapter_id);
        RetrofitCreateHelper.getInstance(mContext).post("study/liveChapterDetail", map, new BaseObserver() {
            @Override
            public void onSuccess(String res) {
                try {
                    LiveChapterDetailBean bean = GsonUtil.GsonToBean(res, LiveChapterDetailBean.class);
                    getGetLiveKey(chapter_id, bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int errCode, String message) {
                // Appending an empty string turns a null message into the text null, so the toast
                // always gets a string.
                ToastUtils.show(message + "");
            }
        });
    }

    /**
     * 获取外部直播地址并跳转到网页
     *
     * @param chapter_id
     */
    private void getWebUrl(int chapter_id, int state) {
        // Only chapter_id is sent; the response's data field becomes the url extra for
        // BaseH5Activity, together with the same chapter id.
        Map<String, Object> map = new HashMap<>();
        map.put("chapter_id", chapter_id);
        RetrofitCreateHelper.getInstance(mContext).post("Live/getLiveUrl", map, new BaseObserver() {
            @Override
            public void onSuccess(String res) {
                try {
                    Log.e("courseLive", res);
                    DefaultBean bean = GsonUtil.GsonToBean(res, DefaultBean.class);
                    Intent intent = new Intent(mContext, BaseH5Activity.class);
                    // String.valueOf gives the text null when data is missing instead of throwing.
                    intent.putExtra("url", String.valueOf(bean.getData()));
                    intent.putExtra("chapter_id", chapter_id);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int errCode, String message) {
                ToastUtils.show(message + "");
            }
        });
    }

    /**
     * Runs after the chapter detail has been parsed. The watch id, title, description, advisor and
     * live state come from that earlier response, and only the key comes from this one.
     */
    private void getGetLiveKey(int chapter_id, LiveChapterDetailBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("chapter_id", chapter_id);
        RetrofitCreateHelper.getInstance(mContext).post("Live/getLiveKey", map, new BaseObserver() {
            @Override
            public void onSuccess(String res) {
                try {
                    DefaultBean bean1 = GsonUtil.GsonToBean(res, DefaultBean.class);
                    // MainActivity.param is a static, shared object, so the watchId and key
                    // written below change it for every other reader of that field.
                    Param param = MainActivity.param;
                    //直播id
                    Intent intent = new Intent(mContext, VWatchActivity.class);
                    param.watchId = bean.getData().getThird_live().getWebinar_id();
                    //获取直播key
                    param.key = bean1.getData().toString();
                    intent.putExtra("param", param);
                    //直播标题
                    intent.putExtra("liveTitle", bean.getData().getTitle());
                    // The password and user id are read from preferences under the keys
                    // liveUserPass and liveUserId.
                    intent.putExtra("pass", PreferUtils.getString(mContext, "liveUserPass"));
                    intent.putExtra("liveDescription", bean.getData().getDescription());
                    intent.putExtra("liveTeacherImg", bean.getData().getAdvisor().getFull_avatar());
                    intent.putExtra("liveTeacherName", bean.getData().getAdvisor().getName());
                    // Live state 3 maps to type 1 and every other state to type 2; for example,
                    // live_state 3 gives 1 and live_state 5 gives 2.
                    intent.putExtra("type", bean.getData().getLive_state()==3?1:2);
                    intent.putExtra("liveUserId", PreferUtils.getString(mContext, "liveUserId"));
                    intent.putExtra("liveUserId",PreferUtils.getString(mContext, "liveUserId"));
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int errCode, String message) {
                ToastUtils.show(message + "");
            }
        });
    }

}
