/*
 * Hosts the five-tab main screen and runs start-up work: it builds the bottom navigation bar over
 * five fragments, loads several server configs into preferences, and compares the server's Android
 * version with the installed one to offer an update. A notice-mark request to Teacher/noticeMark
 * is sent when the tabs finish loading, when any tab other than index 4 is selected, and when the
 * app returns to the foreground. The foreground case arrives as an APP_SHOW string posted on
 * EventBus and handled in onEvent. Each reply stores the returned mark and may light the hint dot
 * on tab 4. The update dialog's views are kept in fields so the permission callback and the
 * download service listener can later switch it to a progress display.
 */
package com.qx.ymjy;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.lzy.ninegrid.NineGridView;
import com.next.easynavigation.view.EasyNavigationBar;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.AppointmentConfigBean;
import com.qx.ymjy.bean.ConfigBean;
import com.qx.ymjy.bean.ScoreConfigBean;
import com.qx.ymjy.bean.TeacherNoticeMark;
import com.qx.ymjy.bean.VersionBean;
import com.qx.ymjy.dialog.DialogAgreement;
import com.qx.ymjy.fragment.AppointmentFragment;
import com.qx.ymjy.fragment.MainFragment;
import com.qx.ymjy.fragment.MineFragment;
import com.qx.ymjy.fragment.ShopFragment;
import com.qx.ymjy.fragment.StudyFragment;
import com.qx.ymjy.utils.APPDownloadUtil;
import com.qx.ymjy.utils.AppFrontBackHelper;
import com.qx.ymjy.utils.DownloadServise;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.IOUtils;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.umeng.commonsdk.UMConfigure;
import com.pelvador.uilibs.Param;
import com.zlw.main.recorderlib.RecordManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainActivity extends BaseActivity {

    private static final int BASE_COLOR = Color.parseColor("#1770e0");
    /**
     * Tab titles; index i pairs with normalIcon[i], selectIcon[i] and the i-th fragment added in
     * setNavigationBar, so all four must keep the same length and order.
     */
    private static final String[] tabText = {"首页", "商城", "学习", "预约", "我的"};
    private static final int[] normalIcon = {R.mipmap.sy_n, R.mipmap.sc_n, R.mipmap.xx_n, R.mipmap.yy_n, R.mipmap.wd_n};
    private static final int[] selectIcon = {R.mipmap.sy_s, R.mipmap.sc_s, R.mipmap.xx_s, R.mipmap.yy_s, R.mipmap.wd_s};
    @BindView(R.id.enb_main)
    EasyNavigationBar enbMain;
    /**
     * Time of the last back press that showed the exit toast; because it starts at 0, the first
     * press always shows the toast.
     */
    private long exitTime = 0;
    /**
     * Filled once in setNavigationBar and handed to the navigation bar, which shows one fragment
     * per tab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    // 更新的标题、内容、是否强制更新、下载的路径
    String is_update, title, desc, download;
    /**
     * Last parsed version reply; versionUpdataDialog and downLoadApk read its content text,
     * enforce flag and download URL from it.
     */
    private VersionBean versionBean;
    private AppointmentConfigBean appointmentConfigBean;

    /**
     * Last new_mark returned by Teacher/noticeMark; it stays -1 until a reply arrives, and each
     * reply also stores it as old_mark in preferences.
     */
    private int oldMark = -1;
    /**
     * Filled by getParam from the "set" preferences; static, so it can be read without a
     * MainActivity instance.
     */
    public static Param param;

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        // Registered before any request starts so strings such as APP_SHOW reach onEvent; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Fills enbMain through MainActivity_ViewBinding; it must run before initView, which
        // configures that bar.
        ButterKnife.bind(this);
        setTitleGone(true);
        initView();
        initData();
        // The return value is ignored here; the call refreshes the static param field.
        getParam();
        // The recorder is set up with the application instance rather than this activity.
        RecordManager.getInstance().init(MyApplication.mInstance, false);
        // Each return to the foreground becomes an APP_SHOW event, so onEvent re-queries notice
        // marks.
        AppFrontBackHelper helper = new AppFrontBackHelper();
        //第一个参数：上下文  第二个参数：操作类
        helper.register(MyApplication.mInstance, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                EventBus.getDefault().post("APP_SHOW");
            }

            @Override
            public void onBack() {

            }
        });
        // NineGridView loads its images through the Glide loader defined below.
        NineGridView.setImageLoader(new GlideImageLoader());
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        // 首次启动：用户协议与隐私政策
        if (!PreferUtils.getBoolean(mContext, "isAgreement")) {
            // Confirm only closes the dialog, while cancel also finishes this activity, so
            // declining the agreement leaves the main screen.
            final DialogAgreement agreement = DialogAgreement.getNewInstance(this);
            agreement.setiDialogAgreement(new DialogAgreement.IDialogAgreement() {
                @Override
                public void onConfirm() {
                    agreement.dismiss();
                }

                @Override
                public void onCancel() {
                    agreement.dismiss();
                    finish();
                }
            }).show(getSupportFragmentManager(), "DialogAgreement");
        }
    }

    /**
     * Delivered on the main thread, so the UI calls below are allowed. APP_SHOW re-queries notice
     * marks, login_out_base clears the stored login flag, go_main switches to the first tab, and
     * any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(String string) {
        if (string.equals("APP_SHOW")) {
            Map<String, Object> objectMap = new HashMap<>();
            // old_mark is sent only when a nonzero value is stored, so the first request, or one
            // after a stored 0, goes without it.
            if (0 != PreferUtils.getInt(mContext, "old_mark"))
                objectMap.put("old_mark", PreferUtils.getInt(mContext, "old_mark"));
            RetrofitCreateHelper.getInstance(mContext).post("Teacher/noticeMark", objectMap, new BaseObserver(mCompositeDisposable) {
                @Override
                public void onSuccess(String response) {
                    try {
                        TeacherNoticeMark bean = GsonUtil.GsonToBean(response, TeacherNoticeMark.class);
                        // The returned new_mark becomes the stored old_mark for the next request;
                        // a reply that fails to parse throws, is caught, and leaves the stored
                        // value unchanged.
                        oldMark = bean.getData().getNew_mark();
                        PreferUtils.putInt(mContext, "old_mark", oldMark);
                        if (bean.getData().getHas_new() > 0) { // 0：没有   大于0：有消息
                            // Index 4 is the last tab; the dot is only ever set here and is
                            // cleared when that tab is selected.
                            enbMain.setHintPoint(4, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.show(msg);
                }
            });
        } else if (string.equals("login_out_base")) {
            // Only the local login flag is cleared; nothing else is reset here.
            PreferUtils.putBoolean(mContext, "user_is_login", false);
        } else if (string.equals("go_main")) {
            setSelectTab(0);
        }
    }

    private void initView() {
        setNavigationBar();
    }

    private void initData() {
        // 获取配置文件
        getConfig();
        // 获取积分配置参数
        getScoreConfig();
        // 获取预约店铺配置参数
        getAppointmentConfig();
        // 准备更新版本
        getVersionData();
    }

    private void getConfig() {
        Map<String, Object> objectMap = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("Common/config", objectMap, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                // Copies four chat and service strings from the reply into preferences under fixed
                // keys.
                ConfigBean bean = GsonUtil.GsonToBean(response, ConfigBean.class);
                PreferUtils.putString(mContext, "home_chat", bean.getData().getHomechat());
                PreferUtils.putString(mContext, "product_chat", bean.getData().getProductchat());
                PreferUtils.putString(mContext, "coupon_use_detail", bean.getData().getCouponusedetail());
                PreferUtils.putString(mContext, "online_service", bean.getData().getOnlineService());
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void getScoreConfig() {
        Map<String, Object> objectMap = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("Common/scoreConfig", objectMap, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                // Each score setting is stored as the string the server sent, without parsing it
                // into a number.
                ScoreConfigBean bean = GsonUtil.GsonToBean(response, ScoreConfigBean.class);
                PreferUtils.putString(mContext, "score_rule", bean.getData().getScore_rule());
                PreferUtils.putString(mContext, "score_to_amount", bean.getData().getScore_to_amount());
                PreferUtils.putString(mContext, "product_score_ratio", bean.getData().getProduct_score_ratio());
                PreferUtils.putString(mContext, "course_score_ratio", bean.getData().getCourse_score_ratio());
                PreferUtils.putString(mContext, "help_score_ratio", bean.getData().getHelp_score_ratio());
                PreferUtils.putString(mContext, "accompany_score_ratio", bean.getData().getAccompany_score_ratio());
                PreferUtils.putString(mContext, "degree_score_ratio", bean.getData().getDegree_score_ratio());
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void getAppointmentConfig() {
        Map<String, Object> objectMap = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("Common/appointmentConfig", objectMap, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                try {
                    // Kept both parsed in appointmentConfigBean and as raw JSON in preferences; if
                    // parsing throws, neither is updated.
                    appointmentConfigBean = GsonUtil.GsonToBean(response, AppointmentConfigBean.class);
                    PreferUtils.putString(mContext, "appointmentConfigBean", response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void getVersionData() {
        Map<String, Object> objectMap = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("Common/version", objectMap, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                versionBean = GsonUtil.GsonToBean(response, VersionBean.class);
                // Returns without a dialog when the reply has no data or no android section.
                if (versionBean.getData() == null) return;
                if (versionBean.getData().getAndroid() == null) return;
                // Version strings are split on dots and each part parsed as an int; a part that is
                // not a plain number, such as "1-beta", makes Integer.parseInt throw.
                String[] newPkgInfo = versionBean.getData().getAndroid().getNewversion().split("\\.");
                // 获取当前应用的version Name
                String s = getPackageVersionName();
                String[] oldPkgInfo = s.split("\\.");
                List<Integer> newVersionlist = new ArrayList<>();
                List<Integer> oldVersionlist = new ArrayList<>();
                for (int i = 0; i < newPkgInfo.length; i++) {
                    newVersionlist.add(Integer.parseInt(newPkgInfo[i]));
                }
                for (int i = 0; i < oldPkgInfo.length; i++) {
                    oldVersionlist.add(Integer.parseInt(oldPkgInfo[i]));
                }
                // The shorter list is padded with zeros so both have equal length; for example
                // server 2.0 against installed 2.0.1 becomes [2,0,0] against [2,0,1].
                while (newVersionlist.size() < oldVersionlist.size()) {
                    newVersionlist.add(0);
                }
                while (newVersionlist.size() > oldVersionlist.size()) {
                    oldVersionlist.add(0);
                }
                // Parts are compared left to right and the first difference decides: 1.2.10
                // against 1.2.9 reaches 10 > 9 and shows the dialog, 1.3 against 1.4 stops at 3 <
                // 4, and equal versions finish the loop with no dialog.
                for (int i = 0; i < newVersionlist.size(); i++) {
                    if (newVersionlist.get(i) > oldVersionlist.get(i)) {
                        versionUpdataDialog();
                        break;
                    } else if (newVersionlist.get(i) < oldVersionlist.get(i)) {
                        break;
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup fails.
     */
    private String getPackageVersionName() {
        PackageManager packageManager = this.getPackageManager();
        try {
            return packageManager.getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    private void setNavigationBar() {
        // The add order fixes tab indexes: 0 is the home tab chosen by go_main and onNewIntent,
        // and 4 is the tab that carries the notice hint dot.
        fragments.add(new MainFragment());
        fragments.add(new ShopFragment());
        fragments.add(new StudyFragment());
        fragments.add(new AppointmentFragment());
        fragments.add(new MineFragment());
        enbMain.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .iconSize(25)
                .tabTextSize(10)
                .tabTextTop(2)
                .hintPointLeft(-3)
                .hintPointTop(-3)
                .hintPointSize(6)
                .normalTextColor(Color.parseColor("#7F8287"))
                .selectTextColor(Color.parseColor("#312E41"))
                .scaleType(ImageView.ScaleType.FIT_CENTER)
                .navigationBackground(Color.parseColor("#FFFFFF"))
                .smoothScroll(false)
                .canScroll(false)
                .mode(0)
                .navigationHeight(60)
                .centerLayoutRule(1)
                .hasPadding(true)
                .textSizeType(1)
                .setOnTabLoadListener(new EasyNavigationBar.OnTabLoadListener() {
                    @Override
                    public void onTabLoadCompleteEvent() {
                        // Once the tabs are built, notice marks are queried the same way onEvent
                        // does for APP_SHOW.
                        Map<String, Object> objectMap = new HashMap<>();
                        if (0 != PreferUtils.getInt(mContext, "old_mark"))
                            objectMap.put("old_mark", PreferUtils.getInt(mContext, "old_mark"));
                        RetrofitCreateHelper.getInstance(mContext).post("Teacher/noticeMark", objectMap, new BaseObserver(mCompositeDisposable) {
                            @Override
                            public void onSuccess(String response) {
                                try {
                                    TeacherNoticeMark bean = GsonUtil.GsonToBean(response, TeacherNoticeMark.class);
                                    oldMark = bean.getData().getNew_mark();
                                    PreferUtils.putInt(mContext, "old_mark", oldMark);
                                    if (bean.getData().getHas_new() > 0) { // 0：没有   大于0：有消息
                                        enbMain.setHintPoint(4, true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                })
                .setOnTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabSelectEvent(View view, int position) {
                        // Selecting tab 4 clears every hint dot instead of querying; any other tab
                        // sends a fresh noticeMark request, which may light the dot again.
                        if (position == 4) {
                            enbMain.clearAllHintPoint();
                        } else {
                            Map<String, Object> objectMap = new HashMap<>();
                            if (0 != PreferUtils.getInt(mContext, "old_mark"))
                                objectMap.put("old_mark", PreferUtils.getInt(mContext, "old_mark"));
                            RetrofitCreateHelper.getInstance(mContext).post("Teacher/noticeMark", objectMap, new BaseObserver(mCompositeDisposable) {
                                @Override
                                public void onSuccess(String response) {
                                    try {
                                        TeacherNoticeMark bean = GsonUtil.GsonToBean(response, TeacherNoticeMark.class);
                                        oldMark = bean.getData().getNew_mark();
                                        PreferUtils.putInt(mContext, "old_mark", oldMark);
                                        if (bean.getData().getHas_new() > 0) { // 0：没有   大于0：有消息
                                            enbMain.setHintPoint(4, true);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    ToastUtils.show(msg);
                                }
                            });
                        }
                        return false;
                    }

                    @Override
                    public boolean onTabReSelectEvent(View view, int position) {
                        return false;
                    }
                })
                .build();
    }

    /**
     * Views of the update dialog, assigned in versionUpdataDialog and used later by
     * onRequestPermissionsResult and the download progress listener, so they are null until that
     * dialog has been built.
     */
    private LinearLayout ll_up_bottom, ll_up_content, ll_progress;
    private ProgressBar progress;
    private TextView tvProgress, tvProgressSize;

    /**
     * Shown only after getVersionData finds a newer server version; it reads versionBean, so it
     * must not run before that reply is parsed.
     */
    private void versionUpdataDialog() {
        final Dialog dialog = new Dialog(this, R.style.activitydialog);
        dialog.setContentView(R.layout.version_update_dialog);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        TextView title_tv = dialog.findViewById(R.id.tv_one);
        TextView sure_tv = dialog.findViewById(R.id.sure);
        ll_up_content = dialog.findViewById(R.id.ll_up_content);
        ll_up_bottom = dialog.findViewById(R.id.ll_up_bottom);
        ll_progress = dialog.findViewById(R.id.ll_progress);
        progress = dialog.findViewById(R.id.pb_up);
        tvProgress = dialog.findViewById(R.id.tv_progress);
        tvProgressSize = dialog.findViewById(R.id.tv_progress_size);
        ResizableImageView riv_updata = dialog.findViewById(R.id.riv_updata);
        title_tv.setText(versionBean.getData().getAndroid().getContent());
        riv_updata.setBackground(getResources().getDrawable(R.mipmap.updata_title));
        TextView cancel_tv = dialog.findViewById(R.id.cancel);
        ImageView iv_dialog_close = dialog.findViewById(R.id.iv_dialog_close);
        // When enforce is 0 the close icon is hidden; any other value shows it. The cancel text
        // dismisses the dialog in both cases.
        if (versionBean.getData().getAndroid().getEnforce() == 0) {
            iv_dialog_close.setVisibility(View.GONE);
        } else {
            iv_dialog_close.setVisibility(View.VISIBLE);
        }
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a store can show the app's detail page, the user is sent there; otherwise the
                // APK is downloaded in the app.
                if (new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())).resolveActivity(getPackageManager()) != null) {
                    APPDownloadUtil.launchAppDetail(MainActivity.this, getPackageName(), "");
                } else {
                    // Both read and write storage must be granted; otherwise they are requested
                    // with code 2699, and the download then starts from
                    // onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2699);
                    } else {
                        // The dialog stays open and swaps its content and buttons for the progress
                        // row.
                        ll_up_content.setVisibility(View.GONE);
                        ll_up_bottom.setVisibility(View.GONE);
                        ll_progress.setVisibility(View.VISIBLE);
                        downLoadApk();
                    }
                }
            }
        });
        // 屏蔽返回键关闭弹窗
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A back key-down is consumed so back cannot close the dialog; every other key
                // event goes to the activity's onKeyDown.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return onKeyDown(keyCode, event);
            }
        });
        dialog.show();
    }

    /**
     * 以服务的形式绑定并启动下载
     */
    public void downLoadApk() {
        // Deletes any earlier yhy.apk before a new download starts.
        IOUtils.rmoveFile("yhy.apk");
        final Intent intent = new Intent(this, DownloadServise.class);
        intent.putExtra("download_url", versionBean.getData().getAndroid().getDownloadurl());
        // BIND_AUTO_CREATE creates the service if it is not running; the bind result is kept so
        // the progress listener unbinds only while it is true.
        isBindService = bindService(intent, conn, BIND_AUTO_CREATE);
    }

    // 是否绑定服务
    private boolean isBindService = false;
    /* 服务连接类 */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only when DownloadServise returns its DownloadBinder; any other
            // binder makes it throw ClassCastException.
            DownloadServise.DownloadBinder de = (DownloadServise.DownloadBinder) service;
            DownloadServise ds = de.getService();
            ds.setOnProgressListener(new DownloadServise.OnProgressListener() {
                /**
                 * 当前的进度
                 */
                @Override
                public void onProgress(float progress) {
                    // 更新进度
                    MainActivity.this.progress.setProgress((int) (progress * 100));
                    // progress is a fraction, so 0.5 sets the bar to 50 and shows "50%".
                    tvProgress.setText((int) (progress * 100) + "%");
                    // Only an exact report of 2.0f while bound sets the bar to 100 and ends the
                    // process through System.exit(0).
                    if (progress == 2.0f) {
                        if (isBindService) {
                            MainActivity.this.progress.setProgress(1 * 100);
                            tvProgress.setText(100 + "%");
                            System.exit(0);
                            unbindService(conn);
                            isBindService = false;
                        }
                    }
                }

                /**
                 * 当前网络的速度
                 */
                @Override
                public void onSpeed(float speed) {
                    // Speed is shown with two decimals, so 1.5 becomes "1.50MB/S".
                    DecimalFormat df = new DecimalFormat("0.00");
                    String speedKB = df.format(speed);
                    tvProgressSize.setText(speedKB + "MB/S");
                }
            });
        }
    };

    // 申请权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2699 is the code sent by the update dialog. The download starts only when both grants
        // are present, read first and then write; otherwise a toast points the user to settings.
        if (requestCode == 2699) {// 版本升级
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show("版本升级需要打开存储权限，请前往设置-应用-语航园-权限进行设置");
            } else if (grantResults.length <= 1 || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show("版本升级需要打开存储权限，请前往设置-应用-语航园-权限进行设置");
            } else {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        ll_up_content.setVisibility(View.GONE);
                        ll_up_bottom.setVisibility(View.GONE);
                        ll_progress.setVisibility(View.VISIBLE);
                        downLoadApk();
                    }
                }

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms finish the activity: a press at time t shows the
            // toast, a second at t+1500 finishes, and one at t+2500 shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }

            // A back key-down is always consumed here, so super never receives it.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so a destroyed activity receives no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads NineGridView images through Glide with loading and error images; getCacheImage always
     * returns null, so no cached bitmap is ever offered.
     */
    private class GlideImageLoader implements NineGridView.ImageLoader {
        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            Glide.with(context).load(url)
                    .placeholder(R.mipmap.loading_img)
                    .error(R.mipmap.error_img)
                    .into(imageView);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent with home=true delivered to this existing instance switches to the first tab.
        boolean home = intent.getBooleanExtra("home", false);
        if (home) {
            enbMain.selectTab(0, false);
        }
    }

    /**
     * index must be one of the five tab positions, 0 to 4, in the order set in setNavigationBar.
     */
    public void setSelectTab(int index) {
        enbMain.selectTab(index, false);
    }

    /**
     * Builds a new Param on every call from the "set" preferences, using built-in defaults for
     * missing keys, stores it in the static field and returns it; it reads
     * MyApplication.mInstance, so that must be set first.
     */
    public static Param getParam() {
        param = new Param();
        SharedPreferences sp = MyApplication.mInstance.getSharedPreferences("set", Context.MODE_PRIVATE);
        param.broId = sp.getString("broid", "465735486");
        param.broToken = sp.getString("brotoken", "YOUR_BRO_TOKEN");
        param.pixel_type = sp.getInt("pixeltype", 1);
        param.videoBitrate = sp.getInt("videobitrate", 500);
        param.videoFrameRate = sp.getInt("videoframerate", 15);
        param.watchId = sp.getString("watchid", "673590744");
        param.key = sp.getString("key", "");
        param.bufferSecond = sp.getInt("buffersecond", 6);
        return param;
    }
}
