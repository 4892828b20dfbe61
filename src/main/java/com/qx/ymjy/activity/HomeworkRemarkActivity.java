/*
 * Lets a teacher write a remark on one student's homework and send it. The tap handler blocks
 * empty or blank text. addRemark posts the trimmed text together with the homework id from the
 * intent. On success it shows the server's message, sends a bus event and closes the screen; on
 * error it stays open with the message.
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

import org.greenrobot.eventbus.EventBus;

/**
 * 点评作业: the teacher's remark on the student homework "s_id", sent with homework_comment/add;
 * "homework_comment_is_add" then refreshes the homework lists.
 */
public class HomeworkRemarkActivity extends BaseActivity {
    @BindView(R.id.et_remark_content)
    EditText etRemarkContent;
    @BindView(R.id.tv_remark_submit)
    TextView tvRemarkSubmit;

    /**
     * 学生作业id
     */
    private int s_id;

    @Override
    protected int initLayout() {
        return R.layout.activity_homework_remark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("点评作业");
        setMiddleTitleColor(Color.BLACK);
        // With no extra, the default 0 is sent as s_id.
        s_id = getIntent().getIntExtra("s_id", 0);
    }

    @OnClick({R.id.tv_remark_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_remark_submit:
                // Text made only of spaces is empty after trim, so it is blocked here too.
                if (TextUtils.isEmpty(etRemarkContent.getText().toString().trim())) {
                    ToastUtils.show("请输入点评内容");
                } else {
                    addRemark();
                }
                break;
        }
    }

    private void addRemark() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("s_id", s_id);
        // The trimmed text is sent, matching the text the check above accepted.
        map.put("content", etRemarkContent.getText().toString().trim());
        RetrofitCreateHelper.getInstance(mContext).post("homework_comment/add", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                // The server message is shown only when the reply parses to a bean.
                DefaultBean bean = GsonUtil.GsonToBean(result, DefaultBean.class);
                if (bean != null) {
                    ToastUtils.show(bean.getMsg());
                }
                // The event is posted before finish, so subscribers refresh while this screen
                // closes.
                EventBus.getDefault().post("homework_comment_is_add");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                // Concatenation turns a null message into the text "null" rather than throwing.
                ToastUtils.show("" + msg);
            }
        });
    }
}
