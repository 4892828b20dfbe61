/*
 * Shows one video chapter. It requests the chapter detail for the intent's chapter_id, parses it
 * into videoChapterDetailBean, then posts runnable to mHandler, which fills the header, the HTML
 * detail, the homework panel and the player. setVideo starts playback and schedules videoRun,
 * which ticks once a second on videoHandler and counts studyTime until the player completes or
 * errors. At 30 ticks it asks for points, which may open a dialog, and may report state 5; on
 * completion outside fullscreen it reports state 5 and enables homework submission.
 * canCommitHomework and is_review together gate the commit button, whose clicks go through the
 * shared onClickListener.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.HomeworkImgAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.GetScoreBean;
import com.qx.ymjy.bean.VideoChapterDetailBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.qx.ymjy.view.CircleImageView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StudyActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate assigns these through StudyActivity_ViewBinding, so they are
     * null before that call. They are package-private so that the binding class in the same
     * package can set them.
     */
    @BindView(R.id.tv_study_title)
    TextView tvStudyTitle;
    @BindView(R.id.tv_study_description)
    TextView tvStudyDescription;
    @BindView(R.id.civ_study_teacher_img)
    CircleImageView civStudyTeacherImg;
    @BindView(R.id.tv_study_teacher_name)
    TextView tvStudyTeacherName;
    @BindView(R.id.tv_study_study_num)
    TextView tvStudyStudyNum;
    @BindView(R.id.tv_study_content)
    TextView tvStudyContent;
    @BindView(R.id.video_study)
    JzvdStd videoStudy;
    @BindView(R.id.tv_homework_state)
    TextView tvHomeworkState;
    @BindView(R.id.tv_homework_detail_title)
    TextView tvHomeworkDetailTitle;
    @BindView(R.id.tv_homework_detail_content)
    TextView tvHomeworkDetailContent;
    @BindView(R.id.rv_homework_detail_img)
    RecyclerView rvHomeworkDetailImg;
    @BindView(R.id.ll_homework_content)
    LinearLayout llHomeworkContent;
    @BindView(R.id.tv_homework_commit)
    TextView tvHomeworkCommit;
    @BindView(R.id.ll_homework_bottom)
    LinearLayout llHomeworkBottom;
    @BindView(R.id.tv_detail)
    WebView tvDetail;

    /**
     * Holds the homework image URLs; it shows R.layout.empty_view while the list is empty or not
     * yet set.
     */
    private HomeworkImgAdapter homeworkImgAdapter;
    /**
     * Defaults to -1 when the intent has no extra, and it is sent to the server as is.
     */
    private int chapter_id;
    /**
     * Only the value 0 has an effect: it greys out the commit button and blocks submission. The
     * default of -1 behaves like any other non-zero value.
     */
    private int is_review;
    /**
     * Stays null until the first detail request succeeds. runnable, setVideo, videoRun and both
     * click branches read it without a null check.
     */
    private VideoChapterDetailBean videoChapterDetailBean;
    /**
     * It is created during construction on the main thread, so videoRun ticks run there and can
     * read the player state.
     */
    private Handler videoHandler = new Handler();
    /**
     * Created in onCreate on the main thread; posting runnable through it keeps the view updates
     * on the UI thread, whatever thread delivers onSuccess.
     */
    private Handler mHandler;
    /**
     * Is true only when the loaded state is 5 or after setStudyStatus succeeds, and it is checked
     * again at click time.
     */
    private boolean canCommitHomework = false;

    /**
     * Counts one-second ticks in any player state other than complete or error, so paused seconds
     * count too.
     */
    private int studyTime = 0;

    //领取积分弹框
    private View scoreView;
    /**
     * A new dialog and view are built on each showScoreDialog call, and these fields hold the
     * latest one.
     */
    private Dialog scoreDialog;
    private TextView tv_dialog_score, tvDialogSure;

    @Override
    protected int initLayout() {
        // Layout resource handed to BaseActivity through this override.
        return R.layout.activity_study;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("学习");
        setMiddleTitleColor(Color.BLACK);
        // Both extras are read after binding, and getDetailData at the end of onCreate depends on
        // chapter_id being set.
        chapter_id = getIntent().getIntExtra("chapter_id", -1);
        is_review = getIntent().getIntExtra("is_review", -1);
        mHandler = new Handler();

        rvHomeworkDetailImg.setLayoutManager(new LinearLayoutManager(mContext));
        homeworkImgAdapter = new HomeworkImgAdapter(mContext);
        rvHomeworkDetailImg.setAdapter(homeworkImgAdapter);
        homeworkImgAdapter.setEmptyView(R.layout.empty_view);

        getDetailData();

    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Any exception, such as a null advisor or homework field, lands in the catch below.
            // Views already updated stay as they are, and because setVideo runs first, a failure
            // there leaves every text field empty.
            try {
                setVideo();
                tvStudyTitle.setText(videoChapterDetailBean.getData().getTitle());
                tvStudyDescription.setText(videoChapterDetailBean.getData().getDescription());

                Glide.with(mContext)
                        .load(SetImg.setImgUrl(videoChapterDetailBean.getData().getAdvisor().getFull_avatar()))
                        .override(Target.SIZE_ORIGINAL)
                        .into(civStudyTeacherImg);

                tvStudyTeacherName.setText(videoChapterDetailBean.getData().getAdvisor().getName());
                tvStudyStudyNum.setText(videoChapterDetailBean.getData().getStudy_num() + "人正在学习");
                tvStudyStudyNum.setOnClickListener(onClickListener);

                String detailInfo = videoChapterDetailBean.getData().getDetail();

                // The injected script below runs after the server HTML and sets every img to 100%
                // width and auto height, so images fit the WebView width.
                tvDetail.getSettings().setJavaScriptEnabled(true);
                tvDetail.loadDataWithBaseURL(null, detailInfo + "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" +
                        "for(var i = 0; i<imgs.length; i++){" +
                        "imgs[i].style.width = '100%';" +
                        "imgs[i].style.height = 'auto';" +
                        "}" +
                        "</script>", "text/html", "UTF-8", null);

                // Homework submission starts enabled only for state 5; other states wait for
                // setStudyStatus to enable it after playback completes.
                if (videoChapterDetailBean.getData().getState() != 5) {
                    canCommitHomework = false;
                    tvHomeworkState.setVisibility(View.GONE);
                } else {
                    canCommitHomework = true;
                    tvHomeworkState.setVisibility(View.VISIBLE);
                }

                // When homework exists, this block makes the state label visible even if the state
                // check above hid it. Example: state 3, homework with no answer, is_review 1 gives
                // "尚未提交", a visible label and an attached listener, but clicks do nothing until
                // canCommitHomework turns true.
                if (videoChapterDetailBean.getData().getHomework() != null) {
                    tvHomeworkCommit.setVisibility(View.VISIBLE);
                    tvHomeworkState.setVisibility(View.VISIBLE);
                    // With an answer already stored, no listener is attached here, so tapping the
                    // grey button does nothing.
                    if (videoChapterDetailBean.getData().getHomework().getMy_answer() != null) {
                        tvHomeworkState.setText("已提交");
                        tvHomeworkCommit.setText("已提交");
                        tvHomeworkCommit.setBackground(getResources().getDrawable(R.drawable.round_btn_gray_homework));
                    } else {
                        tvHomeworkState.setText("尚未提交");
                        tvHomeworkCommit.setOnClickListener(onClickListener);
                    }
                    tvHomeworkDetailTitle.setText(videoChapterDetailBean.getData().getHomework().getTitle());
                    tvHomeworkDetailContent.setText(videoChapterDetailBean.getData().getHomework().getContent());
                    //设置作业图片列表
                    homeworkImgAdapter.setNewInstance(videoChapterDetailBean.getData().getHomework().getFull_image_array());
                } else {
                    tvHomeworkCommit.setVisibility(View.GONE);
                    tvHomeworkState.setVisibility(View.GONE);
                }
                // Runs last, so it replaces any text and background set above. onClick still
                // checks is_review itself, because a listener may already be attached.
                if (is_review == 0) {
                    tvHomeworkCommit.setText("请复习后提交作业");
                    tvHomeworkCommit.setBackground(getResources().getDrawable(R.drawable.round_btn_gray_homework));
                }
            } catch (Exception e) {
                ToastUtils.show("学习视频加载失败");
                e.printStackTrace();
            }
        }
    };

    /**
     * One listener serves two views and dispatches on the view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_homework_commit:
                    if (canCommitHomework && is_review != 0) {
                        intent = new Intent(mContext, HomeworkCommitActivity.class);
                        intent.putExtra("title", videoChapterDetailBean.getData().getHomework().getTitle());
                        // Passes the homework's own chapter_id, not the activity's chapter_id
                        // field.
                        intent.putExtra("chapter_id", videoChapterDetailBean.getData().getHomework().getChapter_id());
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_study_study_num:
                    // NowStudyActivity receives the course id from the loaded detail and the
                    // chapter id from the intent.
                    intent = new Intent(mContext, NowStudyActivity.class);
                    intent.putExtra("course_id", videoChapterDetailBean.getData().getCourse_id());
                    intent.putExtra("chapter_id", chapter_id);
                    startActivity(intent);
                    break;
            }
        }
    };


    /**
     * 视频详情
     */
    private void getDetailData() {
        Map<String, Object> map = new HashMap<>();
        map.put("chapter_id", chapter_id);
        // The subscription is registered with mCompositeDisposable. On failure only the server
        // message is toasted, and the page stays empty.
        RetrofitCreateHelper.getInstance(mContext)
                .post("study/videoChapterDetail", map, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String data) {
                        videoChapterDetailBean = GsonUtil.GsonToBean(data, VideoChapterDetailBean.class);
                        mHandler.post(runnable);
                    }

                    @Override
                    public void onError(int status, String message) {

                        ToastUtils.show(message);
                    }
                });
    }


    //设置视频播放器
    private void setVideo() {
        // Stays 0 unless some quality entry has is_default "1"; the loop overwrites it, so the
        // last such entry wins. Example: defaults "0","1","0" give index 1, and the second URL
        // plays.
        int defaultPlayIndex = 0;
        JZDataSource jzDataSource;
        // Insertion order is kept, so currentUrlIndex matches the position in the quality list.
        LinkedHashMap map = new LinkedHashMap();
        if (videoChapterDetailBean.getData().getQuality() != null) {
            if (videoChapterDetailBean.getData().getQuality().size() > 0) {
                for (int i = 0; i < videoChapterDetailBean.getData().getQuality().size(); i++) {
                    map.put(videoChapterDetailBean.getData().getQuality().get(i).getId_text(), videoChapterDetailBean.getData().getQuality().get(i).getUrl());
                    // A null is_default throws here, and the exception is caught by runnable's
                    // catch.
                    if (videoChapterDetailBean.getData().getQuality().get(i).getIs_default().equals("1")) {
                        defaultPlayIndex = i;
                    }
                }
            } else {
                // When the quality list is empty, three labels point to the same full video URL
                // and playback starts at index 0. The null-list branch below does the same.
                map.put("高清", videoChapterDetailBean.getData().getFull_video_url());
                map.put("标清", videoChapterDetailBean.getData().getFull_video_url());
                map.put("普清", videoChapterDetailBean.getData().getFull_video_url());
            }
        } else {
            map.put("高清", videoChapterDetailBean.getData().getFull_video_url());
            map.put("标清", videoChapterDetailBean.getData().getFull_video_url());
            map.put("普清", videoChapterDetailBean.getData().getFull_video_url());
        }

        //要播放的标题和资源对应关系
        jzDataSource = new JZDataSource(map, videoChapterDetailBean.getData().getTitle());
        //设置是否可以循环播放
        jzDataSource.looping = false;
        //设置播放默认清晰度
        jzDataSource.currentUrlIndex = defaultPlayIndex;
        //如果链接是需要携带header
        jzDataSource.headerMap.put("key", "value");
        videoStudy.setUp(jzDataSource, Jzvd.SCREEN_NORMAL);

        // Playback starts at once, and the first videoRun tick comes one second later.
        videoStudy.startVideo();

        //开始计时
        videoHandler.postDelayed(videoRun, 1000);
    }

    Runnable videoRun = new Runnable() {
        @Override
        public void run() {
            // In fullscreen a completed or failed player neither reports nor reposts, so ticking
            // stops with no status sent.
            if (videoStudy.state == Jzvd.STATE_AUTO_COMPLETE || videoStudy.state == Jzvd.STATE_ERROR) {
                if (videoStudy.screen == Jzvd.SCREEN_FULLSCREEN) {

                } else {
                    setStudyStatus();
                    videoHandler.removeCallbacksAndMessages(null);
                }
            } else {
                studyTime++;
                videoHandler.postDelayed(this, 1000);
            }
            // Fires on the tick where the counter reaches 30. The state compared below is the one
            // loaded at start, not updated since.
            if (studyTime == 30) {
                //当学习满30秒时，请求领积分的接口。返回有积分：提示
                getScoreData();
                if (videoChapterDetailBean.getData().getState() == 5) {

                } else {
                    setStudyNow();
                }
            }
        }
    };


    //弹框领取积分
    private void showScoreDialog(String jifen) {
        // The content view must be set before layout params are read. A view inflated with a null
        // root has no LayoutParams until setContentView attaches it.
        scoreDialog = new Dialog(this, R.style.BottomDialog);
        scoreView = LayoutInflater.from(this).inflate(R.layout.dialog_get_score, null);
        scoreDialog.setContentView(scoreView);

        tv_dialog_score = scoreView.findViewById(R.id.tv_dialog_score);
        tvDialogSure = scoreView.findViewById(R.id.tv_dialog_sure);

        ViewGroup.LayoutParams layoutParams = scoreView.getLayoutParams();
        // Widens the dialog content to the full screen width in pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        scoreView.setLayoutParams(layoutParams);

        scoreDialog.getWindow().setGravity(Gravity.CENTER);
        tv_dialog_score.setText(jifen);
        scoreDialog.show();

        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoreDialog.dismiss();
            }
        });

    }

    //获取积分信息
    private void getScoreData() {
        Map<String, Object> map = new HashMap<>();
        // The type code and chapter go to score/practice. Parse errors, including a null score,
        // are swallowed.
        map.put("type", 17);
        map.put("chapter_id", chapter_id);

        RetrofitCreateHelper.getInstance(mContext)
                .post("score/practice", map, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String data) {

                        try {
                            GetScoreBean getScoreBean = GsonUtil.GsonToBean(data, GetScoreBean.class);
                            // A score of exactly "0" shows nothing; any other string, including
                            // "0.0", opens the dialog.
                            if (getScoreBean.getData().getScore().equals("0")) {

                            } else {
                                showScoreDialog(getScoreBean.getData().getScore());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(int status, String message) {
                        ToastUtils.show(message);
                    }
                });
    }


    //立即学习
    private void setStudyNow() {
        // Sends the same request as setStudyStatus but only broadcasts on success: it neither
        // enables homework nor toasts, and failures are silent.
        Map<String, Object> map = new HashMap<>();
        map.put("chapter_id", chapter_id);
        map.put("state", 5);
        RetrofitCreateHelper.getInstance(mContext)
                .post("study/switchStatus", map, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String data) {
                        EventBus.getDefault().post("video_study_over");

                    }

                    @Override
                    public void onError(int status, String message) {
                    }
                });
    }

    //设置学习状态
    private void setStudyStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("chapter_id", chapter_id);
        params.put("state", 5);
        RetrofitCreateHelper.getInstance(mContext)
                .post("study/switchStatus", params, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String data) {
                        // Hides loading on both paths. On success it broadcasts the same
                        // "video_study_over" event, enables the commit check and tells the user.
                        hideLoading();
                        try {
                            EventBus.getDefault().post("video_study_over");
                            canCommitHomework = true;
                            ToastUtils.show("本章节学习完成");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int status, String message) {
                        hideLoading();
                        ToastUtils.show(message);
                    }
                });
    }


    @Override
    protected void onPause() {
        super.onPause();
        //离开页面时暂停播放
        if (videoStudy != null) {
            // While playing, clicking the start button toggles playback to paused. While
            // preparing, every Jzvd player is released instead. videoHandler keeps ticking either
            // way.
            if (videoStudy.state == Jzvd.STATE_PLAYING) {
                videoStudy.startButton.performClick();
            } else if (videoStudy.state == Jzvd.STATE_PREPARING) {
                Jzvd.releaseAllVideos();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every Jzvd player, including ones not on this page, and removes videoHandler's
        // pending ticks.
        videoHandler.removeCallbacksAndMessages(null);
        Jzvd.releaseAllVideos();
    }
}
