/*
 * Shows one of the member's submitted works, fetched by id, with its video playing in place and
 * its chapter title, description, score, teacher and creation time filled in. The id comes through
 * jump into the intent and is read in onCreate, which starts the detail request. On success the
 * result is stored in dataBean and setViewData fills the views and starts the video through
 * playVisibleVideo. The title-bar share button opens a bottom dialog that either shares a web page
 * through WeChat or copies its link. Horizontal slides on the video set a pending seek position
 * that is applied on release; playback is reset on pause and prepared again on resume.
 */
package com.qx.ymjy.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.MyTextBookInfo;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.WxShareUtils;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.qx.ymjy.utils.video.MediaPlayerTool;
import com.qx.ymjy.utils.video.PlayTextureView;
import com.qx.ymjy.utils.video.StatusBarUtil;
import com.qx.ymjy.utils.video.Util;
import com.qx.ymjy.utils.video.VideoTouchView;
import com.qx.ymjy.view.CircleImageView;
import com.qx.ymjy.view.dialogfragment.BaseNiceDialog;
import com.qx.ymjy.view.dialogfragment.NiceDialog;
import com.qx.ymjy.view.dialogfragment.ViewConvertListener;
import com.qx.ymjy.view.dialogfragment.ViewHolder;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xingliuhua.xlhratingbar.XLHRatingBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的作品详情
 */
public class MyTextbookInfoActivity extends BaseActivity {
    @BindView(R.id.iv_my_textbook_info_teacher_img)
    CircleImageView ivMyTextbookInfoTeacherImg;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_my_textbook_info_teacher_name)
    TextView tvMyTextbookInfoTeacherName;
    @BindView(R.id.star_my_textbook_info)
    XLHRatingBar starMyTextbookInfo;
    @BindView(R.id.tv_my_textbook_info_repeat)
    TextView tvMyTextbookInfoRepeat;
    @BindView(R.id.tv_my_textbook_info_time)
    TextView tvMyTextbookInfoTime;
    @BindView(R.id.tv_my_textbook_info_title)
    TextView tvMyTextbookInfoTitle;
    @BindView(R.id.tv_my_textbook_info_content)
    TextView tvMyTextbookInfoContent;
    @BindView(R.id.tv_my_textbook_info_score)
    TextView tvMyTextbookInfoScore;
    @BindView(R.id.riv_detail_share)
    ResizableImageView rivDetailShare;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.pb_video)
    ProgressBar pbVideo;
    @BindView(R.id.playTextureView)
    PlayTextureView playTextureView;
    //切换进度
    @BindView(R.id.tv_change_progress)
    TextView tvChangeProgress;
    @BindView(R.id.iv_change_progress)
    ImageView ivChangeProgress;
    @BindView(R.id.pb_play_progress)
    ProgressBar pbPlayProgress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.iv_like_animation)
    ImageView ivLikeAnimation;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_my_textbook_info_bottom)
    LinearLayout llMyTextbookInfoBottom;
    @BindView(R.id.videoTouchView)
    VideoTouchView videoTouchView;
    @BindView(R.id.rl_change_progress)
    RelativeLayout rlChangeProgress;

    /**
     * Null until the detail request succeeds; the share click and onResume check it before using
     * it.
     */
    private MyTextBookInfo.DataBean dataBean;
    /**
     * Read from the intent in onCreate and sent as the request parameter; it is also the id in
     * every share link.
     */
    private int member_text_book_id;
    View playView;
    /**
     * Shared instance from MediaPlayerTool.getInstance(); every playback call here goes through
     * it.
     */
    private MediaPlayerTool mMediaPlayerTool;
    /**
     * Cleared by the first window focus change. Until then onResume does not start playback, so on
     * first launch the video is started only by setViewData.
     */
    boolean isFirst = true;//是否是第一次

    /**
     * The extra key must match the one onCreate reads; any other key leaves the id at its default
     * of -1.
     */
    public static void jump(Context context, int id) {
        Intent intent = new Intent(context, MyTextbookInfoActivity.class);
        intent.putExtra("member_text_book_id", id);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_textbook_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call, so no bound view may be touched before
        // it.
        ButterKnife.bind(this);
        // Registers the app with the WeChat SDK so that the later shareWeb calls can reach WeChat.
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true).registerApp("YOUR_WX_APP_ID");
        setTitleGone(false);
        //初始化播放器
        mMediaPlayerTool = MediaPlayerTool.getInstance();
        setMiddleTitle("我的作品详情");
        setTvRightName("分享");
        setMiddleTitleColor(Color.BLACK);
        // Defaults to -1 when the extra is missing; the request is still sent with that value.
        member_text_book_id = getIntent().getIntExtra("member_text_book_id", -1);
        //获取详情数据
        getDetailData();
        //分享
        setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    //分享
    private void showShareDialog() {
        // Bottom sheet that closes on an outside touch; its three rows are wired in convertView
        // each time the dialog builds its view.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        LinearLayout llWx = holder.getView(R.id.ll_share_wx);
                        LinearLayout llUrl = holder.getView(R.id.ll_share_url);
                        TextView tvCancel = holder.getView(R.id.tv_share_cancel);
                        llWx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The WeChat card uses the chapter's title and description, so
                                // until the detail has loaded, or when it has no chapter, the
                                // dialog just closes.
                                if (dataBean == null || dataBean.getChapter() == null) {
                                    dialog.dismiss();
                                    return;
                                }
                                // The loading indicator stays up until Glide delivers the app icon
                                // bitmap, which becomes the card thumbnail.
                                showLoading();
                                Glide.with(getApplicationContext())
                                        .asBitmap()
                                        .load(R.mipmap.ym_icon)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                hideLoading();
                                                // dataBean and its chapter were checked for null
                                                // before the load started.
                                                Log.e("courseUrl", "1https://share.example/share/#/pages/detail/workDetail?id=" + member_text_book_id + dataBean.getChapter().getTitle() + "/" + dataBean.getChapter().getDescription());
                                                // Shares the work page with the chapter title as
                                                // heading, the description as summary and the icon
                                                // as thumbnail.
                                                WxShareUtils.shareWeb(getApplicationContext(), "YOUR_WX_APP_ID", "https://share.example/share/#/pages/detail/workDetail?id=" + member_text_book_id
                                                        , dataBean.getChapter().getTitle(), dataBean.getChapter().getDescription(), resource);
                                            }

                                            @Override
                                            public void onLoadFailed(Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);
                                                hideLoading();
                                                Log.e("courseUrl", "2https://share.example/share/#/pages/detail/workDetail?id=" + member_text_book_id);
                                                // Same share as the success path, sent without a
                                                // thumbnail because the icon failed to load.
                                                WxShareUtils.shareWeb(getApplicationContext(), "YOUR_WX_APP_ID", "https://share.example/share/#/pages/detail/workDetail?id=" + member_text_book_id
                                                        , dataBean.getChapter().getTitle(), dataBean.getChapter().getDescription(), null);
                                            }
                                        });
                                // The dialog closes at once while the icon is still loading; the
                                // callbacks use the application context, so they do not depend on
                                // the dialog.
                                dialog.dismiss();
                            }
                        });
                        llUrl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copying the link needs only the id, so it works even before the
                                // detail has loaded.
                                copyShareUrl("https://share.example/share/#/pages/detail/workDetail?id=" + member_text_book_id);
                                dialog.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .setOutCancel(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    //复制链接
    private void copyShareUrl(String url) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the link on the clipboard as plain text and confirms with a toast.
        ClipData clipData = ClipData.newPlainText("Label", url);
        cmb.setPrimaryClip(clipData);
        ToastUtils.show("链接复制成功");
    }

    /**
     * 获取详情数据
     */
    private void getDetailData() {
        // Shows loading; both callbacks hide it, so it stays up until the server answers.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("member_text_book_id", member_text_book_id);
        RetrofitCreateHelper
                .getInstance(mContext)
                .post("Textbook/memberWorkDetail", map, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String t) {
                        hideLoading();
                        // Parses the JSON reply into the bean. dataBean is set before setViewData
                        // runs, which fills the views from it.
                        MyTextBookInfo myTextBookInfo = GsonUtil.GsonToBean(t, MyTextBookInfo.class);
                        dataBean = myTextBookInfo.getData();
                        setViewData();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        hideLoading();
                        ToastUtils.show(msg);
                    }
                });
    }

    private void setViewData() {
        //播放视频
        playVisibleVideo(false, dataBean.getFull_work());
        // A work may have no chapter; the title and content are then blanked instead of read.
        if (dataBean.getChapter() == null) {
            tvMyTextbookInfoTitle.setText("");
            tvMyTextbookInfoContent.setText("");
        } else {
            tvMyTextbookInfoTitle.setText(dataBean.getChapter().getTitle());
            tvMyTextbookInfoContent.setText(dataBean.getChapter().getDescription());
        }
        // The score is cut to an int for the text, so 87.5 shows as 87.
        tvMyTextbookInfoScore.setText(String.format(getString(R.string.score), (int) dataBean.getScore()));
        // The rating is the score divided by 20, so a score of 80 sets 4.0.
        starMyTextbookInfo.setRating(dataBean.getScore() / 20.0f);
        Glide.with(this)
                .load(dataBean.getMember().getFull_avatar())
                .into(ivMyTextbookInfoTeacherImg);
        tvMyTextbookInfoTeacherName.setText(dataBean.getMember().getName());
        tvMyTextbookInfoTime.setText(dataBean.getCreate_time_text());
        //点击重做
        tvMyTextbookInfoRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redo opens TextBookActivity on the same course and chapter as this work.
                TextBookActivity.startActivity(MyTextbookInfoActivity.this, dataBean.getCourse_id(), dataBean.getChapter_id());
            }
        });
    }

    /**
     * 播放视频，isRegain 为 true 时复用播放器已有的画面
     */
    private void playVisibleVideo(boolean isRegain, String url) {
        //全部回收播放的播放器
        mMediaPlayerTool.reset();
        //恢复可用
        if (isRegain) {
            // Regain path: the player already has frames, so the spinner and cover are hidden at
            // once, and rotation and size come from the player's stored values.
            pbVideo.setVisibility(View.GONE);
            ivCover.setVisibility(View.GONE);
            playTextureView.setRotation(mMediaPlayerTool.getRotation());
            playTextureView.setVideoSize(mMediaPlayerTool.getVideoWidth(), mMediaPlayerTool.getVideoHeight());
            setVideoSize(mMediaPlayerTool.getVideoWidth(), mMediaPlayerTool.getVideoHeight());
        } else {
            // Fresh path: the spinner and cover stay visible until onStart, and the player is
            // initialised again with the new URL.
            pbVideo.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.VISIBLE);
            //再初始化，和相应的播放地址
            mMediaPlayerTool.initMediaPLayer();
            mMediaPlayerTool.setDataSource(url);
        }

        //左右滑动事件
        videoTouchView.setOnTouchSlideListener(new VideoTouchView.OnTouchSlideListener() {
            @Override
            public void onSlide(float dX) {
                if (mMediaPlayerTool == null) {
                    return;
                }
                // The first slide event of a gesture finds the overlay hidden, so it shows it and
                // seeds the pending position from the current playback position. Later events in
                // the same gesture add to that value.
                if (!rlChangeProgress.isShown()) {
                    rlChangeProgress.setVisibility(View.VISIBLE);
                    changeProgressTime = mMediaPlayerTool.getCurrentPosition();
                }
                changeProgressText(dX);
            }

            @Override
            public void onUp() {
                // The seek runs only when a slide showed the overlay, so a plain tap does not seek.
                if (rlChangeProgress.isShown()) {
                    rlChangeProgress.setVisibility(View.GONE);
                    // Seeks to the position built up by changeProgressText during the slide.
                    mMediaPlayerTool.seekTo(changeProgressTime);
                }
            }

            @Override
            public void onClick() {

            }
        });
        mMediaPlayerTool.setVolume(1.0f);
        //播放状态监听
        mMediaPlayerTool.setVideoListener(new MediaPlayerTool.VideoListener() {
            @Override
            public void onStart() {
                pbVideo.setVisibility(View.GONE);
                // The spinner goes at once, but the cover is removed 200 ms later.
                ivCover.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivCover.setVisibility(View.GONE);
                    }
                }, 200);
                // Once playback starts, the texture view gets the real video size and the touch
                // view is resized to fit it.
                playTextureView.setVideoSize(mMediaPlayerTool.getVideoWidth(), mMediaPlayerTool.getVideoHeight());

                setVideoSize(mMediaPlayerTool.getVideoWidth(), mMediaPlayerTool.getVideoHeight());
            }

            @Override
            public void onRotationInfo(int rotation) {
                playTextureView.setRotation(rotation);
            }

            @Override
            public void onStop() {
                pbVideo.setVisibility(View.GONE);
                ivCover.setVisibility(View.VISIBLE);
                // Clears both progress bars and the time text so that a stopped or finished video
                // shows no stale progress.
                pbPlayProgress.setSecondaryProgress(0);
                pbPlayProgress.setProgress(0);
                tvProgress.setText("");
                playView = null;
            }

            @Override
            public void onCompletion() {
                onStop();
            }

            @Override
            public void onPlayProgress(long progress) {
                // Percent played: progress 30000 with duration 120000 gives 0.25 × 100 = 25.
                int bufferProgress = (int) (progress * 1f / mMediaPlayerTool.getDuration() * 100);
                pbPlayProgress.setProgress(bufferProgress);
                String mmss = Util.fromMMss(progress);
                String total = Util.fromMMss(mMediaPlayerTool.getDuration());
                tvProgress.setText(mmss + "/" + total);
            }

            @Override
            public void onBufferProgress(int percent) {
                pbPlayProgress.setSecondaryProgress(percent);
            }
        });
        //重置纹理相应的UI，
        if (isRegain) {
            // Regain reattaches the player's existing SurfaceTexture, then forces a redraw; the
            // fresh path builds a new texture and hands its surface to the player.
            playTextureView.resetTextureView(mMediaPlayerTool.getAvailableSurfaceTexture());
            mMediaPlayerTool.setPlayTextureView(playTextureView);
            playTextureView.postInvalidate();
        } else {
            playTextureView.resetTextureView();
            mMediaPlayerTool.setPlayTextureView(playTextureView);
            mMediaPlayerTool.setSurfaceTexture(playTextureView.getSurfaceTexture());
            //预加载视频
            mMediaPlayerTool.prepare();
        }
    }

    /**
     * Fits the touch view inside the window while keeping the video's aspect ratio. For a
     * 1920×1080 video (ratio 1.78) on a 1080×2160 window (ratio 0.5), the width fills 1080 and the
     * height is 1080 / 1.78 ≈ 607.
     */
    private void setVideoSize(int mVideoWidth, int mVideoHeight) {
        float mVideoRatio = mVideoWidth * 1.0f / mVideoHeight;//确定比例
        int windowWidth = Util.getWindowWidth();
        int windowHeight = Util.getWindowHeight() + StatusBarUtil.getStatusHeight(mContext);
        float screenRatio = Util.getWindowWidth() * 1.0f / Util.getWindowHeight();
        ViewGroup.LayoutParams layoutParams = videoTouchView.getLayoutParams();

        if (mVideoRatio >= screenRatio) {//宽的比例大于屏幕比例  -> 宽充满即可
            layoutParams.width = windowWidth;
            layoutParams.height = (int) (layoutParams.width / mVideoRatio);//计算对应的高度
        } else {//直接给定高即可
            // In this branch the height is the window height plus the status bar height, and the
            // width follows from the ratio.
            layoutParams.height = windowHeight;
            layoutParams.width = (int) (layoutParams.height * mVideoRatio);
        }
        videoTouchView.setLayoutParams(layoutParams);
    }

    /**
     * Pending seek target in the player's position units. It is seeded when a slide begins and
     * applied in onUp.
     */
    long changeProgressTime;

    //操作进度显示
    private void changeProgressText(float dX) {
        // The slide is scaled by the progress bar width, so the full bar spans the whole video.
        // With a 1000 px bar, a 100 px slide and a 60000 duration, the target moves 6000 forward.
        float ff = dX / pbPlayProgress.getWidth();
        changeProgressTime += mMediaPlayerTool.getDuration() * ff;
        // Clamped to the range 0 to duration, so a long slide stops at the start or at the end.
        if (changeProgressTime < 0) {//快进快退不能太过分
            changeProgressTime = 0;
        }
        if (changeProgressTime > mMediaPlayerTool.getDuration()) {//快进快退不能太过分
            changeProgressTime = mMediaPlayerTool.getDuration();
        }
        String mmss = Util.fromMMss(changeProgressTime);
        String total = Util.fromMMss(mMediaPlayerTool.getDuration());
        tvChangeProgress.setText(mmss + " / " + total);
        // The icon shows fast-forward when the target is past the live playback position, and
        // fast-back otherwise.
        if (changeProgressTime > mMediaPlayerTool.getCurrentPosition()) {
            ivChangeProgress.setImageResource(R.mipmap.video_fast_forward);
        } else {
            ivChangeProgress.setImageResource(R.mipmap.video_fast_back);
        }
    }

    //启动用于自动播放
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Cleared on the first focus change, whether focus was gained or lost.
        if (isFirst) {
            isFirst = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only after the first focus change, only when the player is idle and only when
        // the detail has loaded. On first launch onResume runs while isFirst is still true, so
        // playback is not started twice.
        if (!isFirst && mMediaPlayerTool != null && !mMediaPlayerTool.isPlaying() && dataBean != null) {
            playVisibleVideo(false, dataBean.getFull_work());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets a playing video when the screen pauses; onResume later prepares it again from the
        // URL through the fresh path.
        if (mMediaPlayerTool != null && mMediaPlayerTool.isPlaying()) {
            mMediaPlayerTool.reset();
        }
    }

    boolean dontPause;

    @Override
    public void finish() {
        super.finish();
        //标记不再控制播放状态
        dontPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
