package com.qx.ymjy.utils.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Picks the server of a request from its "url_name" header (set on each ApiService method) and
 * drops the header before the request leaves. The one setting, the system property
 * {@value #BASE_URL_PROPERTY}, replaces the fixed servers: runs and tests point it at this machine.
 */
public class BaseUrlInterceptor implements Interceptor {
    public static final String BASE_URL_PROPERTY = "ymjy.base_url";

    /**
     * Sends an address to the configured server: its scheme, host and port come from the setting,
     * its path stays. Unchanged when nothing is set.
     */
    public static String redirect(String url) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        // A property value that HttpUrl cannot parse counts as unset. So does a request address
        // that does not parse.
        HttpUrl target = base == null ? null : HttpUrl.parse(base);
        HttpUrl from = HttpUrl.parse(url);
        if (target == null || from == null) {
            return url;
        }
        // Only scheme, host and port are swapped. Path, query and user info stay as they were in
        // the original address.
        return from.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port())
                .build().toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (request.header("url_name") != null) {
            // base, search and up_error are all served under OkNetUrl.TEST_URL.
            builder.removeHeader("url_name");
        }
        // Every request is redirected, whether or not it carried the header.
        builder.url(redirect(request.url().toString()));
        return chain.proceed(builder.build());
    }
}
