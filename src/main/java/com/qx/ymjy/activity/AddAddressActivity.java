/*
 * Collects a delivery address and posts it. On the first tap, the region row fetches the area tree
 * from Common/areaList, flattens it into three parallel name columns and opens a three-level
 * picker. The picker's choice fills province_id, city_id, district_id and area. Saving runs
 * checkInput, then saveAddress, which hands addressParams to postAddress. The region state and
 * these save steps are protected, so a subclass can post the same form to another path.
 */
package com.qx.ymjy.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.AreaListBean;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.RegularUtils;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增收货地址: name, phone, region (from the Common/areaList picker), street address and the
 * default switch, saved with member_address/add; "set_address" then refreshes the address lists.
 */
public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.tv_add_address_save)
    TextView tvAddAddressSave;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.et_add_address_name)
    EditText etAddAddressName;
    @BindView(R.id.et_add_address_phone)
    EditText etAddAddressPhone;
    @BindView(R.id.tv_add_address_choose_city)
    TextView tvAddAddressChooseCity;
    @BindView(R.id.rl_add_address_choose_city)
    RelativeLayout rlAddAddressChooseCity;
    @BindView(R.id.et_add_address_info)
    EditText etAddAddressInfo;
    @BindView(R.id.switch_add_address)
    Switch switchAddAddress;

    /**
     * Null until the area list has been parsed. A parse failure sets it back to null, so the next
     * tap on the region row fetches again instead of showing a picker with no data.
     */
    private AreaListBean areaListBean;
    /**
     * The three columns stay index-aligned with areaListBean.getData(). The picker's options1,
     * options2 and options3 therefore index straight into the bean tree.
     */
    private List<String> provinceNames = new ArrayList<>();
    private List<List<String>> cityNames = new ArrayList<>();
    private List<List<List<String>>> districtNames = new ArrayList<>();
    /**
     * The picked region; the ids stay 0 until the user picks one.
     */
    protected int province_id = 0;
    /**
     * Both are reset to 0 on every pick. They stay 0 when the chosen province has no city, or the
     * chosen city no district, at the picked position.
     */
    protected int city_id = 0;
    protected int district_id = 0;
    /**
     * The region as shown, for example "广东省 深圳市 南山区".
     */
    protected String area = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(true);
    }

    @OnClick({R.id.ll_finish, R.id.tv_add_address_save, R.id.rl_add_address_choose_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.rl_add_address_choose_city:
                // The keyboard is closed before the loading indicator or the picker comes up.
                hideSoftInput();
                // The first tap opens the picker only from the network response. Later taps reuse
                // the loaded tree without another request.
                if (areaListBean == null) {
                    getAreaList();
                } else {
                    showPickerView();
                }
                break;
            case R.id.tv_add_address_save:
                // The address is saved only when every field passes. Otherwise the user gets a
                // single toast naming the first problem.
                if (checkInput()) {
                    saveAddress();
                }
                break;
        }
    }

    /**
     * Checks in order name, phone, region, street; only the first failure is reported.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etAddAddressName.getText().toString().trim())) {
            ToastUtils.show("请输入收货人姓名");
            return false;
        }
        if (!RegularUtils.isMobile(etAddAddressPhone.getText().toString().trim())) {
            ToastUtils.show("请输入正确的手机号");
            return false;
        }
        // area is still "" until a picker choice has been made, so this check also catches "no
        // region chosen".
        if (TextUtils.isEmpty(area)) {
            ToastUtils.show("请选择所在地区");
            return false;
        }
        if (TextUtils.isEmpty(etAddAddressInfo.getText().toString().trim())) {
            ToastUtils.show("请输入详细地址");
            return false;
        }
        return true;
    }

    protected void saveAddress() {
        postAddress("member_address/add", addressParams());
    }

    /**
     * The form as sent; the region ids go only once a region has been picked.
     */
    protected Map<String, Object> addressParams() {
        // Text fields are sent trimmed, matching what checkInput validated.
        Map<String, Object> map = new HashMap<>();
        map.put("name", etAddAddressName.getText().toString().trim());
        map.put("mobile", etAddAddressPhone.getText().toString().trim());
        map.put("area", area);
        map.put("address", etAddAddressInfo.getText().toString().trim());
        // The switch is sent as 1 or 0 rather than as a boolean.
        map.put("is_default", switchAddAddress.isChecked() ? 1 : 0);
        // With province_id still 0, the ids are left out and only the area text is sent. city_id
        // and district_id may be 0 here even when a province was picked, for example a province
        // with no cities.
        if (province_id != 0) {
            map.put("province_id", province_id);
            map.put("city_id", city_id);
            map.put("district_id", district_id);
        }
        return map;
    }

    /**
     * Posts an address change; on success the lists are told with "set_address" and the screen
     * closes.
     */
    protected void postAddress(String path, Map<String, Object> map) {
        // Both callbacks call hideLoading, so the indicator clears on success and on error alike.
        showLoading();
        RetrofitCreateHelper.getInstance(mContext).post(path, map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                // The server message is toasted only if the response parses. The event and finish
                // below run either way.
                DefaultBean bean = GsonUtil.GsonToBean(result, DefaultBean.class);
                if (bean != null) {
                    ToastUtils.show(bean.getMsg());
                }
                // Posted before finish, so any subscriber to the "set_address" string reloads its
                // list while this screen closes.
                EventBus.getDefault().post("set_address");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                // The "" + prefix turns a null msg into the text "null" instead of passing null to
                // the toast.
                ToastUtils.show("" + msg);
            }
        });
    }

    /**
     * 获取行政区域数据, then opens the picker.
     */
    private void getAreaList() {
        showLoading();
        // The area list request carries no parameters.
        Map<String, Object> map = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("Common/areaList", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                // Parsing, building the columns and showing the picker run as one step. If any of
                // them throws, no picker appears and areaListBean is reset so the next tap
                // retries.
                try {
                    areaListBean = GsonUtil.GsonToBean(result, AreaListBean.class);
                    initAreaNames();
                    showPickerView();
                } catch (Exception e) {
                    areaListBean = null;
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show("" + msg);
            }
        });
    }

    /**
     * Builds the three name columns: cityNames.get(p) are the cities of province p and
     * districtNames.get(p).get(c) the districts of its city c.
     */
    private void initAreaNames() {
        // The columns are rebuilt from scratch, so loading twice does not append duplicates.
        provinceNames.clear();
        cityNames.clear();
        districtNames.clear();
        for (AreaListBean.DataBean province : areaListBean.getData()) {
            provinceNames.add(province.getPickerViewText());
            List<String> cities = new ArrayList<>();
            List<List<String>> cityDistricts = new ArrayList<>();
            // A province without children still adds an empty city list and an empty district
            // list, which keeps the indices aligned. For example, provinces A with cities a1 and
            // a2, and B with none, give cityNames [[a1,a2],[]] and districtNames
            // [[[...],[...]],[]].
            if (province.getChildren() != null) {
                for (AreaListBean.DataBean.ChildrenBeanX city : province.getChildren()) {
                    cities.add(city.getLabel());
                    List<String> districts = new ArrayList<>();
                    if (city.getChildren() != null) {
                        for (AreaListBean.DataBean.ChildrenBeanX.ChildrenBean district : city.getChildren()) {
                            districts.add(district.getLabel());
                        }
                    }
                    cityDistricts.add(districts);
                }
            }
            cityNames.add(cities);
            districtNames.add(cityDistricts);
        }
    }

    private void showPickerView() {
        // An empty area list, such as a response with no data, leaves nothing to pick, so no
        // picker is shown.
        if (provinceNames.isEmpty()) {
            return;
        }
        OptionsPickerView<String> pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picker indices are mapped back to the bean tree to get the ids, which the
                // name columns do not carry.
                AreaListBean.DataBean province = areaListBean.getData().get(options1);
                province_id = province.getValue();
                city_id = 0;
                district_id = 0;
                String text = province.getPickerViewText();
                // options2 can point past the end when the province has no cities. For example, a
                // province with an empty children list and options2 = 0 gives area with just the
                // province name and city_id 0.
                if (province.getChildren() != null && options2 < province.getChildren().size()) {
                    AreaListBean.DataBean.ChildrenBeanX city = province.getChildren().get(options2);
                    city_id = city.getValue();
                    text += " " + city.getLabel();
                    if (city.getChildren() != null && options3 < city.getChildren().size()) {
                        district_id = city.getChildren().get(options3).getValue();
                        text += " " + city.getChildren().get(options3).getLabel();
                    }
                }
                // area holds the names joined by single spaces, one to three of them, and the same
                // text is shown in the row.
                area = text;
                tvAddAddressChooseCity.setText(area);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Linked mode: the second and third wheels follow the selection in the wheel before them.
        pvOptions.setPicker(provinceNames, cityNames, districtNames);
        pvOptions.show();
    }
}
