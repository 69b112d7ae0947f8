package com.alnevex.zjy.alliance.api.response.ticket;

/** 退票手续费 */
public class RefundFeeResponse {

    /** 退款金额 */
    public String backMoney;

    /** 手续费比例(%) */
    public String ratio;
}
