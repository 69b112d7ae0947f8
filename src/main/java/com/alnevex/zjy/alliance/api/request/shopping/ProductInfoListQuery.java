package com.alnevex.zjy.alliance.api.request.shopping;

import com.alnevex.zjy.alliance.api.request.base.BaseQuery;

/**
 * 商品列表查询入参
 */
public class ProductInfoListQuery extends BaseQuery {
    /** 查询关键字 */
    public String queryKey;
    /** 分类id */
    public String cateId;
    /** 当前页 */
    public int currentPage ;
    /** 每页大小 */
    public int pageSize ;
    /**
     * 按销量排序：1.升序2.降序
     */
    public int saleSort;

    /**
     * 按价格排序：1.升序2.降序
     */
    public int priceSort;
}
