/*
 * Holds a cart identifier and an item count as public fields.
 */
package com.alnevex.zjy.alliance.api.response.shopping;

/**
 * 请求添加购物车
 */
public class AddToShopCartResponse {
    public String cartId;   //购物车ID
    public int num;         // 保存后商品数量
}
