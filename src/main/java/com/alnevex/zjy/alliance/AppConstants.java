/*
 * Holds app-wide settings; maxRetries is a mutable static, so code anywhere can change the retry
 * limit while running.
 */
package com.alnevex.zjy.alliance;

public class AppConstants {

    /**
     * 设置服务器连接最大重试次数
     */
    public static int maxRetries = 3;

    /**
     * 服务器环境：1、2 测试服务器，3 正式服务器（见ApiConfig）
     */
    public static final int DEVELOPMENT = 3;

    /**
     * 注册、登录、找回密码加密密码用的同一个DES密钥
     */
    public static final String DES_KEY = "CHANGEME";

}
