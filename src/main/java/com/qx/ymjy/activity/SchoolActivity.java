/*
 * Shows a school introduction for the degree entry passed in the intent and offers two actions
 * from it. onCreate reads degreeBean and cityId, then getSchoolData requests the school's details.
 * Only on success does initData load the school page into the WebView and attach the click
 * listener, so both buttons do nothing until then. The online service button opens an H5 page
 * whose address comes from preferences, and tvSchoolYy fetches the degree's details and forwards
 * them with cityId to XWDateChooseActivity. A phone dialog asks for CALL_PHONE and, when the
 * system dialog was needed, places the call from onRequestPermissionsResult.
 */
package com.qx.ymjy.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.base.BaseH5Activity;
import com.qx.ymjy.bean.DegreeBean;
import com.qx.ymjy.bean.DegreeDetailBean;
import com.qx.ymjy.bean.SchoolBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PhoneUtils;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 学校介绍
 */
public class SchoolActivity extends BaseActivity {

    @BindView(R.id.wv_school)
    WebView wvSchool;
    @BindView(R.id.tv_school_yy)
    TextView tvSchoolYy;
    @BindView(R.id.ll_school_bottom_kf)
    LinearLayout llSchoolBottomKf;
    /**
     * Required intent extra: getSchoolData dereferences it during onCreate. Its school id keys the
     * page, while its own id keys the degree request.
     */
    private DegreeBean.DataBeanX.DataBean degreeBean;
    private SchoolBean schoolBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_school;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setTitleGone(false);
        setMiddleTitle("学校介绍");
        setMiddleTitleColor(Color.BLACK);

        degreeBean = (DegreeBean.DataBeanX.DataBean) getIntent().getSerializableExtra("degreeBean");
        cityId = getIntent().getIntExtra("cityId", 0);

        getSchoolData();

    }

    private void initData() {
        // The page is chosen by the degree entry's school id, not by the parsed schoolBean.
        String url = "https://school.example/index/index/h5?type=school_details&id=" + degreeBean.getSchool_id();
        wvSchool.loadUrl(url);

        llSchoolBottomKf.setOnClickListener(onClickListener);
        tvSchoolYy.setOnClickListener(onClickListener);
    }

    /**
     * One shared listener serves both views and tells them apart by id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_school_bottom_kf:
                    intent = new Intent(mContext, BaseH5Activity.class);
                    intent.putExtra("title", "在线客服");
                    // The service page address is read from the preference key online_service, not
                    // from this screen's data.
                    intent.putExtra("url", PreferUtils.getString(mContext, "online_service"));
                    startActivity(intent);
                    break;
                case R.id.tv_school_yy:
                    getDegreeDetail();
                    break;
            }
        }
    };

    /**
     * 获取学校详情
     */
    private void getSchoolData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", degreeBean.getSchool_id());
        RetrofitCreateHelper.getInstance(this).post("School/details", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    schoolBean = GsonUtil.GsonToBean(result, SchoolBean.class);
                    // initData runs only after a parsed response; an error or parse failure leaves
                    // the page blank and the buttons without listeners.
                    initData();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                hideLoading();
                ToastUtils.show("" + errorMsg);
            }
        });
    }

    /**
     * Read from the intent with default 0 and only passed on to XWDateChooseActivity.
     */
    private int cityId;

    /**
     * 获取学位详情
     */
    private void getDegreeDetail() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Uses the degree entry's own id, unlike getSchoolData, which sends its school id.
        map.put("id", degreeBean.getId());
        RetrofitCreateHelper.getInstance(this).post("degree/details", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    DegreeDetailBean degreeDetailBean = GsonUtil.GsonToBean(result, DegreeDetailBean.class);
                    intent = new Intent(mContext, XWDateChooseActivity.class);
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("degreeBean", degreeDetailBean.getData());
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                hideLoading();
                ToastUtils.show("" + errorMsg);
            }
        });
    }

    private View kfView;
    private Dialog kfDialog;
    private TextView tvDialogPhone;
    private TextView tvDialogKfSure;

    /**
     * 展示客服dialog
     */
    private void showKfDialog() {
        // Builds a fresh dialog on each call; the field keeps the latest one so the confirm button
        // can dismiss it.
        kfDialog = new Dialog(this, R.style.BottomDialog);
        kfView = LayoutInflater.from(this).inflate(R.layout.dialog_kf, null);
        kfDialog.setContentView(kfView);

        tvDialogPhone = kfView.findViewById(R.id.tv_dialog_phone);
        tvDialogKfSure = kfView.findViewById(R.id.tv_dialog_sure);
        // Read after setContentView, because the view was inflated without a parent and only gets
        // layout params when the dialog adds it; the width is then set to the full screen width.
        ViewGroup.LayoutParams layoutParams = kfView.getLayoutParams();
        // set width
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        kfView.setLayoutParams(layoutParams);
        // set gravity
        kfDialog.getWindow().setGravity(Gravity.CENTER);

        kfDialog.show();

        // The number comes from the preference key home_chat. tvDialogPhone is kept as a field
        // because onRequestPermissionsResult reads its text later.
        tvDialogPhone.setText(PreferUtils.getString(mContext, "home_chat"));
        tvDialogKfSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the permission is already held, the call is placed now; otherwise a request
                // goes out and the call waits for onRequestPermissionsResult. The dialog is
                // dismissed in both cases.
                if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                    PhoneUtils.callPhone(mContext, tvDialogPhone.getText().toString());
                }
                kfDialog.dismiss();
            }
        });
    }

    public static final int REQUEST_CALL_PERMISSION = 10111;

    /**
     * 检查权限，没有就申请
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true only when the permission is already granted. When it is not, the request is
        // started and false comes back at once, before the user answers.
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only REQUEST_CALL_PERMISSION is handled; results for any other request code are ignored
        // here.
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // An empty result, which happens when the request is cancelled, counts as a
                // denial, so no call is placed.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show("请允许拨号权限后再试");
                } else {
                    PhoneUtils.callPhone(mContext, tvDialogPhone.getText().toString());
                }
                break;
        }
    }

}
