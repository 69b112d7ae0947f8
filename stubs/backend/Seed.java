// Part of the stand-in for the app's backend (see BackendServer): the operator's data it starts with.
package backend;

/**
 * Seed data that only the operator's side creates: wharves, timetable templates with seat areas, boat types,
 * charter purposes and scales, group-buy codes, products with prices and stock, and the app version.
 */
final class Seed {

    private Seed() {
    }

    static void load(Store st, String base) {
        // Timetable: departure, arrival, arrival city, time, minutes, boat, boat type, class type
        // (1 day, 2 night, 3 union ticket), group-buy (exchange) allowed, lower deck price, upper deck price.
        tpl(st, "天字码头", "海心沙", "广州", "09:30", 50, "羊城1号", "豪华游船", 1, true, 58, 88);
        tpl(st, "天字码头", "黄埔古港", "广州", "14:00", 105, "珠江明珠", "双层游船", 1, false, 68, 98);
        tpl(st, "中大码头", "南沙客运港", "广州", "08:00", 120, "南沙快线", "高速客船", 1, false, 75, 115);
        tpl(st, "海心沙", "天字码头", "广州", "19:30", 60, "珠江夜游号", "豪华游船", 2, true, 88, 128);
        tpl(st, "天字码头", "中大码头", "广州", "20:40", 45, "星海号", "双层游船", 2, false, 78, 118);
        tpl(st, "南沙客运港", "莲花山港", "广州", "10:30", 40, "莲花快线", "高速客船", 3, false, 45, 65);
        tpl(st, "流溪河码头", "温泉码头", "从化", "10:00", 60, "流溪河号", "观光快艇", 1, true, 120, 160);
        tpl(st, "梅江码头", "客天下码头", "梅州", "15:00", 80, "梅江画舫", "仿古画舫", 1, false, 60, 90);
        st.bannerImages = "img/boat1.png,img/boat2.png,img/boat3.png";
        st.refundRatio = 10;

        String[] hot = {"豪华游船", "双层游船", "高速客船", "观光快艇"};
        for (int n = 0; n < hot.length; n++) {
            Store.HotType h = new Store.HotType();
            h.name = hot[n];
            h.phoneImage = base + "img/hot" + (n + 1) + ".png";
            st.hotTypes.add(h);
        }
        items(st.boatTypes, true, "豪华游船", "双层游船", "观光快艇", "仿古画舫");
        items(st.purposes, false, "公司团建", "婚礼庆典", "生日派对", "商务接待", "观光游览");
        items(st.scales, false, "20人以下", "20-50人", "50-100人", "100人以上");
        for (int n = 1; n <= 20; n++) {
            Store.Code c = new Store.Code();
            c.code = String.format("ZY1000%02d", n);
            st.codes.put(c.code, c);
        }

        // Products: category, name, then spec / sales price / cost price (the usual price, shown struck through) / stock.
        product(st, base, "1", "本地特产", "从化荔枝蜜", "500g", 68, 88, 50, "1000g", 128, 158, 20);
        product(st, base, "1", "本地特产", "梅州客家娘酒", "750ml", 88, 108, 30);
        product(st, base, "1", "本地特产", "增城迟菜心礼盒", "2kg", 59, 79, 3);
        product(st, base, "3", "休闲零食", "广式鸡仔饼", "200g", 18.8, 25, 100, "400g", 32, 42, 60);
        product(st, base, "3", "休闲零食", "陈皮话梅", "150g", 15, 19.9, 80);
        product(st, base, "3", "休闲零食", "杏仁饼", "300g", 25, 32, 0);
        product(st, base, "3", "休闲零食", "广式蛋卷", "原味", 22, 28, 30, "芝麻", 24, 30, 0);
        product(st, base, "3", "休闲零食", "牛肉干", "100g", 26, 33, 45);
        product(st, base, "3", "休闲零食", "猪肉脯", "200g", 35, 42, 50);
        product(st, base, "3", "休闲零食", "椰子糖", "250g", 12.5, 16, 120);
        product(st, base, "3", "休闲零食", "凤凰卷", "300g", 28, 35, 40);
        product(st, base, "3", "休闲零食", "盲公饼", "12个", 19.9, 25, 70);
        product(st, base, "3", "休闲零食", "老婆饼", "6个", 21, 27, 55);
        product(st, base, "3", "休闲零食", "钵仔糕", "4个", 16, 20, 35);
        product(st, base, "2", "文创纪念", "珠江游船模型", "小号", 99, 129, 15, "大号", 199, 259, 5);
        product(st, base, "2", "文创纪念", "羊城明信片", "10张装", 29, 35, 200);
        product(st, base, "2", "文创纪念", "船票纪念册", "标准版", 49, 59, 40);
        product(st, base, "4", "精选推荐", "夜游套票礼盒", "双人", 268, 328, 10, "家庭", 468, 568, 6);
        product(st, base, "4", "精选推荐", "客家茶礼", "礼盒装", 158, 198, 25);
        product(st, base, "4", "精选推荐", "岭南凉茶", "24罐", 72, 86, 60);
        product(st, base, "4", "精选推荐", "早茶点心券", "四人", 188, 228, 20);
        product(st, base, "4", "精选推荐", "珠江夜景画册", "精装", 88, 108, 30);
        product(st, base, "4", "精选推荐", "广绣手帕", "一对", 66, 80, 25);

        Store.Version v = st.version;
        v.versionCode = 1;
        v.versionName = "1.0";
        v.softName = "alliance";
        v.updateInfo = "";
        v.downloadUrl = "";
        v.createTime = v.updateTime = System.currentTimeMillis();
    }

    private static void tpl(Store st, String from, String to, String city, String time, int minutes, String boat,
                            String boatType, int classType, boolean zyb, double lower, double upper) {
        Store.Template t = new Store.Template();
        t.id = st.templates.size() + 1;
        t.wharfName = from;
        t.endWharfName = to;
        t.startCity = city;
        t.endCity = city;
        t.classTime = time;
        t.runTime = minutes;
        t.lineName = from + "-" + to;
        t.boatName = boat;
        t.boatTypeName = boatType;
        t.classType = classType;
        t.zyb = zyb;
        t.drCompCode = "DR0" + (t.id % 3 + 1);
        t.drCompName = "航运公司" + (t.id % 3 + 1);
        t.areas.add(area(t.id * 10 + 1, 1, "普通舱", "普通座", lower, 30));
        t.areas.add(area(t.id * 10 + 2, 2, "VIP舱", "VIP座", upper, 8));
        st.templates.add(t);
        if (!st.wharves.contains(from)) st.wharves.add(from);
        if (!st.wharves.contains(to)) st.wharves.add(to);
    }

    private static Store.Area area(int id, int floor, String name, String service, double price, int seats) {
        Store.Area a = new Store.Area();
        a.areaID = id;
        a.floorNo = floor;
        a.areaName = name;
        a.serviceName = service;
        a.price = price;
        a.origPrice = price + 10;
        a.seats = seats;
        return a;
    }

    private static void items(java.util.List<Store.Item> list, boolean named, String... texts) {
        for (String text : texts) {
            Store.Item it = new Store.Item();
            it.id = list.size() + 1;
            if (named) it.name = text;
            else it.info = text;
            list.add(it);
        }
    }

    /** specs: groups of (spec text, sales price, cost price, stock). */
    private static void product(Store st, String base, String cateId, String cateName, String name, Object... specs) {
        long now = System.currentTimeMillis();
        Store.Product p = new Store.Product();
        p.productId = String.valueOf(st.next());
        p.cateId = cateId;
        p.cateName = cateName;
        p.code = "P" + p.productId;
        p.productName = name;
        p.headPath = base + "img/product" + p.productId + ".png";
        p.picPath = p.headPath + "," + base + "img/product" + p.productId + "b.png";
        p.introduce = "<html><body><h3>" + name + "</h3><p>" + cateName + "</p></body></html>";
        p.isHotSale = "4".equals(cateId) ? 1 : 0;
        p.shelveTime = Api.fmt(now, "yyyy-MM-dd HH:mm:ss");
        for (int n = 0; n + 3 < specs.length; n += 4) {
            Store.Price pr = new Store.Price();
            pr.id = String.valueOf(st.next());
            pr.productId = p.productId;
            pr.specJson = (String) specs[n];
            pr.salesPrice = ((Number) specs[n + 1]).doubleValue();
            pr.costPrice = ((Number) specs[n + 2]).doubleValue();
            pr.stockNum = (Integer) specs[n + 3];
            pr.saleNum = (st.products.size() * 7) % 23;
            pr.createTime = pr.updateTime = now;
            p.prices.add(pr);
            st.prices.put(pr.id, pr);
        }
        st.products.put(p.productId, p);
    }
}
