/*
 * Lets the user dub a textbook video clip by clip. The full video is downloaded with a progress
 * dialog, then cut on a worker thread into a head clip, one clip per fragment of textBookBean, and
 * a tail clip. Once every fragment clip exists, a ViewPager with one YSJFragment per fragment is
 * built, and each page change plays that page's clip. The record button plays the current clip
 * muted while a microphone recording runs, and a second tap muxes that recording into a new MP4
 * for the page. Save joins the head clip, all dubbed clips and the tail clip into one MP4, but
 * only after every page has a recording.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.BaseVPAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.TextBookBean;
import com.qx.ymjy.bean.TextBookDetailBean;
import com.qx.ymjy.fragment.YSJFragment;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.MediaRecorderUtil;
import com.qx.ymjy.utils.Mp4ParseUtil;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.VideoClip;
import com.qx.ymjy.utils.anchorimageview.DownloadUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Views come from ButterKnife.bind in onCreate, which must run before initView touches any of
 * them.
 */
public class YSJActivity extends BaseActivity {
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.riv_bf)
    ResizableImageView rivBf;
    @BindView(R.id.riv_save)
    ResizableImageView rivSave;
    @BindView(R.id.vp_ysj)
    ViewPager vpYsj;
    @BindView(R.id.ll_ysj_bottom)
    LinearLayout llYsjBottom;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.riv_ly)
    ResizableImageView rivLy;
    @BindView(R.id.iv_new_video_play)
    ImageView ivNewVideoPlay;
    @BindView(R.id.iv_start_ly)
    ImageView ivStartLy;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Full path of the downloaded video; set when the download succeeds and read as the cut source
     * by cropMp4.
     */
    private String myVideoPath = "";
    /**
     * Folder under external storage used for every file here; set by downLoad, so every path built
     * from it assumes downLoad has already run.
     */
    String saveurl;
    /**
     * fileName is the downloaded video's name; aacName is the full path of the current recording,
     * which the stop tap hands to the muxer.
     */
    String fileName, aacName;
    private TextBookBean.DataBeanX.DataBean textBookBean;
    private List<Fragment> fragments;
    private BaseVPAdapter adapter;
    private YSJFragment ysjFragment;
    private TextBookDetailBean textBookDetailBean;
    private int exercise_id, CurrentPosition;
    /**
     * Parallel lists indexed by fragment: videoPaths holds each cut clip, cropPaths holds the
     * dubbed MP4 or "" while that page has no recording, and allPaths is rebuilt on each save as
     * head, dubbed clips, tail.
     */
    private List<String> videoPaths, cropPaths, allPaths;
    /**
     * startPath and endPath are bare file names of the head and tail clips, joined with the folder
     * on save. outPath is shared: cropMp4 sets it to the folder, and each stop tap then sets it to
     * the file just muxed.
     */
    private String startPath, endPath, outPath, overPath;
    private MediaController mMediaController;
    private MediaRecorderUtil mediaRecorderUtil = new MediaRecorderUtil();
    /**
     * haveLy is true between the first and second tap on the record button; canPlay turns false
     * when a recording starts and true after a successful mux.
     */
    private boolean haveLy = false, canPlay = false;
    private int playStatus = 0;//0准备 1播放 2暂停
    /**
     * Page currently shown, kept by onPageSelected and used to pick clips and recording names.
     */
    private int nowPosition = 0;
    /** The page being recorded; the stop tap muxes and stores the recording under it. */
    private int lyPosition = 0;

    private TextView tvDialogSure, tvDialogCancel;
    private View contentView;
    private Dialog bottomDialog;

    /**
     * Made in initData on the main thread, so work posted to it runs there.
     */
    private Handler mHandler;

    @Override
    protected int initLayout() {
        return R.layout.activity_ysj;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("影视剧");
        setMiddleTitleColor(Color.BLACK);
        // downLoad, cropMp4 and the click handlers all dereference this bean.
        textBookBean = (TextBookBean.DataBeanX.DataBean) getIntent().getSerializableExtra("textBookBean");
        initView();
        initData();
    }


    private void initView() {
        rivLy.setOnClickListener(onClickListener);
        rivBf.setOnClickListener(onClickListener);
        rivSave.setOnClickListener(onClickListener);

    }

    /**
     * Lists start empty; cropMp4 adds one videoPaths and one cropPaths entry per fragment.
     */
    private void initData() {
        mHandler = new Handler();
        videoPaths = new ArrayList<>();//主页面上的碎片mp4
        cropPaths = new ArrayList<>();//裁剪路径
        allPaths = new ArrayList<>();//完全Mp4碎片
        try {
            // Runs downLoad on the main thread, so the progress dialog is made there.
            mHandler.post(runnable);//下载资源后剪裁mp4碎片
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one page per fragment, each given its fragment bean as the "fragmentBean" argument,
     * in the same order as videoPaths, so page i and clip i match.
     */
    private void setViewPager() throws Exception {
        fragments = new ArrayList<>();
        for (int i = 0; i < textBookBean.getFragment().size(); i++) {
            Bundle bundle = new Bundle();
            ysjFragment = new YSJFragment();
            bundle.putSerializable("fragmentBean", textBookBean.getFragment().get(i));
            ysjFragment.setArguments(bundle);
            fragments.add(ysjFragment);
        }
        adapter = new BaseVPAdapter(fragments, getSupportFragmentManager());
        vpYsj.setAdapter(adapter);
        vpYsj.setCurrentItem(0);
        // Keeping every page offscreen holds all fragments alive while swiping.
        vpYsj.setOffscreenPageLimit(fragments.size());
        vpYsj.addOnPageChangeListener(onPageChangeListener);

        // The page listener is added after setCurrentItem(0), so the first clip is started here by
        // hand; videoPaths is full by now because cropMp4 posts this only after its last cut.
        startNewVideo(videoPaths.get(0));

    }

    /**
     * Posts exercise_id 1 to textbook/detail, stores the parsed detail, and on success queues the
     * same download runnable that initData posts.
     */
    private void getTextBookDetail() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("exercise_id", 1);
        RetrofitCreateHelper.getInstance(mContext).post("textbook/detail", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                textBookDetailBean = GsonUtil.GsonToBean(result, TextBookDetailBean.class);
                mHandler.post(runnable);
            }

            @Override
            public void onError(int code, String e) {
                hideLoading();
                ToastUtils.show(e);
            }
        });
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            downLoad();
        }
    };

    /**
     * Shows a back-cancelable progress dialog with max 100 and downloads full_video into saveurl
     * under a name built from the bean's id, course id and chapter id, for example 12_3_7.mp4.
     */
    private void downLoad() {
        saveurl = "/download/";
        Log.w("TAG", "路径1：" + saveurl);
        String full_video = textBookBean.getFull_video();
        fileName = textBookBean.getId() + "_" + textBookBean.getCourse_id() + "_" + textBookBean.getChapter_id() + ".mp4";
        //实例化下载对话框
        final ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // 点击对话框外部不可取消
        dialog.setCanceledOnTouchOutside(false);
        // 可以通过Back键取消
        dialog.setCancelable(true);
        //标题
        dialog.setTitle("正在下载视频资源");
        //提示
        dialog.setMessage("请稍后...");
        //初始化进度
        dialog.setProgress(0);
        //设置最大进度
        dialog.setMax(100);
        dialog.show();//调用DownloadUtil的下载方法，下载视频文件
        DownloadUtil.get().download(
                this,
                full_video,
                saveurl,
                fileName,
                new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {//下载完成进行相关逻辑操作
                                ToastUtils.show("下载成功");
                                // The path is rebuilt from the external storage root plus the same
                                // saveurl and fileName handed to the download.
                                File file = new File(Environment.getExternalStorageDirectory().getPath() + saveurl + fileName);
                                myVideoPath = file.getPath();
                                // The clips are cut one after another off the main thread; the
                                // dialog stays until every clip is written.
                                new Thread(() -> {
                                    cropMp4();
                                    runOnUiThread(dialog::dismiss);
                                }).start();
                            }
                        });
                    }

                    @Override
                    //下载进度
                    public void onDownloading(int progress) {
                        // progress goes straight to the dialog, whose max is 100.
                        dialog.setProgress(progress);
                    }

                    @Override
                    public void onDownloadFailed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("下载失败");
                                // On failure nothing is cut, so no pager is built.
                                dialog.dismiss();
                            }
                        });
                    }
                });
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int i) {
            // Records the page so the record and play handlers act on it, then plays that page's
            // original clip.
            nowPosition = i;
            startNewVideo(videoPaths.get(i));
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Plays the current page's original clip from the start with its sound muted; called when a
     * recording starts. An empty path skips playback.
     */
    private void startVideo() {
        mMediaController = new MediaController(mContext);
        mMediaController.setVisibility(View.GONE);
        //设置播放的地址
        if (!TextUtils.isEmpty(videoPaths.get(nowPosition))) {
            videoView.setVideoPath(videoPaths.get(nowPosition));
            //将控制器挂载到VideoView上
            videoView.setMediaController(mMediaController);
            //设置从开始时候播放
            videoView.seekTo(0);
            videoView.requestFocus();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setVolume(0, 0);
                }
            });
            //开始播放
            videoView.start();
        }
    }

    /**
     * Plays the given file from the start at full volume, replacing what VideoView had; a fresh
     * hidden MediaController is attached on each call, and an empty path does nothing.
     */
    private void startNewVideo(String myVideoPath1) {
        mMediaController = new MediaController(mContext);
        mMediaController.setVisibility(View.GONE);
        //设置播放的地址
        if (!TextUtils.isEmpty(myVideoPath1)) {
            videoView.setVideoPath(myVideoPath1);
            //将控制器挂载到VideoView上
            videoView.setMediaController(mMediaController);
            //设置从开始时候播放
            videoView.seekTo(0);
            videoView.requestFocus();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setVolume(1, 1);
                }
            });
            //开始播放
            videoView.start();
            Log.e("myVideoPath", "" + myVideoPath1);
        }
    }

    /**
     * Reloads the ly_anim frames on each call; 0 shows and loops them, any other value hides and
     * stops them.
     */
    private void lyAnim(int i) {
        ivStartLy.setImageResource(R.drawable.ly_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivStartLy.getDrawable();
        if (i == 0) {
            ivStartLy.setVisibility(View.VISIBLE);
            animationDrawable.setOneShot(false);
            animationDrawable.start();
        } else {
            ivStartLy.setVisibility(View.INVISIBLE);
            animationDrawable.stop();
        }
    }

    /**
     * Same pattern as lyAnim, for the play indicator driven by the play button states.
     */
    private void playAnim(int i) {
        ivNewVideoPlay.setImageResource(R.drawable.play_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivNewVideoPlay.getDrawable();
        if (i == 0) {
            ivNewVideoPlay.setVisibility(View.VISIBLE);
            animationDrawable.setOneShot(false);
            animationDrawable.start();
        } else {
            ivNewVideoPlay.setVisibility(View.INVISIBLE);
            animationDrawable.stop();
        }
    }

    /**
     * Centred dialog stretched to the screen width; both buttons only dismiss it, because the
     * joined file is already written before it opens.
     */
    private void showSaveDialog() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_kbj_save, null);
        bottomDialog.setContentView(contentView);
        tvDialogSure = contentView.findViewById(R.id.tv_dialog_sure);
        tvDialogCancel = contentView.findViewById(R.id.tv_dialog_cancel);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.show();

        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Runs on the worker thread started after the download. Fragment points are parsed as seconds
     * and turned into milliseconds. Example with fragments (2.5, 6) and (8, 12) and a 20000 ms
     * video: pass 0 cuts the head 0–2500 and clip0 2500–6000; pass 1 cuts the tail 12000–19000,
     * then clip1 8000–12000. The 6000–8000 gap is never cut, so the saved file leaves it out.
     */
    private void cropMp4() {
        outPath = Environment.getExternalStorageDirectory().getPath() + saveurl;
        for (int i = 0; i < textBookBean.getFragment().size(); i++) {
            int durationTime = 0;
            if (i == 0) {
                Long startTime = Long.valueOf(0);
                Long endTime = (long) (Float.valueOf(textBookBean.getFragment().get(i).getStart_point()) * 1000);
                startPath = textBookBean.getId() + "_" + textBookBean.getCourse_id() + "_" + textBookBean.getChapter_id() + "crop" + "_start" + ".mp4";
                cutMp4(startTime, endTime, myVideoPath, outPath, startPath);
            }
            // The last pass also cuts the tail from the last fragment's end to one second before
            // the end. If reading the duration fails, durationTime stays 0 and the end time
            // becomes -1000.
            if (i == textBookBean.getFragment().size() - 1) {
                Long startTime = (long) (Float.valueOf(textBookBean.getFragment().get(i).getEnd_point()) * 1000);
                File file = new File(myVideoPath);
                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(file.getPath());
                    mediaPlayer.prepare();
                    durationTime = mediaPlayer.getDuration();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Long endTime = Long.valueOf(durationTime - 1000);
                endPath = textBookBean.getId() + "_" + textBookBean.getCourse_id() + "_" + textBookBean.getChapter_id() + "crop" + "_end" + ".mp4";
                cutMp4(startTime, endTime, myVideoPath, outPath, endPath);
            }

            // Every pass, the first and last included, cuts the fragment's own clip after any head
            // or tail cut.
            Long startTime = (long) (Float.valueOf(textBookBean.getFragment().get(i).getStart_point()) * 1000);
            Long endTime = (long) (Float.valueOf(textBookBean.getFragment().get(i).getEnd_point()) * 1000);
            // This local fileName hides the field of the same name, so the downloaded video's name
            // is left unchanged.
            String fileName = textBookBean.getId() + "_" + textBookBean.getCourse_id() + "_" + textBookBean.getChapter_id() + "crop" + i + ".mp4";
            cutMp4(startTime, endTime, myVideoPath, outPath, fileName);
            // The cut above has written the file when its path is recorded.
            videoPaths.add(outPath + fileName);
            // "" marks the page as not yet dubbed; the play and save handlers test for it.
            cropPaths.add("");
            // True only on the last pass, so the pager is built once, on the main thread, after
            // every clip is written.
            if (videoPaths.size() == textBookBean.getFragment().size()) {
                runOnUiThread(() -> {
                    try {
                        setViewPager();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * Cuts one clip on the calling thread and returns once its file is written.
     */
    private synchronized void cutMp4(long startTime, long endTime, String myVideoPath, String outPath, String fileName) {
        // Any exception from the clipper is printed and swallowed, so cropMp4 goes on with the
        // next cut.
        try {
            VideoClip videoClip = new VideoClip();
            videoClip.setFilePath(myVideoPath);
            videoClip.setWorkingPath(outPath);
            videoClip.setStartTime(startTime);
            videoClip.setEndTime(endTime);
            videoClip.setOutName(fileName);
            videoClip.clip();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the record, play and save buttons, all on the main thread.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.riv_ly:
                    // First tap: remember the page, play its clip muted, show the recording
                    // animation, hide save, reset the play icon, then start recording to a file
                    // named after the page.
                    if (!haveLy) {
                        haveLy = true;
                        lyPosition = nowPosition;
                        canPlay = false;//录制中，暂不可播放
                        startVideo();
                        lyAnim(0);
                        llSave.setVisibility(View.GONE);
                        Glide.with(mContext).load(R.mipmap.kbj_icon_bf_n).into(rivBf);
                        // aacName is the recorder's base path plus .aac; both use nowPosition,
                        // which equals lyPosition at this moment.
                        aacName = Environment.getExternalStorageDirectory().getPath() + saveurl + textBookBean.getId() + "_" + textBookBean.getCourse_id() + "_" + textBookBean.getChapter_id() + nowPosition + ".aac";
                        mediaRecorderUtil.recorderStart(Environment.getExternalStorageDirectory().getPath() + saveurl + textBookBean.getId() + "_" + textBookBean.getCourse_id() + "_" + textBookBean.getChapter_id() + nowPosition);
                    } else {
                        // Second tap: stop the animation, the playback and the recorder, then mux
                        // within this same call on the main thread while the loading view shows.
                        showLoading();
                        lyAnim(1);
//                        停止录制
                        haveLy = false;
//                        停止播放视频
                        videoView.stopPlayback();
//                        保存aac录音
                        mediaRecorderUtil.recorderSave();
                        // The page index is appended straight after the chapter id, so page 0 of
                        // 12_3_7 gives 12_3_70_new.mp4.
                        outPath = Environment.getExternalStorageDirectory().getPath() + saveurl + textBookBean.getId() + "_" + textBookBean.getCourse_id() + "_" + textBookBean.getChapter_id() + lyPosition + "_new.mp4";
//                        合成aac+mp4 = 新的mp4
                        boolean muxBoolean = Mp4ParseUtil.muxAacMp4(aacName, videoPaths.get(lyPosition), outPath);
                        // If muxing fails, the fragment stays unrecorded and canPlay stays false.
                        hideLoading();
                        if (muxBoolean) {
                            // Re-recording a page replaces its earlier entry.
                            cropPaths.set(lyPosition, outPath);
                            ToastUtils.show("合成成功");
                            llSave.setVisibility(View.VISIBLE);
                            canPlay = true;
                            playStatus = 0;
                            Glide.with(mContext).load(R.mipmap.jzwq_btn_bf).into(rivBf);
                        }
                    }
                    break;
                case R.id.riv_bf:
                    if (canPlay) {
                        switch (playStatus) {
                            case 0:
                                playStatus = 1;
                                playAnim(0);
                                Glide.with(mContext).load(R.mipmap.jzwq_btn_zt).into(rivBf);
                                // A dubbed file is preferred; otherwise the original clip plays.
                                if (!cropPaths.get(nowPosition).equals("")) {
                                    startNewVideo(cropPaths.get(nowPosition));
                                } else {
                                    startNewVideo(videoPaths.get(nowPosition));
                                }
                            break;
                            case 1:
                                playStatus = 2;
                                videoView.pause();
                                playAnim(1);
                                Glide.with(mContext).load(R.mipmap.jzwq_btn_bf).into(rivBf);
                                break;
                            // Resuming goes through startNewVideo, which seeks to 0, so the clip
                            // plays again from its start rather than from the pause point.
                            case 2:
                                playStatus = 1;
                                playAnim(0);
                                Glide.with(mContext).load(R.mipmap.jzwq_btn_zt).into(rivBf);
                                if (!cropPaths.get(nowPosition).equals("")) {
                                    startNewVideo(cropPaths.get(nowPosition));
                                } else {
                                    startNewVideo(videoPaths.get(nowPosition));
                                }
                            break;
                        }
                    } else {
                        ToastUtils.show("请先录制您的配音");
                    }
                    break;
                case R.id.riv_save:
                    // Any page still at "" stops the save with a toast.
                    for (int j = 0; j < cropPaths.size(); j++) {
                        if (cropPaths.get(j).equals("")) {
                            ToastUtils.show("您还有未录制片段");
                            return;
                        }
                    }
                    // This order fixes the output: head clip, dubbed clips in page order, tail
                    // clip; with two pages that makes four parts.
                    allPaths.clear();
                    allPaths.add(Environment.getExternalStorageDirectory().getPath() + saveurl + startPath);
                    for (int h = 0; h < cropPaths.size(); h++) {
                        allPaths.add(cropPaths.get(h));
                    }
                    allPaths.add(Environment.getExternalStorageDirectory().getPath() + saveurl + endPath);
                    overPath = Environment.getExternalStorageDirectory().getPath() + saveurl + textBookBean.getId() + "_" + textBookBean.getCourse_id() + "_" + textBookBean.getChapter_id() + "_over.mp4";
                    // The joined file goes to _over.mp4 in the same folder, and the dialog opens
                    // once this call returns.
                    Mp4ParseUtil.appendMp4List(allPaths, overPath);
                    showSaveDialog();
                    break;
            }
        }
    };

}
