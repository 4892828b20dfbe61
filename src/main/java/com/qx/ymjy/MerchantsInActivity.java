package com.qx.ymjy;

import android.os.Bundle;

import com.qx.ymjy.activity.AgreementActivity;

/**
 * 用户协议与隐私政策: the agreement page the first-run consent dialog links to.
 */
public class MerchantsInActivity extends AgreementActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so this title is the last one set.
        setMiddleTitle("用户协议与隐私政策");
    }
}
