package com.qx.ymjy.utils;

import android.text.TextUtils;

import com.qx.ymjy.base.Constant;
import com.qx.ymjy.utils.net.BaseUrlInterceptor;

/**
 * Makes an image address loadable: a full URL stays as it is, a server path is put under the
 * image host.
 */
public class SetImg {

    public static String setImgUrl(String url) {
        // An empty address stays as given. Anything starting with "http", which includes https,
        // counts as a full address.
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        // A "/" is added only when the path does not start with one.
        return BaseUrlInterceptor.redirect(Constant.BASE_URL + (url.startsWith("/") ? "" : "/") + url);
    }
}
