/*
 * Loads one homework by the id passed in the intent and fills the detail page: title, time, text,
 * image and video lists, the linked course, and either the teacher's remark or an entry to submit
 * one. getData posts the request and stores the parsed bean in myHomeworkBean. It then hands
 * runnable to mHandler, which makes all the view updates. getData is called from onCreate and from
 * onResume, so the page is refilled whenever it returns to the foreground. The click listeners
 * read myHomeworkBean and depend on a load having succeeded. onPause and onDestroy forward to
 * MyHomeworkVideoAdapter's static hooks.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.MyHomeworkDetailAdapter;
import com.qx.ymjy.adapter.MyHomeworkVideoAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.MyHomeworkDetailBean;
import com.qx.ymjy.utils.DateUtils;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的作业详情页
 */
public class MyHomeworkDetailActivity extends BaseActivity {
    @BindView(R.id.tv_my_homework_detail_title)
    TextView tvMyHomeworkDetailTitle;
    @BindView(R.id.tv_my_homework_detail_time)
    TextView tvMyHomeworkDetailTime;
    @BindView(R.id.tv_my_homework_detail_content)
    TextView tvMyHomeworkDetailContent;
    @BindView(R.id.rv_my_homework_detail_img)
    RecyclerView rvMyHomeworkDetailImg;
    @BindView(R.id.rv_my_homework_detail_video)
    RecyclerView rvMyHomeworkDetailVideo;
    @BindView(R.id.tv_comments_content)
    TextView tvCommentsContent;
    @BindView(R.id.ngv_comments)
    NineGridView ngvComments;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.tv_remark_commit)
    TextView tvRemarkCommit;
    @BindView(R.id.ll_remark_commit)
    LinearLayout llRemarkCommit;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_course_introduction)
    TextView tvCourseIntroduction;
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.iv_course_img)
    RoundedImageView ivCourseImg;

    private int homework_id;
    /**
     * Read from the "status" extra with default 0. When no remark exists, a non-zero value shows
     * the submit-remark entry and 0 hides it.
     */
    private int status;
    /**
     * Null until the first successful response; replaced on each later load.
     */
    private MyHomeworkDetailBean myHomeworkBean;
    /**
     * Created in onCreate on the main thread, so runnables posted to it run on the main looper.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("作业详情");
        setMiddleTitleColor(Color.BLACK);
        // A missing extra gives 0, and 0 is still sent to the server as homework_id.
        homework_id = getIntent().getIntExtra("homework_id", 0);
        status = getIntent().getIntExtra("status", 0);
        mHandler = new Handler();
        init();
        getData();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_homework_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void init() {
        rvMyHomeworkDetailImg.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapters are built once here; each load only swaps their data.
        homeworkImgAdapter = new MyHomeworkDetailAdapter(mContext);
        rvMyHomeworkDetailImg.setAdapter(homeworkImgAdapter);
        homeworkImgAdapter.setOnItemClickListener(onItemClickListener);
        rvMyHomeworkDetailVideo.setLayoutManager(new LinearLayoutManager(mContext));
        homeworkVideoAdapter = new MyHomeworkVideoAdapter(mContext);
        rvMyHomeworkDetailVideo.setAdapter(homeworkVideoAdapter);
        // llCourse gets its listener now, before any data exists, which is why onClick checks for
        // null. llRemarkCommit gets its listener only inside runnable.
        llCourse.setOnClickListener(onClickListener);
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("homework_id", homework_id);
        RetrofitCreateHelper.getInstance(mContext).post("Homework/sdetail", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String data) {
                try {
                    myHomeworkBean = GsonUtil.GsonToBean(data, MyHomeworkDetailBean.class);
                    // View updates are queued on mHandler rather than made in the callback, so
                    // they run on the main thread.
                    mHandler.post(runnable);
                } catch (Exception e) {
                    // Exceptions thrown while parsing are printed here, runnable is not posted,
                    // and the views keep their current content.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorNo, String error) {
                ToastUtils.show(error);
            }
        });
    }

    private MyHomeworkDetailAdapter homeworkImgAdapter;
    private MyHomeworkVideoAdapter homeworkVideoAdapter;

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //作业信息
            tvMyHomeworkDetailTitle.setText(myHomeworkBean.getData().getTitle());
            // The value is scaled by 1000 before formatting, so 90 becomes 90000. The 1000L
            // literal makes the multiplication long, so a large int value cannot wrap.
            tvMyHomeworkDetailTime.setText(DateUtils.getTimeYearType(myHomeworkBean.getData().getCreate_time() * 1000L));
            tvMyHomeworkDetailContent.setText(myHomeworkBean.getData().getContent());
            // setNewInstance replaces each adapter's list, so a reload from onResume shows fresh
            // rows instead of adding to the old ones.
            homeworkImgAdapter.setNewInstance(myHomeworkBean.getData().getFull_image_array());
            homeworkVideoAdapter.setNewInstance(myHomeworkBean.getData().getFull_video_array());

            //课程信息
            tvCourseTitle.setText(myHomeworkBean.getData().getCourse().getTitle());
            tvCourseIntroduction.setText(myHomeworkBean.getData().getCourse().getDescription());
            // SIZE_ORIGINAL asks Glide to load the cover at its full source size instead of the
            // view's size.
            Glide.with(mContext).load(SetImg.setImgUrl(myHomeworkBean.getData().getCourse().getFull_cover_image())).override(Target.SIZE_ORIGINAL).into(ivCourseImg);

            // Built fresh on each run so that remark images from an earlier load are not carried
            // over.
            List<ImageInfo> imageInfoList = new ArrayList<>();

            //老师评价
            if (myHomeworkBean.getData().getRemark() != null) {
                llRemark.setVisibility(View.VISIBLE);
                llRemarkCommit.setVisibility(View.GONE);
                for (int i = 0; i < myHomeworkBean.getData().getRemark().getFull_image_array().size(); i++) {
                    ImageInfo imageInfo = new ImageInfo();
                    // The same URL serves as thumbnail and as full-size preview, so the grid and
                    // its preview load one image.
                    imageInfo.setThumbnailUrl(myHomeworkBean.getData().getRemark().getFull_image_array().get(i));
                    imageInfo.setBigImageUrl(myHomeworkBean.getData().getRemark().getFull_image_array().get(i));
                    imageInfoList.add(imageInfo);
                }
                tvCommentsContent.setText(myHomeworkBean.getData().getRemark().getContent());
                ngvComments.setAdapter(new NineGridViewClickAdapter(mContext, imageInfoList));
            } else {
                //可以评价
                if (status != 0) {
                    llRemark.setVisibility(View.GONE);
                    llRemarkCommit.setVisibility(View.VISIBLE);
                    llRemarkCommit.setOnClickListener(onClickListener);
                } else {
                    llRemarkCommit.setVisibility(View.GONE);
                }
            }
        }
    };

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            intent = new Intent(mContext, PhotoViewActivity.class);
            // Passes the tapped image item to PhotoViewActivity under "imgUrl".
            intent.putExtra("imgUrl", homeworkImgAdapter.getItem(position));
            startActivity(intent);
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_course: {
                    intent = new Intent(mContext, CourseDetailActivity.class);
                    // myHomeworkBean is null until the first load succeeds, so a tap before then
                    // does nothing.
                    if (myHomeworkBean == null) {
                        break;
                    }
                    intent.putExtra("course_id", myHomeworkBean.getData().getCourse_id());
                    startActivity(intent);
                    break;
                }
                // No null check is needed here, since this listener is only attached inside
                // runnable after myHomeworkBean has been set.
                case R.id.ll_remark_commit: {
                    intent = new Intent(mContext,HomeworkRemarkActivity.class);
                    intent.putExtra("s_id",myHomeworkBean.getData().getId());
                    startActivity(intent);
                    break;
                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        MyHomeworkVideoAdapter.setPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyHomeworkVideoAdapter.setDestroy();
    }
}
