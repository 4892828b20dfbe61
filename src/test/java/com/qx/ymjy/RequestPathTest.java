/*
 * Sends real posts through RetrofitCreateHelper to the backend that setUp starts, and checks which
 * BaseObserver callback each answer reaches. The observer writes every callback into results as
 * one string, so a success reads "ok " plus the body and an error reads the code and the message.
 * AppHarness.await polls until that list is no longer empty. The logout case also puts the test on
 * the default EventBus, so the string events the request path posts can be checked.
 */
package com.qx.ymjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The request path every job rests on: RetrofitCreateHelper and BaseObserver against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {
    /**
     * Filled by observer() from the network callback. Each test sends one request and checks only
     * index 0.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Filled only while the logout test is registered on EventBus.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppHarness.backend();
    }

    /**
     * A new observer for each request, which formats both outcomes into results so one assertion
     * can compare code and message together.
     */
    private BaseObserver observer() {
        return new BaseObserver() {
            @Override
            public void onSuccess(String response) {
                results.add("ok " + response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                results.add(errorCode + " " + errorMessage);
            }
        };
    }

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Test
    public void goodRequestReachesOnSuccessWithData() {
        RetrofitCreateHelper.getInstance(RuntimeEnvironment.getApplication())
                .post("Common/scoreConfig", new HashMap<>(), observer());
        // post returns before the answer arrives, so the test waits for the callback before it
        // reads results.
        AppHarness.await(() -> !results.isEmpty());
        assertTrue(results.get(0), results.get(0).startsWith("ok "));
        assertTrue(results.get(0), results.get(0).contains("\"score_to_amount\":\"100\""));
    }

    @Test
    public void refusedRequestReachesOnErrorWithCodeAndMessage() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", "13800000001");
        params.put("code", "0000x");
        RetrofitCreateHelper.getInstance(RuntimeEnvironment.getApplication())
                .post("Common/mobileLogin", params, observer());
        AppHarness.await(() -> !results.isEmpty());
        // The bad code "0000x" comes back as error code 1 with the backend's message, not as a
        // success.
        assertEquals("1 验证码错误", results.get(0));
    }

    @Test
    public void loggedOutRequestPostsLoginOutBase() {
        // Registered before the post so the event is not missed, and unregistered in finally so
        // the default bus keeps no hold on this instance after the test.
        EventBus.getDefault().register(this);
        try {
            RetrofitCreateHelper.getInstance(RuntimeEnvironment.getApplication())
                    .post("Common/logout", new HashMap<>(), observer());
            AppHarness.await(() -> !results.isEmpty());
            assertEquals("401 请登录后操作", results.get(0));
            // A 401 answer reaches onError and also posts exactly one "login_out_base" event.
            assertEquals(List.of("login_out_base"), events);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
