// Shop server stand-in: accounts (log-in, SMS codes, register, password recovery, profile, uploads).
package shopserver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class AccountApi {
    private final ShopServer s;
    private final Store st;
    /** Phones that passed findStep1, with the time until which findStep2 may set a new password. */
    private final Map<String, Long> resets = new HashMap<>();

    AccountApi(ShopServer s) {
        this.s = s;
        st = s.store;
        s.on("/userapi/user/login", this::login);
        s.on("/api/api/sendMsg", this::sendMsg);
        s.on("/userapi/user/register", this::register);
        s.on("/userapi/user/findStep1", this::findStep1);
        s.on("/userapi/user/findStep2", this::findStep2);
        s.on("/userapi/user/getPartInfo", this::getPartInfo);
        s.on("/userapi/user/upload", this::upload);
        s.on("/userapi/user/changeName", this::changeName);
        s.on("/userapi/user/changePass", this::changePass);
    }

    private static String phone(ShopServer.Req r) {
        String p = r.s("phone");
        if (!p.matches("1\\d{10}")) throw new ShopServer.Fail(1, "请输入正确的手机号");
        return p;
    }

    private static String password(ShopServer.Req r) {
        String p = r.s("password");
        if (p.length() < 5 || p.length() > 20 || p.contains(" ")) throw new ShopServer.Fail(1, "密码应为5-20位，不能含空格");
        if (!p.equals(r.s("repassword"))) throw new ShopServer.Fail(1, "两次输入的密码不一致");
        return p;
    }

    private Object login(ShopServer.Req r) {
        Store.User u = st.byPhone(phone(r));
        if (u == null) throw new ShopServer.Fail(1, "该手机号未注册");
        if (r.p.containsKey("verifyCode")) {
            s.checkCode(u.phone, r.s("verifyCode"));
        } else if (r.s("password").isEmpty()) {
            throw new ShopServer.Fail(1, "请输入密码");
        } else if (!r.s("password").equals(u.password)) {
            throw new ShopServer.Fail(1, "手机号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, u);
        r.msg = "登录成功";
        return Store.map("token", token, "uid", u.uid, "phone", u.phone, "foodmarket", u.market == 0 ? 0 : 1);
    }

    private Object sendMsg(ShopServer.Req r) {
        s.sendCode(phone(r));
        r.msg = "验证码已发送";
        return null;
    }

    private Object register(ShopServer.Req r) {
        String phone = phone(r);
        if (st.byPhone(phone) != null) throw new ShopServer.Fail(1, "该手机号已注册");
        String name = r.s("nickname");
        if (name.isEmpty() || name.length() > 20) throw new ShopServer.Fail(1, "昵称应为1-20个字符");
        String pass = password(r);
        s.checkCode(phone, r.s("verifyCode"));
        Store.User u = new Store.User();
        u.uid = st.users.size() + 1;
        u.phone = phone;
        u.nickname = name;
        u.password = pass;
        st.users.add(u);
        r.msg = "注册成功";
        return Store.map("uid", u.uid);
    }

    private Object findStep1(ShopServer.Req r) {
        String phone = phone(r);
        if (st.byPhone(phone) == null) throw new ShopServer.Fail(1, "该手机号未注册");
        s.checkCode(phone, r.s("verifyCode"));
        resets.put(phone, System.currentTimeMillis() + 10 * 60 * 1000);
        r.msg = "验证成功";
        return null;
    }

    private Object findStep2(ShopServer.Req r) {
        String phone = phone(r);
        Long until = resets.get(phone);
        if (until == null || until < System.currentTimeMillis()) throw new ShopServer.Fail(1, "请先验证手机号");
        st.byPhone(phone).password = password(r);
        resets.remove(phone);
        r.msg = "密码已重置，请重新登录";
        return null;
    }

    private Object getPartInfo(ShopServer.Req r) {
        Store.User u = s.user(r);
        return Store.map("headsmall", u.headsmall, "nickname", u.nickname, "phone", u.phone);
    }

    /** Keeps the file; with an order_id it is the photo of that order's review, otherwise the new avatar. */
    private Object upload(ShopServer.Req r) {
        Store.User u = s.user(r);
        File f = r.files.get("file");
        if (f == null || f.length() == 0) throw new ShopServer.Fail(1, "请选择图片");
        String url = s.base + "/files/" + f.getName();
        if (r.i("order_id") != 0) {
            u.photos.put(st.order(u, r.i("order_id")).id, url);
        } else {
            u.headsmall = url;
        }
        r.msg = "上传成功";
        return Store.map("url", url);
    }

    private Object changeName(ShopServer.Req r) {
        Store.User u = s.user(r);
        String name = r.s("nickname");
        if (name.isEmpty() || name.length() > 20) throw new ShopServer.Fail(1, "昵称应为1-20个字符");
        u.nickname = name;
        r.msg = "修改成功";
        return null;
    }

    private Object changePass(ShopServer.Req r) {
        s.user(r).password = password(r);
        r.msg = "密码修改成功";
        return null;
    }
}
