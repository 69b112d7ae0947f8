/*
 * Wraps a query object with the appid, reqtime, reqpara and sign fields. The constructor stamps
 * the current time and the app id; sign or noSign must be called afterwards to fill sign. The
 * signature covers reqtime, so reqtime must not change after signing.
 */
package com.alnevex.zjy.alliance.api.request.base;

import android.content.Context;
import android.util.Log;

import com.alnevex.zjy.alliance.Application;
import com.alnevex.zjy.alliance.api.ApiConfig;
import com.alnevex.zjy.alliance.api.SignUtil;

import java.util.Map;
import java.util.TreeMap;

public class OriginRequest<T> {

	private  static final String TAG = "OriginRequest";

	public T data;

	public long reqtime;

	public String sign;

	public String appid;

	public String reqpara;

	public OriginRequest(T data ) {
		this.reqtime = System.currentTimeMillis();
		this.data = data;
		this.appid = ApiConfig.getAppId();
		reqpara= "";
	}

	/**
	 * 签名
	 *
	 * @param context
	 */
	public void sign(Context context) {

		// TreeMap keeps its keys sorted, so the text is always built in the order appid, data,
		// reqpara, reqtime, whatever order they are put in.
		TreeMap<String, String> params = new TreeMap<>();

		params.put("appid", appid);
		params.put("reqtime", reqtime + "");
		params.put("reqpara", "");

		// The data is serialized with the app's shared Gson, so changing a query's fields changes
		// the signature.
		String dataStr = Application.getInstance().getGson().toJson(data);

		params.put("data", dataStr);

		StringBuffer text = new StringBuffer();
		for (Map.Entry<String, String> param : params.entrySet()) {
			// Each key is followed directly by its value, with no separator; e.g. appid A, data
			// {"x":1}, reqtime 1000 gives appidAdata{"x":1}reqparareqtime1000.
			text.append(param.getKey()).append(param.getValue());
		}

		sign = SignUtil.sign(context, text.toString(), ApiConfig.getAppSecret());

		Log.d(TAG, "reqtime:" + reqtime);
		Log.d(TAG, "sign: " + sign);
	}

	/**
	 * 无data签名
	 *
	 * @param context
	 */
	public void noSign(Context context) {
		// Same scheme without the data entry, so the text is appid, reqpara, reqtime in that
		// order.
		TreeMap<String, String> params = new TreeMap<>();

		params.put("appid", appid);
		params.put("reqtime", reqtime + "");
		params.put("reqpara", "");

		StringBuffer text = new StringBuffer();
		for (Map.Entry<String, String> param : params.entrySet()) {
			text.append(param.getKey()).append(param.getValue());
		}

		sign = SignUtil.sign(context, text.toString(), ApiConfig.getAppSecret());

	}


}
