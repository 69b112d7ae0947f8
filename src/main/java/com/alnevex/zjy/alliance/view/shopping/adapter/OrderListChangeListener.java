package com.alnevex.zjy.alliance.view.shopping.adapter;

/**
 * 购物车列表末尾的页脚项（由FooterDelegate显示），没有数据
 */
public class OrderListChangeListener {
}
