// Part of the stand-in for the app's backend (see BackendServer): everything it keeps, in memory.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-memory state. Records whose public fields carry the JSON names the app reads are answered as they
 * are; transient fields stay on this side.
 */
class Store {

    private long seq = 10000;

    long next() {
        return ++seq;
    }

    // ---- personal
    static class User {
        String id, verifyMobile, cusName, photo;
        transient String password;
        int cusType, cusSource, cusStatus = 1, cusLevel, sex, totalOrders, totalPoints;
        boolean del;
        long createTime, updateTime;
    }

    static class Sms {
        String mobile, code;
        int type;
        long time;
        transient boolean used;
    }

    static class Passenger {
        long id;
        String userId, name, credentialsNo;
        int credentialsType;
        long createTime, updateTime;
    }

    static class Address {
        int id;
        String cusId, provinceId, provinceName, cityId, cityName, regionId, regionName, address, linkman, tel;
        int isDefault;
        long createTime, updateTime;
    }

    static class Cooperation {
        String companyName, mail;
        int type;
        long createTime;
    }

    static class Version {
        int id = 1, deviceType, versionCode, isForce, is_needbg;
        String versionName, softName, downloadUrl, updateInfo;
        long createTime, updateTime;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final List<Sms> outbox = new ArrayList<>();
    final Map<Long, Passenger> passengers = new LinkedHashMap<>();
    final Map<Integer, Address> addresses = new LinkedHashMap<>();
    final List<Cooperation> cooperations = new ArrayList<>();
    final Version version = new Version();

    User userByMobile(String mobile) {
        for (User u : users.values()) if (u.verifyMobile.equals(mobile)) return u;
        return null;
    }

    // ---- ticket: seed (timetable, boat types, codes) and what is made of it
    static class Area {
        int areaID, floorNo, seats;
        String areaName, serviceName;
        double price, origPrice;
    }

    static class Template {
        int id, runTime, classType;
        boolean zyb;
        String wharfName, endWharfName, startCity, endCity, classTime, lineName, boatName, boatTypeName, drCompCode,
                drCompName;
        final List<Area> areas = new ArrayList<>();

        Area area(int areaId, int floorNo) {
            for (Area a : areas) if (a.areaID == areaId && a.floorNo == floorNo) return a;
            return null;
        }
    }

    /** A template's sailing on one date, with the seats left per area. */
    static class Sailing {
        int classId, classWharfId;
        Template t;
        String date;
        final Map<Integer, Integer> left = new HashMap<>();
    }

    static class Item {
        int id;
        String name, info;
    }

    static class HotType {
        String name, phoneImage;
    }

    static class Code {
        String code;
        String orderNo; // reserved by this unpaid order
        boolean used;
    }

    static class TicketOrder {
        String orderid, boatname, boatwhafname, endwhafname, boatclasstime, seatposition, tel, usernames, paytype, couponid,
                username;
        int orderstatus, ticketcount;
        double totalprice;
        long createTime;
        transient String userId, prepayId;
        transient Sailing sailing;
        transient int areaId;
    }

    static class Ticket {
        String id, orderno, drcompcode, custtel, custname, custcerno, seatinfo, boatcode, classtime;
        int custcertype, child, ticketstatusid, runtime;
        long classdate;
        double price;
    }

    static class Refund {
        String orderNo, ticketIDs, reason, tel;
        double backMoney;
        long createTime;
    }

    static class Charter {
        long id, date, startTime, endTime, createTime, updateTime;
        String userId, userName, phone, startWharf, endWharf, boatType, remark;
        int source, purposeId, scaleId, status;
    }

    final List<String> wharves = new ArrayList<>();
    final List<Template> templates = new ArrayList<>();
    final List<HotType> hotTypes = new ArrayList<>();
    final List<Item> boatTypes = new ArrayList<>(), purposes = new ArrayList<>(), scales = new ArrayList<>();
    final Map<String, Code> codes = new LinkedHashMap<>();
    String bannerImages;
    int refundRatio;

    final Map<String, Sailing> sailingsByKey = new HashMap<>();
    final Map<Integer, Sailing> sailingsById = new HashMap<>();
    final Map<String, TicketOrder> ticketOrders = new LinkedHashMap<>();
    final Map<String, List<Ticket>> tickets = new HashMap<>();
    final List<Refund> refunds = new ArrayList<>();
    final Map<Long, Charter> charters = new LinkedHashMap<>();

    /** The sailing of template t on date ("yyyy-MM-dd"), made on first use with all seats free. */
    Sailing sailing(Template t, String date) {
        Sailing s = sailingsByKey.get(t.id + "|" + date);
        if (s == null) {
            s = new Sailing();
            s.classId = (int) next();
            s.classWharfId = (int) next();
            s.t = t;
            s.date = date;
            for (Area a : t.areas) s.left.put(a.areaID, a.seats);
            sailingsByKey.put(t.id + "|" + date, s);
            sailingsById.put(s.classId, s);
        }
        return s;
    }

    static Item item(List<Item> list, int id) {
        for (Item it : list) if (it.id == id) return it;
        return null;
    }

    // ---- shop
    static class Price {
        String id, productId, specJson;
        double salesPrice, costPrice;
        int stockNum, saleNum;
        long createTime, updateTime;
    }

    static class Product {
        String productId, cateId, cateName, code, productName, headPath, picPath, introduce, shelveTime;
        int isHotSale;
        final List<Price> prices = new ArrayList<>();

        int saleNum() {
            int n = 0;
            for (Price p : prices) n += p.saleNum;
            return n;
        }
    }

    static class CartLine {
        String id, cusId, priceId;
        int num, status = 1;
        long createTime;
    }

    static class OrderLine {
        String id, orderId, productId, priceId, productName, headPath, code, attrJson;
        int num;
        double salesPrice, costPrice, totalSalesAmount;
        long createTime;
    }

    static class ShopOrder {
        String id, orderCode, cusId, recipientName, recipientTel, provinceId, provinceName, cityId, cityName,
                reginId, reginName, recipientAddress, createTimeStr;
        int orderStatus, logisticsType, isDel, source;
        double logisticsCost, productAmount, totalAmount, totalPayAmount;
        long createTime;
        final List<OrderLine> orderProductDetailList = new ArrayList<>();
        transient String prepayId;
    }

    static class Logistics {
        String id, orderId, logisticsName, logisticsCode, recipientName, recipientTel, recipientAddress, provinceId,
                provinceName, cityId, cityName, reginId, reginName, sendTime, createTime, updateTime;
        int logisticsType, status;
    }

    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, Price> prices = new HashMap<>();
    final Map<String, CartLine> cart = new LinkedHashMap<>();
    final Map<String, ShopOrder> shopOrders = new LinkedHashMap<>();
    final Map<String, Logistics> logistics = new HashMap<>();

    // ---- files kept for GETs (uploaded avatars), by path under the base URL
    final Map<String, byte[]> files = new HashMap<>();
}
