// Part of the stand-in for the app's backend (see BackendServer): the shared base of the path handlers.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Base of the path handlers of one area: reads the request data and reaches the store. */
abstract class Api {

    /** Answers one path; `d` is the request's data object (null when the app sent none). */
    interface Handler {
        Object handle(JsonObject d);
    }

    /** A business error: answered as retCode 1 with this message. */
    static class Biz extends RuntimeException {
        Biz(String msg) {
            super(msg);
        }
    }

    final BackendServer srv;
    final Store st;

    Api(BackendServer srv) {
        this.srv = srv;
        this.st = srv.store;
    }

    void on(String path, Handler h) {
        srv.route(path, h);
    }

    static Biz biz(String msg) {
        return new Biz(msg);
    }

    static String s(JsonObject d, String k) {
        JsonElement e = d == null ? null : d.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long l(JsonObject d, String k) {
        String v = s(d, k);
        if (empty(v)) return 0;
        try {
            return new BigDecimal(v.trim()).longValue();
        } catch (NumberFormatException e) {
            throw biz("参数错误");
        }
    }

    static int i(JsonObject d, String k) {
        return (int) l(d, k);
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int n = 0; n + 1 < kv.length; n += 2) map.put((String) kv[n], kv[n + 1]);
        return map;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String fmt(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    /** Parses `text` strictly with `pattern` (device time zone = JVM default); null when it doesn't fit. */
    static Long parse(String text, String pattern) {
        if (text == null) return null;
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setLenient(false);
        try {
            return f.parse(text.trim()).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    Store.User user(String id) {
        Store.User u = id == null ? null : st.users.get(id);
        if (u == null) throw biz("用户不存在");
        return u;
    }

    /** One page of `all`, PageHelper style (pageNum from 1; pageSize defaults to 9). */
    static Map<String, Object> page(List<?> all, int num, int size) {
        if (num <= 0) num = 1;
        if (size <= 0) size = 9;
        int total = all.size();
        int pages = (total + size - 1) / size;
        int from = (int) Math.min((long) (num - 1) * size, total);
        int to = Math.min(from + size, total);
        List<Object> list = new ArrayList<>(all.subList(from, to));
        return m("pageNum", num, "pageSize", size, "size", list.size(), "total", total, "pages", pages,
                "startRow", list.isEmpty() ? 0 : from + 1, "endRow", to,
                "prePage", num > 1 ? num - 1 : 0, "nextPage", num < pages ? num + 1 : 0,
                "isFirstPage", num == 1, "isLastPage", num >= pages,
                "hasPreviousPage", num > 1, "hasNextPage", num < pages, "list", list);
    }
}
