/*
 * Holds one page of order results plus paging data in public fields. Each element of list is a
 * ListBean order carrying its own list of product lines. The class does no paging arithmetic;
 * every page number, count and flag is whatever was stored.
 */
package com.alnevex.zjy.alliance.api.response.shopping;

import java.util.List;

public class OrderlistResponse {

    /**
     * Page position and totals, such as pageNum, pageSize, pages and total, are independent
     * fields; nothing keeps them consistent with each other or with list.size().
     */
    public int endRow;
    public int firstPage;
    public boolean isFirstPage;
    public boolean isLastPage;
    public boolean hasNextPage;
    public boolean hasPreviousPage;
    public int lastPage;
    public int navigatePages;
    public int nextPage;
    public int pageNum;
    public int pageSize;
    public int pages;
    public int prePage;
    public int size;
    public int startRow;
    public int total;
    public List<ListBean> list;
    /**
     * Page numbers to offer for navigation, held as boxed Integers, so an element may be null.
     */
    public List<Integer> navigatepageNums;


    /**
     * Static nested, so instances can be created without an outer OrderlistResponse.
     */
    public static class ListBean {

        public String cityId;
        public String cityName;
        public long createTime;
        public String cusId;
        public String id;
        public int isDel;
        public double logisticsCost;
        public int logisticsType;
        public String orderCode;
        public int orderStatus;
        public double productAmount;
        public String provinceId;
        public String provinceName;
        public String recipientAddress;
        public String recipientName;
        public String recipientTel;
        public String reginId;
        public String reginName;
        public double totalAmount;
        public double totalPayAmount;
        /**
         * Null when absent; callers iterating it must check first.
         */
        public List<OrderProductDetailListBean> orderProductDetailList;

        /**
         * Money values such as salesPrice and totalSalesAmount are doubles, so sums can carry
         * floating-point rounding.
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
}
