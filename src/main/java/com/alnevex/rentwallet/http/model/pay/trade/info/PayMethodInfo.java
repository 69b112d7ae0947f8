package com.alnevex.rentwallet.http.model.pay.trade.info;

/**
 * One way of paying: the channel and the amount paid through it.
 */
public class PayMethodInfo {
    public ChannelInfo channel;
    public double amount;

    public PayMethodInfo(ChannelInfo channel, double amount) {
        this.channel = channel;
        this.amount = amount;
    }
}
