/*
 * Holds the base address given to both Retrofit instances in RetrofitCreateHelper.
 */
package com.qx.ymjy.utils.net;

public interface OkNetUrl {

    String TEST_URL = "https://app-backend.example/api/";
}
