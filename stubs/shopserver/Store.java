// Shop server stand-in: the in-memory state of the shop's back end, seeded from /shopserver/seed.json.
package shopserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Store {
    static class Market { int id; String market_name, address, img_url; double lng, lat; }
    static class Category { int id; String name; }
    static class Shop {
        int id, market, self, sales;
        String title, headsmall, start_price, ps_price, phone, describ, ps, tj, invoice, seven_security;
        List<Integer> cats; List<Section> sections;
    }
    static class Section { String title; List<Product> products; }
    static class Product {
        int id, min_buy_num, quantity, sales;
        String title, price, y_price, unit, details, headsmall;
        transient Shop shop;
    }
    static class Promo { int id; String title, img; List<Integer> shops; }
    static class Bulletin { String title, content; }
    static class Coupon { int id, shop, days; String money, decmoney; }
    static class Voucher { int id, days; String money; }
    static class Gift { int days; String title, money, decmoney; }
    static class Review {
        int shop, order, uid, days_ago, minutes;
        double shop_score, ps_score, shop_server, ps_server;
        String nickname, headsmall, shop_content, ps_content, createtime, img;
        List<Integer> tags = new ArrayList<>();
    }
    /** A red packet, shop coupon or delivery voucher owned by a user; usedBy is the order that spends it. */
    static class Ticket { int id, uid, ref, shop, usedBy; String kind, title, money, decmoney, deadline, day; }
    static class Address { int id, uid, is_default, sex; String province, city, area, address, consignee, mobile; }
    static class CartItem { int id, uid, product, num; }
    static class Item { int product, num; String title, price; }
    static class Order {
        int id, uid, shop, type, pay_type, redbag, coupon, vid, minutes;
        boolean fromCart;
        String order_no, createtime, consignee, mobile, province, city, area, address, message, ps = "", wish_ps_time = "";
        double goods, ps_price, youhui, price;
        long shipped, reminded;
        List<Item> items = new ArrayList<>();
    }
    static class User {
        int uid, market;
        String phone, password, nickname, headsmall = "", paypass = "";
        double money;
        List<Gift> redbags; List<Integer> coupons, favs = new ArrayList<>();
        transient Map<Integer, String> photos = new HashMap<>();
    }

    // seeded
    List<Market> markets; List<Category> categories; List<Shop> shops; List<Promo> banners, integrated;
    List<Bulletin> bulletins; List<Coupon> coupons; List<Voucher> vouchers; List<Review> reviews; List<User> users;
    List<String> staff;
    Voucher share_voucher; int share_times;
    String version, down_url, share_url;
    // made at run time
    final Map<String, User> tokens = new HashMap<>();
    final List<Ticket> tickets = new ArrayList<>();
    final List<Address> addresses = new ArrayList<>();
    final List<CartItem> cart = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<String[]> feedback = new ArrayList<>();
    final List<String[]> cash = new ArrayList<>();
    final Map<Integer, Product> products = new HashMap<>();
    int nextId = 1000;

    static Store load(String base) {
        Store st = new Gson().fromJson(new InputStreamReader(
                Store.class.getResourceAsStream("/shopserver/seed.json"), StandardCharsets.UTF_8), Store.class);
        for (Market m : st.markets) m.img_url = base + m.img_url;
        for (Promo p : st.banners) p.img = base + p.img;
        for (Promo p : st.integrated) p.img = base + p.img;
        st.share_url = base + st.share_url;
        st.down_url = base + st.down_url;
        for (Shop s : st.shops) {
            s.headsmall = base + s.headsmall;
            for (Section sec : s.sections)
                for (Product p : sec.products) { p.shop = s; p.headsmall = base + p.headsmall; st.products.put(p.id, p); }
        }
        for (Review r : st.reviews) {
            r.createtime = LocalDate.now().minusDays(r.days_ago) + " 12:00";
            if (r.headsmall != null) r.headsmall = base + r.headsmall;
        }
        int uid = 1;
        for (User u : st.users) {
            u.uid = uid++;
            for (Gift g : u.redbags) st.ticket(u, "redbag", 0, 0, g.title, g.money, g.decmoney, g.days);
            for (int c : u.coupons) st.claimCoupon(u, st.coupon(c));
            u.redbags = null;
            u.coupons = null;
        }
        return st;
    }

    // ---- look-ups

    Shop shop(int id) {
        for (Shop s : shops) if (s.id == id) return s;
        return null;
    }

    Market market(int id) {
        for (Market m : markets) if (m.id == id) return m;
        return null;
    }

    Coupon coupon(int id) {
        for (Coupon c : coupons) if (c.id == id) return c;
        return null;
    }

    User byPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    Order order(User u, int id) {
        for (Order o : orders) if (o.id == id && o.uid == u.uid) return o;
        throw new ShopServer.Fail(1, "订单不存在");
    }

    /** The market a request is about: the user's bound one, else the first (guests). */
    int marketOf(User u) {
        return u != null && u.market != 0 ? u.market : markets.get(0).id;
    }

    List<Review> reviewsOf(Shop s) {
        List<Review> l = new ArrayList<>();
        for (Review r : reviews) if (r.shop == s.id) l.add(0, r);
        return l;
    }

    // ---- tickets (red packets, coupons, delivery vouchers)

    Ticket ticket(User u, String kind, int ref, int shop, String title, String money, String decmoney, int days) {
        Ticket t = new Ticket();
        t.id = ++nextId; t.uid = u.uid; t.kind = kind; t.ref = ref; t.shop = shop; t.title = title;
        t.money = money; t.decmoney = decmoney;
        t.deadline = LocalDate.now().plusDays(days).toString();
        t.day = LocalDate.now().toString();
        tickets.add(t);
        return t;
    }

    Ticket claimCoupon(User u, Coupon c) {
        Shop s = shop(c.shop);
        return ticket(u, "coupon", c.id, c.shop, s.title, c.money, c.decmoney, c.days);
    }

    /** The user's tickets of a kind that are neither spent nor out of date. */
    List<Ticket> live(User u, String kind) {
        List<Ticket> l = new ArrayList<>();
        String today = LocalDate.now().toString();
        for (Ticket t : tickets)
            if (t.uid == u.uid && t.kind.equals(kind) && t.usedBy == 0 && t.deadline.compareTo(today) >= 0) l.add(t);
        return l;
    }

    boolean owns(User u, String kind, int ref) {
        for (Ticket t : tickets) if (t.uid == u.uid && t.kind.equals(kind) && t.ref == ref) return true;
        return false;
    }

    // ---- shop figures

    double[] scores(Shop s) {
        List<Review> l = reviewsOf(s);
        if (l.isEmpty()) return new double[]{5, 5, 5, 100};
        double ps = 0, sh = 0, good = 0;
        for (Review r : l) {
            ps += (r.ps_score + r.ps_server) / 2;
            sh += (r.shop_score + r.shop_server) / 2;
            if (r.shop_score >= 4) good++;
        }
        ps /= l.size();
        sh /= l.size();
        return new double[]{(ps + sh) / 2, ps, sh, Math.round(100 * good / l.size())};
    }

    double cartTotal(User u, Shop s) {
        double t = 0;
        if (u != null)
            for (CartItem c : cart) {
                Product p = products.get(c.product);
                if (c.uid == u.uid && p.shop == s) t += d(p.price) * c.num;
            }
        return t;
    }

    /** One shop row, the shape of every shop list the app shows. */
    Map<String, Object> shopRow(Shop s) {
        return map("id", s.id, "title", s.title, "score", f1(scores(s)[0]), "start_price", s.start_price,
                "ps_price", s.ps_price, "order_month_number", s.sales, "sales", s.sales, "headsmall", s.headsmall);
    }

    List<Object> rows(List<Shop> l) {
        List<Object> out = new ArrayList<>();
        for (Shop s : l) out.add(shopRow(s));
        return out;
    }

    // ---- helpers

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static double d(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String f2(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String f1(double v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }
}
