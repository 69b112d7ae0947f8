package com.alnevex.zjy.alliance;

import android.os.Looper;

import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.personal.CaptchaQuery;
import com.alnevex.zjy.alliance.api.request.personal.LoginQuery;
import com.alnevex.zjy.alliance.api.response.personal.UserDatasResponse;
import com.alnevex.zjy.alliance.preference.UserPreference;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The backend replacement started once on loopback for the tests, with the base-URL setting pointing at it.
 */
public final class TestBackend {

    private static BackendServer server;
    private static final AtomicInteger USERS = new AtomicInteger(20000000);

    private TestBackend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("alliance.baseUrl", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after 30 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        ShadowLooper looper = org.robolectric.Shadows.shadowOf(Looper.getMainLooper());
        while (true) {
            looper.idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Sends query to path through the app's own client, signed as the app signs it, and waits for the answer:
     * {data, error}. A class goes through requestWithClass, any other type through requestWithType.
     */
    @SuppressWarnings("unchecked")
    public static Object[] request(String path, Object query, Type type) {
        BaseRequest<Object> request = new BaseRequest<>(query);
        request.sign(RuntimeEnvironment.getApplication());
        Object[] out = new Object[3];
        ApiCallbackBase<Object> callback = new ApiCallbackBase<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object data) {
                out[0] = data;
                out[2] = true;
            }

            @Override
            public void onError(Exception e) {
                out[1] = e;
                out[2] = true;
            }

            @Override
            public void onFinish() {
                // without an answer only when the app found the network off
                if (out[2] == null) out[1] = new Exception("no answer: network off");
                out[2] = true;
            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }
        };
        if (type instanceof Class) {
            AllianceHttpClient.getInstance().requestWithClass(path, request, (Class<Object>) type, callback);
        } else {
            AllianceHttpClient.getInstance().requestWithType(path, request, type, callback);
        }
        waitFor(() -> out[2] != null);
        return out;
    }

    /** The data of request; fails on an error answer. */
    @SuppressWarnings("unchecked")
    public static <T> T call(String path, Object query, Type type) {
        Object[] out = request(path, query, type);
        if (out[1] != null) throw new AssertionError(path, (Exception) out[1]);
        return (T) out[0];
    }

    /** call, typed by the answer's class. */
    public static <T> T call(String path, Object query, Class<T> type) {
        return type.cast(call(path, query, (Type) type));
    }

    /** A new user the backend makes (SMS code, then app/bind), stored as the app's login stores it. */
    public static UserDatasResponse login() {
        get();
        String mobile = "139" + USERS.incrementAndGet();
        CaptchaQuery captcha = new CaptchaQuery();
        captcha.mobile = mobile;
        call("authCode/get", captcha, String.class);
        LoginQuery query = new LoginQuery();
        query.mobile = mobile;
        query.authCode = get().latestCode(mobile);
        query.cusType = 1;
        query.cusSource = 3;
        UserDatasResponse user = call("app/bind", query, UserDatasResponse.class);
        store(user);
        return user;
    }

    /** Stores user as the app's login does. */
    public static void store(UserDatasResponse user) {
        UserPreference.getInstance().edit().setUserDatas(user).apply();
        UserPreference.getInstance().edit().setUserId(user.id).apply();
    }
}
