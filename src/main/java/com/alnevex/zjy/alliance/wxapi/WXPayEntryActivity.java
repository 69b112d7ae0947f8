package com.alnevex.zjy.alliance.wxapi;

import com.alnevex.rentwallet.pay.wxpay.BaseGciWXPayEntryActivity;

/**
 * 微信支付结果回调页：微信按「应用包名.wxapi.WXPayEntryActivity」启动它
 */
public class WXPayEntryActivity extends BaseGciWXPayEntryActivity {
}
