/*
 * Describes a product's specification options and the price rows tied to them, and supports Java
 * serialization and readable toString output. The outer object owns three lists, and each Prices
 * row is also Serializable so the whole graph can be serialized.
 */
package com.alnevex.zjy.alliance.api.response.shopping;

import java.io.Serializable;
import java.util.List;

public class ProductSpecificationResponse implements Serializable {

    /**
     * colNames, specList and prices may each be null; toString prints such a list as "null".
     */
    public List<String> colNames;
    public List<List<String>> specList;
    public List<Prices> prices;

    /**
     * Builds the text from the three lists' own toString, so nested Prices rows appear through
     * Prices.toString.
     */
    @Override
    public String toString() {
        return "ProductSpecificationResponse{" +
                "colNames=" + colNames +
                ", specList=" + specList +
                ", prices=" + prices +
                '}';
    }

    /**
     * Must implement Serializable; otherwise serializing the outer object with non-empty prices
     * fails with NotSerializableException.
     */
    public static class Prices implements Serializable{

        public String specJson;
        public String productId;
        public long createTime;
        public double salesPrice;
        public double costPrice;
        public int stockNum;
        public long updateTime;
        public String id;
        public int saleNum;

        /**
         * Quotes string fields in single quotes and prints numbers bare, so a null string shows as
         * 'null'.
         */
        @Override
        public String toString() {
            return "Prices{" +
                    "specJson='" + specJson + '\'' +
                    ", productId='" + productId + '\'' +
                    ", createTime=" + createTime +
                    ", salesPrice=" + salesPrice +
                    ", costPrice=" + costPrice +
                    ", stockNum=" + stockNum +
                    ", updateTime=" + updateTime +
                    ", id='" + id + '\'' +
                    ", saleNum=" + saleNum +
                    '}';
        }
    }
}
