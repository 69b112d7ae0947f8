package com.alnevex.zjy.alliance.api.response.personal;

/**
 * app版本更新
 */
public class AppUpdateResponse {
    /**
     * deviceType and isForce are plain ints; a value outside the listed codes is kept as-is, with
     * no check.
     */
    public long createTime;         //创建时间
    public String downloadUrl;      //下载路径 app下载路径
    public String softName;         //软件名称 app名称
    public int deviceType;          //设备类型 0:ios,1:android
    public int id;
    public int isForce;             //更新类型 0降级更新，1普通更新，2强制更新，3存在新版本时弹框通知用户是否更新
    public int is_needbg;
    public String updateInfo;       //描述信息
    public long updateTime;         //最近一次更新时间
    public int versionCode;         //版本号
    public String versionName;      //版本
}
