package com.alnevex.zjy.alliance;

/**
 * maxRetries is a mutable static, so any code may change it.
 */
public class AppConstants {

    /**
     * 设置服务器连接最大重试次数
     */
    public static int maxRetries = 3;

}
