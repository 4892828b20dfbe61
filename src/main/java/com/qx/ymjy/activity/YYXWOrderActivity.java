/*
 * Shows the 预约信息 screen with the status bar and a black middle title. The class declares no bound
 * views or handlers, so ButterKnife.bind here links nothing.
 */
package com.qx.ymjy.activity;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;

public class YYXWOrderActivity extends BaseActivity {
    @Override
    protected int initLayout() {
        return R.layout.activity_yyxw_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("预约信息");
        setMiddleTitleColor(Color.BLACK);
    }
}
