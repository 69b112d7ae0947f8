/*
 * Empty row type that EvaluateAdapter's list items are declared with.
 */
package com.alnevex.zjy.alliance.view.ticket.pay;

public class EvaluateItem {
}
