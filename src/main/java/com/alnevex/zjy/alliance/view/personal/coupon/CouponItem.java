/*
 * Empty row type that CouponAdapter and CouponFragment use as a placeholder for each coupon.
 */
package com.alnevex.zjy.alliance.view.personal.coupon;

public class CouponItem {
}
