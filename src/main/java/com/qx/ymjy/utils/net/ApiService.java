/*
 * Declares the Retrofit endpoints the app calls, each returning the raw response body as an
 * Observable<String>; every call takes its address through @Url, so a relative path resolves
 * against the Retrofit base URL while an absolute one replaces it.
 */
package com.qx.ymjy.utils.net;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Header lines in name:value form; each endpoint carries one url_name value, which the
     * client's interceptors can read from the request.
     */
    String URL_BASE = "url_name:base";
    String URL_SEARCH = "url_name:search";
    String URL_UP_ERROR = "url_name:up_error";

    @FormUrlEncoded
    @Headers(URL_BASE)
    @POST
    Observable<String> post(@Url String url, @FieldMap Map<String, Object> params);

    @Headers(URL_BASE)
    @POST
    Observable<String> postString(@Url String url, @Body RequestBody body);

    @Headers(URL_SEARCH)
    @POST
    Observable<String> getSearch(@Url String url);

    @GET
    @Headers(URL_BASE)
    Observable<String> get(@Url String url);

    @Multipart
    @Headers(URL_BASE)
    @POST
    Observable<String> postImg(@Url String url, @Part MultipartBody.Part file);

    @GET
    @Headers(URL_UP_ERROR)
    Observable<String> upError(@Url String url);

}
