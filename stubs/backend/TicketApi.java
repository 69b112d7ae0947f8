// Part of the stand-in for the app's backend (see BackendServer): the ticket paths (wharves, sailings, seats,
// group-buy codes, ticket orders, refunds, charter requests).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class TicketApi extends Api {

    static final String EXCHANGE = "智游宝兑换";

    TicketApi(BackendServer srv) {
        super(srv);
        on("wharf/list", d -> {
            List<Object> list = new ArrayList<>();
            for (String w : st.wharves) list.add(m("wharfName", w));
            return list;
        });
        on("boatType/hot", d -> st.hotTypes);
        on("boatclass/list", this::classList);
        on("boatclass/hotOrCityClass", this::hotOrCityClass);
        on("boatclass/seatPriceInfo", this::seatPriceInfo);
        on("zyb/checkCode", d -> {
            freeCode(s(d, "zybCode"));
            return "ok";
        });
        on("order/addOrder", this::addOrder);
        on("order/findOrderByUserId", d -> {
            String userId = user(s(d, "userId")).id;
            int status = i(d, "status");
            List<Store.TicketOrder> list = new ArrayList<>();
            for (Store.TicketOrder o : st.ticketOrders.values()) {
                if (!o.userId.equals(userId)) continue;
                if (status == 0 || (status == 2 ? Arrays.asList(2, 4, 7).contains(o.orderstatus)
                        : o.orderstatus == status)) list.add(0, o);
            }
            return list;
        });
        on("order/findOrderByOrderNo", d -> order(s(d, "orderNo")));
        on("order/findTicket", d -> st.tickets.get(order(s(d, "orderNo")).orderid));
        on("order/cancelOrder", d -> {
            Store.TicketOrder o = order(s(d, "orderNo"));
            if (o.orderstatus != 1) throw biz("订单不可取消");
            o.orderstatus = -1;
            release(o, o.ticketcount);
            Store.Code c = o.couponid == null ? null : st.codes.get(o.couponid);
            if (c != null && o.orderid.equals(c.orderNo)) c.orderNo = null;
            return "ok";
        });
        on("order/zyb/commitOrder", d -> {
            Store.TicketOrder o = order(s(d, "orderNo"));
            if (!EXCHANGE.equals(o.paytype) || o.orderstatus != 1) throw biz("订单状态错误");
            Store.Code c = st.codes.get(o.couponid);
            if (c == null || c.used || !o.couponid.equals(s(d, "zybCode")) || !o.orderid.equals(c.orderNo)) {
                throw biz("兑换码无效");
            }
            c.used = true;
            o.orderstatus = 2;
            return "ok";
        });
        on("refund/getFee", d -> {
            Store.TicketOrder o = order(s(d, "orderNo"));
            List<Object> list = new ArrayList<>();
            for (Store.Ticket t : refundable(o, s(d, "ticketIDs"))) {
                list.add(m("ticketID", t.id, "ratio", String.valueOf(st.refundRatio), "backMoney", money(back(t))));
            }
            return list;
        });
        on("refund/app/commintRefund", this::refund);
        on("boatType/findBoatType", d -> st.boatTypes);
        on("boathire/findPurpose", d -> st.purposes);
        on("boathire/findScale", d -> st.scales);
        on("boathire/addOrUpdate", this::saveCharter);
        on("boathire/findByUserId", d -> {
            String userId = user(s(d, "userId")).id;
            List<Store.Charter> list = new ArrayList<>();
            for (Store.Charter c : st.charters.values()) if (c.userId.equals(userId)) list.add(0, c);
            return list;
        });
        on("boathire/findById", d -> {
            Store.Charter c = charter(l(d, "id"));
            Store.Item p = Store.item(st.purposes, c.purposeId), sc = Store.item(st.scales, c.scaleId);
            return m("id", c.id, "purpose", p == null ? "" : p.info, "scale", sc == null ? "" : sc.info);
        });
        on("boathire/delete", d -> {
            Store.Charter c = charter(l(d, "id"));
            if (c.status != 1) throw biz("已处理的包船申请不可删除");
            st.charters.remove(c.id);
            return "ok";
        });
    }

    // ---- sailings

    /** "yyyy-MM-dd" checked and normalised. */
    static String date(String text) {
        Long t = parse(text, "yyyy-MM-dd");
        if (t == null) throw biz("日期格式错误");
        return fmt(t, "yyyy-MM-dd");
    }

    private Object classList(JsonObject d) {
        String date = date(s(d, "classDate"));
        int classType = i(d, "classType");
        if (classType == 4 && !empty(s(d, "zybCode"))) freeCode(s(d, "zybCode"));
        String wharf = s(d, "wharfName");
        int wharfType = i(d, "wharfType");
        List<Store.Sailing> list = new ArrayList<>();
        for (Store.Template t : st.templates) {
            if (classType == 4 ? !t.zyb : classType != 0 && t.classType != classType) continue;
            if (!empty(wharf)) {
                boolean from = wharf.equals(t.wharfName), to = wharf.equals(t.endWharfName);
                if (wharfType == 1 ? !from : wharfType == 2 ? !to : !from && !to) continue;
            }
            list.add(st.sailing(t, date));
        }
        return rows(list, i(d, "timeSort"), i(d, "priceSort"));
    }

    private Object hotOrCityClass(JsonObject d) {
        String date = date(s(d, "classDate"));
        String type = s(d, "boatTypeName"), city = s(d, "cityName");
        List<Store.Sailing> list = new ArrayList<>();
        for (Store.Template t : st.templates) {
            if (!empty(type) && !type.equals(t.boatTypeName)) continue;
            if (!empty(city) && !city.equals(t.startCity) && !city.equals(t.endCity)) continue;
            list.add(st.sailing(t, date));
        }
        return rows(list, i(d, "timeSort"), i(d, "priceSort"));
    }

    /** Rows sorted by time (default ascending; timeSort 2 descending) or, when priceSort > 0, by lowest price. */
    private List<Object> rows(List<Store.Sailing> list, int timeSort, int priceSort) {
        Comparator<Store.Sailing> byTime = Comparator.comparing(s -> s.t.classTime);
        if (timeSort == 2) byTime = byTime.reversed();
        Comparator<Store.Sailing> order = byTime;
        if (priceSort > 0) {
            Comparator<Store.Sailing> byPrice = Comparator.comparingDouble(s -> minPrice(s.t));
            order = (priceSort == 2 ? byPrice.reversed() : byPrice).thenComparing(byTime);
        }
        Collections.sort(list, order);
        List<Object> rows = new ArrayList<>();
        for (Store.Sailing s : list) rows.add(row(s));
        return rows;
    }

    private static double minPrice(Store.Template t) {
        double min = Double.MAX_VALUE;
        for (Store.Area a : t.areas) min = Math.min(min, a.price);
        return min;
    }

    private Map<String, Object> row(Store.Sailing s) {
        Store.Template t = s.t;
        double max = 0, origMin = Double.MAX_VALUE, origMax = 0;
        int left = 0;
        for (Store.Area a : t.areas) {
            max = Math.max(max, a.price);
            origMin = Math.min(origMin, a.origPrice);
            origMax = Math.max(origMax, a.origPrice);
            left += s.left.get(a.areaID);
        }
        String wharfId = String.valueOf(st.wharves.indexOf(t.wharfName) + 1);
        String endId = String.valueOf(st.wharves.indexOf(t.endWharfName) + 1);
        return m("drCompID", t.drCompCode.substring(2), "drCompCode", t.drCompCode, "drCompName", t.drCompName,
                "classID", String.valueOf(s.classId), "classWharfID", String.valueOf(s.classWharfId),
                "classCode", "C" + t.id + s.date.replace("-", ""), "lineID", String.valueOf(t.id),
                "lineCode", "L" + t.id, "lineName", t.lineName,
                "lineTypeName", t.classType == 3 ? "联票航线" : "普通航线",
                "classStatusID", "1", "classStatusName", left > 0 ? "正常" : "满座",
                "classTypeName", t.classType == 2 ? "夜航" : t.classType == 3 ? "联票" : "日航",
                "wharfID", wharfId, "wharfCode", "W" + wharfId, "wharfName", t.wharfName,
                "endWharfID", endId, "endWharfCode", "W" + endId, "endWharfName", t.endWharfName,
                "boatName", t.boatName, "boatTypeName", t.boatTypeName, "canSeatCount", String.valueOf(left),
                "classDate", s.date, "classTime", t.classTime, "runTime", String.valueOf(t.runTime),
                "minPrice", money(minPrice(t)), "maxPrice", money(max),
                "origMinPrice", money(origMin), "origMaxPrice", money(origMax), "notes", "", "printNotes", "");
    }

    private Store.Sailing sailing(int classId, int classWharfId) {
        Store.Sailing s = st.sailingsById.get(classId);
        if (s == null || s.classWharfId != classWharfId) throw biz("班次不存在");
        return s;
    }

    private Object seatPriceInfo(JsonObject d) {
        Store.Sailing s = sailing(i(d, "classId"), i(d, "classWharfId"));
        if (i(d, "boatClassType") == 2) {
            freeCode(s(d, "zybCode"));
            if (!s.t.zyb) throw biz("该班次不支持兑换");
        }
        List<Object> info = new ArrayList<>();
        for (Store.Area a : s.t.areas) {
            info.add(m("areaID", String.valueOf(a.areaID), "areaName", a.areaName,
                    "floorNo", String.valueOf(a.floorNo), "serviceName", a.serviceName,
                    "canSeatCount", String.valueOf(s.left.get(a.areaID)),
                    "price", money(a.price), "origPrice", money(a.origPrice)));
        }
        return m("imgPath", st.bannerImages, "info", info);
    }

    /** The group-buy code, when it exists and is neither used nor held by an order. */
    private Store.Code freeCode(String code) {
        Store.Code c = code == null ? null : st.codes.get(code.trim());
        if (c == null || c.used || c.orderNo != null) throw biz("兑换码无效");
        return c;
    }

    // ---- orders

    Store.TicketOrder order(String orderNo) {
        Store.TicketOrder o = orderNo == null ? null : st.ticketOrders.get(orderNo);
        if (o == null) throw biz("订单不存在");
        return o;
    }

    /** Gives `count` seats of the order's area back to its sailing. */
    private void release(Store.TicketOrder o, int count) {
        o.sailing.left.put(o.areaId, o.sailing.left.get(o.areaId) + count);
    }

    private Object addOrder(JsonObject d) {
        String userId = user(s(d, "userId")).id;
        Store.Sailing s = sailing(i(d, "classId"), i(d, "classWharfId"));
        Store.Area area = s.t.area(i(d, "areaId"), i(d, "floorNo"));
        if (area == null) throw biz("舱位不存在");
        JsonArray list;
        try {
            list = new JsonParser().parse(s(d, "passengers")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw biz("请选择乘客");
        }
        if (list.size() == 0) throw biz("请选择乘客");
        if (list.size() != i(d, "ticketCount")) throw biz("购票数量与乘客不符");
        List<Store.Passenger> people = new ArrayList<>();
        List<Integer> child = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        for (JsonElement e : list) {
            JsonObject p = e.getAsJsonObject();
            Store.Passenger ps = st.passengers.get(l(p, "id"));
            if (ps == null || !ps.userId.equals(userId)) throw biz("乘客不存在");
            if (!seen.add(ps.id)) throw biz("乘客重复");
            people.add(ps);
            child.add(i(p, "child"));
        }
        if (s.left.get(area.areaID) < people.size()) throw biz("余票不足");
        Store.Code code = null;
        if (!empty(s(d, "zybCode"))) {
            code = freeCode(s(d, "zybCode"));
            if (!s.t.zyb) throw biz("该班次不支持兑换");
        }
        if (empty(s(d, "cellphone"))) throw biz("请填写联系电话");

        long now = System.currentTimeMillis();
        Store.TicketOrder o = new Store.TicketOrder();
        o.orderid = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(now)) + st.next();
        o.userId = userId;
        o.sailing = s;
        o.areaId = area.areaID;
        o.orderstatus = 1;
        o.boatname = s.t.boatName;
        o.boatwhafname = s.t.wharfName;
        o.endwhafname = s.t.endWharfName;
        o.boatclasstime = s.date + " " + s.t.classTime;
        o.seatposition = area.floorNo + "层 " + area.areaName;
        o.ticketcount = people.size();
        o.tel = s(d, "cellphone");
        o.username = s(d, "userName");
        List<String> names = new ArrayList<>();
        for (Store.Passenger p : people) names.add(p.name);
        o.usernames = String.join(",", names);
        o.totalprice = code == null ? area.price * people.size() : 0;
        o.paytype = code == null ? "微信支付" : EXCHANGE;
        o.createTime = now;
        if (code != null) {
            o.couponid = code.code;
            code.orderNo = o.orderid;
        }
        List<Store.Ticket> tickets = new ArrayList<>();
        for (int n = 0; n < people.size(); n++) {
            Store.Passenger p = people.get(n);
            Store.Ticket t = new Store.Ticket();
            t.id = String.valueOf(st.next());
            t.orderno = o.orderid;
            t.drcompcode = s.t.drCompCode;
            t.custtel = o.tel;
            t.custname = p.name;
            t.custcerno = p.credentialsNo;
            t.custcertype = p.credentialsType;
            t.child = child.get(n);
            t.seatinfo = o.seatposition;
            t.boatcode = "BC" + t.id + o.orderid.substring(8);
            t.classdate = parse(s.date, "yyyy-MM-dd");
            t.classtime = s.t.classTime;
            t.runtime = s.t.runTime;
            t.price = area.price;
            tickets.add(t);
        }
        s.left.put(area.areaID, s.left.get(area.areaID) - people.size());
        st.ticketOrders.put(o.orderid, o);
        st.tickets.put(o.orderid, tickets);
        st.users.get(userId).totalOrders++;
        return Collections.singletonList(m("orderno", o.orderid));
    }

    /** The tickets named in ids ("a,b"), each a ticket of the paid order o not yet refunded. */
    private List<Store.Ticket> refundable(Store.TicketOrder o, String ids) {
        if (EXCHANGE.equals(o.paytype)) throw biz("团购兑票订单不可退票");
        if (!Arrays.asList(2, 4, 7).contains(o.orderstatus)) throw biz("订单状态不可退票");
        if (empty(ids)) throw biz("请选择退票乘客");
        List<Store.Ticket> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            Store.Ticket found = null;
            for (Store.Ticket t : st.tickets.get(o.orderid)) if (t.id.equals(id.trim())) found = t;
            if (found == null || found.ticketstatusid == -1 || out.contains(found)) throw biz("车票不可退");
            out.add(found);
        }
        return out;
    }

    private double back(Store.Ticket t) {
        return Math.round(t.price * (100 - st.refundRatio)) / 100.0;
    }

    private Object refund(JsonObject d) {
        Store.TicketOrder o = order(s(d, "orderNo"));
        List<Store.Ticket> list = refundable(o, s(d, "ticketIDs"));
        Store.Refund r = new Store.Refund();
        for (Store.Ticket t : list) {
            t.ticketstatusid = -1;
            r.backMoney += back(t);
        }
        release(o, list.size());
        boolean all = true;
        for (Store.Ticket t : st.tickets.get(o.orderid)) all &= t.ticketstatusid == -1;
        o.orderstatus = all ? 5 : 4;
        r.orderNo = o.orderid;
        r.ticketIDs = s(d, "ticketIDs");
        r.reason = s(d, "reason");
        r.tel = s(d, "tel");
        r.createTime = System.currentTimeMillis();
        st.refunds.add(r);
        return "ok";
    }

    // ---- charter

    Store.Charter charter(long id) {
        Store.Charter c = st.charters.get(id);
        if (c == null) throw biz("包船申请不存在");
        return c;
    }

    private Object saveCharter(JsonObject d) {
        String userId = user(s(d, "userId")).id;
        String date = s(d, "date");
        Long day = parse(date, "yyyy-MM-dd");
        Long start = parse(date + " " + s(d, "startTime"), "yyyy-MM-dd HH:mm");
        Long end = parse(date + " " + s(d, "endTime"), "yyyy-MM-dd HH:mm");
        if (day == null || start == null || end == null) throw biz("请选择日期和时间");
        if (end <= start) throw biz("结束时间需晚于开始时间");
        if (Store.item(st.purposes, i(d, "purposeId")) == null) throw biz("请选择用途");
        if (Store.item(st.scales, i(d, "scaleId")) == null) throw biz("请选择规模");
        long now = System.currentTimeMillis();
        Store.Charter c;
        if (l(d, "id") == 0) {
            c = new Store.Charter();
            c.id = st.next();
            c.userId = userId;
            c.status = 1;
            c.createTime = now;
            st.charters.put(c.id, c);
        } else {
            c = charter(l(d, "id"));
            if (!c.userId.equals(userId)) throw biz("包船申请不存在");
            if (c.status != 1) throw biz("已处理的包船申请不可修改");
        }
        c.userName = s(d, "userName");
        c.phone = s(d, "phone");
        c.source = i(d, "source");
        c.date = day;
        c.startTime = start;
        c.endTime = end;
        c.startWharf = s(d, "startWharf");
        c.endWharf = s(d, "endWharf");
        c.boatType = s(d, "boatType");
        c.remark = s(d, "remark") == null ? "" : s(d, "remark");
        c.purposeId = i(d, "purposeId");
        c.scaleId = i(d, "scaleId");
        c.updateTime = now;
        return "ok";
    }
}
