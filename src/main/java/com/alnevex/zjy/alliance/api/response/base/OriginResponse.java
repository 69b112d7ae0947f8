package com.alnevex.zjy.alliance.api.response.base;

import com.alnevex.nutil.d.a.a_2;
import com.alnevex.nutil.d.a.b_2;

/**
 * 返回基类
 */
public class OriginResponse {
    /**
     * Starts at -1, so isSuccess stays false unless retCode is set to 0.
     */
    @a_2
    public int retCode = -1;

    @b_2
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
