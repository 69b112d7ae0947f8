/*
 * Fields for a new address: the owner, province, city and region ids and names, the street detail,
 * the contact and a default flag.
 */
package com.alnevex.zjy.alliance.api.request.personal;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 添加地址
 */
public class AddAddressQuery extends BaseQuery {
    /**
     * Boxed Long, so the id can be left null.
     */
    public Long id;//ID

    public String cusId;//顾客ID

    public String provinceId;//省ID

    public String cityId;//市ID

    public String regionId;//区（县）ID

    public String provinceName;//省名

    public String cityName;//市名

    public String regionName;//县（区）名

    public String address;//详细地址

    public String linkman;

    public String tel;

    public int isDefault;

}
