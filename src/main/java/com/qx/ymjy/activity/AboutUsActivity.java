package com.qx.ymjy.activity;

import android.os.Bundle;

/**
 * 关于我们: the agreement page (Common/agreement, the only text the server gives for it) under its
 * own title.
 */
public class AboutUsActivity extends AgreementActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so this title is the last one set.
        setMiddleTitle("关于我们");
    }
}
