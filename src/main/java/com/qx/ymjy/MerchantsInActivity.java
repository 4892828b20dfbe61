package com.qx.ymjy;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.AboutUsBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.HashMap;

/**
 * 用户协议与隐私政策: the agreement the first-run consent dialog links to, the HTML of
 * Common/agreement in a WebView.
 */
public class MerchantsInActivity extends BaseActivity {

    @BindView(R.id.wv_merchants_in)
    WebView wvMerchantsIn;

    @Override
    protected int initLayout() {
        return R.layout.activity_merchants_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("用户协议与隐私政策");
        setMiddleTitleColor(Color.BLACK);
        getAgreement();
    }

    private void getAgreement() {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("Common/agreement", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String body) {
                hideLoading();
                try {
                    AboutUsBean aboutUsBean = GsonUtil.GsonToBean(body, AboutUsBean.class);
                    wvMerchantsIn.loadData(aboutUsBean.getData().getAgreement(), "text/html", "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show("" + msg);
            }
        });
    }
}
