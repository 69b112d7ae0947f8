package com.alnevex.rentwallet.http.model.pay.trade.info;

/**
 * A payment channel, as chosen for PayMethodInfo.
 */
public class ChannelInfo {
}
