// Part of the stand-in for the app's backend (see BackendServer): the shopping paths (products, cart,
// shop orders, logistics).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShopApi extends Api {

    ShopApi(BackendServer srv) {
        super(srv);
        on("productInfo/list", this::productList);
        on("productInfo/detail", d -> {
            Store.Price pr = price(s(d, "priceId"));
            Store.Product p = st.products.get(pr.productId);
            Map<String, Object> r = productRow(p, pr);
            r.put("cateName", p.cateName);
            r.put("picPath", p.picPath);
            r.put("introduce", p.introduce);
            return r;
        });
        on("productInfo/specAndPrice", d -> {
            Store.Product p = st.products.get(s(d, "productId"));
            if (p == null) throw biz("商品不存在");
            List<String> specs = new ArrayList<>();
            for (Store.Price pr : p.prices) specs.add(pr.specJson);
            return m("colNames", Collections.singletonList("规格"), "specList", Collections.singletonList(specs),
                    "prices", p.prices);
        });
        on("cart/num", d -> m("cartNum", lines(user(s(d, "cusId")).id).size()));
        on("cusCart/save", this::saveCart);
        on("cusCart/list", d -> {
            List<Object> rows = new ArrayList<>();
            for (Store.CartLine c : lines(user(s(d, "cusId")).id)) {
                Store.Price pr = st.prices.get(c.priceId);
                Store.Product p = st.products.get(pr.productId);
                rows.add(m("id", c.id, "productId", p.productId, "priceId", pr.id, "productName", p.productName,
                        "headPath", p.headPath, "specJson", pr.specJson, "stockNum", pr.stockNum, "status", c.status,
                        "costPrice", pr.costPrice, "salesPrice", pr.salesPrice, "num", c.num));
            }
            return page(rows, num(s(d, "currentPage")), num(s(d, "pageSize")));
        });
        on("cusCart/delete", d -> {
            String cusId = user(s(d, "cusId")).id;
            List<Store.CartLine> gone = cartLines(cusId, s(d, "ids"));
            for (Store.CartLine c : gone) st.cart.remove(c.id);
            return "ok";
        });
        on("cusOrder/coupon/createOrder", this::createOrder);
        on("cusOrder/list", d -> {
            String cusId = user(s(d, "cusId")).id;
            int status = i(d, "orderStatus");
            List<Store.ShopOrder> list = new ArrayList<>();
            for (Store.ShopOrder o : st.shopOrders.values()) {
                if (!o.cusId.equals(cusId)) continue;
                if (status == 0 || o.orderStatus == status || status == 1 && o.orderStatus == 7) list.add(0, o);
            }
            Map<String, Object> r = page(list, i(d, "currentPage"), i(d, "pageSize"));
            r.put("firstPage", 1);
            r.put("lastPage", r.get("pages"));
            return r;
        });
        on("cusOrder/detail", d -> order(s(d, "orderId")));
        on("cusOrder/cancelOrder", d -> {
            Store.ShopOrder o = order(s(d, "orderId"));
            if (o.orderStatus != 1 && o.orderStatus != 7) throw biz("订单不可取消");
            o.orderStatus = 6;
            for (Store.OrderLine line : o.orderProductDetailList) {
                Store.Price pr = st.prices.get(line.priceId);
                pr.stockNum += line.num;
                pr.saleNum -= line.num;
            }
            return "ok";
        });
        on("cusOrder/confirm", d -> {
            Store.ShopOrder o = order(s(d, "orderId"));
            if (o.orderStatus != 3) throw biz("订单状态错误");
            o.orderStatus = 4;
            return "ok";
        });
        on("cusOrder/logistics", d -> {
            Store.Logistics lg = st.logistics.get(order(s(d, "orderId")).id);
            if (lg == null) throw biz("暂无物流信息");
            return lg;
        });
    }

    private static int num(String v) {
        try {
            return v == null ? 0 : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw biz("参数错误");
        }
    }

    private Store.Price price(String priceId) {
        Store.Price pr = priceId == null ? null : st.prices.get(priceId);
        if (pr == null) throw biz("商品不存在");
        return pr;
    }

    Store.ShopOrder order(String id) {
        Store.ShopOrder o = id == null ? null : st.shopOrders.get(id);
        if (o == null) throw biz("订单不存在");
        return o;
    }

    private Map<String, Object> productRow(Store.Product p, Store.Price pr) {
        return m("productId", p.productId, "priceId", pr.id, "productName", p.productName, "cateId", p.cateId,
                "code", p.code, "headPath", p.headPath, "isHotSale", p.isHotSale, "shelveTime", p.shelveTime,
                "saleNum", p.saleNum(), "salesPrice", pr.salesPrice, "costPrice", pr.costPrice,
                "stockNum", pr.stockNum, "specJson", pr.specJson);
    }

    private Object productList(JsonObject d) {
        String cate = s(d, "cateId"), key = s(d, "queryKey");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Product p : st.products.values()) {
            if (!empty(cate) && !cate.equals(p.cateId)) continue;
            if (!empty(key) && !p.productName.contains(key.trim())) continue;
            Store.Price cheapest = Collections.min(p.prices, Comparator.comparingDouble(pr -> pr.salesPrice));
            rows.add(productRow(p, cheapest));
        }
        int saleSort = i(d, "saleSort"), priceSort = i(d, "priceSort");
        // The app's sort tabs (CommodityFragment, CommoditySearchActivity): 2 = off, 1 = high to low, 0 = low to high.
        Comparator<Map<String, Object>> order = Comparator.comparing(r -> 0);
        if (saleSort != 2) {
            Comparator<Map<String, Object>> c = Comparator.comparingInt(r -> (Integer) r.get("saleNum"));
            order = saleSort == 1 ? c.reversed() : c;
        }
        if (priceSort != 2) {
            Comparator<Map<String, Object>> c = Comparator.comparingDouble(r -> (Double) r.get("salesPrice"));
            order = order.thenComparing(priceSort == 1 ? c.reversed() : c);
        }
        rows.sort(order);
        Map<String, Object> r = page(rows, i(d, "currentPage"), i(d, "pageSize"));
        r.put("firstPage", r.get("isFirstPage"));
        r.put("lastPage", r.get("isLastPage"));
        return r;
    }

    /** The user's cart lines, newest first. */
    private List<Store.CartLine> lines(String cusId) {
        List<Store.CartLine> list = new ArrayList<>();
        for (Store.CartLine c : st.cart.values()) if (c.cusId.equals(cusId)) list.add(0, c);
        return list;
    }

    /** The user's cart lines named in ids ("a,b"). */
    private List<Store.CartLine> cartLines(String cusId, String ids) {
        if (empty(ids)) throw biz("请选择商品");
        List<Store.CartLine> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            Store.CartLine c = st.cart.get(id.trim());
            if (c == null || !c.cusId.equals(cusId)) throw biz("购物车商品不存在");
            if (!out.contains(c)) out.add(c);
        }
        return out;
    }

    private Object saveCart(JsonObject d) {
        String cusId = user(s(d, "cusId")).id;
        int n = num(s(d, "num"));
        if (n < 1) throw biz("数量错误");
        Store.CartLine c;
        if (!empty(s(d, "id"))) {
            c = cartLines(cusId, s(d, "id")).get(0);
            if (n > st.prices.get(c.priceId).stockNum) throw biz("库存不足");
            c.num = n;
        } else {
            Store.Price pr = price(s(d, "priceId"));
            c = null;
            for (Store.CartLine o : st.cart.values()) {
                if (o.cusId.equals(cusId) && o.priceId.equals(pr.id)) c = o;
            }
            int total = (c == null ? 0 : c.num) + n;
            if (total > pr.stockNum) throw biz("库存不足");
            if (c == null) {
                c = new Store.CartLine();
                c.id = String.valueOf(st.next());
                c.cusId = cusId;
                c.priceId = pr.id;
                c.createTime = System.currentTimeMillis();
                st.cart.put(c.id, c);
            }
            c.num = total;
        }
        return m("cartId", c.id, "num", c.num);
    }

    private Object createOrder(JsonObject d) {
        String cusId = user(s(d, "cusId")).id;
        List<Store.CartLine> lines = cartLines(cusId, s(d, "cartIds"));
        int type = i(d, "logisticsType");
        if (type != 1 && type != 2) throw biz("请选择配送方式");
        Store.Address a = null;
        if (type == 2) {
            a = empty(s(d, "contactId")) ? null : st.addresses.get(i(d, "contactId"));
            if (a == null || !a.cusId.equals(cusId)) throw biz("请选择收货地址");
        }
        Map<Store.Price, Integer> wanted = new LinkedHashMap<>();
        for (Store.CartLine c : lines) {
            Store.Price pr = st.prices.get(c.priceId);
            wanted.put(pr, wanted.getOrDefault(pr, 0) + c.num);
        }
        for (Map.Entry<Store.Price, Integer> e : wanted.entrySet()) {
            if (e.getValue() > e.getKey().stockNum) {
                throw biz(st.products.get(e.getKey().productId).productName + "库存不足");
            }
        }
        long now = System.currentTimeMillis();
        Store.ShopOrder o = new Store.ShopOrder();
        o.id = String.valueOf(st.next());
        o.orderCode = "SO" + fmt(now, "yyyyMMddHHmmss") + o.id;
        o.cusId = cusId;
        o.orderStatus = 1;
        o.logisticsType = type;
        o.source = i(d, "source");
        o.createTime = now;
        o.createTimeStr = fmt(now, "yyyy-MM-dd HH:mm:ss");
        if (a != null) {
            o.recipientName = a.linkman;
            o.recipientTel = a.tel;
            o.provinceId = a.provinceId;
            o.provinceName = a.provinceName;
            o.cityId = a.cityId;
            o.cityName = a.cityName;
            o.reginId = a.regionId;
            o.reginName = a.regionName;
            o.recipientAddress = a.address;
        }
        for (Store.CartLine c : lines) {
            Store.Price pr = st.prices.get(c.priceId);
            Store.Product p = st.products.get(pr.productId);
            Store.OrderLine line = new Store.OrderLine();
            line.id = String.valueOf(st.next());
            line.orderId = o.id;
            line.productId = p.productId;
            line.priceId = pr.id;
            line.productName = p.productName;
            line.headPath = p.headPath;
            line.code = p.code;
            line.attrJson = pr.specJson;
            line.num = c.num;
            line.salesPrice = pr.salesPrice;
            line.costPrice = pr.costPrice;
            line.totalSalesAmount = Math.round(pr.salesPrice * c.num * 100) / 100.0;
            line.createTime = now;
            o.orderProductDetailList.add(line);
            o.productAmount += line.totalSalesAmount;
            pr.stockNum -= c.num;
            pr.saleNum += c.num;
            st.cart.remove(c.id);
        }
        o.productAmount = Math.round(o.productAmount * 100) / 100.0;
        o.totalAmount = o.totalPayAmount = o.productAmount + o.logisticsCost;
        st.shopOrders.put(o.id, o);
        return m("orderId", o.id, "orderCode", o.orderCode);
    }
}
