package com.alnevex.nutil.http;

import android.os.Handler;
import android.os.Looper;

import com.alnevex.nutil.AppLog;
import com.alnevex.nutil.http.annotation.ResponseCode;
import com.alnevex.nutil.http.annotation.ResponseData;
import com.alnevex.nutil.http.annotation.ResponseMessage;
import com.alnevex.nutil.http.annotation.ResponseString;
import com.alnevex.zjy.alliance.Application;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a request object as JSON and reads the JSON answer into a response wrapper class whose
 * fields carry {@link ResponseCode}, {@link ResponseMessage} and {@link ResponseData} (or
 * {@link ResponseString}). The HTTP call runs on OkHttp's threads.
 */
public abstract class BaseHttpClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private static Gson plainGson;

    private final OkHttpClient client;
    private final Class<?> responseClass;

    /**
     * @param timeoutMs                connect, read and write timeout
     * @param retries                  how often a request that failed with an IOException is sent again
     * @param retryOnConnectionFailure OkHttp's own silent retry of failed connections
     * @param responseClass            the response wrapper class
     */
    public BaseHttpClient(int timeoutMs, final int retries, boolean retryOnConnectionFailure, Class<?> responseClass) {
        this.responseClass = responseClass;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(retryOnConnectionFailure)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        IOException failure = null;
                        for (int attempt = 0; attempt <= retries; attempt++) {
                            if (attempt > 0 && chain.call().isCanceled()) {
                                break;
                            }
                            try {
                                return chain.proceed(chain.request());
                            } catch (IOException e) {
                                failure = e;
                            }
                        }
                        throw failure;
                    }
                })
                .build();
    }

    /**
     * Full URL for a path.
     */
    public abstract String getUrl(String path);

    /**
     * Whether the response wrapper reports success.
     */
    public abstract boolean isResponseSuccess(Object response);

    /**
     * POSTs body as JSON to getUrl(path).
     *
     * @param headers              extra HTTP headers, may be null
     * @param tag                  OkHttp request tag, may be null
     * @param callbackOnMainThread true: the callback runs on the main thread, else on OkHttp's thread
     * @return the call, which can be cancelled
     */
    public <T> Call sendRequest(String path, Object body, Map<String, String> headers, final HttpCallback<T> callback,
                                Object tag, final boolean callbackOnMainThread) {
        final Gson gson = gson();
        Request.Builder builder = new Request.Builder()
                .url(getUrl(path))
                .post(RequestBody.create(JSON, gson.toJson(body)))
                .tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        Call call = client.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverException(callback, -1, e, callbackOnMainThread);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Runnable result;
                try {
                    result = readResponse(response, callback, gson);
                } catch (Exception e) {
                    deliverException(callback, response.code(), e, callbackOnMainThread);
                    return;
                } finally {
                    response.close();
                }
                deliver(callbackOnMainThread, result);
            }
        });
        return call;
    }

    /**
     * Reads the wrapper from a response and returns the callback call for it.
     */
    private <T> Runnable readResponse(Response response, final HttpCallback<T> callback, Gson gson) throws Exception {
        String text = response.body().string();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        final Object wrapper = newWrapper();
        JsonObject json = new JsonParser().parse(text).getAsJsonObject();
        int code = 0;
        String msg = null;
        JsonElement payload = null;
        Field payloadField = null;
        for (Class<?> c = responseClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                JsonElement value = json.get(jsonName(field));
                boolean present = value != null && !value.isJsonNull();
                if (field.isAnnotationPresent(ResponseCode.class)) {
                    if (present) {
                        field.setInt(wrapper, value.getAsInt());
                    }
                    code = field.getInt(wrapper);
                } else if (field.isAnnotationPresent(ResponseMessage.class)) {
                    msg = present ? value.getAsString() : null;
                    field.set(wrapper, msg);
                } else if (field.isAnnotationPresent(ResponseData.class)) {
                    payload = value;
                    payloadField = field;
                } else if (field.isAnnotationPresent(ResponseString.class)) {
                    payload = value;
                    payloadField = field;
                    field.set(wrapper, !present ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        }
        if (!isResponseSuccess(wrapper)) {
            final int failCode = code;
            final String failMsg = msg;
            return new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(failCode, failMsg, wrapper);
                }
            };
        }
        final T result = payload == null || payload.isJsonNull() ? null : gson.<T>fromJson(payload, callback.getType());
        if (payloadField != null && payloadField.getType().isInstance(result)) {
            payloadField.set(wrapper, result);
        }
        return new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result, wrapper);
            }
        };
    }

    private void deliverException(final HttpCallback<?> callback, final int code, final Exception e, boolean onMainThread) {
        deliver(onMainThread, new Runnable() {
            @Override
            public void run() {
                if (!callback.onException(code, e)) {
                    AppLog.e("BaseHttpClient", "HTTP " + code + ": " + e);
                }
            }
        });
    }

    private static void deliver(boolean onMainThread, Runnable runnable) {
        if (onMainThread) {
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * A new wrapper through its constructor with the fewest parameters (null/0/false arguments),
     * so field initialisers such as a -1 default code run.
     */
    private Object newWrapper() throws Exception {
        Constructor<?> best = null;
        for (Constructor<?> constructor : responseClass.getDeclaredConstructors()) {
            if (best == null || constructor.getParameterTypes().length < best.getParameterTypes().length) {
                best = constructor;
            }
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // default value of the parameter type: null, 0 or false
            args[i] = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0) : null;
        }
        best.setAccessible(true);
        return best.newInstance(args);
    }

    private static String jsonName(Field field) {
        SerializedName name = field.getAnnotation(SerializedName.class);
        return name != null ? name.value() : field.getName();
    }

    /**
     * The app's Gson (the one whose output the request signature covers), or a plain Gson while the
     * app has none.
     */
    private static Gson gson() {
        Application app = Application.getInstance();
        if (app != null && app.getGson() != null) {
            return app.getGson();
        }
        if (plainGson == null) {
            plainGson = new Gson();
        }
        return plainGson;
    }
}
