/*
 * Shows a needs-assessment entry screen with a back button and a start button. Start asks the
 * server for the user's subject and examine info and routes on it: when the subject value is
 * positive, AssessmentActivity opens on top of this screen, otherwise ParentQuestionActivity
 * replaces it.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.SubjectAndExamineBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.HashMap;

/**
 * <p>描述：需求评估</p>
 */
public class XQPGActivity extends BaseActivity {
    @BindView(R.id.ll_finish)
    LinearLayout llBack;

    @BindView(R.id.tv_assessment_now)
    TextView tvAssessmentNow;
    /**
     * Set from the latest server response; false unless the response has data with a positive
     * subject value.
     */
    private boolean haveParentQuestion = false;

    @Override
    protected int initLayout() {
        return R.layout.activity_xqpg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar setting is made before super.onCreate, and the title is hidden only after
        // binding.
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(true);
    }


    //请求api
    private void getTestNum() {
        // Posts an empty parameter map; the loading indicator is hidden in finally, so a parse
        // failure also clears it.
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("Common/getSubjectAndExamineInfo", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                try {
                    SubjectAndExamineBean bean = GsonUtil.GsonToBean(response, SubjectAndExamineBean.class);
                    if (bean.getData() != null) {
                        if (bean.getData().getSubject() > 0) {
                            haveParentQuestion = true;
                        } else {
                            haveParentQuestion = false;
                        }
                    } else {
                        haveParentQuestion = false;
                    }
                    if (haveParentQuestion) {
                        // This screen stays open, so backing out of the assessment returns here.
                        intent = new Intent(mContext, AssessmentActivity.class);
                        startActivity(intent);
                    } else {
                        intent = new Intent(mContext, ParentQuestionActivity.class);
                        startActivity(intent);
                        // Finishing here means the parent questions replace this screen in the
                        // back stack.
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show(msg);
            }
        });
    }


    @OnClick({R.id.ll_finish, R.id.tv_assessment_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.tv_assessment_now:

                // Navigation waits for the server response, so nothing changes on screen until it
                // arrives.
                getTestNum();
                break;
        }
    }
}
