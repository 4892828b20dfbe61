/*
 * Collects a parent's and a child's details for a message appointment with the doctor whose id
 * arrives in the intent, and submits them to the server. The two sex buttons act as a toggle pair
 * that records the choice in childSex and swaps their styles. The submit button checks the form in
 * a fixed order and only then calls commitOrder. A successful submission shows the server's
 * message and closes the screen, while the finish and back controls close it without sending
 * anything.
 */
package com.qx.ymjy.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.HashMap;
import java.util.Map;

public class DoctorYYActivity extends BaseActivity {


    @BindView(R.id.et_msg_yy_parents_name)
    EditText etMsgYyParentsName;
    @BindView(R.id.et_msg_yy_parents_phone)
    EditText etMsgYyParentsPhone;
    @BindView(R.id.et_msg_yy_child_name)
    EditText etMsgYyChildName;
    @BindView(R.id.et_msg_yy_child_age)
    EditText etMsgYyChildAge;
    @BindView(R.id.tv_msg_yy_boy)
    TextView tvMsgYyBoy;
    @BindView(R.id.tv_msg_yy_girl)
    TextView tvMsgYyGirl;
    @BindView(R.id.et_msg_yy_remark)
    EditText etMsgYyRemark;
    @BindView(R.id.tv_msg_yy_finish)
    TextView tvMsgYyFinish;
    @BindView(R.id.tv_msg_yy_commit)
    TextView tvMsgYyCommit;
    /**
     * Empty until a sex button is tapped. After that it is "1" for the boy button or "2" for the
     * girl button, and it never returns to empty.
     */
    private String childSex = "";
    /**
     * Doctor the appointment is for, taken from the "doctorId" extra; it is 0 when the extra is
     * absent.
     */
    private int    doctorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("留言预约");
        setMiddleTitleColor(Color.BLACK);
        doctorId = getIntent().getIntExtra("doctorId", 0);
    }

    /**
     * Sends every form field as the typed text, with the child age as a string rather than a
     * number, plus doctorId and childSex.
     */
    private void commitOrder() {
        Map<String , Object> map = new HashMap<>();
        map.put("doctor_id" , doctorId);
        map.put("parent_name" , etMsgYyParentsName.getText().toString());
        map.put("mobile" , etMsgYyParentsPhone.getText().toString());
        map.put("child_name" , etMsgYyChildName.getText().toString());
        map.put("child_age" , etMsgYyChildAge.getText().toString());
        map.put("child_sex" , childSex);
        map.put("message" , etMsgYyRemark.getText().toString());
        RetrofitCreateHelper.getInstance(mContext).post("doctor_order/add", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String success) {
                // The server message is shown and the screen closed only if parsing succeeds;
                // otherwise the exception is printed and the form stays open.
                try {
                    DefaultBean bean = GsonUtil.GsonToBean(success , DefaultBean.class);
                    ToastUtils.show(bean.getMsg());
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                // On failure the form stays filled in, so the user can retry.
                ToastUtils.show(error);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_msg_yy;
    }

    @OnClick({R.id.tv_msg_yy_finish, R.id.tv_msg_yy_commit, R.id.ll_back, R.id.tv_msg_yy_boy, R.id.tv_msg_yy_girl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_msg_yy_finish:
                finish();
                break;
            case R.id.tv_msg_yy_commit:
                // Checks run top to bottom and stop at the first empty field, so only one prompt
                // shows per tap. They test emptiness only, so any non-empty phone or age text
                // passes.
                if (TextUtils.isEmpty(etMsgYyParentsName.getText().toString())){
                    ToastUtils.show("请输入家长姓名");
                    return;
                }else if (TextUtils.isEmpty(etMsgYyParentsPhone.getText().toString())){
                    ToastUtils.show("请输入家长联系方式");
                    return;
                }else if (TextUtils.isEmpty(etMsgYyChildName.getText().toString())) {
                    ToastUtils.show("请输入孩子姓名");
                    return;
                } else if (TextUtils.isEmpty(etMsgYyChildAge.getText().toString())){
                    ToastUtils.show("请输入孩子年龄");
                    return;
                } else if (TextUtils.isEmpty(childSex)) {
                    ToastUtils.show("请选择孩子性别");
                    return;
                }
                commitOrder();
                break;
            case R.id.ll_back:
                finish();
                break;
            // Highlights the boy button, resets the girl button to the plain style and records
            // "1"; the girl case mirrors this with "2".
            case R.id.tv_msg_yy_boy:
                tvMsgYyBoy.setBackground(getResources().getDrawable(R.drawable.round_goods_fragment_title_blue));
                tvMsgYyBoy.setTextColor(getResources().getColor(R.color.color_white));
                tvMsgYyGirl.setBackground(getResources().getDrawable(R.drawable.round_text));
                tvMsgYyGirl.setTextColor(getResources().getColor(R.color.color_text_black));
                childSex = "1";
                break;
            case R.id.tv_msg_yy_girl:
                tvMsgYyBoy.setBackground(getResources().getDrawable(R.drawable.round_text));
                tvMsgYyBoy.setTextColor(getResources().getColor(R.color.color_text_black));
                tvMsgYyGirl.setBackground(getResources().getDrawable(R.drawable.round_goods_fragment_title_blue));
                tvMsgYyGirl.setTextColor(getResources().getColor(R.color.color_white));
                childSex = "2";
                break;
        }
    }
}
