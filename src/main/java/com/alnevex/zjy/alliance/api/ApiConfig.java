/*
 * Supplies the server base URL, the app id and the app secret used to build and sign requests. The
 * base URL comes from the system property when it is set, and otherwise from
 * AppConstants.DEVELOPMENT.
 */
package com.alnevex.zjy.alliance.api;

import com.alnevex.zjy.alliance.AppConstants;

public final class ApiConfig {
    /**
     * 系统属性alliance.baseUrl设置时替换服务器地址
     */
    public static String getBaseUrl() {
        String baseUrl = System.getProperty("alliance.baseUrl");
        // The property value is returned unchanged, so it needs its own trailing slash for getUrl
        // to join paths.
        if (baseUrl != null) {
            return baseUrl;
        }
        // Values 1, 2 and 3 each pick a server; any other value falls back to the same server as
        // 1, and every choice ends with a slash.
        switch (AppConstants.DEVELOPMENT) {
            case 1:
                return "http://203.0.113.11:8081/boat-self-api" + "/";
            case 2:
                return "http://203.0.113.12:8081/boat-self-api" + "/";
            case 3:
                return "http://api.boat-service.example/boat-self-api" + "/";
            default:
                return "http://203.0.113.11:8081/boat-self-api" + "/";
        }
    }

    /**
     * Every DEVELOPMENT value gets the same id, which goes into each request and its signature.
     */
    public static String getAppId() {
        switch (AppConstants.DEVELOPMENT) {
            default:
                return "YOUR_APP_ID";
        }
    }

    public static String getAppSecret() {
        switch (AppConstants.DEVELOPMENT) {
            default:
                return "YOUR_APP_SECRET";
        }
    }

}
