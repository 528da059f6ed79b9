// Shop server stand-in: orders, from confirming to paying, delivery, refund and review, and the shop side's moves.
package shopserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class OrderApi {
    /** Order types: 0 made from the cart, not yet submitted; the others as STATUS names them. */
    public static final int UNPAID = 1, PAID = 2, REFUNDING = 3, DELIVERY = 4, TO_REVIEW = 5, REFUND_FAILED = 6,
            REFUNDED = 7, DONE = 8, CANCELLED = 9;
    private static final String[] STATUS = {"待提交", "待支付", "已支付", "退款中", "配送中", "待评价", "退款失败", "退款成功",
            "已完成", "已取消"};
    /** The types each tab of the Orders screen lists (obligations' type 1 to 4). */
    private static final int[][] TABS = {{UNPAID}, {PAID, REFUNDING, REFUND_FAILED, REFUNDED}, {DELIVERY}, {TO_REVIEW, DONE}};
    private final ShopServer s;
    private final Store st;
    private final Random random = new Random();

    OrderApi(ShopServer s) {
        this.s = s;
        st = s.store;
        s.on("/userapi/user/firmOrder", this::firmOrder);
        s.on("/userapi/user/orderPay", this::orderPay);
        s.on("/api/api/wxnotify", this::wxnotify);
        s.on("/userapi/user/obligations", this::obligations);
        s.on("/userapi/user/cancel", this::cancel);
        s.on("/userapi/user/orderDetail", this::orderDetail);
        s.on("/userapi/user/orderStatus", this::orderStatus);
        s.on("/userapi/user/orderPs", this::orderPs);
        s.on("/userapi/user/cui", this::cui);
        s.on("/userapi/user/refund", this::refund);
        s.on("/userapi/user/comment", this::comment);
    }

    /**
     * The shop side's moves, for tests and the payment stand-ins: UNPAID to PAID (paid), PAID to DELIVERY (shipped),
     * DELIVERY to TO_REVIEW (delivered), REFUNDING to REFUNDED or REFUND_FAILED. Returns false for any other move.
     */
    public static boolean move(int orderId, int type) {
        ShopServer s = ShopServer.current;
        synchronized (s.store) {
            for (Store.Order o : s.store.orders) if (o.id == orderId) return s.orders.step(o, type, 1);
            return false;
        }
    }

    private boolean step(Store.Order o, int type, int payType) {
        if (o.type == UNPAID && type == PAID) {
            for (Store.Item it : o.items) {
                Store.Product p = st.products.get(it.product);
                p.quantity = Math.max(0, p.quantity - it.num);
                p.sales += it.num;
            }
            st.shop(o.shop).sales++;
            o.pay_type = payType;
        } else if (o.type == PAID && type == DELIVERY) {
            o.ps = st.staff.get(random.nextInt(st.staff.size()));
            o.shipped = System.currentTimeMillis();
            o.wish_ps_time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(o.shipped + 30 * 60000));
        } else if (o.type == DELIVERY && type == TO_REVIEW) {
            o.minutes = (int) Math.max(1, (System.currentTimeMillis() - o.shipped) / 60000);
        } else if (o.type == REFUNDING && type == REFUNDED) {
            for (Store.Item it : o.items) st.products.get(it.product).quantity += it.num;
        } else if (!(o.type == REFUNDING && type == REFUND_FAILED)) {
            return false;
        }
        o.type = type;
        return true;
    }

    private List<Object> products(Store.Order o) {
        Store.Shop sh = st.shop(o.shop);
        List<Object> l = new ArrayList<>();
        for (Store.Item it : o.items) l.add(Store.map("product_title", it.title, "quantity", it.num, "price", it.price));
        List<Object> g = new ArrayList<>();
        g.add(Store.map("shop_id", sh.id, "shop_name", sh.title, "shoptotal_price", Store.f2(o.goods), "product", l));
        return g;
    }

    private String marketName(Store.Order o) {
        return st.market(st.shop(o.shop).market).market_name;
    }

    private Object firmOrder(ShopServer.Req r) {
        Store.User u = s.user(r);
        Store.Order o = st.order(u, r.i("orderId"));
        Object address = null;
        for (Store.Address a : st.addresses)
            if (a.uid == u.uid && a.is_default == 1)
                address = Store.map("id", a.id, "province", a.province, "city", a.city, "area", a.area,
                        "address", a.address, "consignee", a.consignee, "mobile", a.mobile);
        return Store.map("title", marketName(o), "ps_price", Store.f2(o.ps_price), "q_price", Store.f2(o.goods + o.ps_price),
                "address", address, "product", products(o));
    }

    /**
     * A red packet, coupon or delivery voucher of the user that this order may spend, or null for id 0. As the app
     * checks: a red packet needs a total (with delivery) above its threshold, a coupon goods reaching it.
     */
    private Store.Ticket pick(Store.User u, String kind, int id, Store.Order o, String name) {
        if (id <= 0) return null;
        for (Store.Ticket t : st.tickets)
            if (t.id == id && t.uid == u.uid && t.kind.equals(kind) && (t.usedBy == 0 || t.usedBy == o.id)
                    && t.deadline.compareTo(java.time.LocalDate.now().toString()) >= 0) {
                if (kind.equals("redbag") ? o.goods + o.ps_price <= Store.d(t.money)
                        : kind.equals("coupon") && o.goods < Store.d(t.money))
                    throw new ShopServer.Fail(1, "订单价格未满足" + name + "使用条件");
                if (kind.equals("coupon") && t.shop != o.shop) throw new ShopServer.Fail(1, "该优惠券不能用于本店");
                return t;
            }
        throw new ShopServer.Fail(1, name + "不可用");
    }

    /**
     * Submits the order with its address and the red packet, coupon and delivery voucher chosen; the amount is the
     * server's own. A finished or cancelled order is ordered again as a new one. It then waits for the payment.
     */
    private Object orderPay(ShopServer.Req r) {
        Store.User u = s.user(r);
        Store.Order o = st.order(u, r.i("orderId"));
        if (Arrays.asList(PAID, REFUNDING, DELIVERY, REFUND_FAILED).contains(o.type)) throw new ShopServer.Fail(1, "订单已支付");
        for (String k : new String[]{"consignee", "mobile", "province", "city", "area", "address"})
            if (r.s(k).isEmpty()) throw new ShopServer.Fail(1, "请填写收货地址");
        if (o.type > UNPAID) o = again(o);
        for (Store.Item it : o.items)
            if (it.num > st.products.get(it.product).quantity) throw new ShopServer.Fail(1, it.title + "库存不足");
        Store.Ticket red = pick(u, "redbag", r.i("redbag_id"), o, "红包");
        Store.Ticket coupon = pick(u, "coupon", r.i("coupon_id"), o, "优惠券");
        Store.Ticket ps = pick(u, "voucher", r.i("vid"), o, "配送抵用券");
        for (Store.Ticket t : st.tickets) if (t.usedBy == o.id) t.usedBy = 0;
        o.youhui = 0;
        for (Store.Ticket t : new Store.Ticket[]{red, coupon, ps})
            if (t != null) {
                t.usedBy = o.id;
                o.youhui += t == ps ? Math.min(Store.d(t.money), o.ps_price) : Store.d(t.decmoney);
            }
        o.redbag = red == null ? 0 : red.id;
        o.coupon = coupon == null ? 0 : coupon.id;
        o.vid = ps == null ? 0 : ps.id;
        o.price = Math.max(0, o.goods + o.ps_price - o.youhui);
        o.consignee = r.s("consignee");
        o.mobile = r.s("mobile");
        o.province = r.s("province");
        o.city = r.s("city");
        o.area = r.s("area");
        o.address = r.s("address");
        o.message = r.s("message");
        if (o.type == 0 && o.fromCart)
            for (Store.Item it : o.items) st.cart.removeIf(c -> c.uid == u.uid && c.product == it.product);
        o.type = UNPAID;
        r.msg = "订单已提交";
        return Store.map("order_no", o.order_no);
    }

    private Store.Order again(Store.Order old) {
        Store.Order o = new Store.Order();
        o.id = ++st.nextId;
        o.uid = old.uid;
        o.shop = old.shop;
        o.createtime = Store.now();
        o.order_no = o.createtime.replaceAll("\\D", "") + o.id;
        for (Store.Item i : old.items) {
            Store.Product p = st.products.get(i.product);
            Store.Item it = new Store.Item();
            it.product = p.id;
            it.title = p.title;
            it.price = p.price;
            it.num = i.num;
            o.items.add(it);
            o.goods += Store.d(p.price) * i.num;
        }
        o.ps_price = Store.d(st.shop(o.shop).ps_price);
        st.orders.add(o);
        return o;
    }

    /** The payment service's notice (WeChat Pay): the order with that number is paid. */
    private Object wxnotify(ShopServer.Req r) {
        String no = r.s("order_no").isEmpty() ? r.s("out_trade_no") : r.s("order_no");
        for (Store.Order o : st.orders)
            if (o.order_no.equals(no)) {
                if (!step(o, PAID, 2)) throw new ShopServer.Fail(1, "订单不是待支付状态");
                return null;
            }
        throw new ShopServer.Fail(1, "订单不存在");
    }

    private Object obligations(ShopServer.Req r) {
        Store.User u = s.user(r);
        int tab = r.i("type");
        if (tab < 1 || tab > 4) throw new ShopServer.Fail(1, "订单类型不正确");
        List<Object> out = new ArrayList<>();
        for (int i = st.orders.size() - 1; i >= 0; i--) {
            Store.Order o = st.orders.get(i);
            if (o.uid != u.uid) continue;
            for (int t : TABS[tab - 1])
                if (o.type == t) {
                    Store.Shop sh = st.shop(o.shop);
                    out.add(Store.map("id", o.id, "shop_id", sh.id, "order_no", o.order_no, "title", marketName(o),
                            "headsmall", sh.headsmall, "time", o.createtime, "q_price", Store.f2(o.goods + o.ps_price),
                            "price", Store.f2(o.price), "type", o.type, "is_comment", o.type == DONE ? "1" : "0",
                            "shop_name", Arrays.asList(sh.title)));
                }
        }
        return out;
    }

    private Object cancel(ShopServer.Req r) {
        Store.Order o = st.order(s.user(r), r.i("orderId"));
        if (o.type > UNPAID) throw new ShopServer.Fail(1, "该订单不能取消");
        for (Store.Ticket t : st.tickets) if (t.usedBy == o.id) t.usedBy = 0;
        o.type = CANCELLED;
        r.msg = "订单已取消";
        return null;
    }

    private Object orderDetail(ShopServer.Req r) {
        Store.Order o = st.order(s.user(r), r.i("orderId"));
        Store.Shop sh = st.shop(o.shop);
        return Store.map("id", o.id, "shop_id", sh.id, "title", marketName(o), "headsmall", sh.headsmall,
                "youhui", Store.f2(o.youhui), "q_price", Store.f2(o.goods + o.ps_price), "price", Store.f2(o.price),
                "total_price", Store.f2(o.price), "ps", o.ps, "ps_price", Store.f2(o.ps_price),
                "wish_ps_time", o.wish_ps_time, "consignee", o.consignee, "mobile", o.mobile, "province", o.province,
                "city", o.city, "area", o.area, "address", o.address, "message", o.message, "order_no", o.order_no,
                "createtime", o.createtime, "pay_type", o.pay_type, "status", STATUS[o.type], "type", o.type,
                "product", products(o));
    }

    private Object orderStatus(ShopServer.Req r) {
        Store.Order o = st.order(s.user(r), r.i("orderId"));
        return Store.map("id", o.id, "status", STATUS[o.type], "type", o.type, "order_no", o.order_no,
                "createtime", o.createtime, "price", Store.f2(o.price), "product", products(o));
    }

    private Object orderPs(ShopServer.Req r) {
        Store.Order o = st.order(s.user(r), r.i("orderId"));
        return Store.map("id", o.id, "order_no", o.order_no, "status", STATUS[o.type],
                "ps", o.ps.isEmpty() ? "待分配" : o.ps, "wish_ps_time", o.wish_ps_time.isEmpty() ? "商家备货中" : o.wish_ps_time);
    }

    private Object cui(ShopServer.Req r) {
        Store.Order o = st.order(s.user(r), r.i("orderId"));
        if (o.type != PAID && o.type != DELIVERY) throw new ShopServer.Fail(1, "该订单无法催单");
        long now = System.currentTimeMillis();
        if (now - o.reminded < 5 * 60000) throw new ShopServer.Fail(1, "您刚催过单，请稍后再试");
        o.reminded = now;
        r.msg = "已提醒商家尽快配送";
        return null;
    }

    private Object refund(ShopServer.Req r) {
        Store.Order o = st.order(s.user(r), r.i("orderId"));
        if (o.type == REFUNDING) throw new ShopServer.Fail(1, "退款申请处理中");
        if (o.type != PAID) throw new ShopServer.Fail(1, "该订单不能退款");
        o.type = REFUNDING;
        r.msg = "退款申请已提交";
        return null;
    }

    /** The review of a delivered order (scores 1 to 5, text required); the order is then done. */
    private Object comment(ShopServer.Req r) {
        Store.User u = s.user(r);
        Store.Order o = st.order(u, r.i("order_id"));
        if (o.type == DONE) throw new ShopServer.Fail(1, "该订单已评价");
        if (o.type != TO_REVIEW) throw new ShopServer.Fail(1, "订单送达后才能评价");
        Store.Review v = new Store.Review();
        v.shop_score = r.d("shop_score");
        v.ps_score = r.d("ps_score");
        v.shop_server = r.d("shop_server");
        v.ps_server = r.d("ps_server");
        for (double d : new double[]{v.shop_score, v.ps_score, v.shop_server, v.ps_server})
            if (d <= 0 || d > 5) throw new ShopServer.Fail(1, "请为商品和配送打分");
        v.shop_content = r.s("shop_content");
        v.ps_content = r.s("ps_content");
        if (v.shop_content.isEmpty()) throw new ShopServer.Fail(1, "请填写评价内容");
        v.shop = o.shop;
        v.order = o.id;
        v.uid = u.uid;
        v.nickname = u.nickname;
        v.headsmall = u.headsmall;
        v.createtime = Store.now();
        v.minutes = o.minutes;
        v.img = u.photos.remove(o.id);
        st.reviews.add(v);
        o.type = DONE;
        r.msg = "评价成功";
        return null;
    }
}
