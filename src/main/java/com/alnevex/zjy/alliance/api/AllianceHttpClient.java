/*
 * Singleton HTTP client for the app's API that builds URLs from ApiConfig's base address and maps
 * BaseHttpClient callbacks onto ApiCallbackBase. Each request first logs the URL and the request
 * as JSON, then asks the callback to start; if the network is off, it calls onFinish and sends
 * nothing. Otherwise the response ends in onSuccess or onError, and every branch shown here then
 * calls onFinish.
 */
package com.alnevex.zjy.alliance.api;

import com.alnevex.nutil.AppLog;
import com.alnevex.nutil.http.BaseHttpClient;
import com.alnevex.nutil.http.HttpCallback;
import com.alnevex.zjy.alliance.Application;
import com.alnevex.zjy.alliance.BusinessException;
import com.alnevex.zjy.alliance.NetworkException;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.response.base.BaseResponse;

import java.lang.reflect.Type;

public class AllianceHttpClient extends BaseHttpClient {

    private final String TAG = "Alliance_HTTP";
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AllianceHttpClient instance = null;

    private AllianceHttpClient() {
        super(10000, 2, false, BaseResponse.class);
    }

    public static AllianceHttpClient getInstance() {
        if (null == instance) {
            instance = new AllianceHttpClient();
        }
        return instance;
    }

    @Override
    public String getUrl(String path) {
        // ApiConfig's built-in base URLs end with a slash, so path is appended as is, e.g. base
        // plus "login".
        return ApiConfig.getBaseUrl() + path;
    }

    @Override
    public boolean isResponseSuccess(Object response) {
        // Casts to BaseResponse and leaves the decision to that response's own isSuccess.
        return isSuccess((BaseResponse) response);
    }

    /**
     * Parses the result into a plain class; use requestWithType for generic types such as a List
     * of some class.
     */
    public <T> void requestWithClass(String path, BaseRequest request, final Class<T> tClass, final ApiCallbackBase<T> callback) {
        AppLog.d(TAG, "HTTP: " + getUrl(path) + " Data: " + Application.getInstance().getGson().toJson(request));
        // When offline, onStart is skipped but onFinish still runs, so callers can count on
        // onFinish arriving.
        if(!callback.tryStart()){
            callback.onFinish();
            return;
        }

        sendRequest(path, request, null, new HttpCallback<T>(tClass) {
            @Override
            public void onSuccess(T result, Object data) {
                // An exception thrown by the caller's onSuccess, or by the logging after it, goes
                // to onError, so onError can follow onSuccess before onFinish.
                try {
                    callback.onSuccess(result);
                    if (result == null) {
                        AppLog.d(TAG, data.toString());
                    } else
                        AppLog.d(TAG, result.toString() +
                                data.toString());
                } catch (Exception e) {
                    callback.onError(e);
                }
                callback.onFinish();
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                AppLog.d(TAG, "Http:Error_code: " + code + " Msg: " + msg);
                // Status 500 becomes a NetworkException; every other failure code becomes a
                // BusinessException.
                if (code == 500) {
                    callback.onError(new NetworkException(msg));
                } else {
                    callback.onError(new BusinessException(msg));
                }

                callback.onFinish();
            }

            @Override
            public boolean onException(int code, Exception e) {
                AppLog.d(TAG, "Http:Error_code: " + code + " Msg: " + e.getMessage());
                callback.onError(e);
                callback.onFinish();
                return false;
            }
        }, null, true);
    }

    /**
     * Follows the same flow as requestWithClass but parses with a reflect Type, and maps every
     * failure code, including 500, to BusinessException.
     */
    public <T> void requestWithType(String path, BaseRequest request, final Type type, final ApiCallbackBase<T> callback) {
        AppLog.d(TAG, "HTTP: " + getUrl(path) + " Data: " + Application.getInstance().getGson().toJson(request));

        if(!callback.tryStart()){
            callback.onFinish();
            return;
        }

        sendRequest(path, request, null, new HttpCallback<T>(type) {
            @Override
            public void onSuccess(T result, Object data) {
                try {
                    AppLog.e(TAG,String.valueOf(result)+data);
                    callback.onSuccess(result);
                } catch (Exception e) {
                    callback.onError(e);
                }
                callback.onFinish();
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                AppLog.d(TAG, "Http:Error_code: " + code + " Msg: " + msg);
                callback.onError(new BusinessException(msg));
                callback.onFinish();
            }

            @Override
            public boolean onException(int code, Exception e) {
                AppLog.d(TAG, "Http:Error_code: " + code + " Msg: " + e.getMessage());
                callback.onError(e);
                callback.onFinish();
                return false;
            }
        }, null, true);
    }

    public boolean isSuccess(BaseResponse response) {
        return response.isSuccess();
    }
}
