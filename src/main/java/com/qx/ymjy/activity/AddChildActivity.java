/*
 * Collects a new child's name, sex, birthday and remark, checks the required ones, and posts them
 * to the server. Sex is picked in a bottom sheet and stored as sexType: 0 while unchosen, 1 or 2
 * after a pick. The birthday comes from a date wheel shown inside a second bottom sheet, and its
 * formatted text is written straight into tvChildBirthday. onViewClicked is the single entry for
 * taps. It opens the two sheets, or it validates the fields in order and then calls addChild. On
 * success, addChild broadcasts an "add_child" event and closes the screen.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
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
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddChildActivity extends BaseActivity {
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.ll_child_title)
    LinearLayout llChildTitle;
    @BindView(R.id.et_child_name)
    EditText etChildName;
    @BindView(R.id.tv_child_sex)
    TextView tvChildSex;
    @BindView(R.id.ll_child_sex)
    LinearLayout llChildSex;
    @BindView(R.id.tv_child_birthday)
    TextView tvChildBirthday;
    @BindView(R.id.ll_child_birthday)
    LinearLayout llChildBirthday;
    @BindView(R.id.et_child_remark)
    EditText etChildRemark;
    @BindView(R.id.tv_save_child)
    TextView tvSaveChild;
    @BindView(R.id.rl_child_bottom)
    RelativeLayout rlChildBottom;
    /**
     * Sex selection: 0 means none chosen, 1 pairs with the tvBoy option and label case 1, and 2
     * with tvGirl. The save check in onViewClicked blocks while this is 0.
     */
    private int sexType = 0;
    /**
     * Shared by both bottom sheets, so it always refers to the most recently opened one. The
     * picker's buttons and the sex sheet's buttons dismiss whichever that is.
     */
    private Dialog bottomDialog;
    private View contentView;
    private TextView tvEnter, tvCancel, tvBoy, tvGirl;
    private FrameLayout flBirthday;
    private TextView tvBirthdayEnter, tvBirthdayCancel;
    private TimePickerView timePickerView;
    /**
     * Filled from the server reply in addChild, then used only for its message.
     */
    private AddChildBean addChildBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_add_child;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is in place before the base class's creation code
        // runs.
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        // ButterKnife throws here if any @BindView id is missing from the window at this point.
        ButterKnife.bind(this);
        setTitleGone(true);
        initView();
        initData();
    }

    /**
     * Sends the form as a map: name and remark as typed, sex as the 0/1/2 integer, and birthday as
     * the displayed yyyy-MM-dd text. The loading indicator is hidden on both success and error.
     */
    private void addChild() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("name", etChildName.getText().toString());
        map.put("sex", sexType);
        map.put("birthday", tvChildBirthday.getText().toString());
        map.put("remark", etChildRemark.getText().toString());
        RetrofitCreateHelper.getInstance(mContext).post("Child/add", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String body) {
                hideLoading();
                try {
                    addChildBean = GsonUtil.GsonToBean(body, AddChildBean.class);
                    ToastUtils.show(addChildBean.getMsg());
                    // Any EventBus subscriber listening for the "add_child" string can react (for
                    // example refresh a child list) before this screen finishes.
                    EventBus.getDefault().post("add_child");
                    AddChildActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorType, String message) {
                hideLoading();
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Builds a fresh dialog and inflates a new layout on every call. Neither option starts
     * highlighted, even when sexType already holds a value.
     */
    private void showDialog() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_sex_bottom, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the sheet to the full screen width; together with bottom gravity, this makes
        // it sit as a bottom sheet.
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
            public void onClick(View view) {
                // Confirm only copies a chosen sex into tvChildSex and closes the sheet. With
                // sexType 0 the sheet stays open and a toast asks for a choice.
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
            public void onClick(View view) {
                // Cancel clears the selection, so the save check treats sex as unchosen again.
                sexType = 0;
                bottomDialog.dismiss();
            }
        });
        tvBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping an option sets sexType at once, before confirm. The chosen option gets
                // the grey background and the other goes back to white.
                sexType = 1;
                tvBoy.setBackground(getResources().getDrawable(R.color.color_F5F5F5));
                tvGirl.setBackground(getResources().getDrawable(R.color.color_white));
            }
        });
        tvGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexType = 2;
                tvBoy.setBackground(getResources().getDrawable(R.color.color_white));
                tvGirl.setBackground(getResources().getDrawable(R.color.color_F5F5F5));
            }
        });

    }

    /**
     * Order matters here. flBirthday must be found before initTimePicker, which uses it as the
     * picker's decor view, and the picker must be built before show.
     */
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
        flBirthday = contentView.findViewById(R.id.fl_birthday);
        initTimePicker();
        // The view passed to show is handed back to onTimeSelect. That is why the callback casts
        // it to TextView and writes the date into tvChildBirthday.
        timePickerView.show(tvChildBirthday);
    }

    private void initTimePicker() {
        //当前时间
        Calendar selectedDate = Calendar.getInstance();
        //起始时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 23 January 2000, the earliest selectable
        // date.
        startDate.set(2000, 0, 23);
        //终止时间
        Calendar endDate = Calendar.getInstance();
        Calendar nowDate = Calendar.getInstance();
        endDate.set(nowDate.get(Calendar.YEAR), nowDate.get(Calendar.MONTH)+1, nowDate.get(Calendar.DATE));

        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {//选中事件回调
                // The picker calls this when returnData is invoked from the custom confirm button
                // below.
                TextView textView = (TextView) view;
                textView.setText(getTime(date));
            }
        })
                .setLayoutRes(R.layout.base_pickview, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        tvBirthdayEnter = v.findViewById(R.id.tv_birthday_enter);
                        tvBirthdayCancel = v.findViewById(R.id.tv_birthday_cancel);
                        tvBirthdayEnter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timePickerView.returnData();
                                bottomDialog.dismiss();
                            }
                        });
                        tvBirthdayCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomDialog.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setDecorView(flBirthday)
                .setOutSideColor(0x00000000)
                .setOutSideCancelable(false)
                .build();
        timePickerView.setKeyBackCancelable(false);
    }

    /**
     * Formats as zero-padded year-month-day; for example, 5 January 2010 becomes "2010-01-05", the
     * form sent as birthday.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @OnClick({R.id.ll_finish, R.id.ll_child_birthday, R.id.ll_child_sex, R.id.tv_save_child})
    public void onViewClicked(View view) {
        // Each id in the @OnClick list has its own case.
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.ll_child_birthday:
                showBirthdayDialog();
                break;
            case R.id.ll_child_sex:
                showDialog();
                break;
            case R.id.tv_save_child:
                // Checks run in order and stop at the first failure: name, then sex, then
                // birthday. The name check is an exact empty-string match, so a name of only
                // spaces passes.
                if (etChildName.getText().toString().equals("")) {
                    ToastUtils.show("请填写孩子姓名");
                } else {
                    if (sexType == 0) {
                        ToastUtils.show("请选择孩子性别");
                    } else {
                        // The birthday counts as unset while its text still equals this
                        // placeholder string, which only a picker confirm replaces.
                        if (tvChildBirthday.getText().toString().equals("请选择")) {
                            ToastUtils.show("请选择孩子生日");
                        } else {
                            addChild();
                        }
                    }
                }
                break;
        }
    }

    private void initView() {
    }

    private void initData() {
    }
}
