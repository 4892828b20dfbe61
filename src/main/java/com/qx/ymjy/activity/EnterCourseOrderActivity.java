/*
 * Runs the order-confirmation screen for buying a course, optionally with extra training items
 * that need a delivery address. The course and the item list arrive through the launching Intent.
 * Every change the user makes (item quantity, the points toggle, a coupon) resends the whole
 * selection to course_order/preAdd, whose reply refreshes the shown amounts and then reloads the
 * usable and unusable coupon lists. The submit button posts the same selection plus address and
 * remark to course_order/add, and unless buy_type is 2 or the payable amount rounds to "0", it
 * then asks course_order/pay for payment parameters and hands them to the chosen payment SDK.
 * Fields such as coupon_ticket_id, use_score, address_id and payType hold the current selection
 * between these calls.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.CouponAdapter;
import com.qx.ymjy.adapter.EnterCourseOrderToolsAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.CourseDetailBean;
import com.qx.ymjy.bean.CourseDetailToolsBean;
import com.qx.ymjy.bean.CoursePreAddBean;
import com.qx.ymjy.bean.EnterCourseOrderReturnBean;
import com.qx.ymjy.bean.MyAddressBean;
import com.qx.ymjy.bean.MyCouponBean;
import com.qx.ymjy.bean.PayBean;
import com.qx.ymjy.bean.TrainingInfoBean;
import com.qx.ymjy.bean.WXPayBean;
import com.qx.ymjy.utils.BigDecimalUtils;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PayResult;
import com.qx.ymjy.utils.PayUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EnterCourseOrderActivity extends BaseActivity {


    @BindView(R.id.riv_enter_course_order_zfb)
    ResizableImageView rivEnterCourseOrderZfb;
    @BindView(R.id.riv_enter_course_order_wx)
    ResizableImageView rivEnterCourseOrderWx;
    @BindView(R.id.riv_enter_course_order_next)
    ResizableImageView rivEnterCourseOrderNext;
    @BindView(R.id.rl_enter_course_order_wx)
    RelativeLayout rlEnterCourseOrderWx;
    @BindView(R.id.rl_enter_course_order_zfb)
    RelativeLayout rlEnterCourseOrderZfb;
    @BindView(R.id.rv_enter_course_order_tools)
    RecyclerView rvEnterCourseOrderTools;
    @BindView(R.id.riv_enter_course_order_score)
    ResizableImageView rivEnterCourseOrderScore;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.ll_use_score)
    RelativeLayout llUseScore;
    @BindView(R.id.riv_confirm_order_class_img)
    ImageView rivConfirmOrderClassImg;
    @BindView(R.id.tv_enter_course_order_name)
    TextView tvEnterCourseOrderName;
    @BindView(R.id.tv_enter_course_order_description)
    TextView tvEnterCourseOrderDescription;
    @BindView(R.id.tv_enter_course_order_price)
    TextView tvEnterCourseOrderPrice;
    @BindView(R.id.riv_confirm_order_location)
    ImageView rivConfirmOrderLocation;
    @BindView(R.id.tv_enter_course_order_address_name)
    TextView tvEnterCourseOrderAddressName;
    @BindView(R.id.tv_enter_course_order_address_phone)
    TextView tvEnterCourseOrderAddressPhone;
    @BindView(R.id.tv_enter_course_order_address)
    TextView tvEnterCourseOrderAddress;
    @BindView(R.id.riv_confirm_order_next)
    ImageView rivConfirmOrderNext;
    @BindView(R.id.rl_enter_course_order_location)
    RelativeLayout rlEnterCourseOrderLocation;
    @BindView(R.id.tv_enter_course_order_coupon)
    TextView tvEnterCourseOrderCoupon;
    @BindView(R.id.riv_confirm_wx)
    ResizableImageView rivConfirmWx;
    @BindView(R.id.riv_confirm_zfb)
    ResizableImageView rivConfirmZfb;
    @BindView(R.id.tv_enter_course_time)
    TextView tvEnterCourseTime;
    @BindView(R.id.tv_enter_course_order_total_price)
    TextView tvEnterCourseOrderTotalPrice;
    @BindView(R.id.tv_enter_course_order_real_price)
    TextView tvEnterCourseOrderRealPrice;
    @BindView(R.id.tv_enter_course_order)
    TextView tvEnterCourseOrder;
    @BindView(R.id.rl_course_order_bottom)
    RelativeLayout rlCourseOrderBottom;
    @BindView(R.id.ll_freight)
    LinearLayout llFreight;
    @BindView(R.id.tv_freight_amount)
    TextView tvFreightAmount;
    @BindView(R.id.ll_enter_course_order_money)
    LinearLayout llEnterCourseOrderMoney;
    @BindView(R.id.rl_no_address)
    RelativeLayout rlNoAddress;
    @BindView(R.id.et_enter_course_order_remark)
    EditText etEnterCourseOrderRemark;
    @BindView(R.id.rl_enter_course_order_coupon)
    RelativeLayout rlEnterCourseOrderCoupon;
    @BindView(R.id.ll_enter_course_order_img)
    LinearLayout llEnterCourseOrderImg;
    @BindView(R.id.rl_choose_class)
    RelativeLayout rlChooseClass;

    /**
     * Training items passed in by the caller; each item's total is its quantity, changed in place
     * by the +/- buttons and sent as training_info in both preAdd and add requests.
     */
    private List<CourseDetailToolsBean.DataBeanX.DataBean> toolsList;
    private EnterCourseOrderToolsAdapter adapter;
    /**
     * Becomes true only after the usable-coupon list has loaded, and it gates the coupon dialog,
     * which reads myCouponBean without a null check.
     */
    private boolean isLogin = false;
    /**
     * Toggled between 0 and 1 by the points checkbox and sent unchanged as use_score.
     */
    private int use_score = 0;
    /**
     * -1 means no coupon is chosen; in that case the coupon_ticket_id key is left out of both the
     * preAdd and add requests.
     */
    private int coupon_ticket_id = -1;
    /**
     * -1 until a default address loads or one is picked; while it is -1 and items exist,
     * courseOrderAdd refuses to submit.
     */
    private int address_id = -1;
    /**
     * Either "alipay" or "wechat"; it selects the reply type parsed in payOrder and falls back to
     * "alipay" whenever payment setup fails.
     */
    private String payType = "alipay";
    private CourseDetailBean.DataBean courseDetailBean;
    private List<MyAddressBean.DataBeanX.DataBean> myAddressList;
    private List<MyCouponBean.DataBeanX.DataBean> newCouponBeans;
    private MyCouponBean myCouponBean;
    /**
     * isFirst and allPrice work together: only the first successful preAdd reply stores its
     * total_amount in allPrice, and every later coupon query sends that first amount, not the
     * current one.
     */
    private boolean isFirst = true;
    private String allPrice = "0";
    /**
     * Set to the last tapped usable coupon, including when that tap deselects it.
     */
    private MyCouponBean.DataBeanX.DataBean chooseCouponBean;
    /**
     * Written only by setTotalPrice.
     */
    private String totalPrice;
    /**
     * Created anew on each "wechat" payment in payOrder.
     */
    IWXAPI api;

    @Override
    protected int initLayout() {
        return R.layout.activity_enter_course_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        // Must run before initView and initData, which use the bound views.
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("确认订单");
        setMiddleTitleColor(Color.BLACK);
        // Created here because showCouponDialog clears and refills it on every opening.
        newCouponBeans = new ArrayList<>();
        initView();
        initData();
    }

    private void initView() {
        rvEnterCourseOrderTools.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new EnterCourseOrderToolsAdapter(mContext);
        rvEnterCourseOrderTools.setAdapter(adapter);
    }

    private void initData() {
        toolsList = new ArrayList<>();
        // Both extras must be supplied by the launching screen; the rest of this class reads
        // toolsList and courseDetailBean without null checks.
        toolsList = (List<CourseDetailToolsBean.DataBeanX.DataBean>) getIntent().getSerializableExtra("toolsList");
        courseDetailBean = (CourseDetailBean.DataBean) getIntent().getSerializableExtra("courseDetailBean");
        // Loads the cover at its original size rather than scaled to the view.
        Glide.with(mContext).load(SetImg.setImgUrl(courseDetailBean.getFull_cover_image())).override(Target.SIZE_ORIGINAL).into(rivConfirmOrderClassImg);
        tvEnterCourseOrderName.setText(courseDetailBean.getTitle());
        tvEnterCourseOrderDescription.setText(courseDetailBean.getDescription());
        tvEnterCourseOrderPrice.setText(courseDetailBean.getCurrent_price());
        myAddressList = new ArrayList<>();
        // The address request and the preAdd request below run concurrently, and their replies can
        // arrive in either order.
        getMyAddress();
        // With no items, nothing is shipped, so the address row and freight row are hidden and
        // courseOrderAdd skips the address check.
        if (toolsList.size() == 0) {
            rlEnterCourseOrderLocation.setVisibility(View.GONE);
            llFreight.setVisibility(View.GONE);
        } else {
            rlEnterCourseOrderLocation.setVisibility(View.VISIBLE);
            adapter.setNewInstance(toolsList);
            llFreight.setVisibility(View.VISIBLE);
        }
        // Only the minus and plus icons inside each item row are routed to
        // onItemChildClickListener.
        adapter.addChildClickViewIds(R.id.riv_enter_course_order_tools_sub, R.id.riv_enter_course_order_tools_add);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        // Fetches the first price quote; its reply also triggers the first coupon loads.
        coursePreAdd();
    }

    private void getMyAddress() {
        Map<String, Object> map = new HashMap<>();
        // Only the first 20 addresses are fetched, so a default address beyond them is never
        // found.
        map.put("page", 1);
        map.put("list_rows", 20);
        RetrofitCreateHelper.getInstance(mContext).post("member_address", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                try {
                    MyAddressBean myAddressBean = GsonUtil.GsonToBean(response, MyAddressBean.class);
                    myAddressList = myAddressBean.getData().getData();
                    // Address rows are only adjusted when items exist; initData has already hidden
                    // them otherwise.
                    if (toolsList.size() != 0) {
                        if (myAddressList.size() != 0) {
                            rlNoAddress.setVisibility(View.GONE);
                            rlEnterCourseOrderLocation.setVisibility(View.VISIBLE);
                            boolean isDefault = false;
                            // The loop does not stop at the first match, so if several addresses
                            // are flagged default, the last one wins and its id lands in
                            // address_id.
                            for (int i = 0; i < myAddressList.size(); i++) {
                                if (myAddressList.get(i).isIs_default_bool()) {
                                    isDefault = true;
                                    address_id = myAddressList.get(i).getId();
                                    tvEnterCourseOrderAddressName.setText(myAddressList.get(i).getName());
                                    tvEnterCourseOrderAddressPhone.setText(myAddressList.get(i).getMobile());
                                    tvEnterCourseOrderAddress.setText(myAddressList.get(i).getArea() + " " + myAddressList.get(i).getAddress());
                                }
                            }
                            // No default among the loaded addresses leaves address_id at -1 and
                            // shows the "no address" row, which opens the address chooser.
                            if (!isDefault) {
                                rlNoAddress.setVisibility(View.VISIBLE);
                                rlEnterCourseOrderLocation.setVisibility(View.GONE);
                            }
                        } else {
                            rlNoAddress.setVisibility(View.VISIBLE);
                            rlEnterCourseOrderLocation.setVisibility(View.GONE);
                        }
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
     * Holds the unusable-coupon reply; null until getCantUseCoupon succeeds, which decides whether
     * the coupon dialog gets a second tab.
     */
    private MyCouponBean myCouponBeanTwo;

    //获取优惠券
    private void getCoupon(String money) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("status", 1);
        map.put("page", 1);
        // Course type 1 is queried with coupon type 3, any other course type with coupon type 2;
        // getCantUseCoupon uses the same mapping.
        if (courseDetailBean.getType() == 1) {
            map.put("type", 3);
        } else {
            map.put("type", 2);
        }
        // The amount sent here is allPrice from coursePreAdd, so the server can filter coupons
        // against the first quoted total.
        map.put("amount", money);
        map.put("list_rows", 15);
        RetrofitCreateHelper.getInstance(mContext).post("member_coupon_ticket", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    myCouponBean = GsonUtil.GsonToBean(response, MyCouponBean.class);
                    // Reaching a parsed reply is what enables the coupon dialog in onViewClicked.
                    isLogin = true;
                    // When a coupon is chosen, coursePreAdd writes the discount text instead, so
                    // the count text must not overwrite it.
                    if (coupon_ticket_id == -1) {
                        tvEnterCourseOrderCoupon.setText("共" + myCouponBean.getData().getTotal() + "张优惠券可用");
                    }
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

    //获取不可用的优惠券
    private void getCantUseCoupon() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Same query as getCoupon but with status 3 and no amount; the result fills the second tab
        // of the coupon dialog.
        map.put("status", 3);
        map.put("page", 1);
        if (courseDetailBean.getType() == 1) {
            map.put("type", 3);
        } else {
            map.put("type", 2);
        }
        map.put("list_rows", 15);
        RetrofitCreateHelper.getInstance(mContext).post("member_coupon_ticket", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    // Only stored; it is read when the dialog is next built or its second tab is
                    // selected.
                    myCouponBeanTwo = GsonUtil.GsonToBean(response, MyCouponBean.class);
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

    private void courseOrderAdd() {
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", courseDetailBean.getId());
        // Always sent as an empty string, so the order is built from course_id and training_info
        // rather than a cart.
        map.put("shop_cart_id", "");
        // The key is omitted entirely when no coupon is chosen, matching the preAdd request so
        // both quote the same selection.
        if (coupon_ticket_id != -1) {
            map.put("coupon_ticket_id", coupon_ticket_id);
        }
        map.put("use_score", use_score);
        List<TrainingInfoBean> trainingInfoBeans = new ArrayList<>();
        // Items and the address check go together: with an empty item list neither training_info
        // nor address_id is sent, and submission never blocks on the address.
        if (toolsList.size() != 0) {
            for (int i = 0; i < toolsList.size(); i++) {
                TrainingInfoBean trainingInfoBean = new TrainingInfoBean();
                trainingInfoBean.setTraining_id(toolsList.get(i).getId());
                trainingInfoBean.setNumber(toolsList.get(i).getTotal());
                trainingInfoBeans.add(trainingInfoBean);
            }
            map.put("training_info", trainingInfoBeans);
            // Returning here stops the request before any network call, so the user can pick an
            // address and tap submit again.
            if (address_id != -1) {
                map.put("address_id", address_id);
            } else {
                ToastUtils.show("请选择收货地址");
                return;
            }
        }
        map.put("remark", etEnterCourseOrderRemark.getText().toString());
        // The map, including the nested TrainingInfoBean list, is serialized to JSON and posted as
        // a raw body rather than as form fields.
        String json = GsonUtil.GsonString(map);
        RetrofitCreateHelper.getInstance(mContext).postString("course_order/add", json, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                try {
                    EnterCourseOrderReturnBean bean = GsonUtil.GsonToBean(response, EnterCourseOrderReturnBean.class);
                    // For buy_type 2 and for a payable amount that rounds to "0", no payment is
                    // requested; only a toast is shown.
                    if (courseDetailBean.getBuy_type() == 2) {
                        ToastUtils.show("领取成功");
                    } else {
                        // The decision uses the on-screen payable text, so it reflects the last
                        // preAdd reply that was displayed. Example: buy_type 2 forces the text to
                        // "0.00" in coursePreAdd, though that case is caught by the branch above
                        // first.
                        if (BigDecimalUtils.round(tvEnterCourseOrderRealPrice.getText().toString()).equals("0")) {
                            ToastUtils.show("购买成功");
                        } else {
                            // The returned order id is parsed from the reply; a non-numeric id
                            // throws and lands in the catch below, skipping the event and finish.
                            payOrder(Integer.valueOf(bean.getData().getId()));
                        }
                    }
                    // Posted on every parsed success and followed at once by finish(), which does
                    // not wait for the payOrder request started above.
                    EventBus.getDefault().post("course_add");
                    finish();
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


    //计算总金额
    private void setTotalPrice() {
        // Sums each item's real_price times its quantity through BigDecimalUtils.mul and folds
        // them with add starting from "0", then adds the course price text and writes the same sum
        // into both the total and payable views.
        String totalToolsPrice = "0";
        for (int i = 0; i < toolsList.size(); i++) {
            totalToolsPrice = BigDecimalUtils.add(totalToolsPrice, BigDecimalUtils.mul(toolsList.get(i).getReal_price(), String.valueOf(toolsList.get(i).getTotal())));
        }
        totalPrice = BigDecimalUtils.add(tvEnterCourseOrderPrice.getText().toString(), totalToolsPrice);
        tvEnterCourseOrderTotalPrice.setText(totalPrice);
        tvEnterCourseOrderRealPrice.setText(totalPrice);
    }


    /**
     * Asks the server to price the current selection (course, optional coupon, points flag, items)
     * and refreshes every amount on screen from the reply; called on start and after each
     * selection change.
     */
    private void coursePreAdd() {
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", courseDetailBean.getId());
        if (coupon_ticket_id != -1) {
            map.put("coupon_ticket_id", coupon_ticket_id);
        }
        map.put("use_score", use_score);
        List<TrainingInfoBean> trainingInfoBeans = new ArrayList<>();
        // training_info is sent only when items exist, matching courseOrderAdd.
        if (toolsList.size() != 0) {
            for (int i = 0; i < toolsList.size(); i++) {
                TrainingInfoBean trainingInfoBean = new TrainingInfoBean();
                trainingInfoBean.setTraining_id(toolsList.get(i).getId());
                trainingInfoBean.setNumber(toolsList.get(i).getTotal());
                trainingInfoBeans.add(trainingInfoBean);
            }
            map.put("training_info", trainingInfoBeans);
        }
        String json = GsonUtil.GsonString(map);
        RetrofitCreateHelper.getInstance(mContext).postString("course_order/preAdd", json, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                try {
                    CoursePreAddBean coursePreAddBean = GsonUtil.GsonToBean(response, CoursePreAddBean.class);
                    // The points row stays hidden until some reply offers points; once shown, it
                    // is never hidden again by a later reply.
                    if (coursePreAddBean.getData().getUse_score() > 0) {
                        llUseScore.setVisibility(View.VISIBLE);
                        tvScore.setText("可用" + coursePreAddBean.getData().getUse_score() + "积分抵扣" + coursePreAddBean.getData().getScore_amount() + "元");
                    }
                    // With a coupon chosen, its discount replaces the count text set by getCoupon.
                    if (coupon_ticket_id != -1) {
                        tvEnterCourseOrderCoupon.setText("优惠券抵扣" + coursePreAddBean.getData().getCoupon_amount() + "元");
                    }
                    tvEnterCourseTime.setText("课程有效期至:" + coursePreAddBean.getData().getExpire_to_text());
                    // The shown total is training_amount plus current_amount, while the payable
                    // line below uses total_amount, so discounts show only in the payable figure.
                    tvEnterCourseOrderTotalPrice.setText(BigDecimalUtils.add(coursePreAddBean.getData().getTraining_amount(), coursePreAddBean.getData().getCurrent_amount()));
                    //如果是领取  则显示实付金额为0
                    if (courseDetailBean.getBuy_type() == 2) {
                        tvEnterCourseOrderRealPrice.setText("0.00");
                    } else {
                        tvEnterCourseOrderRealPrice.setText(BigDecimalUtils.round(coursePreAddBean.getData().getTotal_amount()));
                    }
                    // Only the first reply sets allPrice, so later coupon queries keep the
                    // original amount even after quantities or points change.
                    if (isFirst) {
                        allPrice = coursePreAddBean.getData().getTotal_amount();
                        isFirst = false;
                    }
                    tvFreightAmount.setText(coursePreAddBean.getData().getFreight_amount() + "");
                    // Each successful quote reloads both coupon lists, so every selection change
                    // costs three requests in all.
                    getCoupon(allPrice);
                    getCantUseCoupon();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg + "");
                // An error with code 1 whose message contains the given phrase sends the user to
                // CourseOrderActivity and closes this screen; any other error only shows the
                // toast.
                if (code == 1 && msg.contains("支付")) {
                    intent = new Intent(mContext, CourseOrderActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }


    /**
     * Handles the minus and plus icons of item rows: each change edits the quantity in toolsList
     * in place, redraws the list and requests a new quote.
     */
    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            switch (view.getId()) {
                case R.id.riv_enter_course_order_tools_add:
                    // No upper bound is checked here; the server quote decides what the larger
                    // quantity costs.
                    toolsList.get(position).setTotal(toolsList.get(position).getTotal() + 1);
                    adapter.notifyDataSetChanged();
                    coursePreAdd();
                    break;
                case R.id.riv_enter_course_order_tools_sub:
                    // Quantities never go below 1 here. Example: total 2, minus gives 1 and a new
                    // quote; minus again only shows the toast.
                    if (toolsList.get(position).getTotal() > 1) {
                        toolsList.get(position).setTotal(toolsList.get(position).getTotal() - 1);
                        adapter.notifyDataSetChanged();
                        coursePreAdd();
                    } else {
                        ToastUtils.show("已无法降低");
                    }
                    break;
            }
        }
    };


    private Dialog bottomDialog;
    private View contentView;
    private TabLayout tl_coupon;
    private RecyclerView rv_coupon;
    private CouponAdapter couponAdapter;
    private TextView tv_coupon_finish;

    private void showCouponDialog() {
        // Every opening builds a new dialog, adapter and tab set; nothing from a previous opening
        // is reused.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        contentView = LayoutInflater.from(this).inflate(
                R.layout.dialog_coupon_bottom, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The inflated layout is given the full screen width so the bottom sheet spans the screen.
        layoutParams.width = metrics.widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        // Rebuilt from the latest usable-coupon reply, which each preAdd refresh replaces, so the
        // list matches the last query.
        newCouponBeans.clear();
        newCouponBeans.addAll(myCouponBean.getData().getData());

        // Marks the currently chosen coupon so it shows as selected; no coupon is marked when
        // coupon_ticket_id is -1.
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

        // Closing with this button keeps the current coupon and triggers no new quote.
        tv_coupon_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });


        rv_coupon.setLayoutManager(new LinearLayoutManager(mContext));
        couponAdapter = new CouponAdapter();
        rv_coupon.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(onItemClickListener);
        // The listener is attached before setTabLayout adds the tabs, so adding the first tab,
        // which TabLayout selects, runs onTabSelected with position 0 and sets the adapter to
        // usable mode.
        tl_coupon.addOnTabSelectedListener(onTabSelectedListener);
        // setTabLayout reads myCouponBean, which is non-null here because the dialog only opens
        // once isLogin is true.
        setTabLayout();
        couponAdapter.setNewInstance(newCouponBeans);
    }

    /**
     * The tab labels carry the totals from the two coupon replies. The second tab is added only
     * once myCouponBeanTwo has loaded.
     */
    private void setTabLayout() {
        tl_coupon.addTab(tl_coupon.newTab().setText("可用优惠券(" + myCouponBean.getData().getTotal() + ")"));
        if (myCouponBeanTwo != null) {
            tl_coupon.addTab(tl_coupon.newTab().setText("不可用优惠券(" + myCouponBeanTwo.getData().getTotal() + ")"));
        }
    }

    /**
     * Switches the dialog list between usable and unusable coupons; canUse on the adapter is what
     * onItemClickListener checks before allowing a selection.
     */
    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Position 0 restores newCouponBeans, which carries the chosen flag set in
            // showCouponDialog.
            if (tab.getPosition() == 0) {
                couponAdapter.setNewInstance(newCouponBeans);
                couponAdapter.setCanUse(true);
            } else {
                // Only reachable when the second tab exists, which setTabLayout adds only when
                // myCouponBeanTwo is non-null.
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
     * Selects or deselects a usable coupon, then requests a new quote and closes the dialog; taps
     * in the unusable tab only show a toast.
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            if (couponAdapter.getCanUse()) {
                // The id and bean are stored first; if the tapped coupon was already chosen, the
                // branch below resets the id to -1, so tapping a chosen coupon toggles it off.
                coupon_ticket_id = couponAdapter.getItem(position).getId();
                chooseCouponBean = couponAdapter.getItem(position);
                // The chosen flag on the bean tells a second tap on the same coupon apart from a
                // new pick.
                if (couponAdapter.getItem(position).isChoose()) {
                    coupon_ticket_id = -1;
                    couponAdapter.getItem(position).setChoose(false);
                    tvEnterCourseOrderCoupon.setText("共" + myCouponBean.getData().getTotal() + "张优惠券可用");
                } else {
                    couponAdapter.getItem(position).setChoose(true);
                }
                // The new quote carries the updated coupon_ticket_id, and its reply writes the
                // discount text when a coupon remains chosen.
                coursePreAdd();
                bottomDialog.dismiss();
            } else {
                ToastUtils.show("当前优惠券无法使用");
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 is the one used when opening ChooseAddressActivity in onViewClicked.
        switch (requestCode) {
            case 4:
                if (resultCode == RESULT_OK) {
                    // A cancelled chooser or a result without "chooseAddressBean" leaves the
                    // current address and address_id unchanged.
                    if (data.getSerializableExtra("chooseAddressBean") != null) {
                        MyAddressBean.DataBeanX.DataBean chooseAddressBean = (MyAddressBean.DataBeanX.DataBean) data.getSerializableExtra("chooseAddressBean");
                        rlEnterCourseOrderLocation.setVisibility(View.VISIBLE);
                        rlNoAddress.setVisibility(View.GONE);
                        address_id = chooseAddressBean.getId();
                        tvEnterCourseOrderAddressName.setText(chooseAddressBean.getName());
                        tvEnterCourseOrderAddressPhone.setText(chooseAddressBean.getMobile());
                        tvEnterCourseOrderAddress.setText(chooseAddressBean.getArea() + " " + chooseAddressBean.getAddress());
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Routes taps on the points checkbox, coupon row, both address rows, submit button and the two
     * payment options.
     */
    @OnClick({R.id.riv_enter_course_order_score, R.id.rl_enter_course_order_coupon, R.id.rl_no_address, R.id.tv_enter_course_order, R.id.rl_enter_course_order_location, R.id.rl_enter_course_order_wx, R.id.rl_enter_course_order_zfb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_enter_course_order_score:
                // Flips use_score between 0 and 1, swaps the check icon and requests a new quote
                // so the payable amount reflects the points.
                if (use_score == 0) {
                    use_score = 1;
                    rivEnterCourseOrderScore.setImageDrawable(getResources().getDrawable(R.mipmap.gou));
                } else {
                    use_score = 0;
                    rivEnterCourseOrderScore.setImageDrawable(getResources().getDrawable(R.mipmap.gou_no));
                }
                coursePreAdd();
                break;
            case R.id.rl_enter_course_order_coupon:
                // Blocked until the usable-coupon list has loaded, because showCouponDialog needs
                // myCouponBean.
                if (isLogin) {
                    showCouponDialog();
                } else {
                    ToastUtils.show("请登陆后操作");
                }
                break;
            case R.id.rl_no_address:
            case R.id.rl_enter_course_order_location:
                // Both the "no address" row and the filled address row open the same chooser; its
                // result comes back in onActivityResult under code 4.
                intent = new Intent(mContext, ChooseAddressActivity.class);
                startActivityForResult(intent, 4);
                break;
            case R.id.tv_enter_course_order:
                courseOrderAdd();
                break;
            case R.id.rl_enter_course_order_wx:
                rivEnterCourseOrderWx.setImageDrawable(getResources().getDrawable(R.mipmap.gou));
                rivEnterCourseOrderZfb.setImageDrawable(getResources().getDrawable(R.mipmap.gou_no));
                // The payment options only update the icons and payType here; the choice takes
                // effect when payOrder runs after submission.
                payType = "wechat";
                break;
            case R.id.rl_enter_course_order_zfb:
                rivEnterCourseOrderZfb.setImageDrawable(getResources().getDrawable(R.mipmap.gou));
                rivEnterCourseOrderWx.setImageDrawable(getResources().getDrawable(R.mipmap.gou_no));
                payType = "alipay";
                break;
        }
    }


    /**
     * Receives the payment SDK's result as a message; created on the main thread, so handleMessage
     * runs there and may touch views and start activities.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings({"unused", "deprecation"})
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    // Only the status is used for the decision; any other status leaves this
                    // screen as it is.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, listeners are told the order changed, the order list opens
                        // and this screen closes.
                        EventBus.getDefault().post("course_order_change");
                        intent = new Intent(mContext, CourseOrderActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Requests payment parameters for order id with the chosen payType, then starts the matching
     * SDK flow; the response shape differs by payType.
     */
    private void payOrder(int id) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", payType);
        RetrofitCreateHelper.getInstance(mContext).post("course_order/pay", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    // payType is read when the reply arrives, so it selects which bean the
                    // response is parsed into.
                    if (payType.equals("alipay")) {
                        PayBean payBean = GsonUtil.GsonToBean(response, PayBean.class);
                        // mHandler is passed so the payment result comes back to handleMessage
                        // above; the events below are posted right after starting, not after the
                        // result.
                        PayUtils.aliPay(EnterCourseOrderActivity.this, payBean.getData().getPay_params(), mHandler);
                        EventBus.getDefault().post("course_order_change");
                        EventBus.getDefault().post("course_add");
                    } else {
                        WXPayBean wxPayBean = GsonUtil.GsonToBean(response, WXPayBean.class);
                        // A fresh api instance is registered before sendReq, which needs a
                        // registered app.
                        api = WXAPIFactory.createWXAPI(mContext, null);
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        PayReq req = new PayReq();
                        req.appId = wxPayBean.getData().getPay_params().getAppid();
                        req.partnerId = wxPayBean.getData().getPay_params().getPartnerid();
                        req.prepayId = wxPayBean.getData().getPay_params().getPrepayid();
                        // packageValue is a fixed literal; the other fields are copied unchanged
                        // from the server's pay_params.
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = wxPayBean.getData().getPay_params().getNoncestr();
                        req.timeStamp = wxPayBean.getData().getPay_params().getTimestamp();
                        req.sign = wxPayBean.getData().getPay_params().getSign();
                        api.sendReq(req);
                    }
                } catch (Exception e) {
                    // A parse failure in either branch restores the default payType, though the
                    // payment icons are not touched.
                    payType = "alipay";
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                // A server error also restores the default payType before the message is shown.
                payType = "alipay";
                ToastUtils.show(msg);
            }
        });
    }


}
