/*
 * One boat ticket order as the server returns it: route, sailing time, seat, passengers, total
 * price and payment. The status codes and the exchange marker are given in the field comments.
 */
package com.alnevex.zjy.alliance.api.response.ticket;

/** 船票订单 */
public class BoatOrderInfoResponse {

    /** 订单号 */
    public String orderid;

    /** -1 关闭，1 待付款，3 已取消 */
    public int orderstatus;

    public String boatname;

    /** 出发码头 */
    public String boatwhafname;

    /** 到达码头 */
    public String endwhafname;

    /** yyyy-MM-dd HH:mm */
    public String boatclasstime;

    public String seatposition;

    public int ticketcount;

    public String tel;

    public String usernames;

    public double totalprice;

    /** 支付方式，"智游宝兑换"为兑换 */
    public String paytype;

    /** 智游宝兑换码 */
    public String couponid;
}
