// Part of the stand-in for the app's backend (see BackendServer): the personal paths (users, SMS codes,
// passengers, addresses, cooperation).
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

class PersonalApi extends Api {

    /** The app's password key (DesUtils.desEncrypt(pwd, key) in its login path, LoginPasswordFragment). */
    static final String DES_KEY = "CHANGEME";

    private final SecureRandom random = new SecureRandom();

    PersonalApi(BackendServer srv) {
        super(srv);
        on("authCode/get", this::sendCode);
        on("api/checkMobile", d -> {
            if (st.userByMobile(s(d, "mobile")) != null) throw biz("该手机号已注册");
            return "ok";
        });
        on("api/register", this::register);
        on("app/login", d -> {
            Store.User u = st.userByMobile(s(d, "mobile"));
            if (u == null || u.password == null || !u.password.equals(decrypt(s(d, "pwd")))) {
                throw biz("账号或密码错误");
            }
            return u;
        });
        on("app/bind", this::bind);
        on("edit/pwd", d -> {
            Store.User u = st.userByMobile(s(d, "mobile"));
            if (u == null) throw biz("该手机号未注册");
            String pwd = decrypt(s(d, "pwd"));
            useCode(u.verifyMobile, s(d, "authCode"));
            u.password = pwd;
            u.updateTime = System.currentTimeMillis();
            return "ok";
        });
        on("customer/update", this::updateUser);
        on("passenger/findAll", d -> {
            String userId = user(s(d, "userId")).id;
            List<Store.Passenger> list = new ArrayList<>();
            for (Store.Passenger p : st.passengers.values()) if (p.userId.equals(userId)) list.add(p);
            return list;
        });
        on("passenger/addOrUpdatePassenger", this::savePassenger);
        on("passenger/delete", d -> {
            if (st.passengers.remove(l(d, "id")) == null) throw biz("乘客不存在");
            return "ok";
        });
        on("cusContact/list", d -> {
            String cusId = user(s(d, "cusId")).id;
            List<Store.Address> list = new ArrayList<>();
            for (Store.Address a : st.addresses.values()) if (a.cusId.equals(cusId)) list.add(a);
            return list;
        });
        on("cusContact/save", this::saveAddress);
        on("cusContact/setDefault", d -> {
            Store.Address a = address(d);
            setDefault(a);
            return "ok";
        });
        on("cusContact/cancelDefault", d -> {
            Store.Address a = address(d);
            a.isDefault = 0;
            a.updateTime = System.currentTimeMillis();
            return "ok";
        });
        on("cusContact/delete", d -> {
            st.addresses.remove(address(d).id);
            return "ok";
        });
        on("cusContact/queryDefault", d -> {
            String cusId = user(s(d, "cusId")).id;
            for (Store.Address a : st.addresses.values()) if (a.cusId.equals(cusId) && a.isDefault == 1) return a;
            return null;
        });
        on("cooperation/save", d -> {
            if (empty(s(d, "companyName"))) throw biz("请填写公司名称");
            Store.Cooperation c = new Store.Cooperation();
            c.companyName = s(d, "companyName");
            c.mail = s(d, "mail");
            c.type = i(d, "type");
            c.createTime = System.currentTimeMillis();
            st.cooperations.add(c);
            return "ok";
        });
    }

    private Object sendCode(JsonObject d) {
        String mobile = s(d, "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw biz("手机号格式错误");
        if (i(d, "type") == 2 && st.userByMobile(mobile) == null) throw biz("该手机号未注册");
        Store.Sms sms = new Store.Sms();
        sms.mobile = mobile;
        sms.type = i(d, "type");
        sms.code = String.format("%06d", random.nextInt(1000000));
        sms.time = System.currentTimeMillis();
        st.outbox.add(sms);
        // The code is only printed to standard output and kept in the outbox, so the phone
        // receives no SMS. A user reads the code from the console and types it into the app.
        System.out.println("[backend] SMS to " + mobile + ": 验证码 " + sms.code);
        return "ok";
    }

    /** Checks code against the latest unused code sent to mobile and uses it up. */
    private void useCode(String mobile, String code) {
        for (int n = st.outbox.size() - 1; n >= 0; n--) {
            Store.Sms sms = st.outbox.get(n);
            if (!sms.mobile.equals(mobile)) continue;
            if (sms.used || !sms.code.equals(code)) break;
            sms.used = true;
            return;
        }
        throw biz("验证码错误");
    }

    private Object register(JsonObject d) {
        String mobile = s(d, "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw biz("手机号格式错误");
        if (st.userByMobile(mobile) != null) throw biz("该手机号已注册");
        String pwd = decrypt(s(d, "pwd"));
        useCode(mobile, s(d, "authCode"));
        Store.User u = newUser(mobile, i(d, "cusType"), i(d, "cusSource"));
        u.password = pwd;
        return u;
    }

    private Object bind(JsonObject d) {
        String mobile = s(d, "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw biz("手机号格式错误");
        useCode(mobile, s(d, "authCode"));
        Store.User u = st.userByMobile(mobile);
        return u != null ? u : newUser(mobile, i(d, "cusType"), i(d, "cusSource"));
    }

    private Store.User newUser(String mobile, int cusType, int cusSource) {
        Store.User u = new Store.User();
        u.id = String.valueOf(st.next());
        u.verifyMobile = mobile;
        u.cusType = cusType;
        u.cusSource = cusSource;
        u.createTime = u.updateTime = System.currentTimeMillis();
        st.users.put(u.id, u);
        return u;
    }

    /** pwd = Base64(DES/ECB/PKCS5Padding(plain UTF-8, DES_KEY)), as the app's DesUtils makes it. */
    static String decrypt(String pwd) {
        if (empty(pwd)) throw biz("请输入密码");
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
            return new String(c.doFinal(Base64.getDecoder().decode(pwd.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw biz("密码格式错误");
        }
    }

    private Object updateUser(JsonObject d) {
        Store.User u = user(s(d, "id"));
        long now = System.currentTimeMillis();
        if (s(d, "cusName") != null) u.cusName = s(d, "cusName");
        if (s(d, "photo") != null) {
            byte[] bytes;
            try {
                // The app sends Base64 with line breaks and "+" written as "-" (ImagePicker.bitmapToBase64).
                bytes = Base64.getMimeDecoder().decode(s(d, "photo").replace('-', '+'));
            } catch (IllegalArgumentException e) {
                throw biz("图片格式错误");
            }
            boolean png = bytes.length > 4 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            String path = "upload/" + u.id + "-" + now + (png ? ".png" : ".jpg");
            st.files.put(path, bytes);
            u.photo = srv.baseUrl() + path;
        }
        u.updateTime = now;
        return u;
    }

    private Object savePassenger(JsonObject d) {
        String userId = user(s(d, "userId")).id;
        if (empty(s(d, "name")) || empty(s(d, "credentialsNo"))) throw biz("请填写乘客信息");
        long now = System.currentTimeMillis();
        Store.Passenger p;
        if (s(d, "id") == null) {
            p = new Store.Passenger();
            p.id = st.next();
            p.userId = userId;
            p.createTime = now;
            st.passengers.put(p.id, p);
        } else {
            p = st.passengers.get(l(d, "id"));
            if (p == null || !p.userId.equals(userId)) throw biz("乘客不存在");
        }
        p.name = s(d, "name");
        p.credentialsType = i(d, "credentialsType");
        p.credentialsNo = s(d, "credentialsNo");
        p.updateTime = now;
        return "ok";
    }

    /** The address named by id that belongs to cusId. */
    private Store.Address address(JsonObject d) {
        String cusId = user(s(d, "cusId")).id;
        Store.Address a = st.addresses.get(i(d, "id"));
        if (a == null || !a.cusId.equals(cusId)) throw biz("地址不存在");
        return a;
    }

    private void setDefault(Store.Address a) {
        for (Store.Address o : st.addresses.values()) if (o.cusId.equals(a.cusId)) o.isDefault = 0;
        a.isDefault = 1;
        a.updateTime = System.currentTimeMillis();
    }

    private Object saveAddress(JsonObject d) {
        Store.Address a;
        long now = System.currentTimeMillis();
        if (s(d, "id") == null) {
            a = new Store.Address();
            a.id = (int) st.next();
            a.cusId = user(s(d, "cusId")).id;
            a.createTime = now;
        } else {
            a = address(d);
        }
        if (empty(s(d, "linkman")) || empty(s(d, "tel")) || empty(s(d, "address"))) throw biz("请填写完整的地址信息");
        a.provinceId = s(d, "provinceId");
        a.provinceName = s(d, "provinceName");
        a.cityId = s(d, "cityId");
        a.cityName = s(d, "cityName");
        a.regionId = s(d, "regionId");
        a.regionName = s(d, "regionName");
        a.address = s(d, "address");
        a.linkman = s(d, "linkman");
        a.tel = s(d, "tel");
        a.updateTime = now;
        st.addresses.put(a.id, a);
        if (i(d, "isDefault") == 1) setDefault(a);
        else a.isDefault = 0;
        return "ok";
    }
}
