/*
 * Collects device details: the device id, the app version name and a device type fixed at 0,
 * through getSendParametes.
 */
package com.alnevex.zjy.alliance.api.request.base;

import android.content.Context;

import com.alnevex.nutil.comm.DeviceUtil;
import com.alnevex.zjy.alliance.util.CommonUtils;

public final class RequestParametes {
    public String devno;
    public int devtype;
    public String version;
    public String reserved;

    /**
     * Package-private, so code in other packages gets instances only through getSendParametes.
     */
    RequestParametes(){

    }
    public static RequestParametes getSendParametes(Context context){
        RequestParametes reqp = new RequestParametes();
        reqp.devno = DeviceUtil.getDeviceId(context);
        reqp.version = CommonUtils.getVersionName(context);
        reqp.devtype = 0;
       return reqp;
    }

}
