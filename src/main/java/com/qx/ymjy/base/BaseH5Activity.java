package com.qx.ymjy.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qx.ymjy.R;

/**
 * A web page in the app: shows the extra "url" under the title given in the extra "title".
 */
public class BaseH5Activity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_base_h5;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        // A missing title shows as an empty bar, not the text "null".
        setMiddleTitle(title == null ? "" : title);
        WebView webView = findViewById(R.id.wv_base_h5);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With a plain WebViewClient, links open inside this WebView instead of being handed to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
