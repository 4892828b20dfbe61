/*
 * Shows a booking order for a degree, built from intent extras. The user picks a child and a
 * payment method, then the screen creates the order and starts payment. initData reads the degree,
 * the optional teacher and the comma-separated month list, fills the views, computes the totals
 * and fetches the children, whose first entry becomes the default. Submitting posts
 * degree_order/add, and the returned order id goes to payOrder. payOrder posts degree_order/pay
 * and passes the response to PayUtils.aliPay or to the IWXAPI client, depending on payType.
 * child_id and payType are the state shared by the click handler, the child callbacks and the
 * payment flow.
 */
package com.qx.ymjy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.ChildBean;
import com.qx.ymjy.bean.DegreeDetailBean;
import com.qx.ymjy.bean.LoginBean;
import com.qx.ymjy.bean.PayBean;
import com.qx.ymjy.bean.TeacherBean;
import com.qx.ymjy.bean.WXPayBean;
import com.qx.ymjy.bean.XWEnterReturnBean;
import com.qx.ymjy.utils.BigDecimalUtils;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PayResult;
import com.qx.ymjy.utils.PayUtils;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.ResizableImageView;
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
 * 学位预约下单 页面
 */

public class EnterXWOrderActivity extends BaseActivity {


    @BindView(R.id.rl_school_info)
    RelativeLayout rlSchoolInfo;
    @BindView(R.id.tv_school_start_time)
    TextView tvSchoolStartTime;
    @BindView(R.id.tv_school_end_time)
    TextView tvSchoolEndTime;
    @BindView(R.id.tv_school_total_price)
    TextView tvSchoolTotalPrice;
    @BindView(R.id.rl_baby_info)
    RelativeLayout rlBabyInfo;
    @BindView(R.id.riv_enter_pdyy_order_teacher_photo)
    RoundedImageView rivEnterPdyyOrderTeacherPhoto;
    @BindView(R.id.tv_enter_pdyy_order_teacher_name)
    TextView tvEnterPdyyOrderTeacherName;
    @BindView(R.id.tv_enter_pdyy_order_teacher_price)
    TextView tvEnterPdyyOrderTeacherPrice;
    @BindView(R.id.tv_enter_pdyy_order_school_name)
    TextView tvEnterPdyyOrderSchoolName;
    @BindView(R.id.tv_enter_pdyy_order_grade)
    TextView tvEnterPdyyOrderGrade;
    @BindView(R.id.tv_enter_pdyy_order_school_price)
    TextView tvEnterPdyyOrderSchoolPrice;
    @BindView(R.id.tv_enter_pdyy_order_start_time)
    TextView tvEnterPdyyOrderStartTime;
    @BindView(R.id.tv_enter_pdyy_order_end_time)
    TextView tvEnterPdyyOrderEndTime;
    @BindView(R.id.tv_enter_pdyy_order_total_price)
    TextView tvEnterPdyyOrderTotalPrice;
    @BindView(R.id.tv_enter_pdyy_order_pay_money)
    TextView tvEnterPdyyOrderPayMoney;
    @BindView(R.id.riv_choose_wx)
    ResizableImageView rivChooseWx;
    @BindView(R.id.riv_choose_zfb)
    ResizableImageView rivChooseZfb;
    @BindView(R.id.riv_pd_wx)
    ResizableImageView rivPdWx;
    @BindView(R.id.riv_pd_zfb)
    ResizableImageView rivPdZfb;
    @BindView(R.id.tv_enter_pdyy_order_commit)
    TextView tvEnterPdyyOrderCommit;
    /**
     * Parsed from the "userInfo" preference string; it only supplies the parent name and mobile
     * sent with the order.
     */
    private LoginBean loginBean;
    private int yyDate;
    private String parent_name;
    private String mobile;
    /**
     * Raw comma-separated month list from the intent; it is sent unchanged as the "ym" order
     * parameter, while ymList holds the display form.
     */
    private String ym = "";
    /**
     * Holds one entry per booked month; its size is the month count used for pricing and for the
     * "N个月" labels.
     */
    private List<String> ymList = new ArrayList<>();
    private DegreeDetailBean.DataBean degreeBean;
    private TeacherBean.DataBeanX.DataBean teacherBean;
    private ChildBean.DataBeanX.DataBean childBean;
    /**
     * -1 means no child chosen yet; the commit click refuses to submit while it keeps this value.
     */
    private int child_id = -1;
    /**
     * teacherId is set only when a teacher extra exists, and each id is added to the order only
     * when non-empty.
     */
    private String teacherId, coupon_ticket_id;

    /**
     * Either "alipay" or "wechat", switched by the two payment rows; payOrder reverts it to
     * "alipay" when a payment request fails.
     */
    private String payType = "alipay";
    /**
     * Created in payOrder only when paying through the "wechat" branch.
     */
    IWXAPI api;


    @BindView(R.id.rl_enter_pdyy_order_wx)
    RelativeLayout rlEnterPdyyOrderWx;
    @BindView(R.id.rl_enter_pdyy_order_zfb)
    RelativeLayout rlEnterPdyyOrderZfb;
    @BindView(R.id.ll_teacher_info)
    LinearLayout llTeacherInfo;
    @BindView(R.id.ll_enter_xw_order_teacher)
    LinearLayout llEnterXwOrderTeacher;

    @Override
    protected int initLayout() {
        return R.layout.activity_enter_xw_order;
    }

    /**
     * ButterKnife.bind must run before initData, because initData writes to the bound views, which
     * are still null until bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("预约信息");
        setMiddleTitleColor(Color.BLACK);
        initData();

    }

    /**
     * Expects the "degreeBean" extra, the "ym" extra and a stored "userInfo" to be present. All
     * three are dereferenced without null checks, so a missing one throws here.
     */
    private void initData() {
        teacherBean = (TeacherBean.DataBeanX.DataBean) getIntent().getSerializableExtra("teacherBean");
        degreeBean = (DegreeDetailBean.DataBean) getIntent().getSerializableExtra("degreeBean");
        yyDate = getIntent().getIntExtra("yyDate", 0);

        ym = getIntent().getStringExtra("ym");

        String userInfo = PreferUtils.getString(this, "userInfo");
        loginBean = GsonUtil.GsonToBean(userInfo, LoginBean.class);

        parent_name = loginBean.getData().getUser_info().getName();
        mobile = loginBean.getData().getUser_info().getMobile();

        tvEnterPdyyOrderSchoolName.setText(degreeBean.getSchool_name());
        tvEnterPdyyOrderGrade.setText(degreeBean.getGrade_text());
        tvEnterPdyyOrderSchoolPrice.setText(degreeBean.getPrice());

        // Without a teacher the teacher block is hidden and teacherId stays null, so no teacher_id
        // is sent on commit.
        if (teacherBean == null) {
            llEnterXwOrderTeacher.setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(teacherBean.getFull_avatar()).override(Target.SIZE_ORIGINAL).into(rivEnterPdyyOrderTeacherPhoto);
            tvEnterPdyyOrderTeacherName.setText(teacherBean.getName());
            tvEnterPdyyOrderTeacherPrice.setText(teacherBean.getCost());
            teacherId = String.valueOf(teacherBean.getId());
        }


        // These parent views are bound fields declared near the end of the class; field position
        // does not matter to ButterKnife.
        tvEnterPdyyOrderParentsName.setText(parent_name);
        tvEnterPdyyOrderParentsPhone.setText(mobile);

        // Arrays.asList gives a fixed-size list, which is enough because the loop below only calls
        // set and never adds or removes.
        ymList = Arrays.asList(ym.split(","));
        // Pricing uses only ymList.size(), so it can run before the entries are reformatted.
        setTotalPrice();

        // Turns each month entry into a labelled form by inserting "年" after the first four
        // characters and appending "月". For example "202403" becomes "2024年03月". An entry shorter
        // than four characters makes insert throw.
        for (int i = 0; i < ymList.size(); i++) {

            StringBuilder s = new StringBuilder(ymList.get(i));
            s.insert(4, "年");
            s.insert(s.length(), "月");
            ymList.set(i, s.toString());

        }

        tvSchoolStartTime.setText(ListUtils.listToString(ymList));
        tvSchoolEndTime.setText(ymList.size() + "个月");
        tvEnterPdyyOrderStartTime.setText(ListUtils.listToString(ymList));
        tvEnterPdyyOrderEndTime.setText(ymList.size() + "个月");

        // Runs last so the default child request starts only after the rest of the screen is
        // filled.
        getChild();


    }

    /**
     * The degree price and the teacher cost are each passed to BigDecimalUtils.mul with the month
     * count as a string. For three months that second operand is "3". With a teacher, the pay
     * amount is BigDecimalUtils.add of the two products; otherwise it is the degree product alone.
     */
    private void setTotalPrice() {

        //机构总价格
        String schoolTotal = BigDecimalUtils.mul(degreeBean.getPrice(), String.valueOf(ymList.size()));
        //老师总价格
        String teacherTotal = "";
        //支付总价格
        String payMoney = "";

        if (teacherBean != null) {
            llTeacherInfo.setVisibility(View.VISIBLE);
            teacherTotal = BigDecimalUtils.mul(teacherBean.getCost(), String.valueOf(ymList.size()));
            payMoney = BigDecimalUtils.add(schoolTotal, teacherTotal);
        } else {
            llTeacherInfo.setVisibility(View.GONE);
            payMoney = schoolTotal;
        }

        tvSchoolTotalPrice.setText(schoolTotal);
        // Without a teacher this receives the empty string, and its container llTeacherInfo is
        // hidden above.
        tvEnterPdyyOrderTotalPrice.setText(teacherTotal);
        tvEnterPdyyOrderPayMoney.setText("¥" + payMoney);

    }


    /**
     * Setting child_id here is what unlocks the commit button; both the default-child request and
     * the ChildActivity result go through this method.
     */
    private void setChildView() {
        child_id = childBean.getId();
        tvEnterPdyyOrderChildName.setText(childBean.getName());
        tvEnterPdyyOrderChildSex.setText(childBean.getSex_text());
        tvEnterPdyyOrderChildBirthday.setText(childBean.getBirthday());
    }

    /**
     * Requests the first page of up to 15 children and preselects the first one. An empty list or
     * a parse failure leaves child_id at -1, so the user must pick a child manually.
     */
    private void getChild() {

        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("list_rows", 15);
        RetrofitCreateHelper.getInstance(this).post("Child", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String responseBody) {
                try {
                    ChildBean bean = GsonUtil.GsonToBean(responseBody, ChildBean.class);
                    if (bean.getData().getData().size() != 0) {
                        childBean = bean.getData().getData().get(0);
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
     * Builds the order from the current screen state: degree id, chosen child, parent details, the
     * raw month string and the optional teacher and coupon ids.
     */
    private void commitOrder() {


        Map<String, Object> params = new HashMap<>();
        params.put("degree_id", degreeBean.getId());
        if (!TextUtils.isEmpty(coupon_ticket_id)) {
            params.put("coupon_ticket_id", Integer.valueOf(coupon_ticket_id));
        }

        params.put("child_id", child_id);
        params.put("parent_name", parent_name);
        params.put("mobile", mobile);
        params.put("ym", ym);
        if (!TextUtils.isEmpty(teacherId)) {
            params.put("teacher_id", Integer.valueOf(teacherId));
        }


        RetrofitCreateHelper.getInstance(this).post("degree_order/add", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String responseBody) {
                try {
                    XWEnterReturnBean bean = GsonUtil.GsonToBean(responseBody, XWEnterReturnBean.class);
                    // The new order id comes back as a value that is parsed with Integer.valueOf.
                    // A non-numeric id throws, which the catch below absorbs, so payment is never
                    // started.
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


    /**
     * Request code 1 matches the ChildActivity launch in onViewClicked. A RESULT_OK reply is
     * expected to carry a "childBean" extra, which replaces the current child.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            childBean = (ChildBean.DataBeanX.DataBean) data.getSerializableExtra("childBean");
            setChildView();
        }

    }

    /**
     * showLoading is paired with hideLoading in both callbacks, so the spinner closes on success
     * and on error. The response shape depends on payType and is parsed as PayBean or WXPayBean.
     */
    private void payOrder(int id) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", payType);
        RetrofitCreateHelper.getInstance(mContext).post("degree_order/pay", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String responseBody) {
                hideLoading();
                try {
                    if (payType.equals("alipay")) {
                        PayBean bean = GsonUtil.GsonToBean(responseBody, PayBean.class);
                        // mHandler receives the payment outcome; its case 3 reads the result map
                        // and finishes the screen on success.
                        PayUtils.aliPay(EnterXWOrderActivity.this, bean.getData().getPay_params(), mHandler);
                        // Broadcast right after payment is launched, before any result arrives, so
                        // EventBus subscribers for "xw_order_change" refresh regardless of how the
                        // payment ends.
                        EventBus.getDefault().post("xw_order_change");
                    } else {
                        WXPayBean bean = GsonUtil.GsonToBean(responseBody, WXPayBean.class);
                        api = WXAPIFactory.createWXAPI(mContext, null);
                        api.registerApp("WECHAT_APP_ID");

                        // Every signed field is copied from the server's pay_params, except
                        // packageValue, which is the fixed "Sign=WXPay" string.
                        PayReq request = new PayReq();
                        request.appId = bean.getData().getPay_params().getAppid();
                        request.partnerId = bean.getData().getPay_params().getPartnerid();
                        request.prepayId = bean.getData().getPay_params().getPrepayid();
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = bean.getData().getPay_params().getNoncestr();
                        request.timeStamp = bean.getData().getPay_params().getTimestamp();
                        request.sign = bean.getData().getPay_params().getSign();

                        api.sendReq(request);

                    }
                } catch (Exception e) {
                    // A parse failure on either branch also resets the choice to "alipay"; the
                    // check-mark icons are not touched here.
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


    /**
     * Only message what 3 is handled; any status other than "9000" leaves the screen open.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @OnClick({R.id.riv_enter_pdyy_order_child_more, R.id.rl_enter_pdyy_order_wx, R.id.rl_enter_pdyy_order_zfb, R.id.tv_enter_pdyy_order_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Request code 1 ties this launch to onActivityResult; the "type" extra of 1 is passed
            // to ChildActivity as is.
            case R.id.riv_enter_pdyy_order_child_more:
                intent = new Intent(mContext, ChildActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                break;
            // The two payment rows are mutually exclusive: each sets its own icon to gou and the
            // other to gou_no, and sets payType to match.
            case R.id.rl_enter_pdyy_order_wx:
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
                // Blocks submission until a child is known, either from the default request or
                // from ChildActivity.
                if(child_id==-1){
                    ToastUtils.show("请先选择孩子信息");
                }else {
                    commitOrder();
                }
                break;
        }
    }

    @BindView(R.id.rl_enter_pdyy_order_school)
    RelativeLayout rlEnterPdyyOrderSchool;
    @BindView(R.id.tv_enter_pdyy_order_child_name)
    TextView tvEnterPdyyOrderChildName;
    @BindView(R.id.tv_enter_pdyy_order_child_sex)
    TextView tvEnterPdyyOrderChildSex;
    @BindView(R.id.tv_enter_pdyy_order_child_birthday)
    TextView tvEnterPdyyOrderChildBirthday;
    @BindView(R.id.riv_enter_pdyy_order_child_more)
    ResizableImageView rivEnterPdyyOrderChildMore;
    @BindView(R.id.rl_enter_pdyy_order_baby_info)
    RelativeLayout rlEnterPdyyOrderBabyInfo;
    @BindView(R.id.rl_enter_pdyy_order_parents_info)
    RelativeLayout rlEnterPdyyOrderParentsInfo;
    @BindView(R.id.tv_enter_pdyy_order_parents_name)
    TextView tvEnterPdyyOrderParentsName;
    @BindView(R.id.tv_enter_pdyy_order_parents_phone)
    TextView tvEnterPdyyOrderParentsPhone;
    @BindView(R.id.rl_enter_pdyy_order_bottom)
    RelativeLayout rlEnterPdyyOrderBottom;
}
