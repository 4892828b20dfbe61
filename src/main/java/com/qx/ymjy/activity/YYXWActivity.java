/*
 * Shows the screen titled 预约学位 with a black middle title and routes two taps. The teacher row
 * opens ChoosePDTeacherActivity and the bottom bar opens YYXWOrderActivity. ButterKnife fills both
 * RelativeLayout fields and sends their clicks to onViewClicked.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;

public class YYXWActivity extends BaseActivity {
    @BindView(R.id.rl_yyxw_choose_teacher)
    RelativeLayout rlYyxwChooseTeacher;
    @BindView(R.id.rl_yyxw_bottom)
    RelativeLayout rlYyxwBottom;

    @Override
    protected int initLayout() {
        return R.layout.activity_yyxw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status-bar visibility is set before super.onCreate, while the title setters run only
        // after it.
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        // Binding looks up both rows and fails if either is missing from the current window, so it
        // has to run after super.onCreate.
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("预约学位");
        setMiddleTitleColor(Color.BLACK);
    }

    @OnClick({R.id.rl_yyxw_choose_teacher, R.id.rl_yyxw_bottom})
    public void onViewClicked(View view) {
        // Both cases reuse the inherited intent field and start the next screen from mContext.
        switch (view.getId()) {
            case R.id.rl_yyxw_choose_teacher:
                intent = new Intent(mContext, ChoosePDTeacherActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_yyxw_bottom:
                intent = new Intent(mContext, YYXWOrderActivity.class);
                startActivity(intent);
                break;
        }
    }
}
