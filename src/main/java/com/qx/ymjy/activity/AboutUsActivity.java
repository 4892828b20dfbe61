package com.qx.ymjy.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.AboutUsBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.HashMap;

/**
 * 关于我们: the HTML page of Common/agreement (AboutUsBean) in a WebView.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_about_us)
    WebView tvAboutUs;

    @Override
    protected int initLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("关于我们");
        setMiddleTitleColor(Color.BLACK);
        getAboutUs();
    }

    private void getAboutUs() {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("Common/agreement", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String body) {
                hideLoading();
                try {
                    AboutUsBean aboutUsBean = GsonUtil.GsonToBean(body, AboutUsBean.class);
                    tvAboutUs.loadData(aboutUsBean.getData().getAgreement(), "text/html", "UTF-8");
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
}
