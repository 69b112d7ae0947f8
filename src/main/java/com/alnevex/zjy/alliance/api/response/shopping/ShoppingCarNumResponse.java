/*
 * Holds a single count as a public int, which is 0 when unset.
 */
package com.alnevex.zjy.alliance.api.response.shopping;

/**
 * 根据用户ID获取购物车总数
 */
public class ShoppingCarNumResponse {
    public int cartNum;         //数量
}
