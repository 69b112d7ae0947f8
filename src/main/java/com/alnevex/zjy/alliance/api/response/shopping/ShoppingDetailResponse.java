/*
 * Holds one order's header, recipient and money fields plus its product lines as public fields.
 * Each line is an OrderProductDetailListBean with its own price and quantity values; the class
 * computes no totals.
 */
package com.alnevex.zjy.alliance.api.response.shopping;

import java.util.List;

/**
 * 商品订单详情
 */
public class ShoppingDetailResponse {

    public String cityId;
    public String cityName;
    public long createTime;
    public String id;
    public int isDel;
    public double logisticsCost;
    public int logisticsType;
    public String orderCode;
    public double productAmount;
    public String provinceId;
    public String provinceName;
    public String recipientAddress;
    public String recipientName;
    public String recipientTel;
    public String reginId;
    public String reginName;
    public String cusId;
    public double totalAmount;
    /**
     * A text form of the time kept beside the numeric createTime; nothing links the two.
     */
    public String createTimeStr;
    public int orderStatus;
    public double totalPayAmount;

    /**
     * Null when absent, so callers should check before iterating.
     */
    public List<OrderProductDetailListBean> orderProductDetailList;

    /**
     * Same fields as the nested type in OrderlistResponse.ListBean but a separate class, so
     * instances of one cannot be assigned to the other.
     */
    public static class OrderProductDetailListBean {

        public String attrJson;
        public String code;
        public double costPrice;
        public long createTime;
        public String headPath;
        public String id;
        public int num;
        public String orderId;
        public String priceId;
        public String productId;
        public String productName;
        public double salesPrice;
        public double totalSalesAmount;

    }
}
