/*
 * Shows a live course's detail screen and acts on it. On creation it binds the views and sets up
 * two lists, then requests the user's live account and afterwards the course detail, while a strip
 * of recent homework items loads on its own. The detail reply is stored in courseDetailBean and
 * drawn on the main thread by a runnable posted through mHandler, which fills the texts, advisor,
 * collect icon, chapter list, HTML info page and video, and picks liveId from the chapters. The
 * click handlers read courseDetailBean or liveId, so they act on whichever detail arrived last. A
 * string event posted on EventBus loads the detail again.
 */
package com.qx.ymjy.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.CourseLiveChapterAdapter;
import com.qx.ymjy.adapter.DoHomeworkJustNowAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.base.BaseH5Activity;
import com.qx.ymjy.bean.CollectBean;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.DoHomeworkJustNowBean;
import com.qx.ymjy.bean.LiveCourseDetailBean;
import com.qx.ymjy.bean.UserInfo;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PhoneUtils;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.WxShareUtils;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.qx.ymjy.view.CircleImageView;
import com.qx.ymjy.view.dialogfragment.BaseNiceDialog;
import com.qx.ymjy.view.dialogfragment.NiceDialog;
import com.qx.ymjy.view.dialogfragment.ViewConvertListener;
import com.qx.ymjy.view.dialogfragment.ViewHolder;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseLiveDetailActivity extends BaseActivity {
    /**
     * Used both for registering the API in onCreate and for each WxShareUtils.shareWeb call, so
     * registration and sharing use one app id.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    @BindView(R.id.riv_detail_back)
    ResizableImageView rivDetailBack;
    @BindView(R.id.riv_detail_msg)
    ResizableImageView rivDetailMsg;
    @BindView(R.id.riv_detail_gc)
    ResizableImageView rivDetailGc;
    @BindView(R.id.riv_detail_share)
    ResizableImageView rivDetailShare;
    @BindView(R.id.ll_live_btn)
    LinearLayout llLiveBtn;
    @BindView(R.id.civ_study_teacher_img)
    CircleImageView civStudyTeacherImg;
    @BindView(R.id.tv_study_teacher_name)
    TextView tvStudyTeacherName;
    @BindView(R.id.tv_study_study_num)
    TextView tvStudyStudyNum;
    @BindView(R.id.ll_now_study)
    LinearLayout llNowStudy;
    @BindView(R.id.tv_training_more)
    TextView tvTrainingMore;
    @BindView(R.id.rv_training)
    RecyclerView rvTraining;
    @BindView(R.id.tv_course_detail_content)
    TextView tvCourseDetailContent;
    @BindView(R.id.tv_course_detail_outline)
    TextView tvCourseDetailOutline;
    @BindView(R.id.v_course_detail_outline)
    View vCourseDetailOutline;
    @BindView(R.id.tv_course_detail_info)
    TextView tvCourseDetailInfo;
    @BindView(R.id.v_course_detail_info)
    View vCourseDetailInfo;
    @BindView(R.id.rv_course_detail_outline)
    RecyclerView rvCourseDetailOutline;
    @BindView(R.id.tv_course_detail_info_content)
    WebView tvCourseDetailInfoContent;
    @BindView(R.id.jz_video)
    JzvdStd jzVideo;
    @BindView(R.id.img_show)
    ImageView imgShow;
    @BindView(R.id.tv_course_detail_title)
    TextView tvCourseDetailTitle;

    /**
     * Read from the launching intent, 0 when the extra is absent. It is the key for the detail
     * request, the collect request, the chapter adapter and the share link.
     */
    private int course_id;
    private Dialog kfDialog;
    private TextView tvDialogPhone, tvDialogKfSure;
    private View kfView;
    /**
     * Null until the first detail reply arrives, then replaced on each reload. setCollect and the
     * now-study tap check it for null before using it.
     */
    private LiveCourseDetailBean.DataBean courseDetailBean;
    private CourseLiveChapterAdapter adapter;
    private AnimationDrawable animationDrawable;
    /**
     * Created in onCreate with the no-arg constructor, so it is bound to the main thread's looper
     * and posted rendering runs there.
     */
    private Handler mHandler;
    /**
     * Filled from the user-info reply. Both start empty and stay empty if that reply cannot be
     * read.
     */
    private String liveUserId = "";
    private String liveUserPass = "";
    /**
     * -1 means no chapter child matched the live check. Otherwise it is that child's id, which the
     * live button sends as chapter_id.
     */
    private int liveId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        // Bound fields are null until this call, so it must come before initView and before any
        // reply handler touches a view.
        ButterKnife.bind(this);
        // Lets onEvent receive posted strings on the main thread.
        EventBus.getDefault().register(this);
        // The WeChat open SDK API is created and registered with the app id before any share can
        // be sent from this screen.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        msgApi.registerApp(WX_APP_ID);
        setTitleGone(true);
        course_id = getIntent().getIntExtra("course_id", 0);
        mHandler = new Handler();
        // The adapters are created here first, because the replies from the two requests below
        // write straight into them.
        initView();
        initData();
        // Runs alongside the user-info request; the two chains share nothing but the disposable
        // container.
        getTrainingInfo();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_course_live_detail;
    }

    private DoHomeworkJustNowAdapter doHomeworkJustNowAdapter;

    /**
     * Two lists are set up: a horizontal strip of homework items and a vertical chapter list. The
     * screen starts in the same outline-tab state that a tap on the outline tab sets.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTraining.setLayoutManager(linearLayoutManager);
        doHomeworkJustNowAdapter = new DoHomeworkJustNowAdapter(mContext);
        rvTraining.setAdapter(doHomeworkJustNowAdapter);
        doHomeworkJustNowAdapter.setOnItemClickListener(doHomeworkOnItemClick);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        rvCourseDetailOutline.setLayoutManager(linearLayoutManager2);
        // The chapter adapter is handed the course id, so course_id must already be read from the
        // intent.
        adapter = new CourseLiveChapterAdapter(mContext, course_id);
        rvCourseDetailOutline.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
        vCourseDetailOutline.setVisibility(View.VISIBLE);
        vCourseDetailInfo.setVisibility(View.GONE);
        rvCourseDetailOutline.setVisibility(View.VISIBLE);
        tvCourseDetailInfoContent.setVisibility(View.GONE);

    }

    /**
     * Starts the chain user info, then course detail, so the live account is fetched before the
     * first detail request is sent.
     */
    private void initData() {
        getUserInfo();
    }

    /**
     * The cast requires imgShow's background to be an AnimationDrawable; any other background
     * throws a ClassCastException here.
     */
    private void showLiveAnim() {
        animationDrawable = (AnimationDrawable) imgShow.getBackground();
        animationDrawable.start();

    }

    /**
     * Sends type 1 and fills the horizontal strip. If the reply cannot be read, the error is only
     * logged and the strip keeps its earlier items.
     */
    private void getTrainingInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        RetrofitCreateHelper.getInstance(mContext)
                .post("study/theyDoHomeworkJustNow", params, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String strResult) {
                        try {
                            DoHomeworkJustNowBean doHomeworkJustNowBean = GsonUtil.GsonToBean(strResult, DoHomeworkJustNowBean.class);
                            // Replaces the whole list rather than appending, so repeated calls
                            // never duplicate items.
                            doHomeworkJustNowAdapter.setNewInstance(doHomeworkJustNowBean.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String strErrorMsg) {
                        // The empty-string prefix turns a null message into the text "null"
                        // instead of failing.
                        ToastUtils.show("" + strErrorMsg);
                    }
                });
    }

    /**
     * getDetailData is called after the user-info reply is handled. If the reply fails to parse,
     * the live account fields keep their previous values and the course detail is still
     * requested.
     */
    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        // Asks the server to include the nested pelvador block that the getter chain below reads.
        params.put("with_pelvador_info", 1);
        RetrofitCreateHelper.getInstance(mContext)
                .post("Member/getUserInfo", params, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String strResult) {
                        try {
                            UserInfo userInfo = GsonUtil.GsonToBean(strResult, UserInfo.class);
                            // A null at any level of this getter chain throws inside the try and
                            // is absorbed by the catch, the same as a Gson failure.
                            liveUserId = userInfo.getData().getUser_info().getPelvador().getThird_user_id();
                            liveUserPass = userInfo.getData().getUser_info().getPelvador().getPass();
                            // Both values are also saved in preferences under these two keys.
                            PreferUtils.putString(mContext, "liveUserId", liveUserId);
                            PreferUtils.putString(mContext, "liveUserPass", liveUserPass);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getDetailData();
                    }

                    @Override
                    public void onError(int code, String strErrorMsg) {
                        // On a failed user-info request only a toast is shown, and getDetailData
                        // is not called, so the screen stays without detail data.
                        ToastUtils.show("" + strErrorMsg);
                    }
                });
    }

    /**
     * Every other string is ignored. A match reloads the detail, which recomputes liveId and
     * redraws the whole screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(String msg) {
        if (msg.equals("live_study_over")) {
            getDetailData();
        }
    }

    private void getDetailData() {
        Map<String, Object> params = new HashMap<>();
        params.put("course_id", course_id);
        RetrofitCreateHelper.getInstance(mContext)
                .post("study/liveCourseDetail", params, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String strResult) {
                        LiveCourseDetailBean courseDetailBean = GsonUtil.GsonToBean(strResult, LiveCourseDetailBean.class);
                        // The local variable shadows the field, so the field is set through the
                        // outer class's this.
                        CourseLiveDetailActivity.this.courseDetailBean = courseDetailBean.getData();
                        // Drawing is posted through mHandler; each reload posts the same runnable
                        // again.
                        mHandler.post(runnable);
                    }

                    @Override
                    public void onError(int code, String strErrorMsg) {
                        ToastUtils.show(strErrorMsg);
                    }
                });
    }

    /**
     * Draws courseDetailBean onto the screen. It expects getChapter and every chapter's getChild
     * to be non-null, since both are iterated without checks.
     */
    private void setDetailData() {
        tvCourseDetailTitle.setText(courseDetailBean.getTitle());
        tvCourseDetailContent.setText(courseDetailBean.getDescription());
        liveId = -1;
        // Scans all children of all chapters, and the last match wins: if chapter 0 child 1 and
        // chapter 2 child 0 both have live state 3, liveId ends up as the id of chapter 2 child 0.
        for (int i = 0; i < courseDetailBean.getChapter().size(); i++) {
            if (courseDetailBean.getChapter().get(i).getChild().size() > 0) {
                for (int j = 0; j < courseDetailBean.getChapter().get(i).getChild().size(); j++) {
                    // liveId is reset to -1 before this scan, so after a refresh the live button
                    // hides when no child is live anymore.
                    if (courseDetailBean.getChapter().get(i).getChild().get(j).getLive_state() == 3) {
                        liveId = courseDetailBean.getChapter().get(i).getChild().get(j).getId();
                    }
                }
            }
        }
        // The live button and its animation appear only when the scan found a child.
        if (liveId != -1) {
            llLiveBtn.setVisibility(View.VISIBLE);
            showLiveAnim();
        } else {
            llLiveBtn.setVisibility(View.GONE);
        }

        // Without an advisor, the avatar and name keep whatever they showed before.
        if (courseDetailBean.getAdvisor() != null) {
            Glide.with(mContext)
                    .load(SetImg.setImgUrl(courseDetailBean.getAdvisor().getAvatar()))
                    .override(Target.SIZE_ORIGINAL)
                    .into(civStudyTeacherImg);
            tvStudyTeacherName.setText(courseDetailBean.getAdvisor().getName());
        }
        // Only the collected icon is set here. A zero leaves the current icon unchanged, and only
        // setCollect switches it back to the uncollected image.
        if (courseDetailBean.getIs_collect() != 0) {
            rivDetailGc.setImageResource(R.mipmap.live_gc);
        }

        // The study count is joined with a fixed suffix, so a count of 12 becomes "12" followed by
        // that text.
        tvStudyStudyNum.setText(courseDetailBean.getStudy_num() + "人正在学习");

        // The first load uses setNewInstance; later loads, with data already present, swap the
        // list with setList and refresh it.
        if (adapter.getData().size() != 0) {
            adapter.setList(courseDetailBean.getChapter());
            adapter.notifyDataSetChanged();
        } else {
            adapter.setNewInstance(courseDetailBean.getChapter());
        }

        String html = courseDetailBean.getContent();
        // The appended script sets every img to full width and auto height so pictures fit the
        // WebView. It only runs because JavaScript is switched on below before the load.
        html = html + "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" +
                "for(var i = 0; i<imgs.length; i++){" +
                "imgs[i].style.width = '100%';" +
                "imgs[i].style.height = 'auto';" +
                "}" +
                "</script>";
        WebSettings webSettings = tvCourseDetailInfoContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // With a null base URL, the page loads against about:blank, so relative links in the
        // content cannot resolve against the server.
        tvCourseDetailInfoContent.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        // Runs on every draw, including reloads from onEvent, so the video is set up and started
        // again each time.
        setVideo();
    }

    /**
     * One shared instance, so repeated posts all run the same draw of the current
     * courseDetailBean.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setDetailData();
        }
    };

    /**
     * Called with liveId. The URL from the reply is opened in BaseH5Activity together with the
     * same chapter id.
     */
    private void getWebUrl(int chapter_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("chapter_id", chapter_id);
        RetrofitCreateHelper.getInstance(mContext)
                .post("Live/getLiveUrl", params, new BaseObserver() {
                    @Override
                    public void onSuccess(String strResult) {
                        try {
                            Log.e("courseLive", strResult);
                            DefaultBean defaultBean = GsonUtil.GsonToBean(strResult, DefaultBean.class);
                            Intent intent = new Intent(mContext, BaseH5Activity.class);
                            // String.valueOf turns a null data field into the text "null" rather
                            // than throwing.
                            intent.putExtra("url", String.valueOf(defaultBean.getData()));
                            intent.putExtra("chapter_id", chapter_id);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String strErrorMsg) {
                        ToastUtils.show("" + strErrorMsg);
                    }
                });
    }

    /**
     * The guard keeps a tap made before the detail arrives from doing anything, because the type
     * below depends on the detail.
     */
    private void setCollect() {
        if (courseDetailBean == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", course_id);
        // A course type of 1 is sent as collect type 2, and any other course type is sent as 7.
        if (courseDetailBean.getType() == 1)
            map.put("type", 2);
        else {
            map.put("type", 7);
        }
        RetrofitCreateHelper.getInstance(mContext).post("Collect/collect", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String strResult) {
                CollectBean collectBean = GsonUtil.GsonToBean(strResult, CollectBean.class);
                ToastUtils.show(collectBean.getMsg());
                // The icon follows the server's reported state, not a local toggle, so repeated
                // taps stay in step with the server.
                if (collectBean.getData().isIs_collect()) {
                    rivDetailGc.setImageResource(R.mipmap.live_gc);
                } else {
                    rivDetailGc.setImageResource(R.mipmap.live_gc_no);
                }
            }

            @Override
            public void onError(int code, String strErrorMsg) {
                ToastUtils.show(strErrorMsg);
            }
        });
    }


    /**
     * Sets the player source and poster from the detail, then starts playback at once.
     */
    private void setVideo() {
        jzVideo.setUp(courseDetailBean.getFull_detail_video(), null);
        Glide.with(mContext)
                .load(SetImg.setImgUrl(courseDetailBean.getFull_cover_image()))
                .override(Target.SIZE_ORIGINAL)
                .into(jzVideo.posterImageView);
        jzVideo.startVideo();
    }

    /**
     * A new dialog is built on each tap and shows the given number. Confirming either dials at
     * once or asks for the call permission, and the dialog closes in both cases.
     */
    private void showKfDialog(String phoneNum) {
        kfDialog = new Dialog(mContext, R.style.BottomDialog);
        kfView = LayoutInflater.from(mContext).inflate(R.layout.dialog_kf, null);
        kfDialog.setContentView(kfView);
        tvDialogPhone = kfView.findViewById(R.id.tv_dialog_phone);
        tvDialogKfSure = kfView.findViewById(R.id.tv_dialog_sure);
        // The view was inflated with a null root, so it only has layout params once setContentView
        // has attached it; reading them any earlier would give null.
        ViewGroup.LayoutParams layoutParams = kfView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        kfView.setLayoutParams(layoutParams);
        kfDialog.getWindow().setGravity(Gravity.CENTER);
        kfDialog.show();
        tvDialogPhone.setText(phoneNum);
        tvDialogKfSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call is placed here only if the permission is already granted. Otherwise the
                // request is made and onRequestPermissionsResult places the call later.
                if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                    PhoneUtils.callPhone(mContext, tvDialogPhone.getText().toString());
                }
                kfDialog.dismiss();

            }
        });
    }

    // 申请权限返回
    public static final int REQUEST_CALL_PERMISSION = 10111;

    /**
     * Flips the tapped chapter's infoIsShow flag and redraws the whole list, so each tap opens or
     * closes that chapter's children.
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            if (((LiveCourseDetailBean.DataBean.ChapterBean) adapter.getItem(position)).isInfoIsShow()) {
                ((LiveCourseDetailBean.DataBean.ChapterBean) adapter.getItem(position)).setInfoIsShow(false);
            } else {
                ((LiveCourseDetailBean.DataBean.ChapterBean) adapter.getItem(position)).setInfoIsShow(true);
            }
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Opens the regular course detail screen for the tapped homework item's course_id.
     */
    OnItemClickListener doHomeworkOnItemClick = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            intent = new Intent(mContext, CourseDetailActivity.class);
            intent.putExtra("course_id", doHomeworkJustNowAdapter.getItem(position).getCourse_id());
            startActivity(intent);
        }

    };


    /**
     * The outline and info tabs switch which underline and which content view is visible. The
     * other ids open a dialog, run a request or start another screen.
     */
    @OnClick({R.id.tv_course_detail_outline, R.id.tv_course_detail_info, R.id.riv_detail_msg,
            R.id.riv_detail_gc, R.id.riv_detail_share, R.id.riv_detail_back, R.id.ll_live_btn, R.id.ll_now_study})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_course_detail_outline:
                vCourseDetailOutline.setVisibility(View.VISIBLE);
                vCourseDetailInfo.setVisibility(View.GONE);
                rvCourseDetailOutline.setVisibility(View.VISIBLE);
                tvCourseDetailInfoContent.setVisibility(View.GONE);
                break;
            case R.id.tv_course_detail_info:
                vCourseDetailOutline.setVisibility(View.GONE);
                vCourseDetailInfo.setVisibility(View.VISIBLE);
                rvCourseDetailOutline.setVisibility(View.GONE);
                tvCourseDetailInfoContent.setVisibility(View.VISIBLE);
                break;
            case R.id.riv_detail_msg:
                // The number shown in the dialog is read from preferences under the "home_chat"
                // key.
                showKfDialog(PreferUtils.getString(mContext, "home_chat"));
                break;
            case R.id.riv_detail_gc:
                setCollect();
                break;
            case R.id.riv_detail_share:
                showShareDialog();
                break;
            case R.id.riv_detail_back:
                finish();
                break;
            case R.id.ll_live_btn:
                // The button is only shown after setDetailData has found a matching child, so at
                // that point liveId holds that child's id.
                getWebUrl(liveId);
                break;
            case R.id.ll_now_study:
                if (courseDetailBean == null) {
                    break;
                }
                intent = new Intent(mContext, NowStudyActivity.class);
                // Uses the id from the fetched detail, so a tap before the detail arrives does
                // nothing.
                intent.putExtra("course_id", courseDetailBean.getId());
                startActivity(intent);
                break;

        }
    }

    // 检查并申请权限，如果有权限返回true,没有权限申请权限并返回false
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true only when the permission is already granted. Otherwise it starts the
        // request and returns false, and the answer comes back to onRequestPermissionsResult under
        // the same requestCode.
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
            flag = false;
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // An empty results array, which can happen when the prompt is cancelled, counts as a
            // denial, so no call is placed.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show("请允许拨号权限后再试");
            } else {
                // The number is read from the dialog's text view, which still holds it after the
                // dialog was dismissed.
                PhoneUtils.callPhone(mContext, tvDialogPhone.getText().toString());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In player state 5 a tap on the start button is simulated, in state 1 all players are
        // released, and any other state is left as it is.
        if (jzVideo != null) {
            if (jzVideo.state == 5) {
                jzVideo.startButton.performClick();
            } else if (jzVideo.state == 1) {
                Jzvd.releaseAllVideos();
            }
        }
    }

    private String shareUrl;
    /**
     * Offers two ways to share. The WeChat path loads the cover as a bitmap and shares the course
     * link with it, or with no thumbnail if the load fails. The link path copies the same link to
     * the clipboard.
     */
    private void showShareDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        LinearLayout ll_wx = holder.getView(R.id.ll_share_wx);
                        LinearLayout ll_url = holder.getView(R.id.ll_share_url);
                        TextView tv_share_cancel = holder.getView(R.id.tv_share_cancel);
                        ll_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showLoading();
                                Glide.with(mContext)
                                        .asBitmap()
                                        .load(courseDetailBean.getFull_cover_image())
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                hideLoading();
                                                // The link only carries course_id; for example,
                                                // course_id 42 gives a link ending in ?id=42.
                                                shareUrl = "https://share.example/share/#/pages/detail/courseDetail?id=" + course_id;
                                                Log.e("courseUrl", shareUrl);
                                                WxShareUtils.shareWeb(getApplicationContext(), WX_APP_ID, shareUrl, courseDetailBean.getTitle(), courseDetailBean.getDescription(), resource);
                                            }

                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);
                                                hideLoading();
                                                shareUrl = "https://share.example/share/#/pages/detail/courseDetail?id=" + course_id;
                                                Log.e("courseUrl", shareUrl);
                                                // A failed cover load still shares, only with a null
                                                // thumbnail.
                                                WxShareUtils.shareWeb(getApplicationContext(), WX_APP_ID, shareUrl, courseDetailBean.getTitle(), courseDetailBean.getDescription(), null);
                                            }
                                        });
                                // The dialog closes before the image load finishes; the callback
                                // uses the activity and the application context, not the dialog,
                                // so it still runs.
                                dialog.dismiss();
                            }
                        });
                        ll_url.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                shareUrl = "https://share.example/share/#/pages/detail/courseDetail?id=" + course_id;
                                copyShareUrl(shareUrl);
                                dialog.dismiss();
                            }
                        });
                        tv_share_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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

    private void copyShareUrl(String content) {
        ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is stored as plain text; "Label" is only the clip's description.
        cbm.setPrimaryClip(ClipData.newPlainText("Label", content));
        ToastUtils.show("链接复制成功");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, so any player still held is released when the screen is
        // destroyed.
        Jzvd.releaseAllVideos();
    }
}
