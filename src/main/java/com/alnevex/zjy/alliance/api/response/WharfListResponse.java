/*
 * Wharf entry from a wharf list response, holding only the wharf name.
 */
package com.alnevex.zjy.alliance.api.response;

/**
 * 码头实体
 */
public class WharfListResponse {
    public String wharfName;
}
