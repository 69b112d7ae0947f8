/*
 * Common base holding the response code and message, each tagged with its own response annotation.
 */
package com.alnevex.zjy.alliance.api.response.base;

import com.alnevex.nutil.http.annotation.ResponseCode;
import com.alnevex.nutil.http.annotation.ResponseMessage;

/**
 * 返回基类
 */
public class OriginResponse {
    /**
     * Starts at -1, so isSuccess stays false until a code is set. Only 0 counts as success: for
     * example, a code of 1 or -1 fails.
     */
    @ResponseCode
    public int retCode = -1;

    @ResponseMessage
    public String retMsg;

    OriginResponse() {}

    public boolean isSuccess() {
        return retCode == 0;
    }

    @Override
    public String toString() {
        return "BaseLoginResult{" + "retCode=" + retCode + ", retMsg='" + retMsg + "'}";
    }
}
