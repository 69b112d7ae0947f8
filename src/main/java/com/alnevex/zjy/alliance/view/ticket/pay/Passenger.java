/*
 * Passenger row data; PassengerAdapter treats any nonzero child as selected.
 */
package com.alnevex.zjy.alliance.view.ticket.pay;

public class Passenger {
    // 乘客姓名
    public String name;
    public String id;
    // 0：成人票, 1：儿童票
    public int child;
}
