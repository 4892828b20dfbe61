/*
 * Shows the privacy agreement, fetched from the server as HTML, in a WebView under a titled bar.
 * onCreate configures the title and starts the request. The success callback pulls the HTML from
 * the parsed reply, appends a script that resizes every image to the page width, and loads the
 * result. Network errors are shown as a toast; parse errors are only printed.
 */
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

public class AgreementActivity extends BaseActivity {
    @BindView(R.id.tv_about_us)
    WebView tvAboutUs;

    @Override
    protected int initLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is in place before the base class's creation code
        // runs.
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("隐私协议");
        setMiddleTitleColor(Color.BLACK);
        getAgreement();
    }

    private void getAgreement() {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        // Sends an empty parameter map; the endpoint path alone selects the agreement text.
        RetrofitCreateHelper.getInstance(mContext).post("Common/agreement",
                map, new BaseObserver(mCompositeDisposable) {
                    @Override
                    public void onSuccess(String body) {
                        hideLoading();
                        try {
                            AboutUsBean aboutUsBean = GsonUtil.GsonToBean(body, AboutUsBean.class);
                            String html = aboutUsBean.getData().getAgreement();
                            // JavaScript must be on before loading, or the appended image script
                            // would not run.
                            tvAboutUs.getSettings().setJavaScriptEnabled(true);
                            // Sets each img to 100% width with automatic height, so wide images
                            // scale down to the WebView width and keep their aspect ratio.
                            String jsValHtml = "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" +
                                    "for(var i = 0; i<imgs.length; i++){" +
                                    "imgs[i].style.width = '100%';" +
                                    "imgs[i].style.height = 'auto';" +
                                    "}" +
                                    "</script>";
                            html += jsValHtml;
                            // loadDataWithBaseURL treats the string as the page body.
                            tvAboutUs.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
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
