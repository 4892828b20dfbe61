/*
 * Edits an existing child's record. The child passed in the "childBean" intent extra prefills
 * name, sex, birthday and remark. Sex is picked in a bottom dialog that writes the shared sexType
 * field, and birthday is picked with a date wheel shown inside a second bottom dialog and written
 * into tvChildBirthday's text. Saving checks name, sex and birthday in that order. It then posts
 * the child's id with the edited values to Child/edit, broadcasts "set_child_info_success" on the
 * default EventBus and closes the screen.
 */
package com.qx.ymjy.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.AddChildBean;
import com.qx.ymjy.bean.ChildBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 修改孩子
 */
public class SetChildActivity extends BaseActivity {

    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.ll_child_title)
    LinearLayout llChildTitle;
    @BindView(R.id.et_child_name)
    EditText etChildName;
    @BindView(R.id.ll_child_sex)
    LinearLayout llChildSex;
    @BindView(R.id.tv_child_sex)
    TextView tvChildSex;
    @BindView(R.id.ll_child_birthday)
    LinearLayout llChildBirthday;
    @BindView(R.id.tv_child_birthday)
    TextView tvChildBirthday;
    @BindView(R.id.et_child_remark)
    EditText etChildRemark;
    @BindView(R.id.tv_save_child)
    TextView tvSaveChild;
    @BindView(R.id.rl_child_bottom)
    RelativeLayout rlChildBottom;

    private FrameLayout flBirthday;

    // 0: 未选择；1：男；2：女
    private int sexType = 0;

    /**
     * Shared by the sex and birthday dialogs: each open replaces both fields, so listeners always
     * dismiss the most recently created dialog.
     */
    private Dialog bottomDialog;
    private View contentView;
    private TextView tvEnter, tvCancel, tvBoy, tvGirl, tvBirthdayEnter, tvBirthdayCancel;
    //  时间选择器
    private TimePickerView timePickerView;
    //  添加孩子
    private AddChildBean addChildBean;
    //  孩子信息
    private ChildBean.DataBeanX.DataBean childBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_set_child;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(true);

        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // The extra is required: its fields are read right away, and its id is sent with the save
        // request.
        childBean = (ChildBean.DataBeanX.DataBean) intent.getSerializableExtra("childBean");
        etChildName.setText(childBean.getName());
        sexType = childBean.getSex();
        // Any sex value other than 1 shows 女 here, while sexType keeps the raw value from the
        // record.
        if (sexType == 1) {
            tvChildSex.setText("男");
        }else{
            tvChildSex.setText("女");
        }
        tvChildBirthday.setText(childBean.getBirthday());
        etChildRemark.setText(childBean.getRemark());
    }

    private void initView() {

    }

    private void setChild() {
        Map<String, Object> map = new HashMap<>();
        // The id from the passed-in record tells the server which child to update. The other
        // values come from the current text of the views and from sexType.
        map.put("id", childBean.getId());
        map.put("name", etChildName.getText().toString());
        map.put("sex", sexType);
        map.put("birthday", tvChildBirthday.getText().toString());
        map.put("remark", etChildRemark.getText().toString());
        RetrofitCreateHelper.getInstance(mContext).post("Child/edit", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String data) {
                try {
                    addChildBean = GsonUtil.GsonToBean(data, AddChildBean.class);
                    ToastUtils.show(addChildBean.getMsg());
                    //  发送EventBus
                    EventBus.getDefault().post("set_child_info_success");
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

    //  选择性别
    private void showDialog() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_sex_bottom, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        tvEnter = contentView.findViewById(R.id.tv_enter);
        tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvBoy = contentView.findViewById(R.id.tv_boy);
        tvGirl = contentView.findViewById(R.id.tv_girl);

        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only updates the label when a choice was made. With sexType still 0 it
                // shows a toast and leaves the dialog open.
                if (sexType != 0) {
                    switch (sexType) {
                        case 1:
                            tvChildSex.setText("男");
                            break;
                        case 2:
                            tvChildSex.setText("女");
                            break;
                    }
                    bottomDialog.dismiss();
                } else {
                    ToastUtils.show("您还没有选择性别");
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel resets sexType to 0 while the sex label keeps its earlier text, so a save
                // right after cancelling asks for the sex again.
                sexType = 0;
                bottomDialog.dismiss();
            }
        });

        tvBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an option sets sexType immediately, before confirm, and highlights that
                // option by swapping background colors with the other.
                sexType = 1;
                tvBoy.setBackground(getResources().getDrawable(R.color.color_F5F5F5));
                tvGirl.setBackground(getResources().getDrawable(R.color.color_white));
            }
        });

        tvGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexType = 2;
                tvBoy.setBackground(getResources().getDrawable(R.color.color_white));
                tvGirl.setBackground(getResources().getDrawable(R.color.color_F5F5F5));
            }
        });
    }

    //  选择出生日期
    private void showBirthdayDialog() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_birthday_bottom, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        // flBirthday must be assigned before initTimePicker, because the picker is built with this
        // frame as its decor view and draws inside the dialog.
        flBirthday = (FrameLayout) contentView.findViewById(R.id.fl_birthday);
        initTimePicker();
        timePickerView.show(tvChildBirthday);
    }

    private void initTimePicker() {
        //当前时间
        Calendar current = Calendar.getInstance(), start = Calendar.getInstance(), end = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 means January: the selectable range starts on
        // 23 January 2000 and ends at the current date passed to setRangDate.
        start.set(2000, 0, 23);
        end.set(current.get(Calendar.YEAR), current.get(Calendar.MONTH) + 1, current.get(Calendar.DATE));

        // The picker hands back the view given to show(); since show receives tvChildBirthday, the
        // cast below writes the chosen date into that label.
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            //  选中时间回调
            @Override
            public void onTimeSelect(Date date, View v) {
                //  显示日期
                TextView textView = (TextView) v;
                textView.setText(getTime(date));
            }
        }).setLayoutRes(R.layout.base_pickview, new CustomListener() {
            //  自定义布局
            @Override
            public void customLayout(View v) {
                tvBirthdayEnter = v.findViewById(R.id.tv_birthday_enter);
                tvBirthdayCancel = v.findViewById(R.id.tv_birthday_cancel);

                //  完成监听
                tvBirthdayEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData() fires onTimeSelect with the wheel's current date, then the
                        // host dialog is closed.
                        timePickerView.returnData();
                        bottomDialog.dismiss();
                    }
                });

                //  取消监听
                tvBirthdayCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.DKGRAY).setContentTextSize(20)
                .setDate(current).setRangDate(start, current)//起始终止日期
                .setDecorView(flBirthday)
                .setOutSideColor(0).setOutSideCancelable(false)
                .build();
        // With back key and outside taps disabled, the picker closes only through the custom
        // confirm or cancel buttons.
        timePickerView.setKeyBackCancelable(false);
    }

    //  回显时间
    private String getTime(Date date) {
        // Formats as zero-padded year-month-day; for example, 7 March 2015 becomes "2015-03-07",
        // the same text the save request sends as birthday.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @OnClick({R.id.ll_finish, R.id.ll_child_sex, R.id.ll_child_birthday, R.id.tv_save_child})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            //  选择性别
            case R.id.ll_child_sex:
                showDialog();
                break;
            //  选择出生日期
            case R.id.ll_child_birthday:
                showBirthdayDialog();
                break;
            case R.id.tv_save_child:
                // The name is checked as typed, so a name made only of spaces passes this check.
                if(etChildName.getText().toString().equals("")){
                    ToastUtils.show("请填写孩子姓名");
                }else if(sexType==0){
                    ToastUtils.show("请选择孩子性别");
                }else if(tvChildBirthday.getText().toString().equals("请选择")){
                    ToastUtils.show("请选择孩子生日");
                }else{
                    setChild();
                }
                break;
        }
    }
}
