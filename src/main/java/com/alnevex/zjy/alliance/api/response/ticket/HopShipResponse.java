/*
 * One popular boat entry: its name and the address of its picture.
 */
package com.alnevex.zjy.alliance.api.response.ticket;

/** 热门船 */
public class HopShipResponse {

    public String name;

    /** 图片地址 */
    public String phoneImage;
}
