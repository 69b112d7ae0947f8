/*
 * Holds a page of product summaries plus paging flags and numbers as public fields, with no logic
 * of its own.
 */
package com.alnevex.zjy.alliance.api.response.shopping;

import java.util.List;

/**
 * 获取商品列表（以及供应商最新商品）
 */
public class ProductInfoListResponse {

    public boolean hasNextPage;
    public int nextPage;
    public boolean lastPage;
    public boolean hasPreviousPage;
    public int prePage;
    public int pages;
    public boolean firstPage;
    public List<ListBean> list;

    /**
     * One product summary; unlike ProductDetailsResponse, isHotSale is an int here and the class
     * is not Parcelable.
     */
    public static class ListBean {

        public String cateId;
        public String code;
        public double costPrice;
        public String headPath;
        public int isHotSale;
        public String priceId;
        public String productId;
        public String productName;
        public int saleNum;
        public double salesPrice;
        public String shelveTime;
        public String specJson;
        public int stockNum;
    }
}
