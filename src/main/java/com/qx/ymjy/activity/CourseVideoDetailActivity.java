/*
 * Shows a recorded video course: it loads the course details by id from the server, plays the
 * video, lists the chapters, shows the rich-text description and lists other users' recent
 * homework. onCreate binds the views and builds both lists, then starts the detail and training
 * requests. The detail response is stored in courseDetailBean and posted through mHandler to
 * setDetailData, which fills the views and starts playback. The favourite, share and now-study
 * actions read courseDetailBean later, so they depend on that response having arrived. A
 * "video_study_over" string on the EventBus reloads the details.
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
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.qx.ymjy.adapter.CourseVideoChapterAdapter;
import com.qx.ymjy.adapter.DoHomeworkJustNowAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.CollectBean;
import com.qx.ymjy.bean.DoHomeworkJustNowBean;
import com.qx.ymjy.bean.LiveCourseDetailBean;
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

public class CourseVideoDetailActivity extends BaseActivity {
    /**
     * Request code that onRequestPermissionsResult matches, so that a phone-call grant can
     * continue the dial started from the support dialog.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Created in onCreate on the main thread, so posted work runs on the main looper.
     */
    private Handler mHandler;
    @BindView(R.id.riv_detail_back)
    ResizableImageView rivDetailBack;
    @BindView(R.id.riv_detail_gc)
    ResizableImageView rivDetailGc;
    @BindView(R.id.riv_detail_msg)
    ResizableImageView rivDetailMsg;
    @BindView(R.id.riv_detail_share)
    ResizableImageView rivDetailShare;
    @BindView(R.id.tv_course_detail_title)
    TextView tvCourseDetailTitle;
    @BindView(R.id.tv_course_detail_content)
    TextView tvCourseDetailContent;
    @BindView(R.id.civ_study_teacher_img)
    CircleImageView civStudyTeacherImg;
    @BindView(R.id.tv_study_teacher_name)
    TextView tvStudyTeacherName;
    @BindView(R.id.tv_study_study_num)
    TextView tvStudyStudyNum;
    @BindView(R.id.ll_now_study)
    LinearLayout llNowStudy;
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
    /**
     * Taken from the "course_id" intent extra and 0 when the extra is absent; it is sent with
     * every detail and favourite request and put into the share link.
     */
    private int course_id;
    /**
     * Null until the first detail response. Each reload replaces it, and setDetailData,
     * setCollect, the share actions and the now-study click all read it.
     */
    private LiveCourseDetailBean.DataBean courseDetailBean;
    private CourseVideoChapterAdapter adapter;
    private Dialog kfDialog;
    private View kfView;
    /**
     * Kept as a field after the dialog closes, because onRequestPermissionsResult reads the number
     * from it when the grant arrives later.
     */
    private TextView tvDialogPhone;
    private TextView tvDialogKfSure;
    /**
     * A single instance that every detail response posts to mHandler, so the views are filled from
     * the main queue.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setDetailData();
        }
    };
    @BindView(R.id.tv_training_more)
    TextView tvTrainingMore;
    @BindView(R.id.rv_training)
    RecyclerView rvTraining;

    private DoHomeworkJustNowAdapter doHomeworkJustNowAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_course_live_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        // Registers the share app id that WxShareUtils.shareWeb is given later in the share
        // dialog.
        IWXAPI apis = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        apis.registerApp("YOUR_WECHAT_APP_ID");
        // Paired with the unregister in onDestroy; without it, onEvent would never receive the
        // reload signal.
        EventBus.getDefault().register(this);
        // Binding has to happen before initView, which uses the bound RecyclerViews and tab views.
        ButterKnife.bind(this);
        setTitleGone(true);
        // Read before initView because the chapter adapter is built with course_id.
        course_id = getIntent().getIntExtra("course_id", 0);
        mHandler = new Handler();
        initView();
        initData();
        getTrainingInfo();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String result) {
        // Any other string posted on the bus is ignored. A match refetches the details, which
        // refills every view and calls setVideo again.
        if (result.equals("video_study_over")) {
            getDetailData();
        }
    }


    private void initView() {
        // The homework list scrolls horizontally, while the chapter list below uses the default
        // vertical layout.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        rvTraining.setLayoutManager(linearLayoutManager1);
        doHomeworkJustNowAdapter = new DoHomeworkJustNowAdapter(mContext);
        rvTraining.setAdapter(doHomeworkJustNowAdapter);
        doHomeworkJustNowAdapter.setOnItemClickListener(doHomeworkOnItemClick);

        rvCourseDetailOutline.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CourseVideoChapterAdapter(mContext, course_id);
        rvCourseDetailOutline.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
        // Makes the outline tab the default: its underline and the chapter list are shown, and the
        // description WebView is hidden, as the outline case of onViewClicked also does.
        vCourseDetailOutline.setVisibility(View.VISIBLE);
        vCourseDetailInfo.setVisibility(View.GONE);
        rvCourseDetailOutline.setVisibility(View.VISIBLE);
        tvCourseDetailInfoContent.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        getDetailData();
    }

    private void getTrainingInfo() {
        Map<String, Object> map = new HashMap<>();
        // Sends type 2 as the only filter for the recent-homework list.
        map.put("type", 2);

        RetrofitCreateHelper.getInstance(mContext).post("study/theyDoHomeworkJustNow", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String t) {
                // A parse failure is printed and swallowed, so the homework list keeps whatever it
                // already showed.
                try {
                    DoHomeworkJustNowBean bean = GsonUtil.GsonToBean(t, DoHomeworkJustNowBean.class);
                    doHomeworkJustNowAdapter.setNewInstance(bean.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {
                // Concatenating with an empty string turns a null message into the text "null"
                // rather than passing null to the toast.
                ToastUtils.show("" + msg);
            }
        });
    }

    private void getDetailData() {
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", course_id);
        RetrofitCreateHelper.getInstance(mContext).post("study/videoCourseDetail", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String t) {
                // Stores the data part of the response, then defers filling the views to the main
                // queue through the shared runnable.
                LiveCourseDetailBean bean = GsonUtil.GsonToBean(t, LiveCourseDetailBean.class);
                courseDetailBean = bean.getData();
                mHandler.post(runnable);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void setCollect() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", course_id);
        // Until the details have loaded, nothing is sent, because the favourite type depends on
        // the course type. The id map built above is simply discarded in that case.
        if (courseDetailBean == null) return;
        // The favourite type is chosen from the course type: a course of type 1 sends type 2, and
        // any other type, for example 3, sends type 7.
        if (courseDetailBean.getType() == 1) {
            map.put("type", 2);

        } else {
            map.put("type", 7);
        }
        RetrofitCreateHelper.getInstance(mContext).post("Collect/collect", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String t) {
                CollectBean bean = GsonUtil.GsonToBean(t, CollectBean.class);
                ToastUtils.show(bean.getMsg());
                // The icon follows the is_collect value the server returns, so a repeated tap
                // shows whichever state the server reports after the toggle.
                if (bean.getData().isIs_collect()) {
                    rivDetailGc.setImageResource(R.mipmap.live_gc);
                } else {
                    rivDetailGc.setImageResource(R.mipmap.live_gc_no);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }


    /**
     * Builds a fresh bottom-style dialog on each call and shows the given number, which comes from
     * the "home_chat" preference. Confirming dials that number, or asks for the call permission
     * first.
     */
    private void showKfDialog(String phone) {
        kfDialog = new Dialog(mContext, R.style.BottomDialog);
        kfView = LayoutInflater.from(mContext).inflate(R.layout.dialog_kf, null);
        kfDialog.setContentView(kfView);
        tvDialogPhone = kfView.findViewById(R.id.tv_dialog_phone);
        tvDialogKfSure = kfView.findViewById(R.id.tv_dialog_sure);

        ViewGroup.LayoutParams layoutParams = kfView.getLayoutParams();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        // The content view is stretched to the full screen width in pixels, so on a screen 1080
        // pixels wide it is 1080 pixels wide, and the window is centred.
        layoutParams.width = screenWidth;
        kfView.setLayoutParams(layoutParams);
        Window window = kfDialog.getWindow();

        window.setGravity(Gravity.CENTER);
        kfDialog.show();
        tvDialogPhone.setText(phone);

        tvDialogKfSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the permission is missing, this only starts the request and the dialog
                // still closes; dialing then happens in onRequestPermissionsResult, which uses the
                // number kept in tvDialogPhone.
                if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                    PhoneUtils.callPhone(mContext, tvDialogPhone.getText().toString());
                }
                kfDialog.dismiss();
            }
        });
    }

    // 检查是否已授予权限，未授予则发起申请
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true only when the permission is already granted. A false result means the
        // system prompt has been opened and its answer arrives asynchronously.
        boolean result = true;
        int permissionCheck = ContextCompat.checkSelfPermission(mContext, permission);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CourseVideoDetailActivity.this, new String[]{permission}, requestCode);
            result = false;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // An empty result, as on a cancelled request, counts as a denial, like an explicit
                // denial of the first entry.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show("请允许拨号权限后再试");
                } else {
                    // Dials the number shown in the last support dialog, because the original
                    // click returned without calling.
                    PhoneUtils.callPhone(mContext, tvDialogPhone.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills every detail view from courseDetailBean and runs again on each reload. It expects
     * courseDetailBean to be set, as it always is when posted from getDetailData.
     */
    private void setDetailData() {
        tvCourseDetailTitle.setText(courseDetailBean.getTitle());
        tvCourseDetailContent.setText(courseDetailBean.getDescription());
        // The teacher avatar and name are set only when an advisor is present, and otherwise keep
        // their previous contents.
        if (courseDetailBean.getAdvisor() != null) {
            Glide.with(mContext).load(SetImg.setImgUrl(courseDetailBean.getAdvisor().getAvatar())).override(Target.SIZE_ORIGINAL).into(civStudyTeacherImg);
            tvStudyTeacherName.setText(courseDetailBean.getAdvisor().getName());
        }
        tvStudyStudyNum.setText(courseDetailBean.getNow_learn_person_num() + "人正在学习");
        // The first load hands the chapter list to the adapter with setNewInstance; later reloads
        // replace the adapter's contents with setList.
        if (adapter.getData().size() != 0) {
            adapter.setList(courseDetailBean.getChapter());
        } else {
            adapter.setNewInstance(courseDetailBean.getChapter());
        }
        // Only switches the icon to the collected state; a value of 0 leaves the icon as it was.
        if (courseDetailBean.getIs_collect() != 0) {
            rivDetailGc.setImageResource(R.mipmap.live_gc);

        }
        String html_content = courseDetailBean.getContent();
        WebSettings webSettings = tvCourseDetailInfoContent.getSettings();
        // JavaScript must be on for the script appended below to run.
        webSettings.setJavaScriptEnabled(true);//支持js
        // Appends a script that sets every image's width to 100% and its height to auto, so images
        // in the description are scaled to the WebView's width and keep their aspect ratio.
        html_content += "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');for(var i = 0; i<imgs.length; i++){imgs[i].style.width = '100%';imgs[i].style.height = 'auto';}</script>";
        // loadDataWithBaseURL receives raw HTML with the "text/html" MIME type and UTF-8 encoding.
        tvCourseDetailInfoContent.loadDataWithBaseURL(null, html_content, "text/html", "UTF-8", null);
        // Playback starts only after the text views and the description are filled, so each reload
        // also restarts the video.
        setVideo();
    }

    private void setVideo() {
        // Sets up the player with the full video address and no title, puts the cover image on the
        // poster view, and starts playback at once without waiting for a tap.
        jzVideo.setUp(courseDetailBean.getFull_detail_video(), null);
        Glide.with(mContext).load(SetImg.setImgUrl(courseDetailBean.getFull_cover_image())).override(Target.SIZE_ORIGINAL).into(jzVideo.posterImageView);
        jzVideo.startVideo();
    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Flips the clicked chapter's expanded flag. The full refresh then redraws every row
            // so the adapter shows or hides that chapter's details.
            if (((LiveCourseDetailBean.DataBean.ChapterBean) adapter.getItem(position)).isInfoIsShow()) {
                ((LiveCourseDetailBean.DataBean.ChapterBean) adapter.getItem(position)).setInfoIsShow(false);
            } else {
                ((LiveCourseDetailBean.DataBean.ChapterBean) adapter.getItem(position)).setInfoIsShow(true);
            }
            adapter.notifyDataSetChanged();
        }
    };
    OnItemClickListener doHomeworkOnItemClick = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Opens the course detail screen for the course of the tapped homework item, not for
            // the course shown on this screen.
            intent = new Intent(mContext, CourseDetailActivity.class);
            intent.putExtra("course_id", doHomeworkJustNowAdapter.getItem(position).getCourse_id());
            startActivity(intent);
        }
    };


    private void showShareDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        LinearLayout ll_share_url, ll_share_wx;
                        TextView tv_share_cancel;
                        // The three views come from the share layout: one shares a web page, one
                        // copies the link and one only closes the sheet.
                        ll_share_wx = (LinearLayout) holder.getView(R.id.ll_share_wx);
                        ll_share_url = (LinearLayout) holder.getView(R.id.ll_share_url);
                        tv_share_cancel = (TextView) holder.getView(R.id.tv_share_cancel);

                        ll_share_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The cover is loaded as a bitmap to serve as the share thumbnail;
                                // the loading indicator stays up until Glide reports either
                                // result.
                                showLoading();
                                Glide.with(mContext)
                                        .asBitmap()
                                        .load(courseDetailBean.getFull_cover_image())
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, final Transition<? super Bitmap> transition) {
                                                hideLoading();
                                                String courseUrl = "https://share.example/share/#/pages/detail/courseDetail?id=" + course_id;
                                                Log.e("courseUrl", courseUrl);
                                                // Shares the course link with its title, description
                                                // and the loaded cover as the image.
                                                WxShareUtils.shareWeb(getApplicationContext(), "YOUR_WECHAT_APP_ID", courseUrl, courseDetailBean.getTitle(), courseDetailBean.getDescription(), resource);
                                            }

                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);
                                                hideLoading();
                                                String courseUrl = "https://share.example/share/#/pages/detail/courseDetail?id=" + course_id;
                                                Log.e("courseUrl", courseUrl);
                                                // If the cover fails to load, the same link is still
                                                // shared, but with a null image.
                                                WxShareUtils.shareWeb(getApplicationContext(), "YOUR_WECHAT_APP_ID", courseUrl, courseDetailBean.getTitle(), courseDetailBean.getDescription(), null);
                                            }
                                        });
                                // The sheet closes right after the image load starts; the share
                                // itself runs later in the Glide callback.
                                dialog.dismiss();
                            }
                        });
                        ll_share_url.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Builds the same course link as the share action and copies it
                                // instead of sending it.
                                String courseUrl = "https://share.example/share/#/pages/detail/courseDetail?id=" + course_id;
                                copyShareUrl(courseUrl);
                                dialog.dismiss();
                            }
                        });
                        tv_share_cancel.setOnClickListener(new View.OnClickListener() {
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

    private void copyShareUrl(String url) {
        // Replaces the current primary clip with the link as plain text and then confirms with a
        // toast.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData mClipData = ClipData.newPlainText("Label", url);
        cm.setPrimaryClip(mClipData);
        ToastUtils.show("链接复制成功");
    }

    /**
     * One handler serves the back, favourite, support, share, now-study and tab views; ButterKnife
     * routes the clicks to it by the listed ids.
     */
    @OnClick({R.id.riv_detail_back, R.id.riv_detail_gc, R.id.riv_detail_msg, R.id.riv_detail_share, R.id.ll_now_study, R.id.tv_course_detail_outline, R.id.tv_course_detail_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_detail_back:
                finish();
                break;
            case R.id.riv_detail_gc:
                setCollect();
                break;
            case R.id.riv_detail_msg:
                //客服
                showKfDialog(PreferUtils.getString(mContext, "home_chat"));
                break;
            case R.id.riv_detail_share:
                showShareDialog();
                break;
            case R.id.ll_now_study:
                // Does nothing until the details have loaded, because the next screen needs the
                // course id from the response.
                if (courseDetailBean == null) break;
                intent = new Intent(mContext, NowStudyActivity.class);
                intent.putExtra("course_id", courseDetailBean.getId());
                startActivity(intent);
                break;
            // The two tab cases are mirror images: each shows its own underline and content view
            // and hides the other pair.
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
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the screen leaves the foreground, so the video does not keep
        // playing in the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate and stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        Jzvd.releaseAllVideos();
    }
}
