/*
 * Activity that shows the activity_vh_class layout, turns the status bar off before base setup and
 * hides the title, then stores the "mClassId" intent extra.
 */
package com.qx.ymjy.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;

public class VHActivity extends BaseActivity {
    private String mClassId;

    @Override
    protected int initLayout() {
        return R.layout.activity_vh_class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(true);
        mClassId = getIntent().getStringExtra("mClassId");
    }
}
