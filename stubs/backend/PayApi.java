// Part of the stand-in for the app's backend (see BackendServer): the paying paths, the pay provider's
// notification, and the merchant's two actions (ship a shop order, process a charter request).
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

class PayApi extends Api {

    /** The WeChat app id the app gives PayManager (Application), and placeholders for the merchant account. */
    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String WX_PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
    static final String WX_PAY_KEY = "YOUR_WECHAT_PAY_KEY";

    private final SecureRandom random = new SecureRandom();
    private final TicketApi tickets;
    private final ShopApi shop;

    PayApi(BackendServer srv, TicketApi tickets, ShopApi shop) {
        super(srv);
        this.tickets = tickets;
        this.shop = shop;
        // Paying only prepares the payment: the order stays unpaid until the provider's notification.
        on("order/app/paying", d -> {
            Store.TicketOrder o = tickets.order(s(d, "orderId"));
            if (TicketApi.EXCHANGE.equals(o.paytype)) throw biz("兑换订单无需支付");
            if (o.orderstatus != 1) throw biz("订单状态错误");
            checkPayType(d);
            Map<String, Object> p = prepay(o.orderid);
            o.prepayId = (String) p.get("prepayid");
            return p;
        });
        on("cusOrder/appPaying", d -> {
            Store.ShopOrder o = shop.order(s(d, "orderId"));
            if (o.orderStatus != 1 && o.orderStatus != 7) throw biz("订单状态错误");
            checkPayType(d);
            Map<String, Object> p = prepay(o.id);
            o.prepayId = (String) p.get("prepayid");
            return p;
        });
        // The provider's server: {type "ticket", orderNo} or {type "shop", orderId}.
        on("pay/notify", d -> {
            if ("ticket".equals(s(d, "type"))) {
                Store.TicketOrder o = tickets.order(s(d, "orderNo"));
                if (o.prepayId == null || o.orderstatus != 1) throw biz("订单状态错误");
                o.orderstatus = 2;
            } else if ("shop".equals(s(d, "type"))) {
                Store.ShopOrder o = shop.order(s(d, "orderId"));
                if (o.prepayId == null || o.orderStatus != 1 && o.orderStatus != 7) throw biz("订单状态错误");
                o.orderStatus = 2;
            } else {
                throw biz("类型错误");
            }
            return "SUCCESS";
        });
        // The merchant ships a paid order; a delivered order (logisticsType 2) gets its logistics record.
        on("merchant/cusOrder/ship", d -> {
            Store.ShopOrder o = shop.order(s(d, "orderId"));
            if (o.orderStatus != 2) throw biz("订单状态错误");
            o.orderStatus = 3;
            if (o.logisticsType == 2) {
                String now = fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                Store.Logistics lg = new Store.Logistics();
                lg.id = String.valueOf(st.next());
                lg.orderId = o.id;
                lg.logisticsType = o.logisticsType;
                lg.logisticsName = empty(s(d, "logisticsName")) ? "顺丰速运" : s(d, "logisticsName");
                lg.logisticsCode = empty(s(d, "logisticsCode")) ? "SF" + o.orderCode.substring(2) : s(d, "logisticsCode");
                lg.recipientName = o.recipientName;
                lg.recipientTel = o.recipientTel;
                lg.recipientAddress = o.recipientAddress;
                lg.provinceId = o.provinceId;
                lg.provinceName = o.provinceName;
                lg.cityId = o.cityId;
                lg.cityName = o.cityName;
                lg.reginId = o.reginId;
                lg.reginName = o.reginName;
                lg.sendTime = lg.createTime = lg.updateTime = now;
                lg.status = 1;
                st.logistics.put(o.id, lg);
            }
            return "ok";
        });
        on("merchant/boathire/process", d -> {
            Store.Charter c = tickets.charter(l(d, "id"));
            if (c.status != 1) throw biz("包船申请已处理");
            c.status = 2;
            if (s(d, "remark") != null) c.remark = s(d, "remark");
            c.updateTime = System.currentTimeMillis();
            return "ok";
        });
    }

    private static void checkPayType(JsonObject d) {
        if (i(d, "payType") != 1) throw biz("暂不支持该支付方式");
    }

    /** WeChat app-pay parameters for a new prepay id, signed the provider's way (MD5 over the sorted fields). */
    private Map<String, Object> prepay(String extdata) {
        TreeMap<String, String> p = new TreeMap<>();
        p.put("appid", WX_APP_ID);
        p.put("partnerid", WX_PARTNER_ID);
        // The prepay id is made up here from the day, the time and random hex, whereas WeChat Pay
        // issues the id from its own unified-order call. The WeChat client will not take this id
        // for a real payment, even though the sign below is built the provider's way.
        p.put("prepayid", "wx" + fmt(System.currentTimeMillis(), "ddHHmmss") + hex(10));
        p.put("noncestr", hex(16));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.put("package", "Sign=WXPay");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        text.append("key=").append(WX_PAY_KEY);
        Map<String, Object> out = m("extdata", extdata, "signtype", "MD5", "sign", md5Upper(text.toString()));
        out.putAll(p);
        return out;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xFF));
        return sb.toString();
    }

    private static String md5Upper(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
