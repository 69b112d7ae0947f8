/*
 * Empty row type that IntegralAdapter and IntegralFragment use as a placeholder for each points
 * record.
 */
package com.alnevex.zjy.alliance.view.personal.integral;

public class IntegralItem {
}
