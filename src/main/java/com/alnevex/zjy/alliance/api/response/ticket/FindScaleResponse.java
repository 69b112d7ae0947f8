/*
 * One selectable charter scale, identified by a numeric id, with its text in info.
 */
package com.alnevex.zjy.alliance.api.response.ticket;

/** 包船规模 */
public class FindScaleResponse {

    public int id;

    public String info;
}
