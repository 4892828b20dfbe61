/*
 * Shows the order-confirmation screen for booking a teacher and submits the order. The teacher and
 * the chosen time slots arrive as intent extras, and the base total is the teacher's hourly cost
 * times the number of slots. Address, usable coupons and unusable coupons load in parallel network
 * calls. Courses come from ClassChooseActivity (request code 3) and addresses from
 * ChooseAddressActivity (request code 4). A bottom-sheet coupon picker recomputes the payable
 * amount. Shared fields use -1 to mean "not chosen", and commitOrder serializes the collected
 * state to JSON.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.CouponAdapter;
import com.qx.ymjy.adapter.CourseChooseAdapter;
import com.qx.ymjy.adapter.YYDateAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.ChooseCourseBean;
import com.qx.ymjy.bean.ChooseCourseIntentBean;
import com.qx.ymjy.bean.CourseOrderListBean;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.HZTeacherBean;
import com.qx.ymjy.bean.MyAddressBean;
import com.qx.ymjy.bean.MyCouponBean;
import com.qx.ymjy.bean.OrganizationInfoBean;
import com.qx.ymjy.bean.TimePeriod;
import com.qx.ymjy.utils.BigDecimalUtils;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the whole screen's state in fields. Network callbacks and activity results update them,
 * and the click handler validates them before commitOrder reads them.
 */
public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.riv_confirm_order_user_photo)
    ResizableImageView rivConfirmOrderUserPhoto;
    @BindView(R.id.tv_confirm_teacher_name)
    TextView tvConfirmTeacherName;
    @BindView(R.id.tv_confirm_order_money_hour)
    TextView tvConfirmOrderMoneyHour;
    @BindView(R.id.rv_yy_date)
    RecyclerView rvYyDate;
    @BindView(R.id.tv_confirm_total_price)
    TextView tvConfirmTotalPrice;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.rl_zfb)
    RelativeLayout rlZfb;
    @BindView(R.id.tv_commit_order)
    TextView tvCommitOrder;
    @BindView(R.id.tv_teaching_age)
    TextView tvTeachingAge;
    @BindView(R.id.tv_teaching_duration)
    TextView tvTeachingDuration;
    @BindView(R.id.et_confirm_remark)
    EditText etConfirmRemark;
    @BindView(R.id.riv_confirm_wx_choose)
    ResizableImageView rivConfirmWxChoose;
    @BindView(R.id.riv_confirm_zfb_choose)
    ResizableImageView rivConfirmZfbChoose;
    @BindView(R.id.riv_confirm_wx)
    ResizableImageView rivConfirmWx;
    @BindView(R.id.riv_confirm_zfb)
    ResizableImageView rivConfirmZfb;
    @BindView(R.id.rl_confirm_order_bottom)
    RelativeLayout rlConfirmOrderBottom;
    @BindView(R.id.ll_confirm_order_user_photo)
    LinearLayout llConfirmOrderUserPhoto;
    @BindView(R.id.rl_choose_coupon)
    RelativeLayout rlChooseCoupon;
    @BindView(R.id.tv_coupon_num)
    TextView tvCouponNum;
    @BindView(R.id.riv_confirm_order_next)
    ResizableImageView rivConfirmOrderNext;
    @BindView(R.id.riv_confirm_order_coupon_next)
    ResizableImageView rivConfirmOrderCouponNext;
    @BindView(R.id.rl_have_address)
    RelativeLayout rlHaveAddress;
    @BindView(R.id.rl_no_address)
    RelativeLayout rlNoAddress;
    @BindView(R.id.riv_confirm_order_location)
    ResizableImageView rivConfirmOrderLocation;
    @BindView(R.id.tv_confirm_address_name)
    TextView tvConfirmAddressName;
    @BindView(R.id.tv_confirm_address_phone)
    TextView tvConfirmAddressPhone;
    @BindView(R.id.tv_confirm_address)
    TextView tvConfirmAddress;
    @BindView(R.id.rl_no_course)
    RelativeLayout rlNoCourse;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    /**
     * Comes from the "teacherBean" extra. It supplies the hourly cost, the name, contact and
     * address shown when class_address_type is 2, and the teacher_id sent on submit.
     */
    private HZTeacherBean.DataBeanX teacherBean;
    /**
     * The booked slots. Their count is the hour multiplier for the total and is also passed to the
     * course chooser.
     */
    private List<TimePeriod> time_period;
    private YYDateAdapter adapter;
    private CourseChooseAdapter courseChooseAdapter;
    /**
     * Base total, computed once in initData. It is sent as the amount filter for usable coupons
     * and shown when no coupon is selected.
     */
    String price;
    /**
     * -1 means no address. Submitting is blocked while this is -1 and class_address_type is 1.
     */
    private int address_id=-1;
    private CouponAdapter couponAdapter;
    /**
     * -1 means no coupon, in which case commitOrder omits coupon_ticket_id.
     */
    private int coupon_ticket_id=-1;
    private RecyclerView rv_coupon;
    private TabLayout tl_coupon;
    private String[] tabList;
    /**
     * 1 uses the member's own saved addresses, 2 shows the teacher's address, and any other value
     * shows the organization's info.
     */
    private int class_address_type;
    /**
     * Usable coupons (status 1). It stays null until getCoupon succeeds, and showDialog needs it.
     */
    private MyCouponBean myCouponBean;
    /**
     * Unusable coupons (status 3). It stays null until getCantUseCoupon succeeds, and showDialog
     * needs it.
     */
    private MyCouponBean myCouponBeanTwo;
    private TextView tv_coupon_finish;
    private List<MyAddressBean.DataBeanX.DataBean> myAddressList;
    private int courseId=-1;
    private int chapterId=-1;
    String returnCoursePrice;
    String returnChapterName;
    CourseOrderListBean.DataBeanX.DataBean.CourseBean returnCourseBean;
    private int courseOrderId=-1;
    /**
     * Assigned only in initData, where it is set equal to price. It is the base passed to
     * setHaveCouponRealPrice.
     */
    private String realPrice="0";
    private Dialog bottomDialog;
    private View contentView;
    /**
     * Rebuilt from myCouponBean each time the dialog opens. Its choose flags are reset and then
     * restored from coupon_ticket_id.
     */
    private List<MyCouponBean.DataBeanX.DataBean> newCouponBeans;
    /**
     * The last tapped usable coupon. It is read only while coupon_ticket_id is not -1.
     */
    private MyCouponBean.DataBeanX.DataBean chooseCouponBean;

    private List listData;
    private int class_type;
    /**
     * Sent as course_info on submit. It is round-tripped through ClassChooseActivity and replaced
     * wholesale on its result.
     */
    private List<ChooseCourseBean> chooseCourseBeanList=new ArrayList<>();
    /**
     * Display form of the chosen courses, fed to courseChooseAdapter. It travels with
     * chooseCourseBeanList to and from the chooser.
     */
    private List<ChooseCourseIntentBean> chooseCourseIntentBeans=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("确认订单");
        setMiddleTitleColor(Color.BLACK);
        newCouponBeans=new ArrayList<>();
        // Both extras are dereferenced in initData without null checks, so the launching screen
        // must always supply them.
        teacherBean = (HZTeacherBean.DataBeanX) getIntent().getSerializableExtra("teacherBean");
        time_period = (List<TimePeriod>) getIntent().getSerializableExtra("time_period");
        // Defaults to 0, which falls into the organization-info branch of getMyAddress.
        class_address_type=getIntent().getIntExtra("class_address_type",0);
        class_type=getIntent().getIntExtra("class_type",0);

        initData();
    }

    /**
     * Fills the static teacher and slot views, wires the course list and computes the base total.
     * It starts the address and coupon requests, whose callbacks complete the screen later.
     */
    private void initData() {
        // Asynchronous. The address block is filled only when the response arrives.
        getMyAddress();
        //----匹配数据-----
        Glide.with(mContext).load(SetImg.setImgUrl(teacherBean.getFull_avatar())).override(Target.SIZE_ORIGINAL).into(rivConfirmOrderUserPhoto);
        tvConfirmTeacherName.setText(teacherBean.getName());//名字
        // The cost string is concatenated as received, prefixed with the currency sign.
        tvConfirmOrderMoneyHour.setText("\u00A5"+teacherBean.getCost()+"/小时");//价格

        //----预约日期-----
        rvYyDate.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new YYDateAdapter(mContext);
        rvYyDate.setAdapter(adapter);
        adapter.setNewInstance(time_period);

        //----课程-----
        rvCourse.setLayoutManager(new LinearLayoutManager(mContext));
        courseChooseAdapter = new CourseChooseAdapter(mContext);
        rvCourse.setAdapter(courseChooseAdapter);
        // Tapping a course row reopens the chooser exactly like the ll_course click. It passes the
        // current selections so they can be carried back, and the result returns under request
        // code 3.
        courseChooseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    intent = new Intent(mContext, ClassChooseActivity.class);
                    intent.putExtra("chooseCourseBeanList",(Serializable)chooseCourseBeanList);
                    intent.putExtra("chooseCourseIntentBeans",(Serializable)chooseCourseIntentBeans);
                    // Only the number of slots is passed, not the slot list itself.
                    intent.putExtra("time_period",time_period.size());
                    intent.putExtra("category_id",class_type);
                    startActivityForResult(intent,3);
            }
        });


        //----合计-----
        price = BigDecimalUtils.mul(teacherBean.getCost(), String.valueOf(time_period.size()));
        tvConfirmTotalPrice.setText("\u00A5"+price);
        // Payable amount starts equal to the base total until a coupon is applied.
        realPrice=price;
        tvRealPrice.setText("\u00A5"+realPrice);

        // No course is chosen yet, so the empty-course placeholder shows.
        rlNoCourse.setVisibility(View.VISIBLE);

        tvTeachingAge.setText("教龄"+teacherBean.getTeaching_age()+"年");
        tvTeachingDuration.setText("授课时长"+teacherBean.getTeaching_duration()+"小时");

        //-----初始化优惠卷-----
        getCoupon();
        // Runs concurrently with getCoupon. Each call shows and hides the loading indicator on its
        // own.
        getCantUseCoupon();

    }

    /**
     * Requests only the first page of 20 addresses, so the default address is searched among those
     * alone. Which block shows depends on class_address_type.
     */
    private void getMyAddress() {
        Map<String, Object> data = new HashMap<>();
        data.put("page", 1);
        data.put("list_rows",20);
        RetrofitCreateHelper.getInstance(mContext).post("member_address", data, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String responseMsg) {
                try {
                    MyAddressBean dataInfoBean = GsonUtil.GsonToBean(responseMsg, MyAddressBean.class);
                    myAddressList = dataInfoBean.getData().getData();
                    // Only type 1 uses the member's addresses and sets address_id.
                    if (class_address_type==1){
                        if (myAddressList.size()==0){
                            rlNoAddress.setVisibility(View.VISIBLE);
                            rlHaveAddress.setVisibility(View.GONE);
                        }else {
                            rlNoAddress.setVisibility(View.GONE);
                            rlHaveAddress.setVisibility(View.VISIBLE);
                            boolean havedefult=false;
                            // The loop has no break: if several entries are flagged default, the
                            // last one's id and text remain.
                            for (int i = 0; i <myAddressList.size() ; i++) {
                                if (myAddressList.get(i).isIs_default_bool()){
                                    address_id=myAddressList.get(i).getId();
                                    tvConfirmAddressName.setText(myAddressList.get(i).getName());
                                    tvConfirmAddressPhone.setText(myAddressList.get(i).getMobile());
                                    tvConfirmAddress.setText(myAddressList.get(i).getArea()+" "+myAddressList.get(i).getAddress());
                                    havedefult=true;
                                }
                            }
                            // Addresses exist but none is default, so the user is prompted to pick
                            // one.
                            if (!havedefult){
                                rlNoAddress.setVisibility(View.VISIBLE);
                                rlHaveAddress.setVisibility(View.GONE);
                            }
                        }

                    }else if (class_address_type==2){
                        rlNoAddress.setVisibility(View.GONE);
                        rlHaveAddress.setVisibility(View.VISIBLE);

                        tvConfirmAddressName.setText(teacherBean.getName());
                        tvConfirmAddressPhone.setText(teacherBean.getMobile());
                        tvConfirmAddress.setText(teacherBean.getArea()+" "+teacherBean.getAddress());
                    }else {
                        rlNoAddress.setVisibility(View.GONE);
                        rlHaveAddress.setVisibility(View.VISIBLE);

                        // Address text is filled later by a second request.
                        getOrganizationInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int type, String info) {
                ToastUtils.show(""+info);
            }
        });
    }

    /**
     * Posts with no parameters and copies the organization's short name, phone and address into
     * the shared address views.
     */
    private void getOrganizationInfo() {
        HashMap<String, Object> params = new HashMap<>();
        RetrofitCreateHelper.getInstance(this).post("Common/organizationInfo", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String responseMsg) {
                try {
                    OrganizationInfoBean dataInfoBean = GsonUtil.GsonToBean(responseMsg, OrganizationInfoBean.class);

                    tvConfirmAddressName.setText(dataInfoBean.getData().getOrganization_short_name());
                    tvConfirmAddressPhone.setText(dataInfoBean.getData().getOrganization_telephone_number());
                    tvConfirmAddress.setText(dataInfoBean.getData().getOrganization_address());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int type, String info) {
                ToastUtils.show(""+info);
            }
        });
    }


    /**
     * Validates and submits, toggles the payment check images, and opens the course chooser,
     * coupon dialog or address chooser.
     */
    @OnClick({R.id.rl_zfb, R.id.rl_wx, R.id.tv_commit_order, R.id.ll_course, R.id.rl_choose_coupon, R.id.rl_have_address, R.id.rl_no_address,R.id.rl_no_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit_order:
                // Courses are checked before the address, so a missing course is reported first.
                if (chooseCourseBeanList.size()==0){
                    ToastUtils.show("请选择课程");
                    return;
                }
                if (class_address_type==1&&address_id==-1){
                    ToastUtils.show("请选择地址");
                    return;
                }

                commitOrder();
                break;
            // The payment choice exists only as the two check images, and commitOrder sends no
            // field for it.
            case R.id.rl_wx:
                rivConfirmZfbChoose.setImageResource(R.mipmap.gou_no);
                rivConfirmWxChoose.setImageResource(R.mipmap.gou);
                break;
            case R.id.rl_zfb:
                rivConfirmZfbChoose.setImageResource(R.mipmap.gou);
                rivConfirmWxChoose.setImageResource(R.mipmap.gou_no);
                break;

            case R.id.ll_course:
            case R.id.rl_no_course:
                // Same launch as the course-list item click, so both paths return through request
                // code 3.
                intent = new Intent(mContext, ClassChooseActivity.class);
                intent.putExtra("chooseCourseBeanList",(Serializable)chooseCourseBeanList);
                intent.putExtra("chooseCourseIntentBeans",(Serializable)chooseCourseIntentBeans);
                intent.putExtra("time_period",time_period.size());
                intent.putExtra("category_id",class_type);
                startActivityForResult(intent,3);
                break;

            case R.id.rl_choose_coupon:
                showDialog();
                break;

            case R.id.rl_have_address:
            case R.id.rl_no_address:
                // Address taps are ignored unless the member's own address is used.
                if (class_address_type==1) {
                    intent = new Intent(mContext, ChooseAddressActivity.class);
                    startActivityForResult(intent, 4);
                }
                break;
        }
    }


    /**
     * Builds a fresh bottom dialog on each open, with tabs for usable and unusable coupons and the
     * current selection pre-marked.
     */
    private void showDialog() {
        // Returns silently until both coupon requests have succeeded.
        if (myCouponBean==null||myCouponBeanTwo==null){
            return;
        }
        bottomDialog = new Dialog(this,R.style.BottomDialog);
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_coupon_bottom, null);
        bottomDialog.setContentView(contentView);
        // LayoutParams are read after setContentView has attached the view. The width is forced to
        // the full screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        newCouponBeans.clear();
        // addAll copies references, so the setChoose calls below also change the elements held
        // inside myCouponBean.
        newCouponBeans.addAll(myCouponBean.getData().getData());
        for (int i = 0; i <newCouponBeans.size() ; i++) {
            newCouponBeans.get(i).setChoose(false);
        }

        // Re-marks the coupon applied earlier, matched by id.
        if (coupon_ticket_id!=-1){
            for (int i = 0; i <newCouponBeans.size() ; i++) {
                if (newCouponBeans.get(i).getId()==coupon_ticket_id){
                    newCouponBeans.get(i).setChoose(true);
                }
            }
        }

        tl_coupon = contentView.findViewById(R.id.tl_coupon);
        rv_coupon = contentView.findViewById(R.id.rv_coupon);
        tv_coupon_finish = contentView.findViewById(R.id.tv_coupon_finish);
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

        // The listener is attached before the tabs are added. Adding the first tab to an empty
        // TabLayout selects it, which triggers onTabSelected with the usable list and canUse true.
        tl_coupon.addOnTabSelectedListener(onTabSelectedListener);
        setTabLayout();

        // Sets the usable list again in case the tab-selection callback did not fire.
        couponAdapter.setNewInstance(newCouponBeans);

    }

    /**
     * Taps on the usable tab toggle that coupon. Selecting one sets its id and bean, and selecting
     * it again resets the id to -1 and restores the count label. Either way the price is
     * recomputed and the dialog closes.
     */
    OnItemClickListener onItemClickListener=new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            if (couponAdapter.getCanUse()){
                // The id and bean are captured before the toggle check, and the id is cleared
                // below when the tap deselects.
                coupon_ticket_id = couponAdapter.getData().get(position).getId();
                chooseCouponBean = couponAdapter.getData().get(position);
                if (couponAdapter.getData().get(position).isChoose()){
                    coupon_ticket_id=-1;
                    couponAdapter.getData().get(position).setChoose(false);
                    tvCouponNum.setText("共"+myCouponBean.getData().getTotal()+"张优惠券可用");
                }else {
                    couponAdapter.getData().get(position).setChoose(true);
                }

                setHaveCouponRealPrice(realPrice);
                bottomDialog.dismiss();
            }else {
                ToastUtils.show("当前优惠券无法使用");
            }
        }
    };

    /**
     * Tab 0 shows the usable list. Any other tab shows the unusable list with canUse false, so
     * taps there only show a toast.
     */
    TabLayout.OnTabSelectedListener onTabSelectedListener=new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tab.getPosition()==0){
                couponAdapter.setNewInstance(newCouponBeans);
                couponAdapter.setCanUse(true);
            }else {
                couponAdapter.setNewInstance(myCouponBeanTwo.getData().getData());
                couponAdapter.setCanUse(false);
            }
            // Redraws after the list and the canUse flag change.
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
     * Type 1 coupons are a percentage of price, capped by upper_limit whenever
     * BigDecimalUtils.compare(discount, upper_limit) is true. Other types subtract a fixed value.
     * For example, price 360 with a type-1 value of 10 gives a discount of 36 and a payable 324
     * when the cap does not apply, and a fixed value of 50 gives 310.
     */
    private void setHaveCouponRealPrice(String price) {
        if (coupon_ticket_id!=-1){
            String lessMoney;
            String endMoney;
            if (chooseCouponBean.getCoupon_ticket().getType()==1){
                // value/100 converts the percentage into a rate before multiplying.
                lessMoney=BigDecimalUtils.mul(price,BigDecimalUtils.div(String.valueOf(chooseCouponBean.getCoupon_ticket().getValue()),"100"));
                if (BigDecimalUtils.compare(lessMoney,chooseCouponBean.getCoupon_ticket().getUpper_limit())){
                    endMoney=BigDecimalUtils.sub(price,chooseCouponBean.getCoupon_ticket().getUpper_limit());
                    lessMoney=chooseCouponBean.getCoupon_ticket().getUpper_limit();
                }else {
                    endMoney=BigDecimalUtils.sub(price,lessMoney);
                }
            }else {
                endMoney=BigDecimalUtils.sub(price,String.valueOf(chooseCouponBean.getCoupon_ticket().getValue()));
                lessMoney=String.valueOf(chooseCouponBean.getCoupon_ticket().getValue());
            }
            tvCouponNum.setText("优惠券抵扣"+lessMoney+"元");
            tvRealPrice.setText("\u00A5"+endMoney);
        }else {
            // With no coupon the field price is shown, not the parameter.
            tvRealPrice.setText("\u00A5"+this.price);
        }
    }


    private void setCouponData(int page) {

    }


    /**
     * Tab labels show the server-reported totals, which can exceed the 15 rows actually fetched.
     */
    private void setTabLayout() {
        tl_coupon.addTab(tl_coupon.newTab().setText("可用优惠券("+myCouponBean.getData().getTotal()+")"));
        tl_coupon.addTab(tl_coupon.newTab().setText("不可用优惠券("+myCouponBeanTwo.getData().getTotal()+")"));
    }


    /**
     * Fetches the first 15 usable coupons (status 1, type 4) for the current total amount and
     * shows their server-reported count.
     */
    private void getCoupon() {
        showLoading();
        Map<String, Object> data = new HashMap<>();
        data.put("status", 1);
        data.put("page", 1);
        data.put("type", 4);
        data.put("amount", price);
        data.put("list_rows", 15);
        RetrofitCreateHelper.getInstance(mContext).post("member_coupon_ticket", data, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String responseMsg) {
                hideLoading();
                try {
                    myCouponBean = GsonUtil.GsonToBean(responseMsg, MyCouponBean.class);
                    tvCouponNum.setText("共"+myCouponBean.getData().getTotal()+"张优惠券可用");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int type, String info) {
                hideLoading();
                ToastUtils.show(info);
            }
        });
    }

    /**
     * Fetches the first 15 coupons with status 3 and no amount filter, for the unusable tab.
     */
    private void getCantUseCoupon() {
        showLoading();
        Map<String, Object> data = new HashMap<>();
        data.put("status", 3);
        data.put("page", 1);
        data.put("type", 4);
        data.put("list_rows", 15);
        RetrofitCreateHelper.getInstance(mContext).post("member_coupon_ticket", data, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String responseMsg) {
                hideLoading();
                try {
                    myCouponBeanTwo = GsonUtil.GsonToBean(responseMsg, MyCouponBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int type, String info) {
                hideLoading();
                ToastUtils.show(info);
            }
        });
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_confirm_order;
    }


    /**
     * Request 3 replaces both course lists and toggles the placeholder. Request 4 applies a chosen
     * address. Other results and non-OK codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==3&&resultCode==RESULT_OK){
            // Assumes a non-null result intent whenever the code is RESULT_OK.
            chooseCourseBeanList = (List<ChooseCourseBean>) data.getSerializableExtra("chooseCourseBeanList");
            chooseCourseIntentBeans = (List<ChooseCourseIntentBean>) data.getSerializableExtra("chooseCourseIntentBeans");
            courseChooseAdapter.setNewInstance(chooseCourseIntentBeans);

            // Visibility follows the display list, so an empty selection brings the placeholder
            // back.
            if (chooseCourseIntentBeans.size()==0){
                rlNoCourse.setVisibility(View.VISIBLE);
                llCourse.setVisibility(View.GONE);
            }else {
                rlNoCourse.setVisibility(View.GONE);
                llCourse.setVisibility(View.VISIBLE);
            }
        }else if (requestCode==4&&resultCode==RESULT_OK){
            MyAddressBean.DataBeanX.DataBean chooseAddressBean= (MyAddressBean.DataBeanX.DataBean)data.getSerializableExtra("chooseAddressBean");
            // A missing address extra leaves the previous address and address_id untouched.
            if (chooseAddressBean!=null){
                rlHaveAddress.setVisibility(View.VISIBLE);
                rlNoAddress.setVisibility(View.GONE);

                address_id=chooseAddressBean.getId();
                tvConfirmAddressName.setText(chooseAddressBean.getName());
                tvConfirmAddressPhone.setText(chooseAddressBean.getMobile());
                tvConfirmAddress.setText(chooseAddressBean.getArea()+" "+chooseAddressBean.getAddress());
            }
        }
    }

    /**
     * Collects teacher, courses, slots, address type, class type, the optional address and coupon,
     * and the remark into a map. Gson serializes it, lists included as nested JSON arrays, and the
     * result is posted as a raw string body.
     */
    private void commitOrder() {
        Map<String, Object> data = new HashMap<>();

        data.put("teacher_id",teacherBean.getId());
        data.put("course_info",chooseCourseBeanList);
        data.put("time_period",time_period);
        data.put("class_address_type",class_address_type);
        data.put("class_type",class_type);
        // The address id is sent only for member-address orders.
        if (class_address_type==1){
            data.put("address_id",address_id);
        }
        if (coupon_ticket_id!=-1){
            data.put("coupon_ticket_id",coupon_ticket_id);
        }
        data.put("remark",etConfirmRemark.getText().toString());
        String str = GsonUtil.GsonString(data);

        RetrofitCreateHelper.getInstance(mContext).postString("help_order/add", str, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String responseMsg) {
                try {
                    DefaultBean defaultBean = GsonUtil.GsonToBean(responseMsg, DefaultBean.class);
                    ToastUtils.show(defaultBean.getMsg());
                    // Closes only after a parseable success response. A parse failure leaves the
                    // screen open.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int type, String info) {
                ToastUtils.show(info);
            }
        });
    }

}
