/*
 * Builds one shared pair of Retrofit services over the same base address. Its helpers issue a
 * request, pass it through RxSchedulers.io_main() and deliver the raw string to a BaseObserver.
 * The two services differ only in their OkHttp timeouts: 30 seconds for ordinary calls and 3600
 * seconds for uploadFile. Every request passes through BaseUrlInterceptor and then a token
 * interceptor that reads the stored token at send time, so a login or logout takes effect on the
 * next request without rebuilding the clients.
 */
package com.qx.ymjy.utils.net;

import android.content.Context;
import android.text.TextUtils;

import com.qx.ymjy.utils.PreferUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitCreateHelper {
    private static final int DEFAULT_TIMEOUT = 30;
    /**
     * One hour, applied to connect, write and read, so large uploads are not cut off by the 30
     * second default.
     */
    private static final int UPLOAD_TIMEOUT = 3600;

    /**
     * Created on the first getInstance call and never reset here; the Context from that first call
     * is captured by both clients' token interceptors.
     */
    private static RetrofitCreateHelper mApiRetrofit = null;

    private Retrofit mRetrofit;
    private ApiService apiService;
    private ApiService uploadService;

    private RetrofitCreateHelper(Context context) {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(OkNetUrl.TEST_URL) // App 段根路径
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(genericClient(context, DEFAULT_TIMEOUT).build())
                .build();
        apiService = mRetrofit.create(ApiService.class);

        // A second Retrofit with its own OkHttp client; only uploadFile uses it.
        uploadService = new Retrofit.Builder()
                .baseUrl(OkNetUrl.TEST_URL) // App 段根路径
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(genericClient(context, UPLOAD_TIMEOUT).build())
                .build().create(ApiService.class);
    }

    private OkHttpClient.Builder genericClient(Context context, int timeout) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(timeout, TimeUnit.SECONDS);
        httpClient.writeTimeout(timeout, TimeUnit.SECONDS);
        httpClient.readTimeout(timeout, TimeUnit.SECONDS);
        // Keeps up to 32 idle connections for five minutes each; each client gets its own pool.
        httpClient.connectionPool(new ConnectionPool(32, 5L, TimeUnit.MINUTES));
        httpClient.retryOnConnectionFailure(true);
        // Application interceptors run in the order added, so BaseUrlInterceptor sees the request
        // before the token headers are attached.
        httpClient.addInterceptor(new BaseUrlInterceptor());
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                String token = "";
                // Read on every request rather than cached, so the most recently saved token is
                // used.
                String tokenTemp = PreferUtils.getString(context, "token");
                if (!TextUtils.isEmpty(tokenTemp)) {
                    token = tokenTemp;
                }
                Request request;
                // Without a token the request is sent unchanged, with no device header either.
                if (token.equals("")) {
                    request = chain.request()
                            .newBuilder()
                            .build();
                } else {
                    request = chain.request()
                            .newBuilder()
                            .addHeader("device", "2")
                            .addHeader("token",token )
                            .build();
                }
                return chain.proceed(request);
            }
        });
        return httpClient;
    }

    public static RetrofitCreateHelper getInstance(Context context) {
        if (mApiRetrofit == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from creating two instances.
            synchronized (Object.class) {
                if (mApiRetrofit == null) {
                    mApiRetrofit = new RetrofitCreateHelper(context);
                }
            }
        }
        return mApiRetrofit;
    }

    /**
     * Uses the 30 second Retrofit, so other API interfaces share the same interceptors and base
     * address.
     */
    public <T> T createApi(Class<T> clazz) {
        return mRetrofit.create(clazz);
    }

    public void get(String url, BaseObserver observer) {
        apiService.get(url)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public void post(String url, Map<String, Object> map, BaseObserver observer) {
        apiService.post(url, map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public void postString(String url, String json, BaseObserver observer) {

        // Sends the string verbatim with an application/json content type; it is not checked as
        // JSON here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        apiService.postString(url, body)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public void postImg(String url, File file, BaseObserver observer) {

        // The file is sent under the form field name file with its own file name; the body reads
        // the file when the request is written.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        apiService.postImg(url, body)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 上传文件
     */
    public void uploadFile(String url, File file, BaseObserver observer) {

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // Same multipart request as postImg but through uploadService, so only the timeouts
        // differ.
        uploadService.postImg(url, body)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public void getSearch(String url, BaseObserver observer) {

        apiService.getSearch(url)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }


    public void upError(String url, BaseObserver observer) {

        apiService.upError(url)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
