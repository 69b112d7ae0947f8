/*
 * Holds one cart identifier string, which is null when unset.
 */
package com.alnevex.zjy.alliance.api.response.shopping;

/**
 * 保存购物车返回id
 */
public class ShoppingCarSaveResponse {
    public String cartId;
}
