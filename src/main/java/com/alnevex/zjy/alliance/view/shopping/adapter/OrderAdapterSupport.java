/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.alnevex.zjy.alliance.view.shopping.adapter;

public class OrderAdapterSupport {
}
