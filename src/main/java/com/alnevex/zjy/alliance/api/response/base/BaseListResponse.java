/*
 * Response wrapper whose payload is a list, tagged @ResponseData and read through getData. The
 * code and message come from OriginResponse.
 */
package com.alnevex.zjy.alliance.api.response.base;

import android.support.annotation.Nullable;

import com.alnevex.nutil.http.annotation.ResponseData;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 以List为response类型基类
 */

public class BaseListResponse<T> extends OriginResponse {

    @ResponseData
    private ArrayList<T> data;

    /**
     * Package-private, so code outside this package cannot call this constructor directly.
     */
    BaseListResponse() {}

    /**
     * Returns the stored list itself, so changes to it change this response.
     */
    public ArrayList<T> getData() {
        return data;
    }

    @Override
    public String toString() {
        // Appends to the parent text, for example BaseLoginResult{retCode=0,
        // retMsg='ok'}/BaseResponse{retData=[a, b]}.
        return super.toString() + "/BaseResponse{retData=" + data + '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Two null lists count as equal; otherwise ArrayList.equals compares the lists element by
        // element.
        return obj instanceof BaseListResponse && super.equals(obj)
                && (data == ((BaseListResponse) obj).data || data != null && data.equals(((BaseListResponse) obj).data));
    }

    @Override
    public int hashCode() {
        // Combines the parent hash with data through Arrays.hashCode, where null data contributes
        // 0.
        return hashCode(super.hashCode(), data);
    }

    private static int hashCode(@Nullable Object... objects) {
        return Arrays.hashCode(objects);
    }

}
