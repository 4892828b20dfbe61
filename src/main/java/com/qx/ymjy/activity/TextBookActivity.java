/*
 * Plays a textbook chapter's video from a local cache and opens the evaluation screen for that
 * chapter. onCreate reads course_id and chapter_id from the intent, sets up the player, then posts
 * both ids to "Textbook/index". The first returned entry becomes dataBean, and its full_video URL
 * picks a cache file named by the URL's MD5 under the app's external "video" directory. If that
 * file exists it plays at once; otherwise it is downloaded first and played on success.
 */
package com.qx.ymjy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.TextBookBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.anchorimageview.DownloadUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.pelvador.framework.utils.Md5Encode;
import com.zt.core.base.PlayerConfig;
import com.zt.core.listener.OnFullscreenChangedListener;
import com.zt.core.view.StandardVideoView;
import com.zt.ijkplayer.IjkPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TextBookActivity extends BaseActivity {


    @BindView(R.id.videoView)
    StandardVideoView videoView;
    @BindView(R.id.start_evaluation)
    TextView startEvaluation;
    private int course_id;
    private int chapter_id;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context such as an
     * application context.
     */
    public static void startActivity(Context context, int course_id, int chapter_id ){
        Intent intent = new Intent(context, TextBookActivity.class);
        intent.putExtra("course_id", course_id);
        intent.putExtra("chapter_id", chapter_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which configures videoView, and initData must run
        // before afterViewInit reads the ids.
        ButterKnife.bind(this);
        initData();
        initView();
        afterViewInit();
    }

    /**
     * First entry of the response; it stays null until a request returns at least one entry, and
     * getVideoPath, downloadVideo and onClick all read it.
     */
    private TextBookBean.DataBeanX.DataBean dataBean;

    private void afterViewInit(){
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("chapter_id", chapter_id);
        // The loading indicator stays up across the request and any download; it is hidden in
        // initViewWithData, onError or onDownloadFailed.
        showLoading();
        RetrofitCreateHelper.getInstance(this).post("Textbook/index", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String string) {
                TextBookBean data = GsonUtil.GsonToBean(string, TextBookBean.class);
                // Each level of the response is checked so that a null or empty list skips
                // playback instead of throwing; only get(0) is used when several entries come
                // back.
                if (data != null && data.getData()!= null && data.getData().getData() != null && data.getData().getData().size()!=0){
                    dataBean = data.getData().getData().get(0);
                    afterLoadData();
                }
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                ToastUtils.show(message);
            }
        });
    }

    private void afterLoadData(){
        // An existing file at the hashed path is reused, so a chapter watched before plays without
        // a new download.
        if (new File(getVideoPath()).exists()){
            initViewWithData();
        }else {
            downloadVideo();
        }
    }

    private void downloadVideo(){
        if (!TextUtils.isEmpty(dataBean.getFull_video())){
            DownloadUtil.get().download(dataBean.getFull_video(), getVideoPath(), new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    // Playback touches views, so it is posted to the main thread with
                    // runOnUiThread rather than run directly in the download callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initViewWithData();
                        }
                    });
                }

                @Override
                public void onDownloading(int i) {

                }

                @Override
                public void onDownloadFailed() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                        }
                    });
                    ToastUtils.show(R.string.video_download_fail);
                }
            });
        }else {
            // Without a URL there is nothing to cache or play, so the screen closes after the
            // toast.
            ToastUtils.show("视频地址有误");
            finish();
        }

    }

    private String getVideoPath(){
        // Creates the subdirectory when it is missing so the download has somewhere to write. The
        // same URL always maps to the same file name, and a changed URL gets a new file.
        String file = getExternalFilesDir("video").getAbsolutePath();
        File file1 = new File(file);
        if (!file1.exists()){
            file1.mkdirs();
        }
        return file + "/" + Md5Encode.getMD5(dataBean.getFull_video());
    }

    private void initViewWithData(){
        hideLoading();
        videoView.setVideoUrlPath(getVideoPath());
        // The player's own back button is hidden in normal mode and shown only while fullscreen,
        // toggled by the listener below.
        videoView.findViewById(R.id.back).setVisibility(View.GONE);
        videoView.setOnFullscreenChangeListener(new OnFullscreenChangedListener() {
            @Override
            public void onFullscreenChange(boolean isFullScreen) {
                videoView.findViewById(R.id.back).setVisibility(isFullScreen?View.VISIBLE:View.GONE);
            }
        });
        videoView.start();
    }


    @OnClick(R.id.start_evaluation)
    public void onClick(View view) {
        TextBookDetailActivity.startActivity(this, dataBean);
    }

    private void initView() {
        setTitleLeftMode();
        setMiddleTitle(R.string.textbook);
        setMiddleTitleColor(0xff333333);
        // The player must be configured here, before initViewWithData sets the path and starts
        // playback.
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .fullScreenMode(0)
                .renderType(0)
                .player(new IjkPlayer(this))
                .build();
        videoView.setPlayerConfig(playerConfig);
    }

    private void initData() {
        // Missing extras default to 0 and are still sent in the request.
        course_id = getIntent().getIntExtra("course_id", 0);
        chapter_id = getIntent().getIntExtra("chapter_id", 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Checked first because onPause can arrive before playback starts, for example while the
        // video is still downloading.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.destroy();
    }

    @Override
    protected int initLayout() {
        return R.layout.aty_textbook;
    }
}
