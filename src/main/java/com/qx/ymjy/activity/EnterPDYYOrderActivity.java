/*
 * Shows a booking confirmation screen for a teacher, with an optional school degree, over one or
 * more months. The user picks a child, a coupon and a payment method, then the screen creates the
 * order and starts payment. Intent extras and the stored login info feed initData, which fills the
 * views, computes the undiscounted total into price, and requests the default child plus the
 * usable and unusable coupon lists. The coupon dialog opens only after both coupon responses
 * arrive, and picking a coupon updates coupon_ticket_id and the payable amount shown. Committing
 * needs a child; the screen posts the order, and payOrder then fetches payment parameters for
 * payType and hands them to the Alipay helper or the WeChat SDK, with the Alipay result coming
 * back through mHandler.
 */
package com.qx.ymjy.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.CouponAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.ChildBean;
import com.qx.ymjy.bean.DegreeBean;
import com.qx.ymjy.bean.LoginBean;
import com.qx.ymjy.bean.MyCouponBean;
import com.qx.ymjy.bean.PayBean;
import com.qx.ymjy.bean.PdEnterSuccessBean;
import com.qx.ymjy.bean.TeacherDetailBean;
import com.qx.ymjy.bean.WXPayBean;
import com.qx.ymjy.utils.BigDecimalUtils;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PayResult;
import com.qx.ymjy.utils.PayUtils;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.ListUtils;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Relies on BaseActivity for mContext, intent, mCompositeDisposable, showLoading, hideLoading and
 * the title setters, since none of these are declared here.
 */
public class EnterPDYYOrderActivity extends BaseActivity {

    @BindView(R.id.rl_baby_info)
    RelativeLayout rlBabyInfo;
    @BindView(R.id.rl_school_info)
    RelativeLayout rlSchoolInfo;
    @BindView(R.id.riv_confirm_order_coupon_next)
    ResizableImageView rivConfirmOrderCouponNext;
    @BindView(R.id.riv_enter_pdyy_order_child_more)
    ResizableImageView rivEnterPdyyOrderChildMore;
    @BindView(R.id.riv_pd_wx)
    ResizableImageView rivPdWx;
    @BindView(R.id.riv_pd_zfb)
    ResizableImageView rivPdZfb;
    /**
     * Raw comma-separated month list from the intent. It is never reformatted, and it is the value
     * commitOrder sends, while ymList holds the display text.
     */
    private String ym = "";
    /**
     * -1 means no coupon is chosen. In that case commitOrder leaves out the coupon key and
     * setHaveCouponRealPrice shows the undiscounted price.
     */
    private int coupon_ticket_id = -1;
    /**
     * Stays -1 until getChild finds a child or the picker returns one. The commit button refuses
     * to submit while it is -1.
     */
    private int child_id = -1;
    /**
     * One entry per booked month. Its size multiplies both unit prices, and after pricing initData
     * rewrites its entries into display text.
     */
    private List<String> ymList=new ArrayList<>();

    @BindView(R.id.riv_enter_pdyy_order_teacher_photo)
    RoundedImageView rivEnterPdyyOrderTeacherPhoto;
    @BindView(R.id.tv_enter_pdyy_order_teacher_name)
    TextView tvEnterPdyyOrderTeacherName;
    @BindView(R.id.tv_enter_pdyy_order_teacher_price)
    TextView tvEnterPdyyOrderTeacherPrice;
    @BindView(R.id.rl_enter_pdyy_order_school)
    RelativeLayout rlEnterPdyyOrderSchool;
    @BindView(R.id.tv_enter_pdyy_order_school_name)
    TextView tvEnterPdyyOrderSchoolName;
    @BindView(R.id.tv_enter_pdyy_order_grade)
    TextView tvEnterPdyyOrderGrade;
    @BindView(R.id.tv_enter_pdyy_order_school_price)
    TextView tvEnterPdyyOrderSchoolPrice;
    @BindView(R.id.rl_enter_pdyy_order_baby_info)
    RelativeLayout rlEnterPdyyOrderBabyInfo;
    @BindView(R.id.tv_enter_pdyy_order_child_name)
    TextView tvEnterPdyyOrderChildName;
    @BindView(R.id.tv_enter_pdyy_order_child_sex)
    TextView tvEnterPdyyOrderChildSex;
    @BindView(R.id.tv_enter_pdyy_order_child_birthday)
    TextView tvEnterPdyyOrderChildBirthday;
    @BindView(R.id.rl_enter_pdyy_order_parents_info)
    RelativeLayout rlEnterPdyyOrderParentsInfo;
    @BindView(R.id.tv_enter_pdyy_order_parents_name)
    TextView tvEnterPdyyOrderParentsName;
    @BindView(R.id.tv_enter_pdyy_order_parents_phone)
    TextView tvEnterPdyyOrderParentsPhone;
    @BindView(R.id.tv_enter_pdyy_order_start_time)
    TextView tvEnterPdyyOrderStartTime;
    @BindView(R.id.tv_enter_pdyy_order_end_time)
    TextView tvEnterPdyyOrderEndTime;
    @BindView(R.id.tv_school_start_time)
    TextView tvSchoolStartTime;
    @BindView(R.id.tv_school_end_time)
    TextView tvSchoolEndTime;
    @BindView(R.id.tv_coupon_num)
    TextView tvCouponNum;
    @BindView(R.id.tv_enter_pdyy_order_pay_money)
    TextView tvEnterPdyyOrderPayMoney;
    @BindView(R.id.rl_enter_pdyy_order_wx)
    RelativeLayout rlEnterPdyyOrderWx;
    @BindView(R.id.rl_enter_pdyy_order_zfb)
    RelativeLayout rlEnterPdyyOrderZfb;
    @BindView(R.id.tv_school_total_price)
    TextView tvSchoolTotalPrice;
    @BindView(R.id.tv_enter_pdyy_order_total_price)
    TextView tvEnterPdyyOrderTotalPrice;
    @BindView(R.id.rl_enter_pdyy_order_bottom)
    RelativeLayout rlEnterPdyyOrderBottom;
    @BindView(R.id.tv_enter_pdyy_order_commit)
    TextView tvEnterPdyyOrderCommit;
    @BindView(R.id.riv_choose_wx)
    ResizableImageView rivChooseWx;
    @BindView(R.id.riv_choose_zfb)
    ResizableImageView rivChooseZfb;
    @BindView(R.id.rl_choose_coupon)
    RelativeLayout rlChooseCoupon;
    private TeacherDetailBean teacherDetailBean;
    private DegreeBean.DataBeanX.DataBean degreeBean;
    /**
     * Set only when a degree was passed in. commitOrder sends degree_id only when this string is
     * non-empty.
     */
    private String degree_id;

    private String parent_name;
    private String mobile;
    private LoginBean loginBean;
    /**
     * Holds the status 1 query response, listed in the first tab, while myCouponBeanTwo holds the
     * status 3 response for the second tab. Both stay null until their requests succeed.
     */
    private MyCouponBean myCouponBean;
    private MyCouponBean myCouponBeanTwo;

    private ChildBean.DataBeanX.DataBean childBean;
    private Dialog bottomDialog;
    private View contentView;
    private TabLayout tl_coupon;
    private RecyclerView rv_coupon;
    private CouponAdapter couponAdapter;
    private String[] tabList;
    /**
     * Working copy of the usable coupons. Each time the dialog opens, its choose flags are cleared
     * and then re-marked from coupon_ticket_id, so the flags match the current selection on open.
     */
    private List<MyCouponBean.DataBeanX.DataBean> newCouponBeans;
    private TextView tv_coupon_finish;
    /**
     * Coupon last tapped in the usable tab. setHaveCouponRealPrice reads its type, value and upper
     * limit.
     */
    private MyCouponBean.DataBeanX.DataBean chooseCouponBean;

    /**
     * Switches the adapter between the two lists. Position 0 shows newCouponBeans as selectable,
     * and any other tab shows the unusable list with canUse false, so taps there only toast.
     */
    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tab.getPosition() == 0) {
                couponAdapter.setNewInstance(newCouponBeans);
                couponAdapter.setCanUse(true);
            } else {
                couponAdapter.setNewInstance(myCouponBeanTwo.getData().getData());
                couponAdapter.setCanUse(false);
            }
            couponAdapter.notifyDataSetChanged();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
    /**
     * Undiscounted total for all months, as a decimal string. Each coupon change recomputes from
     * this value, so successive coupon picks do not stack discounts.
     */
    private String price = "0";

    @Override
    protected int initLayout() {
        return R.layout.activity_enter_pdyy_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        // Binding has to happen before initData, because initData writes to the bound views.
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("预约信息");
        setMiddleTitleColor(Color.BLACK);
        newCouponBeans = new ArrayList<>();
        initData();

    }

    private void initData() {
        // teacherDetail has to be present because its data is read at once. degreeBean may be
        // absent; then the school block is hidden and no degree is priced or sent.
        teacherDetailBean = (TeacherDetailBean) getIntent().getSerializableExtra("teacherDetail");
        degreeBean = (DegreeBean.DataBeanX.DataBean) getIntent().getSerializableExtra("degreeBean");
        ym = getIntent().getStringExtra("ym");
        // Parent name and phone come from the login JSON saved under userInfo. They are shown here
        // and later sent with the order.
        loginBean = GsonUtil.GsonToBean(PreferUtils.getString(EnterPDYYOrderActivity.this, "userInfo"), LoginBean.class);
        parent_name = loginBean.getData().getUser_info().getName();
        mobile = loginBean.getData().getUser_info().getMobile();

        Glide.with(mContext).load(SetImg.setImgUrl(teacherDetailBean.getData().getFull_avatar()))
                .override(Target.SIZE_ORIGINAL).into(rivEnterPdyyOrderTeacherPhoto);
        if (degreeBean == null) {
            rlEnterPdyyOrderSchool.setVisibility(View.GONE);
        } else {
            tvEnterPdyyOrderSchoolName.setText(degreeBean.getSchool_name());
            tvEnterPdyyOrderGrade.setText(degreeBean.getGrade_text());
            tvEnterPdyyOrderSchoolPrice.setText(degreeBean.getPrice());
            degree_id =degreeBean.getId()+"";
        }
        tvEnterPdyyOrderTeacherName.setText(teacherDetailBean.getData().getName());
        tvEnterPdyyOrderTeacherPrice.setText(teacherDetailBean.getData().getCost());
        tvEnterPdyyOrderParentsName.setText(parent_name);
        tvEnterPdyyOrderParentsPhone.setText(mobile);
        // Splitting on commas gives one entry per month. A single month with no comma still yields
        // a list of size one.
        ymList= Arrays.asList(ym.split(","));
        //计算总价
        String teacherCost = BigDecimalUtils.mul(teacherDetailBean.getData().getCost(),String.valueOf(ymList.size()));
        if(degreeBean!=null){
            String degreeCost = BigDecimalUtils.mul(degreeBean.getPrice(),String.valueOf(ymList.size()));
            price = BigDecimalUtils.add(teacherCost,degreeCost);
        }else{
            price = teacherCost;
        }
        setTotalPrice();
        // price has to be set before this call, because getCoupon sends it as the order amount.
        // Both coupon requests run at the same time and finish in any order.
        getCoupon();
        getCantUseCoupon();
        //年月份
        for(int i=0;i<ymList.size();i++){
            StringBuffer sb=new StringBuffer(ymList.get(i));
            sb.insert(4,"年");
            sb.insert(sb.length(),"月");
            ymList.set(i,sb.toString());
        }
        tvEnterPdyyOrderStartTime.setText(ListUtils.listToString(ymList));
        // The end-time fields show how many months are booked rather than an end month.
        tvEnterPdyyOrderEndTime.setText(ymList.size() + "个月");
        tvSchoolStartTime.setText(ListUtils.listToString(ymList));
        tvSchoolEndTime.setText(ymList.size() + "个月");

        // Loads a default child. If the account has none, the user has to pick one through the
        // child-more button before committing.
        getChild();
    }

    /**
     * Repeats the total from initData but also shows each part: the school subtotal (empty text
     * when there is no degree), the teacher subtotal and the combined pay amount with a ¥ prefix.
     */
    private void setTotalPrice(){
        String teacherCost = BigDecimalUtils.mul(teacherDetailBean.getData().getCost(),String.valueOf(ymList.size()));
        String degreeCost="";
        String totleCost = teacherCost;
        if(degreeBean!=null){
            degreeCost = BigDecimalUtils.mul(degreeBean.getPrice(),String.valueOf(ymList.size()));
            totleCost = BigDecimalUtils.add(teacherCost,degreeCost);
        }
        tvSchoolTotalPrice.setText(degreeCost);
        tvEnterPdyyOrderTotalPrice.setText(teacherCost);
        tvEnterPdyyOrderPayMoney.setText("¥" + totleCost);

    }

    /**
     * Shared by the initial child load and the picker result. It copies the id that the commit
     * check and commitOrder rely on.
     */
    private void setChildView(){
        child_id=childBean.getId();
        tvEnterPdyyOrderChildName.setText(childBean.getName());
        tvEnterPdyyOrderChildSex.setText(childBean.getSex_text());
        tvEnterPdyyOrderChildBirthday.setText(childBean.getBirthday());

    }
    /**
     * 获取 Child
     */
    private void getChild() {
        Map<String, Object> map = new HashMap<>();
        // Fetches the first page of up to 15 children, and only the first child of that page is
        // used.
        map.put("page", 1);
        map.put("list_rows", 15);

        RetrofitCreateHelper.getInstance(EnterPDYYOrderActivity.this)
                .post("Child", map, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            ChildBean childBeans = GsonUtil.GsonToBean(result, ChildBean.class);
                            // An empty list leaves child_id at -1, so commit is refused until the
                            // user picks a child. A parse failure is only printed.
                            if(childBeans.getData().getData().size()!=0){
                                childBean = childBeans.getData().getData().get(0);
                                setChildView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.show(msg + "");
                    }
                });
    }
    /**
     * 提交订单
     */
    private void commitOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("teacher_id", teacherDetailBean.getData().getId());

        // The coupon key is added only when a coupon is chosen, so otherwise the order carries no
        // coupon.
        if (coupon_ticket_id != -1) {
            map.put("coupon_ticket_id", coupon_ticket_id);
        }
        map.put("child_id",child_id);
        map.put("parent_name",parent_name);
        map.put("mobile",mobile);
        // Sends the raw comma-separated ym from the intent, not the formatted ymList text.
        map.put("ym",ym);
        if(!TextUtils.isEmpty(degree_id)){
            map.put("degree_id",Integer.valueOf(degree_id));
        }

        RetrofitCreateHelper.getInstance(EnterPDYYOrderActivity.this)
                .post("accompany_order/add", map, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            PdEnterSuccessBean bean= GsonUtil.GsonToBean(result, PdEnterSuccessBean.class);
                            // The response id is the order to pay. Integer.valueOf throws on a
                            // non-numeric id, which skips both payment and finish. Otherwise
                            // finish runs right after the pay request is issued.
                            payOrder(Integer.valueOf(bean.getData().getId()));
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.show(msg + "");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the child picker started in onViewClicked. Only an OK result
        // replaces the child, and data is expected to carry childBean.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            childBean = (ChildBean.DataBeanX.DataBean) data.getSerializableExtra("childBean");
            setChildView();
        }
    }

    /**
     * 获取支付参数并发起支付
     */
    private void payOrder(int orderId) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);// 预约记录id
        map.put("type", payType);// 支付方式 支付宝：alipay，微信：wechat

        RetrofitCreateHelper.getInstance(mContext)
                .post("accompany_order/pay", map, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String result) {
                        hideLoading();
                        try {
                            // payType decides how the response is parsed. alipay parses a PayBean
                            // and passes its params and mHandler to PayUtils, and any other value
                            // is handled as a WeChat payment.
                            if (payType.equals("alipay")) {
                                PayBean payBean = GsonUtil.GsonToBean(result, PayBean.class);
                                PayUtils.aliPay(EnterPDYYOrderActivity.this, payBean.getData().getPay_params(), mHandler);
                                // Posted as soon as the Alipay flow starts, before its result
                                // comes back.
                                EventBus.getDefault().post("pd_order_change");
                            } else {
                                WXPayBean wxPayBean = GsonUtil.GsonToBean(result, WXPayBean.class);
                                // A new IWXAPI is created and registered for each payment. The
                                // request fields are copied from the server's pay_params, and the
                                // package value is fixed to Sign=WXPay as the WeChat SDK expects.
                                api = WXAPIFactory.createWXAPI(mContext, null);
                                api.registerApp("YOUR_WECHAT_APP_ID");//注册微信
                                PayReq request = new PayReq();
                                request.appId = wxPayBean.getData().getPay_params().getAppid();
                                request.partnerId = wxPayBean.getData().getPay_params().getPartnerid();
                                request.prepayId = wxPayBean.getData().getPay_params().getPrepayid();
                                request.packageValue = "Sign=WXPay";
                                request.nonceStr = wxPayBean.getData().getPay_params().getNoncestr();
                                request.timeStamp = wxPayBean.getData().getPay_params().getTimestamp();
                                request.sign = wxPayBean.getData().getPay_params().getSign();
                                api.sendReq(request);
                            }
                        } catch (Exception e) {
                            // After a parse failure, or after a server error below, payType goes
                            // back to alipay.
                            payType = "alipay";
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        hideLoading();
                        payType = "alipay";
                        ToastUtils.show(msg);
                    }
                });
    }

    private void showCouponDialog() {
        // Both coupon requests are asynchronous, so a tap does nothing until each of them has
        // succeeded.
        if (myCouponBean == null || myCouponBeanTwo == null) {
            return;
        }
        // A new dialog, adapter and pair of tabs are built on every open, and the dialog is sized
        // to the full screen width below.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_coupon_bottom, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        // Refills the working list from the usable response and clears every choose flag. The loop
        // below then marks the coupon whose id equals coupon_ticket_id.
        newCouponBeans.clear();
        newCouponBeans.addAll(myCouponBean.getData().getData());
        for (int i = 0; i < newCouponBeans.size(); i++) {
            newCouponBeans.get(i).setChoose(false);
        }

        if (coupon_ticket_id != -1) {
            for (int i = 0; i < newCouponBeans.size(); i++) {
                if (newCouponBeans.get(i).getId() == coupon_ticket_id) {
                    newCouponBeans.get(i).setChoose(true);
                }
            }
        }


        tl_coupon = contentView.findViewById(R.id.tl_coupon);
        rv_coupon = contentView.findViewById(R.id.rv_coupon);
        tv_coupon_finish = contentView.findViewById(R.id.tv_coupon_finish);
        tv_coupon_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });


        rv_coupon.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter has to exist before setTabLayout runs. Adding the first tab to an empty
        // TabLayout selects it and fires onTabSelected, which calls into couponAdapter.
        couponAdapter = new CouponAdapter();
        rv_coupon.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(onItemClickListener);
        tl_coupon.addOnTabSelectedListener(onTabSelectedListener);
        setTabLayout();


        // Reapplies the usable list after the tabs exist, so the first tab opens showing
        // newCouponBeans.
        couponAdapter.setNewInstance(newCouponBeans);
    }



    private void setTabLayout() {
        // Tab titles use the server's total counts, which can be larger than the up to 15 items
        // fetched per list.
        tl_coupon.addTab(tl_coupon.newTab().setText("可用优惠券(" + myCouponBean.getData().getTotal() + ")"));
        tl_coupon.addTab(tl_coupon.newTab().setText("不可用优惠券(" + myCouponBeanTwo.getData().getTotal() + ")"));
    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Taps in the unusable tab only show a toast and leave the selection unchanged.
            if (couponAdapter.getCanUse()) {
                // The id is taken first and cleared back to -1 if the tapped coupon was already
                // chosen. Tapping the chosen coupon therefore deselects it and restores the
                // available-count text.
                coupon_ticket_id = couponAdapter.getItem(position).getId();
                chooseCouponBean = couponAdapter.getItem(position);
                if (couponAdapter.getItem(position).isChoose()) {
                    coupon_ticket_id = -1;
                    couponAdapter.getItem(position).setChoose(false);
                    tvCouponNum.setText("共" + myCouponBean.getData().getTotal() + "张优惠券可用");
                } else {
                    // Choosing a different coupon does not clear the previous coupon's flag here.
                    // showCouponDialog rebuilds all flags from coupon_ticket_id on the next open.
                    couponAdapter.getItem(position).setChoose(true);
                }
                // Recomputes the pay amount from the undiscounted price, then closes the dialog.
                setHaveCouponRealPrice(price);
                bottomDialog.dismiss();
            } else {
                ToastUtils.show("当前优惠券无法使用");
            }
        }
    };


    /**
     * 获取已拥有的优惠券
     */
    private void getCoupon() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("status",1);// 状态
        map.put("page", 1);// 页码
        map.put("type", 5);// 优惠券类型
        // initData has already set price when this runs. Its result fills the coupon count text
        // and later the usable tab.
        map.put("amount", price);//订单金额
        map.put("list_rows", 15);

        RetrofitCreateHelper.getInstance(mContext)
                .post("member_coupon_ticket", map, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String result) {
                        hideLoading();
                        try {
                            myCouponBean = GsonUtil.GsonToBean(result, MyCouponBean.class);
                            tvCouponNum.setText("共" + myCouponBean.getData().getTotal() + "张优惠券可用");
                        } catch (Exception e) {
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

    /**
     * 获取不可用的优惠券
     */
    private void getCantUseCoupon() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Same query as getCoupon, except with status 3 and no amount. Nothing is shown from it
        // until the dialog opens.
        map.put("status",3);// 状态
        map.put("page", 1);// 页码
        map.put("type", 5);// 优惠券类型
        map.put("list_rows", 15);

        RetrofitCreateHelper.getInstance(mContext)
                .post("member_coupon_ticket", map, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String result) {
                        hideLoading();
                        try {
                            myCouponBeanTwo = GsonUtil.GsonToBean(result, MyCouponBean.class);
                        } catch (Exception e) {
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

    /**
     * 设置 优惠券抵扣，
     */
    private void setHaveCouponRealPrice(String price_real) {
        // When no coupon is chosen, only the field price is shown. Inside the branch, a local
        // price shadows that field, so the field stays undiscounted.
        if (coupon_ticket_id != -1) {
            String discount = "";
            // For type 1 the value is a percent of the price: a price of 300 and a value of 20
            // give a discount of 60. If compare returns true for 60 against a limit of 50, the
            // discount becomes 50 and the price 250. Any other type subtracts the value directly,
            // so 300 minus 30 gives 270.
            String price = price_real;
            //抵扣券
            if (chooseCouponBean.getCoupon_ticket().getType() == 1) {
                //折扣券
                // 抵扣金额 = 原价*折扣券价值/100
                discount = BigDecimalUtils.mul(price_real, BigDecimalUtils.div(String.valueOf(chooseCouponBean.getCoupon_ticket().getValue()), "100"));
                //如果抵扣小于 限制的价格
                if (!BigDecimalUtils.compare(discount, chooseCouponBean.getCoupon_ticket().getUpper_limit())) {
                    //小于限制的价格
                    price = BigDecimalUtils.sub(price, discount);
                } else {
                    //优惠价格为限制降价格
                    discount = chooseCouponBean.getCoupon_ticket().getUpper_limit();
                    price = BigDecimalUtils.sub(price, chooseCouponBean.getCoupon_ticket().getUpper_limit());
                }
            } else {
                //价格 = 价格-现金券价值
                price = BigDecimalUtils.sub(price, String.valueOf(chooseCouponBean.getCoupon_ticket().getValue()));
                discount = String.valueOf(chooseCouponBean.getCoupon_ticket().getValue());
            }

            // The coupon line switches from the available count to the amount saved.
            tvCouponNum.setText("优惠券抵扣" + discount + "元");
            tvEnterPdyyOrderPayMoney.setText("¥" + price);
        } else {
            tvEnterPdyyOrderPayMoney.setText("¥" + price);
        }
    }


    @OnClick({R.id.rl_enter_pdyy_order_wx, R.id.rl_enter_pdyy_order_zfb, R.id.tv_enter_pdyy_order_commit, R.id.riv_enter_pdyy_order_child_more,
            R.id.rl_choose_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Request code 1 links the picker's result to onActivityResult.
            case R.id.riv_enter_pdyy_order_child_more:
                intent = new Intent(mContext, ChildActivity.class);
                intent.putExtra("type",1);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_choose_coupon:
                showCouponDialog();
                break;
            case R.id.rl_enter_pdyy_order_wx:
                // Only the icons and payType change here. payOrder reads payType when the order is
                // paid.
                rivChooseWx.setImageResource(R.mipmap.gou);
                rivChooseZfb.setImageResource(R.mipmap.gou_no);

                payType = "wechat";
                break;

            case R.id.rl_enter_pdyy_order_zfb:
                rivChooseWx.setImageResource(R.mipmap.gou_no);
                rivChooseZfb.setImageResource(R.mipmap.gou);
                payType = "alipay";
                break;

            case R.id.tv_enter_pdyy_order_commit:
                // The button is blocked until getChild or the picker has set a child.
                if(child_id==-1){
                    ToastUtils.show("请先选择孩子信息");
                }else{
                    commitOrder();

                }
                break;
        }
    }

    /**
     * Replaced with a new instance in every WeChat payment.
     */
    IWXAPI api;
    /**
     * Defaults to alipay and goes back to it after a failed pay request. payOrder treats any other
     * value as WeChat.
     */
    private String payType = "alipay";

    /**
     * Receives the Alipay result on the main thread; message what 3 carries the result map.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 支付宝支付结果
                case 3:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only status 9000 closes the screen. Any other status is ignored here, so the
                    // user stays on this page.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        finish();

                    }
                    break;
                default:
                    break;
            }
        }
    };
}
