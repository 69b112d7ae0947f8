/*
 * One selectable charter purpose, identified by a numeric id, with its text in info.
 */
package com.alnevex.zjy.alliance.api.response.ticket;

/** 包船用途 */
public class FindPurposeResponse {

    public int id;

    public String info;
}
