// Shop server stand-in: the Me tab (counts, wallet, pay password, reviews, red packets, coupons, delivery vouchers,
// shares, feedback, addresses).
package shopserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

class MeApi {
    /** The ref of delivery vouchers given for a share (the seeded ones have their own ids). */
    private static final int SHARE = -1;
    private final ShopServer s;
    private final Store st;

    MeApi(ShopServer s) {
        this.s = s;
        st = s.store;
        s.on("/userapi/user/getMyCount", this::getMyCount);
        s.on("/userapi/user/cash", this::cash);
        s.on("/userapi/user/paypass", this::paypass);
        s.on("/userapi/user/getMyComment", this::getMyComment);
        s.on("/userapi/user/getMyRedbag", this::getMyRedbag);
        s.on("/userapi/user/getMyCoupon", this::getMyCoupon);
        s.on200("/userapi/Voucher/voucherlist", this::voucherlist);
        s.on200("/userapi/Voucher/receivevoucher", this::receivevoucher);
        s.on200("/userapi/Voucher/getReceived", this::getReceived);
        s.on200("/userapi/Voucher/shareTime", r -> Store.map("time", sharesLeft(s.user(r))));
        s.on200("/userapi/Voucher/shareReceive", this::shareReceive);
        s.on("/userapi/user/feedback", this::feedback);
        s.on("/userapi/user/getMyAddress", this::getMyAddress);
        s.on("/userapi/user/address", this::address);
        s.on("/userapi/user/setDefault", this::setDefault);
    }

    private Object getMyCount(ShopServer.Req r) {
        Store.User u = s.user(r);
        return Store.map("headsmall", u.headsmall, "nickname", u.nickname, "redbag", st.live(u, "redbag").size(),
                "coupon", st.live(u, "coupon").size(), "money", Store.f2(u.money));
    }

    private Object cash(ShopServer.Req r) {
        Store.User u = s.user(r);
        double m = r.d("money");
        if (r.s("pay_account").isEmpty()) throw new ShopServer.Fail(1, "请输入支付宝账号");
        if (m <= 0 || Math.abs(Math.round(m * 100) - m * 100) > 1e-6) throw new ShopServer.Fail(1, "请输入正确的提现金额");
        if (m > u.money + 1e-9) throw new ShopServer.Fail(1, "余额不足，当前余额¥" + Store.f2(u.money));
        u.money = Math.round((u.money - m) * 100) / 100.0;
        st.cash.add(new String[]{u.phone, Store.f2(m), r.s("pay_account"), Store.now()});
        r.msg = "提现申请已提交";
        return null;
    }

    private Object paypass(ShopServer.Req r) {
        Store.User u = s.user(r);
        String p = r.s("paypass");
        if (!p.matches("\\d{6}")) throw new ShopServer.Fail(1, "支付密码应为6位数字");
        if (!p.equals(r.s("repaypass"))) throw new ShopServer.Fail(1, "两次输入的密码不一致");
        u.paypass = p;
        r.msg = "支付密码设置成功";
        return null;
    }

    private Object getMyComment(ShopServer.Req r) {
        Store.User u = s.user(r);
        List<Object> out = new ArrayList<>();
        for (Store.Review v : st.reviews)
            if (v.uid == u.uid) {
                Store.Shop sh = st.shop(v.shop);
                out.add(0, Store.map("title", sh.title, "shop_content", v.shop_content, "time", v.minutes,
                        "shop_server", v.shop_server, "createtime", v.createtime, "headsmall", sh.headsmall));
            }
        return out;
    }

    private Object getMyRedbag(ShopServer.Req r) {
        Store.User u = s.user(r);
        List<Object> out = new ArrayList<>();
        for (Store.Ticket t : st.live(u, "redbag"))
            out.add(Store.map("id", t.id, "title", t.title, "money", t.money, "decmoney", t.decmoney,
                    "deadline", t.deadline, "phone", u.phone));
        return out;
    }

    /** The user's coupons, only those of shop_id when it names a shop. */
    private Object getMyCoupon(ShopServer.Req r) {
        Store.User u = s.user(r);
        List<Object> out = new ArrayList<>();
        for (Store.Ticket t : st.live(u, "coupon"))
            if (r.i("shop_id") <= 0 || r.i("shop_id") == t.shop)
                out.add(Store.map("id", t.id, "money", t.money, "decmoney", t.decmoney, "phone", t.title,
                        "deadline", t.deadline));
        return out;
    }

    /** The delivery vouchers the user may still claim; always with a list, which the app reads unchecked. */
    private Object voucherlist(ShopServer.Req r) {
        Store.User u;
        try {
            u = s.user(r);
        } catch (ShopServer.Fail f) {
            f.data = new ArrayList<>();
            throw f;
        }
        List<Object> out = new ArrayList<>();
        for (Store.Voucher v : st.vouchers)
            if (!st.owns(u, "voucher", v.id)) out.add(Store.map("id", "" + v.id, "money", v.money, "days", v.days));
        return out;
    }

    private Object receivevoucher(ShopServer.Req r) {
        Store.User u = s.user(r);
        for (Store.Voucher v : st.vouchers)
            if (v.id == r.i("vid")) {
                if (st.owns(u, "voucher", v.id)) throw new ShopServer.Fail(1, "您已领取过该抵用券");
                st.ticket(u, "voucher", v.id, 0, "配送抵用券", v.money, v.money, v.days);
                r.msg = "领取成功";
                return null;
            }
        throw new ShopServer.Fail(1, "抵用券不存在");
    }

    private Object getReceived(ShopServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.Ticket t : st.live(s.user(r), "voucher"))
            out.add(Store.map("id", t.id, "money", t.money, "expiretime", t.deadline));
        return out;
    }

    private int sharesLeft(Store.User u) {
        int n = st.share_times;
        String today = LocalDate.now().toString();
        for (Store.Ticket t : st.tickets) if (t.uid == u.uid && t.ref == SHARE && t.day.equals(today)) n--;
        return Math.max(0, n);
    }

    private Object shareReceive(ShopServer.Req r) {
        Store.User u = s.user(r);
        if (sharesLeft(u) == 0) throw new ShopServer.Fail(1, "今日分享领券次数已用完");
        st.ticket(u, "voucher", SHARE, 0, "分享抵用券", st.share_voucher.money, st.share_voucher.money, st.share_voucher.days);
        r.msg = "领取成功";
        return null;
    }

    private Object feedback(ShopServer.Req r) {
        Store.User u = s.user(r);
        if (r.s("content").isEmpty()) throw new ShopServer.Fail(1, "请输入反馈内容");
        if (!r.s("phone").isEmpty() && !r.s("phone").matches("1\\d{10}")) throw new ShopServer.Fail(1, "请输入正确的手机号");
        st.feedback.add(new String[]{u.phone, r.s("content"), r.s("phone"), Store.now()});
        r.msg = "感谢您的反馈";
        return null;
    }

    private Object getMyAddress(ShopServer.Req r) {
        Store.User u = s.user(r);
        List<Object> out = new ArrayList<>();
        for (Store.Address a : st.addresses)
            if (a.uid == u.uid) {
                Object row = Store.map("id", a.id, "is_default", a.is_default, "sex", a.sex, "province", a.province,
                        "city", a.city, "area", a.area, "address", a.address, "consignee", a.consignee, "mobile", a.mobile);
                if (a.is_default == 1) out.add(0, row); else out.add(row);
            }
        return out;
    }

    /** Adds an address; the app splits the chosen address at spaces, so only the street and the consignee may hold them. */
    private Object address(ShopServer.Req r) {
        Store.User u = s.user(r);
        for (String k : new String[]{"consignee", "mobile", "province", "city", "area", "address"}) {
            if (r.s(k).isEmpty()) throw new ShopServer.Fail(1, "请填写完整的地址信息");
            if (!k.equals("address") && !k.equals("consignee") && r.s(k).matches(".*\\s.*")) throw new ShopServer.Fail(1, "地址信息中不能有空格");
        }
        if (!r.s("mobile").matches("1\\d{10}")) throw new ShopServer.Fail(1, "请输入正确的手机号");
        Store.Address a = new Store.Address();
        a.id = ++st.nextId;
        a.uid = u.uid;
        a.sex = r.i("sex") == 2 ? 2 : 1;
        a.consignee = r.s("consignee");
        a.mobile = r.s("mobile");
        a.province = r.s("province");
        a.city = r.s("city");
        a.area = r.s("area");
        a.address = r.s("address");
        a.is_default = 1;
        for (Store.Address b : st.addresses) if (b.uid == u.uid) a.is_default = 0;
        st.addresses.add(a);
        r.msg = "添加成功";
        return null;
    }

    private Object setDefault(ShopServer.Req r) {
        Store.User u = s.user(r);
        Store.Address found = null;
        for (Store.Address a : st.addresses) if (a.uid == u.uid && a.id == r.i("id")) found = a;
        if (found == null) throw new ShopServer.Fail(1, "地址不存在");
        for (Store.Address a : st.addresses) if (a.uid == u.uid) a.is_default = a == found ? 1 : 0;
        r.msg = "已设为默认地址";
        return null;
    }
}
