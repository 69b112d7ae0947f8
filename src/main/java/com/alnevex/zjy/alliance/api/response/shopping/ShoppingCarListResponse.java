/*
 * One page of the shopping cart as parsed from the response. Each ListBean is a cart entry with
 * its product, price, spec, stock and quantity, and isSelect is added on the client.
 */
package com.alnevex.zjy.alliance.api.response.shopping;

import java.util.List;

/** 购物车分页列表 */
public class ShoppingCarListResponse {

    /** 本页条数 */
    public int size;
    public List<ListBean> list;

    public static class ListBean {

        /** 购物车条目id */
        public String id;
        public String productId;
        public String priceId;
        public String productName;
        public String headPath;
        public String specJson;
        public int stockNum;
        public int status;
        public double costPrice;
        public double salesPrice;
        public int num;
        /** 仅客户端勾选状态 */
        public boolean isSelect;
    }
}
