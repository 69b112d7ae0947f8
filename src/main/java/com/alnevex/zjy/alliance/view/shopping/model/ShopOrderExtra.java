/*
 * Holds one public string field, extraInfo, with no logic.
 */
package com.alnevex.zjy.alliance.view.shopping.model;

public class ShopOrderExtra {
    public String extraInfo;
}
