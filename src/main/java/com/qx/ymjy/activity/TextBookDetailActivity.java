/*
 * Plays a textbook video split into timed fragments, one pager page per fragment, and turns the
 * user's recordings into an uploaded, scored work. Selecting a page seeks the video to that
 * fragment's start. A 100 ms timer pauses playback and rewinds once the position passes the
 * fragment's end. When a fragment asks to save, every fragment's cached WAV recording must exist;
 * the recordings go with their start points to the VideoHandlerThread. Its compose-completed
 * callback starts, after 10 s, the file upload, then the work submission with the averaged
 * fragment score, then the score query that picks which dialog to show. Playback position is
 * stored in the database on destroy and read back, capped at the current fragment's start, when
 * the player reports state 2.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.GetScoreBean;
import com.qx.ymjy.bean.TextBookBean;
import com.qx.ymjy.bean.TextBookVideo;
import com.qx.ymjy.bean.TextBookWorkInfo;
import com.qx.ymjy.bean.UploadBean;
import com.qx.ymjy.fragment.TextBookFragment;
import com.qx.ymjy.utils.DbManagerHelper;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.TAIOralHelper;
import com.qx.ymjy.utils.media.AudioInfo;
import com.qx.ymjy.utils.media.FileUtils;
import com.qx.ymjy.utils.media.MediaExtractorUtils;
import com.qx.ymjy.utils.media.VideoHandlerThread;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.pelvador.framework.utils.Md5Encode;
import com.zhouteng.db_handler.DbCallback;
import com.zt.core.base.PlayerConfig;
import com.zt.core.listener.OnFullscreenChangedListener;
import com.zt.core.listener.OnStateChangedListener;
import com.zt.core.view.StandardVideoView;
import com.zt.ijkplayer.IjkPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives stopPlay and saveAndUpload from each TextBookFragment through the Callback interface;
 * the pager adapter registers this activity on every fragment it creates.
 */
public class TextBookDetailActivity extends BaseActivity implements TextBookFragment.Callback {
    @BindView(R.id.videoView)
    StandardVideoView videoView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_up)
    TextView tvUp;
    /**
     * Set once in initData from the "dataBean" intent extra; its fragment list drives the pages,
     * the seek ranges, the recording paths and the compose start points.
     */
    private TextBookBean.DataBeanX.DataBean dataBean;
    /**
     * Index of the selected pager page, changed only in onPageSelected; the fragment start/end
     * helpers and the permission forwarding read it.
     */
    private int currentFragmentIndex = 0;
    private VideoHandlerThread videoHandlerThread;
    /**
     * Local path of the full video, named by the MD5 of its URL; it is the player source, the
     * split/compose input and the base for locating the upload file.
     */
    private String videoPath;
    private Dialog scoreDialog;
    private TextView tv_dialog_score, tvDialogSure;
    private View scoreView;
    /**
     * Bound to the main looper, so the delayed upload posted from the compose callback runs on the
     * UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null if parsing the video's audio fails; it is passed unchanged to every fragment.
     */
    private AudioInfo audioInfo;

    /**
     * Passes the data bean as a Serializable extra under "dataBean", the key initData reads back.
     */
    public static void startActivity(Context context, TextBookBean.DataBeanX.DataBean dataBean) {
        Intent intent = new Intent(context, TextBookDetailActivity.class);
        intent.putExtra("dataBean", dataBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        TAIOralHelper.cleanAudioCacheAsync(this);
        // initData must run first: initView reads dataBean and videoPath, and the pager adapter it
        // builds reads audioInfo.
        initData();
        initView();
    }

    private void initVideoPath() {
        String folder = getExternalFilesDir("video").getAbsolutePath();
        // No extension is appended, so the file name is exactly the string returned by
        // Md5Encode.getMD5 for the video URL.
        videoPath = folder + "/" + Md5Encode.getMD5(dataBean.getFull_video());
    }

    private void initAudioInfo() {
        try {
            // An IOException is only printed, leaving audioInfo null.
            audioInfo = MediaExtractorUtils.parseAudioInfo(videoPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTitleLeftMode();
        setMiddleTitle(R.string.textbook);
        setMiddleTitleColor(0xff333333);
        // Full-screen mode 0 and render type 0 are passed as given to the player library, with
        // IjkPlayer as the engine.
        PlayerConfig config = new PlayerConfig.Builder()
                .fullScreenMode(0)
                .renderType(0)
                .player(new IjkPlayer(this))
                .build();
        // The player's back button is hidden inline and shown only while full screen, through the
        // listener below.
        videoView.findViewById(R.id.back).setVisibility(View.GONE);
        videoView.setOnFullscreenChangeListener(new OnFullscreenChangedListener() {
            @Override
            public void onFullscreenChange(boolean isFullscreen) {
                videoView.findViewById(R.id.back).setVisibility(isFullscreen ? View.VISIBLE : View.GONE);
            }
        });
        videoView.setPlayerConfig(config);
        videoView.setVideoUrlPath(videoPath);
        videoView.start();
        videoView.setOnStateChangedListener(new OnStateChangedListener() {
            @Override
            public void onStateChange(int state) {
                // On state 2 the saved position is restored; a failing seek is ignored, and the
                // finally block still starts the fragment-end polling timer.
                if (state == 2) {
                    try {
                        videoView.seekTo(getPlayProgress());
                    } catch (Exception e) {

                    } finally {
                        startTimer();
                    }
                }
            }
        });
        viewpager.setAdapter(new TextBookPageAdapter(getSupportFragmentManager(), dataBean.getFragment()));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentFragmentIndex = position;
                // This is checked before the index-0 case, so with a single fragment (index 0 is
                // also the last) the next button is hidden and the up button shown.
                if (currentFragmentIndex == dataBean.getFragment().size() - 1) {
                    tvNext.setVisibility(View.GONE);
                    tvUp.setVisibility(View.VISIBLE);
                } else if (currentFragmentIndex == 0) {
                    tvNext.setVisibility(View.VISIBLE);
                    tvUp.setVisibility(View.GONE);
                } else {
                    tvNext.setVisibility(View.VISIBLE);
                    tvUp.setVisibility(View.VISIBLE);
                }
                // Every page change jumps playback to the new fragment's start and resumes it if
                // paused.
                seekToAndPlay();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page relative to currentFragmentIndex; ViewPager clamps out-of-range
                // targets, and the buttons are hidden at the ends.
                viewpager.setCurrentItem(currentFragmentIndex - 1);
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(currentFragmentIndex + 1);
            }
        });
    }

    private void seekToAndPlay() {
        videoView.seekTo(getCurrentFragmentStart());
        if (!videoView.isPlaying()) {
            videoView.startVideo();
        }
    }

    private Timer timer;
    private TimerTask timerTask;

    private void startTimer() {
        // Cancels any earlier timer first, so repeated state-2 events never leave two polling
        // tasks running.
        cancelTimer();
        timer = new Timer();
        timerTask = new PlayTimerTask();
        // First check after 10 ms, then every 100 ms, on the Timer's own background thread.
        timer.schedule(timerTask, 10, 100);
    }

    private void cancelTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void stopPlay() {
        videoView.pause();
    }

    @Override
    public void saveAndUpload() {
        // One path per fragment, in fragment order.
        String[] audioPaths = getAllAudioPath();
        for (String audioPath : audioPaths) {
            File file = new File(audioPath);
            // The first missing recording aborts with a toast before the loading indicator is
            // shown, so nothing is composed unless every fragment has its WAV file.
            if (!file.exists()) {
                ToastUtils.show(R.string.please_record_first);
                return;
            }
        }
        showLoading();
        // Composition runs on the video thread; the loading indicator stays up until the upload
        // chain or an error hides it.
        mergeAudioAndVideo(audioPaths);
    }

    private String[] getAllAudioPath() {
        int size = dataBean.getFragment().size();
        String[] paths = new String[size];
        for (int i = 0; i < size; i++) {
            paths[i] = TextBookFragment.getAudioCacheWavFile(this, dataBean.getFragment().get(i)).getAbsolutePath();
        }
        return paths;
    }

    private void mergeAudioAndVideo(String[] audioPaths) {
        try {
            int length = audioPaths.length;
            float[] startPoints = new float[length];
            // Start points are taken as stored (the same values are multiplied by 1000 for player
            // seeks) and stay index-aligned with audioPaths.
            for (int i = 0; i < length; i++) {
                startPoints[i] = dataBean.getFragment().get(i).getStart_point();
            }
            // Completion arrives through the callback set in initData, which schedules upload().
            videoHandlerThread.startVideoAudioComposeTask(startPoints, audioPaths);
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            ToastUtils.show("处理视频失败");
        }
    }

    private void upload() {
        try {
            String folder = new File(videoPath).getParent();
            String cacheFolder = folder + "/textbookCache";
            // Example: videoPath /x/video/abc gives /x/video/textbookCache/ followed by
            // FileUtils.getFileWithNoExt's result and _new.mp4; this is the file sent to
            // Common/upload.
            String convertPath = cacheFolder + "/" + FileUtils.getFileWithNoExt(videoPath) + "_new.mp4";
            RetrofitCreateHelper.getInstance(this).uploadFile("Common/upload", new File(convertPath), new BaseObserver(mCompositeDisposable) {
                @Override
                public void onSuccess(String response) {
                    try {
                        // A parse failure here or inside uploadContent is caught, shown as a
                        // toast, and clears the loading state.
                        UploadBean uploadBean = GsonUtil.GsonToBean(response, UploadBean.class);
                        uploadContent(uploadBean);
                    } catch (Exception e) {
                        ToastUtils.show("上传视频失败" + e);
                        hideLoading();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.show(msg);
                    hideLoading();
                }
            });
        } catch (Exception e) {
            hideLoading();
            ToastUtils.show("上传视频失败" + e);
            e.printStackTrace();
        }
    }

    private void uploadContent(UploadBean uploadBean) {
        Map<String, Object> map = new HashMap<>();
        // The submission carries the textbook id, the file URL from the upload response and the
        // average of all fragment scores.
        map.put("textbook_id", dataBean.getId());
        map.put("work", uploadBean.getData().getUrl());
        map.put("score", getScore());
        RetrofitCreateHelper.getInstance(this).post("Textbook/addTextbookWork", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                // Loading is hidden here, before the score request starts, so no indicator covers
                // the score query.
                hideLoading();
                TextBookWorkInfo workInfo = GsonUtil.GsonToBean(response, TextBookWorkInfo.class);
                getScoreData(workInfo);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
                hideLoading();
            }
        });
    }

    private void getScoreData(TextBookWorkInfo workInfo) {
        Map<String, Object> param = new HashMap<>();
        // Type 19 and the chapter id are sent as given; the returned score string selects the
        // dialog.
        param.put("type", 19);
        param.put("chapter_id", dataBean.getChapter_id());
        RetrofitCreateHelper.getInstance(mContext).post("score/practice", param, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    GetScoreBean getScoreBean = GsonUtil.GsonToBean(response, GetScoreBean.class);
                    // A score of exactly "0" skips the score dialog and goes straight to the work
                    // dialog; any other value is shown first, and the work dialog follows on
                    // confirm.
                    if (getScoreBean.getData().getScore().equals("0")) {
                        showWorkUploadDialog(workInfo);
                    } else {
                        showScoreDialog(getScoreBean.getData().getScore(), workInfo);
                    }
                } catch (Exception e) {
                    // A parse error is only printed, so no dialog appears.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show(msg);
            }
        });
    }

    private void showScoreDialog(String score, TextBookWorkInfo workInfo) {
        scoreDialog = new Dialog(this, R.style.BottomDialog);
        scoreView = LayoutInflater.from(this).inflate(R.layout.dialog_get_score, null);
        scoreDialog.setContentView(scoreView);
        tv_dialog_score = scoreView.findViewById(R.id.tv_dialog_score);
        tvDialogSure = scoreView.findViewById(R.id.tv_dialog_sure);
        ViewGroup.LayoutParams layoutParams = scoreView.getLayoutParams();
        // The score dialog is stretched to the full screen width.
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
        scoreView.setLayoutParams(layoutParams);
        scoreDialog.getWindow().setGravity(Gravity.CENTER);
        tv_dialog_score.setText(score);
        scoreDialog.show();
        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoreDialog.dismiss();
                showWorkUploadDialog(workInfo);
            }
        });
    }

    private void showWorkUploadDialog(TextBookWorkInfo workInfo) {
        Dialog dialog = new Dialog(this, R.style.dialog);
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_work_save, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        View finish = view.findViewById(R.id.finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Both buttons close this activity; the check button also opens
                // MyTextbookInfoActivity with the id of the submitted work.
                TextBookDetailActivity.this.finish();
            }
        });

        View check = view.findViewById(R.id.check);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                TextBookDetailActivity.this.finish();
                MyTextbookInfoActivity.jump(TextBookDetailActivity.this, workInfo.getData().getId());
            }
        });

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Unweighted mean of each fragment's current score: 80, 90 and 70 give 240 / 3 = 80.0.
     */
    private double getScore() {
        double totalScore = 0;
        List<TextBookFragment> list = ((TextBookPageAdapter) viewpager.getAdapter()).list;
        for (TextBookFragment textBookFragment : list) {
            totalScore += textBookFragment.getCurrentScore();
        }
        return totalScore / list.size();
    }

    private void checkPlayProgress() {
        int currentFragmentEnd = getCurrentFragmentEnd();
        // Runs on the timer thread; only the pause and rewind are posted to the UI thread, so
        // playback stops back at the fragment's start once its end is reached.
        if (videoView.getCurrentPosition() >= currentFragmentEnd) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoView.pause();
                    videoView.seekTo(getCurrentFragmentStart());
                }
            });
        }
    }

    class PlayTimerTask extends TimerTask {
        @Override
        public void run() {
            // Exceptions are swallowed, so a failing check cannot escape run and end the Timer's
            // thread.
            try {
                checkPlayProgress();
            } catch (Exception e) {

            }
        }
    }

    private void savePlayProgress(final int currentProgress) {
        final TextBookVideo textBookVideo = new TextBookVideo();
        textBookVideo.setChapter_id(dataBean.getChapter_id());
        textBookVideo.setCourse_id(dataBean.getCourse_id());
        textBookVideo.setFull_video(dataBean.getFull_video());
        // The entry is built from chapter, course and video URL; the insert with the new progress
        // happens only in the delete's completion callback, so it follows the delete.
        DbManagerHelper.getInstance(this).deleteEnqueue(textBookVideo, new DbCallback() {
            @Override
            public void onComplete() {
                textBookVideo.setPlay_progress(currentProgress);
                DbManagerHelper.getInstance(TextBookDetailActivity.this).insertEnqueue(textBookVideo, null);
            }
        });
    }

    private int getPlayProgress() {
        TextBookVideo textBookVideo = new TextBookVideo();
        textBookVideo.setChapter_id(dataBean.getChapter_id());
        textBookVideo.setCourse_id(dataBean.getCourse_id());
        textBookVideo.setFull_video(dataBean.getFull_video());
        // Queried synchronously, unlike the enqueued writes in savePlayProgress; a missing row
        // gives 0.
        List<TextBookVideo> bookVideos = DbManagerHelper.getInstance(this).queryExecute(textBookVideo, null);
        if (bookVideos.size() == 0) {
            return 0;
        } else {
            TextBookVideo video = bookVideos.get(0);
            int playProgress = video.getPlay_progress() != null ? video.getPlay_progress() : 0;
            // The restored position is capped at the current fragment's start: a saved 30000 ms
            // with a start point of 12.5 gives min(12500, 30000) = 12500.
            playProgress = Math.min(getCurrentFragmentStart(), playProgress);
            return playProgress;
        }
    }

    private int getCurrentFragmentStart() {
        float start = dataBean.getFragment().get(currentFragmentIndex).getStart_point();
        // The start point is multiplied by 1000 and truncated to an int: 12.5 becomes 12500 for
        // the player's millisecond seek.
        return (int) (start * 1000);
    }

    private int getCurrentFragmentEnd() {
        // The end point gets the same scaling and is compared with the player position in
        // checkPlayProgress.
        float start = dataBean.getFragment().get(currentFragmentIndex).getEnd_point();
        return (int) (start * 1000);
    }

    private void initData() {
        dataBean = (TextBookBean.DataBeanX.DataBean) getIntent().getSerializableExtra("dataBean");
        initVideoPath();
        initAudioInfo();
        videoHandlerThread = new VideoHandlerThread("textbook", videoPath);
        // The split task starts while the activity is being created, before any recording is made.
        videoHandlerThread.startVideoAudioSpiltTask();
        videoHandlerThread.setCallback(new VideoHandlerThread.Callback() {
            @Override
            public void onComposeCompleted() {
                // upload() runs 10 s (10 * 1000 ms) after composition reports completion, on the
                // main looper.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        upload();
                    }
                }, 10 * 1000);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.aty_textbook_detail;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when playing, leaving an already paused video untouched.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The position is read before videoView.destroy() below; the polling timer and the video
        // thread are stopped afterwards.
        int currentProgress = (int) videoView.getCurrentPosition();
        savePlayProgress(currentProgress);
        videoView.destroy();
        cancelTimer();
        videoHandlerThread.quit();
    }

    class TextBookPageAdapter extends FragmentPagerAdapter {
        /**
         * All fragments are created up front and kept here; getScore reads this list directly.
         */
        private List<TextBookFragment> list = new ArrayList<>();

        public TextBookPageAdapter(FragmentManager fm, List<TextBookBean.DataBeanX.DataBean.FragmentBean> fragment) {
            super(fm);
            int size = fragment.size();
            for (int i = 0; i < size; i++) {
                // Each fragment gets a 1-based page number, the total count, its data and the
                // shared audio info.
                TextBookFragment textBookFragment = TextBookFragment.newInstance(i + 1, size, fragment.get(i), audioInfo);
                textBookFragment.setCallback(TextBookDetailActivity.this);
                list.add(textBookFragment);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    /**
     * Only the fragment on the currently selected page receives the forwarded permission result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((TextBookPageAdapter) viewpager.getAdapter()).getItem(currentFragmentIndex).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
