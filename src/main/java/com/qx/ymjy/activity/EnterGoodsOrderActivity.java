/*
 * Runs the confirm-order screen for physical goods: it takes the chosen SKUs and their quantities
 * from the intent, lets the user pick an address, coupon, points use and pay method, and then
 * creates and pays the order. Each change to quantity, coupon or points calls
 * simulationEnterOrder, which posts a pre-order to the server, shows the prices it returns and
 * then reloads the usable and unusable coupon lists. The fields address_id, coupon_ticket_id,
 * use_score and payType hold the user's choices and go into both the pre-order and the final order
 * body. commitOrder creates the order and hands its id to payOrder, which either finishes a
 * zero-amount order or starts Alipay or WeChat Pay. A successful payment posts an EventBus event
 * so the bought goods can be removed from the shopping cart.
 */
package com.qx.ymjy.activity;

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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.CouponAdapter;
import com.qx.ymjy.adapter.EnterGoodsOrderAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.EventDeleteGoods;
import com.qx.ymjy.bean.GoodsDetailBean;
import com.qx.ymjy.bean.GoodsEnterSuccessBean;
import com.qx.ymjy.bean.GoodsProductInfoBean;
import com.qx.ymjy.bean.MyAddressBean;
import com.qx.ymjy.bean.MyCouponBean;
import com.qx.ymjy.bean.PayBean;
import com.qx.ymjy.bean.PreAddResultBean;
import com.qx.ymjy.bean.WXPayBean;
import com.qx.ymjy.utils.BigDecimalUtils;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PayResult;
import com.qx.ymjy.utils.PayUtils;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.RichHtmlUtil;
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

/**
 * 确认订单
 */
public class EnterGoodsOrderActivity extends BaseActivity {


    @BindView(R.id.tv_all_buy_num)
    TextView tvAllBuyNum;
    @BindView(R.id.tv_enter_order_address_name)
    TextView tvEnterOrderAddressName;
    @BindView(R.id.tv_enter_order_address_phone)
    TextView tvEnterOrderAddressPhone;
    @BindView(R.id.tv_enter_order_address)
    TextView tvEnterOrderAddress;
    @BindView(R.id.riv_confirm_order_location)
    ResizableImageView rivConfirmOrderLocation;
    @BindView(R.id.et_enter_order_remark)
    EditText etEnterOrderRemark;
    @BindView(R.id.riv_confirm_order_next)
    ResizableImageView rivConfirmOrderNext;
    @BindView(R.id.tv_enter_order_mail_price)
    TextView tvEnterOrderMailPrice;
    @BindView(R.id.rl_enter_order_coupon)
    RelativeLayout rlEnterOrderCoupon;
    @BindView(R.id.riv_confirm_zfb)
    ResizableImageView rivConfirmZfb;
    @BindView(R.id.riv_confirm_wx)
    ResizableImageView rivConfirmWx;
    @BindView(R.id.tv_enter_order)
    TextView tvEnterOrder;
    @BindView(R.id.rv_enter_order_goods)
    RecyclerView rvEnterOrderGoods;
    @BindView(R.id.riv_enter_course_order_next)
    ResizableImageView rivEnterCourseOrderNext;
    @BindView(R.id.tv_enter_course_order_coupon)
    TextView tvEnterCourseOrderCoupon;
    @BindView(R.id.riv_enter_course_order_zfb)
    ResizableImageView rivEnterCourseOrderZfb;
    @BindView(R.id.rl_enter_course_order_zfb)
    RelativeLayout rlEnterCourseOrderZfb;
    @BindView(R.id.riv_enter_course_order_wx)
    ResizableImageView rivEnterCourseOrderWx;
    @BindView(R.id.rl_enter_course_order_wx)
    RelativeLayout rlEnterCourseOrderWx;
    @BindView(R.id.tv_enter_course_order_real_price)
    TextView tvEnterCourseOrderRealPrice;
    @BindView(R.id.rl_course_order_bottom)
    RelativeLayout rlCourseOrderBottom;
    @BindView(R.id.rl_no_address)
    RelativeLayout rlNoAddress;
    @BindView(R.id.rl_enter_course_order_location)
    RelativeLayout rlEnterCourseOrderLocation;
    @BindView(R.id.tv_enter_order_total_price)
    TextView tvEnterOrderTotalPrice;
    @BindView(R.id.riv_enter_course_order_score)
    ResizableImageView rivEnterCourseOrderScore;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.ll_use_score)
    RelativeLayout llUseScore;
    private EnterGoodsOrderAdapter adapter;
    //我的优惠券
    private MyCouponBean myCouponBean;
    /**
     * Result of getCantUseCoupon, the list behind the second dialog tab. It stays null until that
     * request succeeds, and the coupon row ignores taps while it or myCouponBean is null.
     */
    private MyCouponBean myCouponBeanTwo;
    private Dialog bottomDialog;
    private View contentView;
    private TabLayout tl_coupon;
    private RecyclerView rv_coupon;
    private TextView tv_coupon_finish;
    private CouponAdapter couponAdapter;
    /**
     * Backs the first (usable) tab of the coupon dialog. It is cleared and refilled from
     * myCouponBean each time the dialog opens, and the tab listener re-uses it when tab 0 is
     * selected.
     */
    private List<MyCouponBean.DataBeanX.DataBean> newCouponBeans;
    private Dialog scoreDialog;
    private View scoreView;
    private TextView tvDialogContent;
    private TextView tvDialogSure;
    /**
     * 0 or 1, flipped by the points checkbox. It is sent as use_score in both the pre-order and
     * the final order.
     */
    private int use_score = 0;
    /**
     * The adapter shows these same item objects, so the quantities that the +/- listener changes
     * are the ones read by setTotalMoney and the request builders.
     */
    private List<GoodsDetailBean.DataBeanX.SkuValueBean> skuValueBeans;//商品所有其他信息
    /**
     * -1 means no address is chosen, and commitOrder is then blocked. It is set from the intent
     * extra, from the loaded address list, or from the ChooseAddressActivity result.
     */
    private int address_id = -1;
    /**
     * -1 means no coupon is applied, and the key is then left out of both request bodies.
     */
    private int coupon_ticket_id = -1;
    /**
     * Either "alipay" or "wechat", and it decides which branch payOrder takes. Any pay error puts
     * it back to "alipay".
     */
    private String payType = "alipay";
    private List<MyAddressBean.DataBeanX.DataBean> myAddressList;
    private MyCouponBean.DataBeanX.DataBean chooseCouponBean;
    private String shopCartGoodsIds;//移出购物车的商品ID

    @Override
    protected int initLayout() {
        return R.layout.activity_enter_goods_order;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        //绑定ButterKnife框架
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("确认订单");
        setMiddleTitleColor(Color.BLACK);
        newCouponBeans = new ArrayList<>();
        // Must be non-null: setTotalMoney, simulationEnterOrder and commitOrder all iterate this
        // list without a null check.
        skuValueBeans = (List<GoodsDetailBean.DataBeanX.SkuValueBean>) getIntent().getSerializableExtra("skuList");
        // The default of -1 makes getMyAddress fall back to the address flagged as default.
        address_id = getIntent().getIntExtra("addressId", -1);
        shopCartGoodsIds = getIntent().getStringExtra("shopCartGoodsIds");

        // initView must run before initData, because setAllBuyNumView reads from the adapter it
        // creates and the request callbacks write into the bound views.
        initView();
        initData();
    }

    private void initView() {
        rvEnterOrderGoods.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new EnterGoodsOrderAdapter(mContext);
        rvEnterOrderGoods.setAdapter(adapter);
        // Only these two child views are registered, so onItemChildClickListener fires just for
        // the minus and plus buttons.
        adapter.addChildClickViewIds(R.id.riv_goods_sub, R.id.riv_goods_add);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        adapter.setNewInstance(skuValueBeans);

        setAllBuyNumView();
    }

    /**
     * Adds up buyNum over the adapter's items. For example, quantities 2 and 3 give the text 共5件.
     */
    private void setAllBuyNumView() {
        int buyNum = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            buyNum = buyNum + adapter.getData().get(i).getBuyNum();
        }
        tvAllBuyNum.setText("共" + buyNum + "件");
    }

    private void initData() {
        getMyAddress();
        simulationEnterOrder();
    }

    /**
     * Sums price × buyNum over all SKUs with string-based BigDecimal helpers. For example, prices
     * "10" ×2 and "3" ×1 add up to 20 + 3. This is the local goods subtotal; the payable amount
     * comes from the pre-order response.
     */
    private void setTotalMoney() {
        String allMoney = "0";
        for (int i = 0; i < skuValueBeans.size(); i++) {
            allMoney = BigDecimalUtils.add(BigDecimalUtils.mul(skuValueBeans.get(i).getPrice(), String.valueOf(skuValueBeans.get(i).getBuyNum())), allMoney);
        }
        tvEnterOrderTotalPrice.setText(allMoney);
    }

    /**
     * Loads the first page of at most 20 addresses and fills the address header from it. The "no
     * address" panel and the address panel are toggled so that exactly one of them is visible.
     */
    private void getMyAddress() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("list_rows", 20);
        RetrofitCreateHelper.getInstance(mContext).post("member_address", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                try {
                    MyAddressBean myAddressBean = GsonUtil.GsonToBean(result, MyAddressBean.class);
                    myAddressList = myAddressBean.getData().getData();
                    if (myAddressList.size() == 0) {
                        rlNoAddress.setVisibility(View.VISIBLE);
                        rlEnterCourseOrderLocation.setVisibility(View.GONE);
                    } else {
                        rlNoAddress.setVisibility(View.GONE);
                        rlEnterCourseOrderLocation.setVisibility(View.VISIBLE);

                        // With no preselected id, the address flagged default is shown; if several
                        // are flagged, the last one in the list wins. If none is flagged, the "no
                        // address" panel stays visible and address_id stays -1.
                        if (address_id == -1) {
                            boolean isTrue = false;
                            for (int i = 0; i < myAddressList.size(); i++) {
                                if (myAddressList.get(i).isIs_default_bool()) {
                                    addressInfo(i);
                                    isTrue = true;
                                }
                            }
                            if (!isTrue) {
                                rlNoAddress.setVisibility(View.VISIBLE);
                                rlEnterCourseOrderLocation.setVisibility(View.GONE);
                            }
                        } else {
                            // With a preselected id, the matching entry fills the views. If it is
                            // not in this first page, the views stay empty but address_id still
                            // keeps the id passed in.
                            for (int i = 0; i < myAddressList.size(); i++) {
                                if (myAddressList.get(i).getId() == address_id) {
                                    addressInfo(i);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.show("" + error);
            }
        });
    }

    /**
     * Copies entry i into address_id and the header views. The area and the street address are
     * joined with one space.
     */
    private void addressInfo(int i) {
        address_id = myAddressList.get(i).getId();
        tvEnterOrderAddressName.setText(myAddressList.get(i).getName());
        tvEnterOrderAddressPhone.setText(myAddressList.get(i).getMobile());
        tvEnterOrderAddress.setText(myAddressList.get(i).getArea() + " " + myAddressList.get(i).getAddress());
    }

    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            switch (view.getId()) {
                case R.id.riv_goods_sub:
                    // The quantity never drops below 1: at 1 a toast is shown and the value is
                    // kept, but the list refresh and the pre-order below still run.
                    if (((GoodsDetailBean.DataBeanX.SkuValueBean) adapter.getItem(position)).getBuyNum() == 1) {
                        ToastUtils.show("已不能减少");
                    } else {
                        ((GoodsDetailBean.DataBeanX.SkuValueBean) adapter.getItem(position)).setBuyNum(((GoodsDetailBean.DataBeanX.SkuValueBean) adapter.getItem(position)).getBuyNum() - 1);
                    }
                    adapter.notifyDataSetChanged();
                    setAllBuyNumView();
                    // Re-running the pre-order after each change makes freight, discounts and the
                    // payable total follow the new quantities.
                    simulationEnterOrder();
                    break;
                case R.id.riv_goods_add:
                    ((GoodsDetailBean.DataBeanX.SkuValueBean) adapter.getItem(position)).setBuyNum(((GoodsDetailBean.DataBeanX.SkuValueBean) adapter.getItem(position)).getBuyNum() + 1);
                    adapter.notifyDataSetChanged();
                    setAllBuyNumView();
                    simulationEnterOrder();
                    break;
            }
        }
    };

    /**
     * 生产预下单
     */
    private void simulationEnterOrder() {
        // Updates the local subtotal at once, before the server's numbers arrive.
        setTotalMoney();

        // product_info holds one entry per SKU with its product id, SKU id and quantity.
        // commitOrder builds the same list.
        List<GoodsProductInfoBean> goodsProductInfoBeans = new ArrayList<>();
        for (int i = 0; i < skuValueBeans.size(); i++) {
            GoodsProductInfoBean goodsProductInfoBean = new GoodsProductInfoBean();
            goodsProductInfoBean.setProduct_id(skuValueBeans.get(i).getProduct_id());
            goodsProductInfoBean.setProduct_sku_id(skuValueBeans.get(i).getId());
            goodsProductInfoBean.setNumber(skuValueBeans.get(i).getBuyNum());
            goodsProductInfoBeans.add(goodsProductInfoBean);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("product_info", goodsProductInfoBeans);
        if (coupon_ticket_id != -1) {
            params.put("coupon_ticket_id", coupon_ticket_id);
        }
        params.put("use_score", use_score);
        // The map is serialized to JSON and posted as a raw string body, not as form fields.
        String jsonString = GsonUtil.GsonString(params);
        RetrofitCreateHelper.getInstance(mContext).postString("product_order/preAdd", jsonString, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                try {
                    PreAddResultBean preAddResultBean = GsonUtil.GsonToBean(result, PreAddResultBean.class);
                    //可使用积分
                    if (preAddResultBean.getData().getUse_score() > 0) {
                        llUseScore.setVisibility(View.VISIBLE);
                        tvScore.setText("可用" + preAddResultBean.getData().getUse_score() + "积分抵扣" + preAddResultBean.getData().getScore_amount() + "元");
                    }
                    //使用了优惠券
                    if (coupon_ticket_id != -1) {
                        tvEnterCourseOrderCoupon.setText("优惠券抵扣" + preAddResultBean.getData().getCoupon_amount() + "元");
                    }
                    // total_amount is shown as the real price. payOrder later reads it back from
                    // this TextView to detect a zero-amount order.
                    tvEnterCourseOrderRealPrice.setText(preAddResultBean.getData().getTotal_amount());
                    tvEnterOrderMailPrice.setText("¥" + preAddResultBean.getData().getFreight_amount());

                    //获取优惠券
                    getCoupon(preAddResultBean.getData().getTotal_amount());
                    //获取不可用的优惠券
                    getCantUseCoupon();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.show("" + error);
                // A response containing 库存不足 closes the screen after the toast; other errors leave
                // it open.
                if (error.contains("库存不足")) {
                    finish();
                }
            }
        });

    }


    /**
     * 获取优惠券
     */
    private void getCoupon(String total_amount) {
        // The result is stored in myCouponBean. The "N coupons available" label is written only
        // while no coupon is applied, so it does not replace the discount text set by the
        // pre-order.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("status", 1);
        params.put("page", 1);
        params.put("type", 1);
        params.put("amount", total_amount);
        params.put("list_rows", 15);
        RetrofitCreateHelper.getInstance(mContext).post("member_coupon_ticket", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    myCouponBean = GsonUtil.GsonToBean(result, MyCouponBean.class);
                    if (coupon_ticket_id == -1) {
                        tvEnterCourseOrderCoupon.setText("共" + myCouponBean.getData().getTotal() + "张优惠券可用");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                hideLoading();
                ToastUtils.show(error);
            }
        });
    }

    /**
     * 获取不可用优惠券
     */
    private void getCantUseCoupon() {
        // Unlike getCoupon, this request sends no amount. Its result becomes myCouponBeanTwo,
        // which supplies the second tab and its count. It runs alongside getCoupon, and each
        // callback hides the loading indicator.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("status", 3);
        params.put("page", 1);
        params.put("type", 1);
        params.put("list_rows", 15);
        RetrofitCreateHelper.getInstance(mContext).post("member_coupon_ticket", params, new BaseObserver(mCompositeDisposable) {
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
            public void onError(int code, String error) {
                hideLoading();
                ToastUtils.show(error);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 4 matches the startActivityForResult call in onViewClicked. A picked address only
        // updates address_id and the header; it does not re-run the pre-order.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            MyAddressBean.DataBeanX.DataBean chooseAddressBean = (MyAddressBean.DataBeanX.DataBean) data.getSerializableExtra("chooseAddressBean");
            if (chooseAddressBean != null) {
                rlEnterCourseOrderLocation.setVisibility(View.VISIBLE);
                rlNoAddress.setVisibility(View.GONE);
                address_id = chooseAddressBean.getId();
                tvEnterOrderAddressName.setText(chooseAddressBean.getName());
                tvEnterOrderAddressPhone.setText(chooseAddressBean.getMobile());
                tvEnterOrderAddress.setText(chooseAddressBean.getArea() + " " + chooseAddressBean.getAddress());
            }

        }
    }

    @OnClick({R.id.riv_enter_course_order_score, R.id.rl_no_address, R.id.rl_enter_course_order_location, R.id.tv_enter_order, R.id.rl_enter_order_coupon, R.id.rl_enter_course_order_wx, R.id.rl_enter_course_order_zfb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_enter_order_coupon:
                // Taps are ignored until both coupon responses have arrived, because
                // showCouponDialog and setTabLayout read both of them.
                if (myCouponBean == null || myCouponBeanTwo == null) {
                    break;
                }
                showCouponDialog();
                break;

            case R.id.rl_no_address:
            case R.id.rl_enter_course_order_location:
                Intent intent = new Intent(mContext, ChooseAddressActivity.class);
                startActivityForResult(intent, 4);
                break;

            case R.id.tv_enter_order:
                // Without an address the click only shows a toast, and no order request is sent.
                if (address_id == -1) {
                    ToastUtils.show("请选择收货地址");
                    return;
                }
                commitOrder();
                break;

            case R.id.rl_enter_course_order_wx:
                rivEnterCourseOrderWx.setImageDrawable(getResources().getDrawable(R.mipmap.gou));
                rivEnterCourseOrderZfb.setImageDrawable(getResources().getDrawable(R.mipmap.gou_no));
                payType = "wechat";
                break;

            case R.id.rl_enter_course_order_zfb:
                rivEnterCourseOrderZfb.setImageDrawable(getResources().getDrawable(R.mipmap.gou));
                rivEnterCourseOrderWx.setImageDrawable(getResources().getDrawable(R.mipmap.gou_no));
                payType = "alipay";
                break;

            case R.id.riv_enter_course_order_score:
                // Flips use_score between 0 and 1 and swaps the check icon, then re-runs the
                // pre-order so the points discount is applied or removed.
                if (use_score == 0) {
                    use_score = 1;
                    rivEnterCourseOrderScore.setImageDrawable(getResources().getDrawable(R.mipmap.gou));
                } else {
                    use_score = 0;
                    rivEnterCourseOrderScore.setImageDrawable(getResources().getDrawable(R.mipmap.gou_no));
                }
                simulationEnterOrder();
                break;
        }
    }

    /**
     * 提交订单
     */
    private void commitOrder() {
        // Sends the same product_info, coupon and points choices as the pre-order, plus address_id
        // and the remark text, to create the order.
        showLoading();
        List<GoodsProductInfoBean> goodsProductInfoBeans = new ArrayList<>();
        for (int i = 0; i < skuValueBeans.size(); i++) {
            GoodsProductInfoBean goodsProductInfoBean = new GoodsProductInfoBean();
            goodsProductInfoBean.setProduct_id(skuValueBeans.get(i).getProduct_id());
            goodsProductInfoBean.setProduct_sku_id(skuValueBeans.get(i).getId());
            goodsProductInfoBean.setNumber(skuValueBeans.get(i).getBuyNum());
            goodsProductInfoBeans.add(goodsProductInfoBean);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("product_info", goodsProductInfoBeans);
        params.put("address_id", address_id);
        params.put("use_score", use_score);
        if (coupon_ticket_id != -1) {
            params.put("coupon_ticket_id", coupon_ticket_id);
        }
        params.put("remark", etEnterOrderRemark.getText().toString());
        String jsonString = GsonUtil.GsonString(params);
        RetrofitCreateHelper.getInstance(mContext).postString("product_order/add", jsonString, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    GoodsEnterSuccessBean goodsEnterSuccessBean = GsonUtil.GsonToBean(result, GoodsEnterSuccessBean.class);
                    // The returned id is parsed as an int for payOrder. finish() is called right
                    // after the pay request starts, before its response arrives.
                    payOrder(Integer.valueOf(goodsEnterSuccessBean.getData().getId()));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                hideLoading();
                ToastUtils.show("" + error);
            }
        });

    }


    /**
     * 可选优惠券的Dialog
     */
    private void showCouponDialog() {
        // A new dialog and view are built on every open, so the tabs, adapter and listeners are
        // set up again each time.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_coupon_bottom, null);
        bottomDialog.setContentView(contentView);

        // Sets the content view to the full screen width and pins the dialog to the bottom with a
        // slide animation.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();


        newCouponBeans.clear();
        // myCouponBean and myCouponBeanTwo come from async calls; the dialog is only opened once
        // both have arrived.
        newCouponBeans.addAll(myCouponBean.getData().getData());
        // Marks the coupon that is already applied as chosen, so it shows as selected when the
        // dialog opens.
        if (coupon_ticket_id != -1) {
            for (int i = 0; i < newCouponBeans.size(); i++) {
                if (newCouponBeans.get(i).getId() == coupon_ticket_id) {
                    newCouponBeans.get(i).setChoose(true);
                }
            }
        }


        tl_coupon = (TabLayout) contentView.findViewById(R.id.tl_coupon);
        rv_coupon = (RecyclerView) contentView.findViewById(R.id.rv_coupon);
        tv_coupon_finish = (TextView) contentView.findViewById(R.id.tv_coupon_finish);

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
        // The listener is attached before setTabLayout because adding the first tab selects it.
        // That fires onTabSelected for position 0, which sets canUse to true and loads
        // newCouponBeans.
        tl_coupon.addOnTabSelectedListener(onTabSelectedListener);

        setTabLayout();

        couponAdapter.setNewInstance(newCouponBeans);
    }


    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // Only items on the usable tab can be picked. On the other tab, taps just show a
            // toast.
            if (couponAdapter.getCanUse()) {
                coupon_ticket_id = couponAdapter.getItem(position).getId();
                chooseCouponBean = couponAdapter.getItem(position);
                // Tapping the coupon that is already chosen removes it: the id goes back to -1 and
                // the label shows the available count again. Any other tap applies the tapped
                // coupon. Both cases re-run the pre-order and close the dialog.
                if (couponAdapter.getItem(position).isChoose()) {
                    coupon_ticket_id = -1;
                    couponAdapter.getItem(position).setChoose(false);
                    tvEnterCourseOrderCoupon.setText("共" + myCouponBean.getData().getTotal() + "张优惠券可用");
                } else {
                    couponAdapter.getItem(position).setChoose(true);
                }
                //生产预下单
                simulationEnterOrder();
                bottomDialog.dismiss();
            } else {
                ToastUtils.show("当前优惠券无法使用");
            }
        }
    };


    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab 0 shows newCouponBeans as selectable. Any other tab shows the unusable list from
            // myCouponBeanTwo with selection turned off.
            if (tab.getPosition() == 0) {
                couponAdapter.setCanUse(true);
                couponAdapter.setNewInstance(newCouponBeans);
            } else {
                couponAdapter.setCanUse(false);
                couponAdapter.setNewInstance(myCouponBeanTwo.getData().getData());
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
     * 设置可用优惠券/不可用优惠券数量
     */
    private void setTabLayout() {
        // The tab titles carry the totals from both coupon responses, which is why the dialog
        // needs both to be loaded first.
        tl_coupon.addTab(tl_coupon.newTab().setText("可用优惠券(" + myCouponBean.getData().getTotal() + ")"));
        tl_coupon.addTab(tl_coupon.newTab().setText("不可用优惠券(" + myCouponBeanTwo.getData().getTotal() + ")"));
    }


    /**
     * Shows the points rule text, stored in preferences under score_rule, as rich text in a
     * full-width dialog centered on screen, with a button that closes it.
     */
    private void showScoreDialog() {
        scoreDialog = new Dialog(this, R.style.BottomDialog);
        scoreView = LayoutInflater.from(this).inflate(R.layout.dialog_score, null);
        scoreDialog.setContentView(scoreView);

        tvDialogContent = (TextView) scoreView.findViewById(R.id.tv_dialog_content);
        tvDialogSure = (TextView) scoreView.findViewById(R.id.tv_dialog_sure);
        ViewGroup.LayoutParams layoutParams = scoreView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        scoreView.setLayoutParams(layoutParams);
        scoreDialog.getWindow().setGravity(Gravity.CENTER);
        scoreDialog.show();

        //设置富文本
        new RichHtmlUtil(tvDialogContent, PreferUtils.getString(mContext, "score_rule"), 1);

        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoreDialog.dismiss();
            }
        });
    }


    /**
     * 支付
     */
    private void payOrder(int orderId) {
        // Asks the server to pay order orderId using the current payType. The response carries
        // either the Alipay parameters or the WeChat parameters.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        params.put("type", payType);
        RetrofitCreateHelper.getInstance(mContext).post("product_order/pay", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    // If the displayed real price rounds to "0", no payment SDK is started: the
                    // order counts as bought, the cart removal event is posted and the screen
                    // closes.
                    if (BigDecimalUtils.round(tvEnterCourseOrderRealPrice.getText().toString()).equals("0")) {
                        ToastUtils.show("购买成功");
                        deleteShopCart();
                        finish();
                    } else {
                        if (payType.equals("alipay")) {
                            PayBean payBean = GsonUtil.GsonToBean(result, PayBean.class);
                            // The Alipay result comes back through mHandler.
                            PayUtils.aliPay(EnterGoodsOrderActivity.this, payBean.getData().getPay_params(), mHandler);
                        } else {
                            WXPayBean wxPayBean = GsonUtil.GsonToBean(result, WXPayBean.class);
                            // Builds a WeChat PayReq from the server's appid, partnerid, prepayid,
                            // noncestr, timestamp and sign, with the fixed package value
                            // Sign=WXPay.
                            api = WXAPIFactory.createWXAPI(mContext, null);
                            api.registerApp("YOUR_WX_APP_ID");
                            PayReq req = new PayReq();
                            req.appId = wxPayBean.getData().getPay_params().getAppid();
                            req.partnerId = wxPayBean.getData().getPay_params().getPartnerid();
                            req.prepayId = wxPayBean.getData().getPay_params().getPrepayid();
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = wxPayBean.getData().getPay_params().getNoncestr();
                            req.timeStamp = wxPayBean.getData().getPay_params().getTimestamp();
                            req.sign = wxPayBean.getData().getPay_params().getSign();
                            api.sendReq(req);
                        }
                    }
                } catch (Exception e) {
                    // A response that cannot be parsed resets payType to "alipay", the same as a
                    // request error.
                    payType = "alipay";
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                hideLoading();
                payType = "alipay";
                ToastUtils.show(error);
            }
        });
    }

    /**
     * The WeChat API handle is kept in a field and created again on each WeChat payment.
     */
    IWXAPI api;


    /**
     * Receives the Alipay result on the main thread, using the handler passed to PayUtils.aliPay.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                //支付宝支付
                case 3:
                    // Case 3 expects msg.obj to be a Map<String, String>, which PayResult wraps.
                    // Only the status is checked.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为9000时视为支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        finish();
                        deleteShopCart();
                    }
                    break;
            }
        }
    };


    /**
     * 移除购物车中的商品
     */
    private void deleteShopCart() {
        // Posts the cart goods ids from the intent, which may be null if none were passed, so an
        // EventBus subscriber can remove those goods from the cart.
        EventBus.getDefault().post(new EventDeleteGoods(shopCartGoodsIds));
    }
}
