/*
 * Response wrapper whose payload is a single object, held in the public retData field and tagged
 * @ResponseData.
 */
package com.alnevex.zjy.alliance.api.response.base;

import com.alnevex.nutil.http.annotation.ResponseData;

/**
 * 以对象为response类型基类
 */

public class BaseResponse<T> extends OriginResponse {

    @ResponseData
    public T retData;

    /**
     * Stores the given payload as is.
     */
    public BaseResponse(T response) {
        retData = response;
    }

    @Override
    public String toString() {
        return "BaseResponse{retData=" + retData + "'" + '}';
    }

}
