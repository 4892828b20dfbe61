/*
 * Shows and edits the signed-in member's profile: name, gender, birthday with its derived age,
 * region and avatar. On creation it starts two requests, one for the area tree and one for the
 * current profile. The area response is parsed on the main thread into three parallel lists that
 * feed a linked province/city/district picker, and the profile response fills the bound views.
 * Taps routed through onViewClicked open a date wheel in a bottom dialog, the region picker or the
 * photo screen; a photo returned from that screen is uploaded and its path is kept. Saving reads
 * the values back from the views and from the sex and photoUrl fields, posts them to the update
 * endpoint and closes the screen on success.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.AreaListBean;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.LoginBean;
import com.qx.ymjy.bean.UploadBean;
import com.qx.ymjy.utils.BirthdayToAgeUtil;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.qx.ymjy.view.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//设置用户信息
public class SetUserInfoActivity extends BaseActivity {


    @BindView(R.id.riv_man)
    ResizableImageView rivMan;
    @BindView(R.id.ll_man)
    LinearLayout llMan;
    @BindView(R.id.riv_woman)
    ResizableImageView rivWoman;
    @BindView(R.id.ll_woman)
    LinearLayout llWoman;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.et_year)
    TextView etYear;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.civ_user_photo)
    CircleImageView civUserPhoto;


    private Dialog bottomDialog;
    private View contentView;
    private FrameLayout flBirthday;
    private TextView tvBirthdayEnter;
    private TextView tvBirthdayCancel;

    private String sex = "1";//性别，1-男，2-女
    /**
     * Parsed profile response, assigned only in getUserInfo and read there to fill the views.
     */
    private LoginBean loginBean;

    /**
     * Built anew by initTimePicker each time the birthday dialog opens; the enter button calls
     * returnData on whichever picker this field holds at that moment.
     */
    private TimePickerView timePickerView;
    //行政区域信息
    private AreaListBean areaListBean;
    /**
     * Filled by initJsonData as parallel lists: options2Items.get(i) holds the cities of province
     * i, and options3Items.get(i).get(c) holds the districts of city c in that province, the shape
     * setPicker needs for linked wheels.
     */
    private List<AreaListBean.DataBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<AreaListBean.DataBean.ChildrenBeanX>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaListBean.DataBean.ChildrenBeanX.ChildrenBean>>> options3Items = new ArrayList<>();
    private String cityInfo = "";
    /**
     * Values of the last picked province, city and district, set only by the region picker and
     * zero until then.
     */
    private int province_id = 0;
    private int city_id = 0;
    private int district_id = 0;

    /**
     * Created in initData on the thread running onCreate, so work posted to it runs on the main
     * thread.
     */
    private Handler mHandler;

    /**
     * Server-relative path from the last successful upload; saveData adds it as avatar only when
     * non-empty, so an unchanged photo is left out of the request.
     */
    private String photoUrl = "";//上传的图片地址

    @Override
    protected int initLayout() {
        return R.layout.activity_set_user_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        // Binds the annotated fields before initData, because the network callbacks started there
        // write into these views.
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("基本信息");
        setMiddleTitleColor(Color.BLACK);
        initData();


    }

    private void initData() {
        try {
            // The handler has to exist before getAreaList runs, because its success callback posts
            // to it.
            mHandler = new Handler();

            // Both requests start at once and may complete in either order; neither uses the
            // other's result.
            getAreaList();
            getUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getUserInfo() {
        showLoading();
        // The profile is requested only when the stored login flag is true; otherwise the fields
        // keep their layout defaults.
        if (PreferUtils.getBoolean(mContext, "user_is_login")) {
            Map<String, Object> p = new HashMap<>();
            p.put("with_pelvador_info", 1);
            RetrofitCreateHelper.getInstance(mContext).post("Member/getUserInfo",
                    p,
                    new BaseObserver(mCompositeDisposable) {
                        @Override
                        public void onSuccess(String s) {
                            // The indicator is hidden before parsing, so it clears even if the
                            // code below throws.
                            hideLoading();
                            try {
                                // Parsing and every field access share one try block, so a missing
                                // part of the response stops the filling at that point and the
                                // error is only printed.
                                loginBean = GsonUtil.GsonToBean(s, LoginBean.class);
                                etName.setText(loginBean.getData().getUser_info().getName());
                                // Any non-null gender text other than the male label selects
                                // female and sets sex to "2".
                                if (loginBean.getData().getUser_info().getGender_text().equals("男")) {
                                    //男
                                    sex = "1";
                                    rivMan.setImageDrawable(getResources().getDrawable(R.mipmap.gou));
                                    rivWoman.setImageDrawable(getResources().getDrawable(R.mipmap.gou_no));
                                } else {
                                    //女
                                    sex = "2";
                                    rivMan.setImageDrawable(getResources().getDrawable(R.mipmap.gou_no));
                                    rivWoman.setImageDrawable(getResources().getDrawable(R.mipmap.gou));
                                }
                                // A null birthday keeps the layout's text; an empty string still
                                // replaces it.
                                if (loginBean.getData().getUser_info().getBirthday() != null) {
                                    tvBirthday.setText(loginBean.getData().getUser_info().getBirthday());
                                }
                                // The age is shown as the server returns it and is not recomputed
                                // from the birthday here.
                                etYear.setText(loginBean.getData().getUser_info().getAge() + "");
                                if (!TextUtils.isEmpty(loginBean.getData().getUser_info().getRegion())) {
                                    tvCity.setText(loginBean.getData().getUser_info().getRegion());
                                }
                                // The avatar path goes through SetImg.setImgUrl before loading;
                                // SIZE_ORIGINAL makes Glide decode the image at its own size.
                                Glide.with(mContext)
                                        .load(SetImg.setImgUrl(loginBean.getData().getUser_info().getFull_avatar()))
                                        .override(Target.SIZE_ORIGINAL)
                                        .into(civUserPhoto);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(int code, String s) {
                            hideLoading();
                            // Prefixing with an empty string turns a null message into the text
                            // "null" instead of passing null.
                            ToastUtils.show("" + s);
                        }
                    });
        }
    }

    /**
     * 获取行政区域数据
     */
    private void getAreaList() {
        showLoading();
        // No parameters are sent; the whole area tree comes back in one response.
        HashMap<String, Object> p = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("Common/areaList",
                p,
                new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        areaListBean = GsonUtil.GsonToBean(s, AreaListBean.class);
                        // Parsing is posted to mHandler rather than done inline; until that
                        // runnable runs the option lists stay empty.
                        mHandler.post(runnable);
                    }

                    @Override
                    public void onError(int code, String s) {
                        hideLoading();
                        ToastUtils.show(s);
                    }
                });
    }

    /**
     * Wraps initJsonData so a malformed tree, such as a province with a null children list, is
     * only printed instead of crashing the main thread.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //解析数据
            try {
                initJsonData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Walks the provinces and then their cities, appending to options2Items and options3Items in
     * province order so index i matches options1Items. Example: a province whose two cities have 3
     * and 5 districts adds a city list of size 2 and a list holding district lists of sizes 3 and
     * 5.
     */
    private void initJsonData() {

        options1Items = areaListBean.getData();//省

        for (int i = 0; i < areaListBean.getData().size(); i++) {//遍历省份

            ArrayList<AreaListBean.DataBean.ChildrenBeanX> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<AreaListBean.DataBean.ChildrenBeanX.ChildrenBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < areaListBean.getData().get(i).getChildren().size(); c++) {//遍历该省份的所有城市

                CityList.add(areaListBean.getData().get(i).getChildren().get(c));//添加城市
                ArrayList<AreaListBean.DataBean.ChildrenBeanX.ChildrenBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // Each city's districts are copied into a new list.
                City_AreaList.addAll(areaListBean.getData().get(i).getChildren().get(c).getChildren());

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

    }

    //生日picker
    private void showBirthdayDialog() {
        // A new dialog and content view are created on every tap, so bottomDialog and flBirthday
        // always refer to the latest one.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_birthday_bottom, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Sets the content to the full screen width so the bottom sheet spans edge to edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        // flBirthday has to be found before initTimePicker, which uses it as the picker's decor
        // view so the wheels render inside this dialog.
        flBirthday = contentView.findViewById(R.id.fl_birthday);

        initTimePicker();


        // The view passed to show is handed back as v in onTimeSelect, which is why that callback
        // writes its text into tvBirthday.
        timePickerView.show(tvBirthday);

    }


    private void initTimePicker() {
        // Today is both the initial selection and the upper end of the range given to setRangDate,
        // so a future birthday cannot be picked.
        Calendar selectedDate = Calendar.getInstance();// 系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1, selectedDate.get(Calendar.DAY_OF_MONTH));
        /*时间选择器 ，自定义布局*/
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                ((TextView) v).setText(getTime(date));

                // Runs after the birthday text is written, so the age is computed from the newly
                // chosen date rather than the previous one.
                etYear.setText(BirthdayToAgeUtil.BirthdayToAge(tvBirthday.getText().toString()));

            }
        })
                .setLayoutRes(R.layout.base_pickview, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        tvBirthdayEnter = v.findViewById(R.id.tv_birthday_enter);
                        tvBirthdayCancel = v.findViewById(R.id.tv_birthday_cancel);
                        tvBirthdayEnter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheels' current date, and
                                // only then is the dialog closed, so birthday and age are updated
                                // first.
                                timePickerView.returnData();
                                bottomDialog.dismiss();
                            }
                        });
                        tvBirthdayCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the dialog without returning data, so birthday and
                                // age stay unchanged.
                                bottomDialog.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .setDividerColor(0xFF444444)//设置分割线的颜色
                .setContentTextSize(20)
                .setDate(selectedDate)//日期
                .setRangDate(startDate, selectedDate)
                .setDecorView(flBirthday)
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setOutSideCancelable(false)
                .build();
        // The picker itself reacts neither to the back key nor, per setOutSideCancelable(false),
        // to outside taps.
        timePickerView.setKeyBackCancelable(false);
    }

    //生成时间字符串
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // The pattern gives zero-padded dates; for example 5 March 2001 becomes "2001-03-05". A
        // new formatter is created on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    //主城市picerview
    private void showPickerView() {// 弹出选择器
        // The three indices are positions in the parallel lists: options1 picks the province,
        // option2 a city within it, options3 a district within that city.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = "";
                // The size checks make an empty tree, or a province with no cities, leave that
                // part as an empty string and its id unchanged.
                if (options1Items.size() > 0) {
                    province = options1Items.get(options1).getPickerViewText();
                    province_id = options1Items.get(options1).getValue();
                }

                String city = "";
                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    city = options2Items.get(options1).get(option2).getLabel();
                    city_id = options2Items.get(options1).get(option2).getValue();
                }

                String area = "";
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0) {
                    area = options3Items.get(options1).get(option2).get(options3).getLabel();
                    district_id = options3Items.get(options1).get(option2).get(options3).getValue();
                }


                // The parts are joined with single spaces even when some are empty; a province
                // without cities gives its label followed by two spaces.
                cityInfo = province + " " + city + " " + area;


                // Only the displayed text changes here; saveData later sends this text as the
                // region.
                tvCity.setText(cityInfo);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // The lists are passed as they stand now, so if the area data has not been parsed yet the
        // wheels are empty.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The request code is not checked, so any successful result is
        // read as a photo path from the extra.
        if (resultCode == -1) {
            // The loading indicator shown here is hidden by uploadPhoto's callbacks.
            showLoading();
            String tphoto = data.getStringExtra("TakePhotosActivity_image");
            File file = new File(tphoto);
            uploadPhoto(file);

        }
    }

    private void uploadPhoto(File file) {
        RetrofitCreateHelper.getInstance(mContext).postImg("Common/upload",
                file,
                new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            // The full URL is used only for the preview, while the relative url is
                            // kept in photoUrl for saveData.
                            UploadBean uploadBean = GsonUtil.GsonToBean(s, UploadBean.class);
                            Glide.with(mContext)
                                    .load(SetImg.setImgUrl(uploadBean.getData().getFull_url()))
                                    .override(Target.SIZE_ORIGINAL)
                                    .into(civUserPhoto);
                            photoUrl = uploadBean.getData().getUrl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String s) {
                        hideLoading();
                        ToastUtils.show(s);
                    }
                });
    }


    /**
     * Seven views share this handler, which dispatches on the view id.
     */
    @OnClick({R.id.ll_man, R.id.ll_woman, R.id.tv_birthday, R.id.et_year, R.id.tv_city, R.id.tv_save, R.id.civ_user_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_man:
                hideSoftInput();
                //男
                sex = "1";
                // The selection lives in sex; the two check images only mirror it.
                rivMan.setImageDrawable(getResources().getDrawable(R.mipmap.gou));
                rivWoman.setImageDrawable(getResources().getDrawable(R.mipmap.gou_no));
                break;
            case R.id.ll_woman:
                hideSoftInput();
                //女
                sex = "2";
                rivMan.setImageDrawable(getResources().getDrawable(R.mipmap.gou_no));
                rivWoman.setImageDrawable(getResources().getDrawable(R.mipmap.gou));
                break;
            // Both the birthday and the age field open the date wheel, so the age is set only
            // through the chosen birthday.
            case R.id.tv_birthday:
            case R.id.et_year:
                hideSoftInput();
                //生日
                showBirthdayDialog();
                break;
            case R.id.tv_city:
                hideSoftInput();
                //城市选择
                showPickerView();
                break;
            case R.id.tv_save:
                if (TextUtils.isEmpty(etName.getText().toString())) {

                }
                saveData();
                break;
            case R.id.civ_user_photo:
                // Passes type 2 and request code 1 to the photo screen; its result comes back
                // through onActivityResult.
                intent = new Intent(mContext, TakePhotosActivity.class);
                intent.putExtra("TakePhoto_type", 2);
                startActivityForResult(intent, 1);
                break;
        }
    }

    private void saveData() {
        showLoading();
        // Only non-empty values are added, so an emptied field is simply left out of the request,
        // while gender is always sent.
        Map<String, Object> p = new HashMap<>();

        if (!TextUtils.isEmpty(photoUrl)) {
            p.put("avatar", photoUrl);
        }
        if (!TextUtils.isEmpty(etName.getText().toString())) {
            p.put("name", etName.getText().toString());
        }
        p.put("gender", sex);
        if (!TextUtils.isEmpty(tvBirthday.getText().toString())) {
            p.put("birthday", tvBirthday.getText().toString());
        }
        if (!TextUtils.isEmpty(etYear.getText().toString())) {
            p.put("age", etYear.getText().toString());
        }

        if (!TextUtils.isEmpty(tvCity.getText().toString())) {
            p.put("region", tvCity.getText().toString());
        }


        // On success the server message is shown and the activity finishes; on error it stays open
        // with the entered values.
        RetrofitCreateHelper.getInstance(mContext).post("Member/updateUserInfo",
                p,
                new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        // The message is shown whatever it says, and finish follows on every
                        // successful response.
                        DefaultBean defaultBean = GsonUtil.GsonToBean(s, DefaultBean.class);
                        ToastUtils.show(defaultBean.getMsg());
                        finish();
                    }

                    @Override
                    public void onError(int code, String s) {
                        hideLoading();
                        ToastUtils.show(s);
                    }
                });
    }
}
