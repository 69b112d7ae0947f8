/*
 * Response wrapper whose payload is a plain String, tagged @ResponseString and exposed through a
 * getter and a setter.
 */
package com.alnevex.zjy.alliance.api.response.base;

import com.alnevex.nutil.http.annotation.ResponseString;

/**
 * 以String为data类型基类
 */

public class BaseStringResponse extends OriginResponse {

    @ResponseString
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
