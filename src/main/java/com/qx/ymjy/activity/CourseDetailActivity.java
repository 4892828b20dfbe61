/*
 * Shows one course's detail page: the course id comes from the launching intent, a detail request
 * fills courseDetailBean, and a posted runnable then fills the views and requests the
 * learning-tools list. Tool selection lives in each tool bean's choose flag, with toolsChooseList
 * holding the chosen positions; that list is exchanged with AllCourseToolsActivity and the chosen
 * beans are passed to the order screen. The string events "course_add" and "course_order_change"
 * trigger a full reload, using a subscription registered in onCreate and removed in onDestroy.
 * Sharing sends a web page through WeChat with the cover image as thumbnail, or copies the same
 * link to the clipboard.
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
import android.graphics.Paint;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.CourseDetailInfoAdapter;
import com.qx.ymjy.adapter.CourseDetailOutlineAdapter;
import com.qx.ymjy.adapter.CourseDetailToolsAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.base.BaseH5Activity;
import com.qx.ymjy.bean.CollectBean;
import com.qx.ymjy.bean.CourseDetailBean;
import com.qx.ymjy.bean.CourseDetailToolsBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PhoneUtils;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.WxShareUtils;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.qx.ymjy.view.dialogfragment.BaseNiceDialog;
import com.qx.ymjy.view.dialogfragment.NiceDialog;
import com.qx.ymjy.view.dialogfragment.ViewConvertListener;
import com.qx.ymjy.view.dialogfragment.ViewHolder;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情
 */
public class CourseDetailActivity extends BaseActivity {
    @BindView(R.id.riv_detail_back)
    ResizableImageView rivDetailBack;
    @BindView(R.id.riv_detail_share)
    ResizableImageView rivDetailShare;
    @BindView(R.id.banner_course_detail)
    Banner bannerCourseDetail;
    @BindView(R.id.tv_course_detail_title)
    TextView tvCourseDetailTitle;
    @BindView(R.id.tv_course_detail_content)
    TextView tvCourseDetailContent;
    @BindView(R.id.tv_course_detail_old_price)
    TextView tvCourseDetailOldPrice;
    @BindView(R.id.tv_course_detail_price)
    TextView tvCourseDetailPrice;
    @BindView(R.id.tv_course_detail_sale)
    TextView tvCourseDetailSale;
    @BindView(R.id.rv_course_detail_tools)
    RecyclerView rvCourseDetailTools;
    @BindView(R.id.ll_course_detail_all_tools)
    LinearLayout llCourseDetailAllTools;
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
    @BindView(R.id.ll_course_detail_kf)
    LinearLayout llCourseDetailKf;
    @BindView(R.id.ll_course_detail_sc)
    LinearLayout llCourseDetailSc;
    @BindView(R.id.tv_course_detail_add_gwc)
    TextView tvCourseDetailAddGwc;
    @BindView(R.id.ll_course_detail_gwc)
    LinearLayout llCourseDetailGwc;
    @BindView(R.id.tv_course_detail_buy)
    TextView tvCourseDetailBuy;
    @BindView(R.id.ll_course_detail_bottom)
    LinearLayout llCourseDetailBottom;
    @BindView(R.id.riv_course_detail_sc)
    ResizableImageView rivCourseDetailSc;
    @BindView(R.id.ll_course_detail_tools)
    LinearLayout llCourseDetailTools;
    @BindView(R.id.tv_course_detail_price_left)
    TextView tvCourseDetailPriceLeft;
    private CourseDetailToolsAdapter courseDetailToolsAdapter;
    private CourseDetailOutlineAdapter adapter;
    private CourseDetailInfoAdapter courseDetailInfoAdapter;
    /**
     * Read from the "course_id" intent extra, 0 when absent; sent as "id" or "course_id" in the
     * requests and appended to the share link.
     */
    private int course_id;
    /**
     * Replaced on every tools response. The beans' choose flags are what the buy button reads, so
     * this list is the real record of the selection.
     */
    private List<CourseDetailToolsBean.DataBeanX.DataBean> courseToolsList = new ArrayList<>();
    /**
     * Positions in courseToolsList of the chosen tools, in ascending order, rebuilt from the
     * choose flags by setToolsList.
     */
    private List<Integer> toolsChooseList = new ArrayList<>();
    /**
     * Position of the last clicked tool, written by toolsItemClickListener just before
     * setToolsChoose reads it.
     */
    private int toolsChooseIndex;
    private Dialog bottomDialog, kfDialog;
    private View contentView, kfView;
    private TextView tvDialogPhone, tvDialogKfSure;
    private TextView tvDialogCancel;
    private TextView tvDialogSure;
    private TextView tvDialogContent;
    private TextView tvTitle;
    /**
     * Null until the first detail response arrives; the buy, collect and share handlers all read
     * it.
     */
    private CourseDetailBean.DataBean courseDetailBean;
    /**
     * Kept whole so its inner list can be handed to AllCourseToolsActivity.
     */
    private CourseDetailToolsBean courseDetailToolsBean;
    /**
     * Created in onCreate, so it posts to the main thread's looper.
     */
    private Handler mHandler;

    @Override
    protected int initLayout() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place when the base class's
        // onCreate runs.
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler; it must come before initView, which
        // uses those views.
        ButterKnife.bind(this);
        // The same app id is passed to WxShareUtils.shareWeb when sharing.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        //将该app注册到微信
        iwxapi.registerApp("YOUR_WX_APP_ID");
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTitleGone(true);
        course_id = getIntent().getIntExtra("course_id", 0);
        mHandler = new Handler();
        // Hidden again in either callback of the detail request.
        showLoading();
        // initView creates the adapters before initData starts the request whose result fills
        // them.
        initView();
        initData();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Any other string is ignored. A match reloads the details, which posts the runnable again
        // and so also reloads the tools list.
        if (msg.equals("course_add") || msg.equals("course_order_change")) {//刷新课程详情
            getDetailData();
        }
    }

    /**
     * Sets up the horizontal tools row and the vertical outline list with their click listeners.
     * It opens on the outline tab, the same state the outline tab click produces.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCourseDetailTools.setLayoutManager(linearLayoutManager);
        courseDetailToolsAdapter = new CourseDetailToolsAdapter(mContext);
        rvCourseDetailTools.setAdapter(courseDetailToolsAdapter);
        courseDetailToolsAdapter.setOnItemClickListener(toolsItemClickListener);
        rvCourseDetailOutline.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CourseDetailOutlineAdapter(mContext);
        rvCourseDetailOutline.setAdapter(adapter);
        adapter.setOnItemClickListener(outlineItemClickListener);
        vCourseDetailOutline.setVisibility(View.VISIBLE);
        vCourseDetailInfo.setVisibility(View.GONE);
        rvCourseDetailOutline.setVisibility(View.VISIBLE);
        tvCourseDetailInfoContent.setVisibility(View.GONE);
    }

    private void initData() {
        getDetailData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取课程详情
     */
    private void getDetailData() {
        // with_chapter is sent as 1, and setDetailData reads getChapters() from this response for
        // the outline list.
        Map<String, Object> map = new HashMap<>();
        map.put("id", course_id);
        map.put("with_chapter", 1);
        RetrofitCreateHelper.getInstance(mContext).post("Course/details", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                // Only the data part of the parsed response is kept in the field. The local
                // variable shadows the field, so the field has to be reached through
                // CourseDetailActivity.this.
                CourseDetailBean courseDetailBean = GsonUtil.GsonToBean(result, CourseDetailBean.class);
                CourseDetailActivity.this.courseDetailBean = courseDetailBean.getData();
                // Posting through mHandler runs setDetailData on the main thread after this
                // callback returns.
                mHandler.post(runnable);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                // On failure the screen closes, so the page is never shown without detail data.
                finish();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 获取学习工具列表
     */
    private void getToolsData() {
        // Only the first page of at most 15 tools is requested; this class asks for no further
        // pages.
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("page", 1);
        map.put("list_rows", 15);
        RetrofitCreateHelper.getInstance(mContext).post("Training", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                // Any exception while parsing or updating views is only printed. Fields assigned
                // before the throw keep their new values.
                try {
                    courseDetailToolsBean = GsonUtil.GsonToBean(result, CourseDetailToolsBean.class);
                    List<CourseDetailToolsBean.DataBeanX.DataBean> toolsList = courseDetailToolsBean.getData().getData();
                    // A null list becomes an empty one, so the size check and the adapter still
                    // work.
                    courseToolsList = toolsList != null ? toolsList : new ArrayList<CourseDetailToolsBean.DataBeanX.DataBean>();
                    // With no tools, the whole tools section is hidden.
                    if (courseToolsList.size() != 0) {
                        llCourseDetailTools.setVisibility(View.VISIBLE);
                    } else {
                        llCourseDetailTools.setVisibility(View.GONE);
                    }
                    // setToolsChoose flips flags on the adapter's items, while setToolsList and
                    // the buy button read courseToolsList. Both must therefore hold the same bean
                    // objects.
                    courseDetailToolsAdapter.setNewInstance(courseToolsList);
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

    /**
     * 收藏课程
     */
    private void setCollect() {
        // The collect type sent depends on the course type. For example, course type 1 sends type
        // 2, and any other course type sends 7.
        Map<String, Object> map = new HashMap<>();
        map.put("id", course_id);
        if (courseDetailBean.getType() == 1) {
            map.put("type", 2);
        } else {
            map.put("type", 7);
        }
        RetrofitCreateHelper.getInstance(mContext).post("Collect/collect", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                CollectBean collectBean = GsonUtil.GsonToBean(result, CollectBean.class);
                ToastUtils.show(collectBean.getMsg());
                // The icon follows the is_collect flag in the server's reply rather than a local
                // toggle. The toast shows the reply's message.
                if (collectBean.getData().isIs_collect()) {
                    rivCourseDetailSc.setImageResource(R.mipmap.xxxq_icon_sc_red);
                } else {
                    rivCourseDetailSc.setImageResource(R.mipmap.xxxq_icon_sc);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Posted by getDetailData's success callback so the views are filled on the handler's thread.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setDetailData();
        }
    };

    /**
     * 显示课程详情
     */
    private void setDetailData() {
        // The tools list is requested again on every detail display, including reloads triggered
        // by events.
        getToolsData();
        // The buy label becomes "enrolled" only when the course is bought and is_overdue is not
        // "1". Otherwise buy_type 2 gives the free label, and any other case leaves the text as it
        // was. For example, is_buy true with is_overdue "1" and buy_type 2 shows the free label.
        if (courseDetailBean.getIs_buy() && !courseDetailBean.getIs_overdue().equals("1")) {
            tvCourseDetailBuy.setText("已报名");
        } else if (courseDetailBean.getBuy_type() == 2) {
            tvCourseDetailBuy.setText("免费领取");
        }
        // For buy_type 2 the price prefix is hidden and the price field shows the free label
        // instead of current_price.
        if (courseDetailBean.getBuy_type() == 2) {
            tvCourseDetailPriceLeft.setVisibility(View.GONE);
            tvCourseDetailPrice.setText("免费领取");
        } else {
            tvCourseDetailPriceLeft.setVisibility(View.VISIBLE);
            tvCourseDetailPrice.setText(courseDetailBean.getCurrent_price());
        }
        tvCourseDetailTitle.setText(courseDetailBean.getTitle());
        tvCourseDetailContent.setText(courseDetailBean.getDescription());
        tvCourseDetailOldPrice.setText("¥" + courseDetailBean.getSource_price());
        // setFlags replaces every paint flag, so anti-alias is included in the mask together with
        // strike-through.
        tvCourseDetailOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        // The concatenation turns the value into a String before it reaches setText.
        tvCourseDetailSale.setText("" + courseDetailBean.getSell_point());
        // Only the collected case changes the icon here; otherwise the icon keeps whatever image
        // it already has.
        if (courseDetailBean.getIs_collect()) {
            rivCourseDetailSc.setImageResource(R.mipmap.xxxq_icon_sc_red);
        }
        // Each chapter's infoIsShow flag is later toggled by outlineItemClickListener.
        adapter.setNewInstance(courseDetailBean.getChapters());
        String data = courseDetailBean.getContent();
        WebSettings webSettings = tvCourseDetailInfoContent.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        // JavaScript is enabled just above so this script runs. It comes after the content, so the
        // img elements already exist when it sets each one to full width with auto height, fitting
        // the images to the WebView.
        String css = "<script type=\"text/javascript\">" +
                "var imgs = document.getElementsByTagName('img');" +
                "for(var i = 0; i<imgs.length; i++){" +
                "imgs[i].style.width = '100%';" +
                "imgs[i].style.height = 'auto';" +
                "}" +
                "</script>";
        // The base URL is null and the HTML is passed as UTF-8 text.
        tvCourseDetailInfoContent.loadDataWithBaseURL(null, data + css, "text/html", "UTF-8", null);
        MyBannerImageAdapter myBannerImageAdapter = new MyBannerImageAdapter(courseDetailBean.getDetail_image_array());
        // The lifecycle observer ties the banner to this activity's lifecycle; the dots come from
        // CircleIndicator.
        bannerCourseDetail.setAdapter(myBannerImageAdapter)
                .addBannerLifecycleObserver(CourseDetailActivity.this)
                .setIndicator(new CircleIndicator(mContext));
    }

    /**
     * 设置学习工具选择
     */
    private void setToolsChoose() {
        // Flips the choose flag of the item at toolsChooseIndex and redraws the row. It then
        // rebuilds toolsChooseList so the index list matches the flags.
        if (!courseDetailToolsAdapter.getItem(toolsChooseIndex).isChoose()) {
            courseDetailToolsAdapter.getItem(toolsChooseIndex).setChoose(true);
        } else {
            courseDetailToolsAdapter.getItem(toolsChooseIndex).setChoose(false);
        }
        courseDetailToolsAdapter.notifyDataSetChanged();
        setToolsList();
    }

    /**
     * 记录已选学习工具的位置
     */
    private void setToolsList() {
        // Rebuilt from scratch on each call. For example, flags [false, true, true] give [1, 2].
        toolsChooseList.clear();
        for (int i = 0; i < courseToolsList.size(); i++) {
            if (courseToolsList.get(i).isChoose()) {
                toolsChooseList.add(i);
            }
        }
    }

    OnItemClickListener outlineItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // Flips the chapter's infoIsShow flag, then redraws the whole list so the adapter can
            // show or hide that chapter's details.
            if (((CourseDetailBean.DataBean.ChaptersBean) adapter.getItem(position)).isInfoIsShow()) {
                ((CourseDetailBean.DataBean.ChaptersBean) adapter.getItem(position)).setInfoIsShow(false);
            } else {
                ((CourseDetailBean.DataBean.ChaptersBean) adapter.getItem(position)).setInfoIsShow(true);
            }
            adapter.notifyDataSetChanged();
        }
    };
    OnItemClickListener toolsItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            toolsChooseIndex = position;
            setToolsChoose();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without extras, such as a plain back press, leaves the current selection as it
        // is.
        if (data == null || data.getExtras() == null) {
            return;
        }
        toolsChooseList.clear();
        // Replaces the selection with the index list returned by AllCourseToolsActivity; every
        // choose flag is cleared first so tools left unselected there are also unselected here.
        // The indices are used directly as positions in courseToolsList; indices past its end are
        // skipped if that list was reloaded while the other screen was open.
        toolsChooseList.addAll(data.getExtras().getIntegerArrayList("toolsChooseList"));
        for (int i = 0; i < courseToolsList.size(); i++) {
            courseToolsList.get(i).setChoose(false);
        }
        for (int i = 0; i < toolsChooseList.size(); i++) {
            if (toolsChooseList.get(i) < courseToolsList.size()) {
                courseToolsList.get(toolsChooseList.get(i)).setChoose(true);
            }
        }
        // Rebuilding from the flags drops any returned index that was out of range. For example,
        // with 3 tools and a returned list of [0, 4], only tool 0 is flagged and toolsChooseList
        // becomes [0].
        setToolsList();
        courseDetailToolsAdapter.notifyDataSetChanged();
    }

    /**
     * One handler for every clickable view in the page, dispatched on view id.
     */
    @OnClick({R.id.riv_detail_back, R.id.riv_detail_share, R.id.ll_course_detail_all_tools, R.id.tv_course_detail_outline, R.id.tv_course_detail_info, R.id.ll_course_detail_gwc, R.id.ll_course_detail_kf, R.id.ll_course_detail_sc, R.id.tv_course_detail_add_gwc, R.id.tv_course_detail_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_detail_back:
                finish();
                break;
            case R.id.riv_detail_share:
                showShareDialog();
                break;
            // Passes the full tools list together with the current chosen positions, so the other
            // screen can start from the same selection.
            case R.id.ll_course_detail_all_tools:
                intent = new Intent(mContext, AllCourseToolsActivity.class);
                intent.putExtra("toolsList", (Serializable) courseDetailToolsBean.getData().getData());
                intent.putExtra("toolsChooseList", (Serializable) toolsChooseList);
                // The request code is 2. onActivityResult does not check the request or result
                // code, so every result that carries data goes through the tools restore.
                startActivityForResult(intent, 2);
                break;
            // The two tabs switch their underline views and their content views in pairs: outline
            // list versus HTML introduction.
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
            case R.id.ll_course_detail_kf:
                // The customer-service page URL is read from preferences under "online_service".
                intent = new Intent(mContext, BaseH5Activity.class);
                intent.putExtra("title", "在线客服");
                intent.putExtra("url", PreferUtils.getString(mContext, "online_service"));
                startActivity(intent);
                break;
            case R.id.ll_course_detail_sc:
                setCollect();
                break;
            case R.id.tv_course_detail_add_gwc:
                break;
            case R.id.tv_course_detail_buy:
                // Uses the same bought-and-not-overdue test as the buy label. A bought course
                // opens the go-to-study dialog, and any other case opens the order screen.
                if (courseDetailBean.getIs_buy() && !courseDetailBean.getIs_overdue().equals("1")) {
                    showBottomDialog(courseDetailBean);
                } else {
                    intent = new Intent(mContext, EnterCourseOrderActivity.class);
                    List<CourseDetailToolsBean.DataBeanX.DataBean> toolsList = new ArrayList<>();
                    // Only chosen tools are sent. setTotal(1) is applied to the shared beans
                    // themselves before they are copied into the new list.
                    for (int i = 0; i < courseToolsList.size(); i++) {
                        if (courseToolsList.get(i).isChoose()) {
                            courseToolsList.get(i).setTotal(1);
                            toolsList.add(courseToolsList.get(i));
                        }
                    }
                    intent.putExtra("toolsList", (Serializable) toolsList);
                    intent.putExtra("courseDetailBean", courseDetailBean);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * 在线客服弹窗
     */
    private void showKfDialog() {
        // Builds a new centred, full-width dialog on each call, showing the phone number stored
        // under "home_chat". Pressing confirm calls right away if the permission is granted.
        // Otherwise it requests the permission, and onRequestPermissionsResult places the call.
        // The dialog is dismissed in both cases.
        kfDialog = new Dialog(mContext, R.style.BottomDialog);
        kfView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_kf, null);
        //将布局设置给Dialog
        kfDialog.setContentView(kfView);
        // Kept in a field so the permission callback can still read the number after the dialog is
        // gone.
        tvDialogPhone = kfView.findViewById(R.id.tv_dialog_phone);
        tvDialogKfSure = kfView.findViewById(R.id.tv_dialog_sure);
        // Read after setContentView, which attaches the view and gives it layout params.
        ViewGroup.LayoutParams params = kfView.getLayoutParams();
        //获取屏幕宽度
        int width = getResources().getDisplayMetrics().widthPixels;
        params.width = width;//宽度为屏幕宽度
        kfView.setLayoutParams(params);
        kfDialog.getWindow().setGravity(Gravity.CENTER);
        //显示弹窗效果
        kfDialog.show();
        //填充内容
        tvDialogPhone.setText(PreferUtils.getString(mContext, "home_chat"));
        tvDialogKfSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                    PhoneUtils.callPhone(mContext, tvDialogPhone.getText().toString());
                }
                kfDialog.dismiss();
            }
        });
    }

    /*权限检查*/
    public boolean checkReadPermission(String Permission, int requestCode) {
        boolean result = true;
        int permission = ContextCompat.checkSelfPermission(mContext, Permission);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Permission},
                    requestCode);
            result = false;
        }
        return result;
    }

    /**
     * Matched in onRequestPermissionsResult to recognise the call-permission answer.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    /**
     * 拨号权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // Shows the warning when the first entry was denied or, as on a cancelled request,
                // there is no result.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //未获取权限，提示用户
                    ToastUtils.show("请允许拨号权限后再试");
                } else {
                    // On a grant, the call goes to the number still held in the service dialog's
                    // text view.
                    PhoneUtils.callPhone(mContext, tvDialogPhone.getText().toString());
                }
                break;
            default:
        }
    }

    /**
     * 已经购买课程弹窗
     */
    private void showBottomDialog(final CourseDetailBean.DataBean courseDetail) {
        // Builds a centred, full-width confirm dialog on each call. The study button opens
        // CourseVideoDetailActivity for type 1 and CourseLiveDetailActivity for any other type,
        // passing the id from the bean rather than course_id. Either button dismisses the dialog.
        bottomDialog = new Dialog(CourseDetailActivity.this, R.style.BottomDialog);
        contentView = LayoutInflater.from(CourseDetailActivity.this).inflate(
                R.layout.dialog_sure_cancel, null);
        //将布局设置给Dialog
        bottomDialog.setContentView(contentView);
        tvDialogContent = contentView.findViewById(R.id.tv_dialog_content);
        tvDialogSure = contentView.findViewById(R.id.tv_dialog_sure);
        tvDialogCancel = contentView.findViewById(R.id.tv_dialog_cancel);
        tvTitle = contentView.findViewById(R.id.tv_title);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        //获取屏幕宽度
        int width = getResources().getDisplayMetrics().widthPixels;
        params.width = width;//宽度为屏幕宽度
        contentView.setLayoutParams(params);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        //显示弹窗效果
        bottomDialog.show();
        //填充内容
        tvTitle.setText("提示");
        tvDialogContent.setText("您已购买该课程，请到学习区里开始学习");
        tvDialogCancel.setText("知道了");
        tvDialogSure.setText("去学习");
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseDetail.getType() == 1) {
                    intent = new Intent(mContext, CourseVideoDetailActivity.class);
                    intent.putExtra("course_id", courseDetail.getId());
                    startActivity(intent);
                } else {
                    intent = new Intent(mContext, CourseLiveDetailActivity.class);
                    intent.putExtra("course_id", courseDetail.getId());
                    startActivity(intent);
                }
                bottomDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription made in onCreate, so onEvent stops receiving after the
        // activity is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens a bottom share sheet that can be cancelled by tapping outside. The WeChat option loads
     * the cover image as a bitmap and shares the course page with it. The link option copies the
     * same URL. Both URLs end with the course id, so course_id 42 produces "...?id=42".
     */
    private void showShareDialog() {
        NiceDialog.init().setLayoutId(R.layout.dialog_share).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                LinearLayout llShareWx = (LinearLayout) holder.getView(R.id.ll_share_wx);
                LinearLayout llShareUrl = (LinearLayout) holder.getView(R.id.ll_share_url);
                TextView tvShareCancel = (TextView) holder.getView(R.id.tv_share_cancel);

                llShareWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loading indicator stays up until one of the Glide callbacks hides
                        // it.
                        showLoading();
                        Glide.with(mContext)
                                .asBitmap()
                                .load(courseDetailBean.getFull_cover_image())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        hideLoading();
                                        String courseUrl = "https://share.example/share/#/pages/detail/courseDetail?id=" + course_id;
                                        Log.e("courseUrl", courseUrl);
                                        WxShareUtils.shareWeb(getApplicationContext(), "YOUR_WX_APP_ID", courseUrl, courseDetailBean.getTitle(), courseDetailBean.getDescription(), resource);
                                    }

                                    // If the cover fails to load, the page is still shared, with a
                                    // null thumbnail.
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        hideLoading();
                                        String courseUrl = "https://share.example/share/#/pages/detail/courseDetail?id=" + course_id;
                                        Log.e("courseUrl", courseUrl);
                                        WxShareUtils.shareWeb(getApplicationContext(), "YOUR_WX_APP_ID", courseUrl, courseDetailBean.getTitle(), courseDetailBean.getDescription(), null);
                                    }
                                });
                        // The sheet closes without waiting for the image; the share itself runs
                        // later from the Glide callback.
                        dialog.dismiss();
                    }
                });

                llShareUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copyShareUrl("https://share.example/share/#/pages/detail/courseDetail?id=" + course_id);
                        dialog.dismiss();
                    }
                });

                tvShareCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setShowBottom(true)
                .setOutCancel(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Puts the text on the system clipboard as a plain-text clip labelled "Label", then shows a
     * copied toast.
     */
    private void copyShareUrl(String text) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", text);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtils.show("链接复制成功");
    }
}
