// Shop server stand-in: the shop page (info, products, scores, reviews), favourites, shop coupons and the cart.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShopApi {
    /** The review tags of the shop page's grid, types 1 to 6; 7 to 9 are good, middling and bad; 10 is every review. */
    private static final int GOOD = 7, MID = 8, BAD = 9, ALL = 10;
    private final ShopServer s;
    private final Store st;

    ShopApi(ShopServer s) {
        this.s = s;
        st = s.store;
        s.on("/userapi/user/getShopInfo", this::getShopInfo);
        s.on("/userapi/user/productList", this::productList);
        s.on("/userapi/user/getShopScore", this::getShopScore);
        s.on("/userapi/user/getShopCount", this::getShopCount);
        s.on("/userapi/user/getShopComment", this::getShopComment);
        s.on("/userapi/user/keepShop", this::keepShop);
        s.on("/userapi/user/getMyCollect", this::getMyCollect);
        s.on("/userapi/user/getShopCoupon", this::getShopCoupon);
        s.on("/userapi/user/getCoupon", this::getCoupon);
        s.on("/userapi/user/addTocart", this::addTocart);
        s.on("/userapi/user/getCarts", this::getCarts);
        s.on("/userapi/user/editCart", this::editCart);
        s.on("/userapi/user/delCart", this::delCart);
        s.on("/userapi/user/dealCart", this::dealCart);
    }

    private Store.Shop shop(int id) {
        Store.Shop sh = st.shop(id);
        if (sh == null) throw new ShopServer.Fail(1, "商家不存在");
        return sh;
    }

    private static Map<String, Object> content(String text) {
        return Store.map("content", text);
    }

    private Object getShopInfo(ShopServer.Req r) {
        Store.Shop sh = shop(r.i("shop_id"));
        StringBuilder quan = new StringBuilder();
        for (Store.Coupon c : st.coupons)
            if (c.shop == sh.id) quan.append(quan.length() == 0 ? "" : "，").append("满").append(c.money).append("减").append(c.decmoney);
        return Store.map("id", sh.id, "title", sh.title, "headsmall", sh.headsmall, "start_price", sh.start_price,
                "ps_price", sh.ps_price, "totalprice", Store.f2(st.cartTotal(s.guest(r), sh)), "phone", sh.phone,
                "describ", sh.describ, "order_month_count", sh.sales, "comment", Store.f1(st.scores(sh)[0]),
                "ps", sh.self == 1 ? content(sh.ps) : null, "tj", content(sh.tj),
                "coupon", content(quan.length() == 0 ? null : quan.toString()), "invoice", content(sh.invoice),
                "seven_security", content(sh.seven_security));
    }

    private Object productList(ShopServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.Section sec : shop(r.i("shop_id")).sections) {
            List<Object> l = new ArrayList<>();
            for (Store.Product p : sec.products)
                l.add(Store.map("id", "" + p.id, "title", p.title, "name", sec.title, "price", p.price, "y_price", p.y_price,
                        "headsmall", p.headsmall, "min_buy_num", p.min_buy_num, "option_ids", p.sales, "unit", p.unit,
                        "quantity", p.quantity, "details", p.details));
            out.add(Store.map("title", sec.title, "list", l));
        }
        return out;
    }

    private Object getShopScore(ShopServer.Req r) {
        double[] v = st.scores(shop(r.i("shop_id")));
        return Store.map("score", Store.f1(v[0]), "ps_score", Store.f1(v[1]), "shop_score", Store.f1(v[2]),
                "good_comment", "" + (int) v[3]);
    }

    private static boolean is(Store.Review v, int type) {
        if (type == ALL) return true;
        if (type == GOOD) return v.shop_score >= 4;
        if (type == BAD) return v.shop_score <= 2;
        if (type == MID) return v.shop_score > 2 && v.shop_score < 4;
        return v.tags.contains(type);
    }

    private Object getShopCount(ShopServer.Req r) {
        List<Store.Review> l = st.reviewsOf(shop(r.i("shop_id")));
        Map<String, Object> out = new LinkedHashMap<>();
        for (int type = 1; type <= ALL; type++) {
            int n = 0;
            for (Store.Review v : l) if (is(v, type)) n++;
            out.put("value" + type, "" + n);
        }
        return out;
    }

    /** The shop's reviews of a grid type, newest first; status 1 keeps only reviews with text. */
    private Object getShopComment(ShopServer.Req r) {
        List<Object> out = new ArrayList<>();
        int type = r.i("type") == 0 ? ALL : r.i("type");
        for (Store.Review v : st.reviewsOf(shop(r.i("shopId"))))
            if (is(v, type) && (r.i("status") != 1 || !v.shop_content.isEmpty()))
                out.add(Store.map("nickname", v.nickname, "createtime", v.createtime, "shop_content", v.shop_content,
                        "shop_score", v.shop_score, "headsmall", v.headsmall));
        return out;
    }

    private Object keepShop(ShopServer.Req r) {
        Store.User u = s.user(r);
        Integer id = shop(r.i("shop_id")).id;
        if (u.favs.remove(id)) {
            r.msg = "已取消收藏";
        } else {
            u.favs.add(id);
            r.msg = "收藏成功";
        }
        return null;
    }

    private Object getMyCollect(ShopServer.Req r) {
        List<Store.Shop> l = new ArrayList<>();
        for (int id : s.user(r).favs) l.add(st.shop(id));
        return st.rows(l);
    }

    /** The shop's coupons the user has not claimed yet (all of them for a guest). */
    private Object getShopCoupon(ShopServer.Req r) {
        Store.User u = r.s("token").isEmpty() ? null : s.user(r);
        int shop = shop(r.i("shopId")).id;
        List<Object> out = new ArrayList<>();
        for (Store.Coupon c : st.coupons)
            if (c.shop == shop && (u == null || !st.owns(u, "coupon", c.id)))
                out.add(Store.map("id", c.id, "money", c.money, "decmoney", c.decmoney));
        return out;
    }

    private Object getCoupon(ShopServer.Req r) {
        Store.User u = s.user(r);
        Store.Coupon c = st.coupon(r.i("couponId"));
        if (c == null || c.shop != r.i("shopId")) throw new ShopServer.Fail(1, "优惠券不存在");
        if (st.owns(u, "coupon", c.id)) throw new ShopServer.Fail(1, "您已领取过该优惠券");
        st.claimCoupon(u, c);
        r.msg = "领取成功";
        return null;
    }

    private Store.Product product(String id) {
        Store.Product p = st.products.get((int) Store.d(id));
        if (p == null) throw new ShopServer.Fail(1, "商品不存在");
        return p;
    }

    private Store.CartItem item(Store.User u, int id) {
        for (Store.CartItem c : st.cart) if (c.id == id && c.uid == u.uid) return c;
        throw new ShopServer.Fail(1, "菜篮子中没有该商品");
    }

    private Object addTocart(ShopServer.Req r) {
        Store.User u = s.user(r);
        Store.Product p = product(r.s("product_id"));
        int q = Math.max(1, r.i("quantity"));
        Store.CartItem row = null;
        for (Store.CartItem c : st.cart) if (c.uid == u.uid && c.product == p.id) row = c;
        if ((row == null ? 0 : row.num) + q > p.quantity) throw new ShopServer.Fail(1, p.title + "库存不足");
        if (row == null) {
            row = new Store.CartItem();
            row.id = ++st.nextId;
            row.uid = u.uid;
            row.product = p.id;
            st.cart.add(row);
        }
        row.num += q;
        r.msg = "已加入菜篮子";
        return null;
    }

    /** The cart in groups, one per shop, in the order the shops were first added. */
    private Object getCarts(ShopServer.Req r) {
        Store.User u = s.user(r);
        Map<Store.Shop, List<Object>> groups = new LinkedHashMap<>();
        for (Store.CartItem c : st.cart) {
            if (c.uid != u.uid) continue;
            Store.Product p = st.products.get(c.product);
            groups.computeIfAbsent(p.shop, k -> new ArrayList<>()).add(Store.map("id", "" + c.id,
                    "product_id", "" + p.id, "shopid", "" + p.shop.id, "title", p.title, "shop_title", p.shop.title,
                    "price", p.price, "headsmall", p.headsmall, "num", c.num));
        }
        List<Object> result = new ArrayList<>();
        for (Map.Entry<Store.Shop, List<Object>> g : groups.entrySet())
            result.add(Store.map("market_name", st.market(g.getKey().market).market_name + "·" + g.getKey().title,
                    "product", g.getValue()));
        return Store.map("result", result);
    }

    private Object editCart(ShopServer.Req r) {
        Store.CartItem c = item(s.user(r), r.i("id"));
        Store.Product p = st.products.get(c.product);
        int q = r.i("quantity");
        if (q < 1) throw new ShopServer.Fail(1, "数量不能少于1");
        if (q > p.quantity) throw new ShopServer.Fail(1, p.title + "库存不足");
        c.num = q;
        r.msg = "修改成功";
        return null;
    }

    private Object delCart(ShopServer.Req r) {
        st.cart.remove(item(s.user(r), r.i("id")));
        r.msg = "删除成功";
        return null;
    }

    /**
     * Makes an order of one shop's products (arr: product_id and num of each); it waits for orderPay, which takes its
     * rows out of the cart. Prices are the shop's own, whatever price the app sends.
     */
    private Object dealCart(ShopServer.Req r) {
        Store.User u = s.user(r);
        Store.Shop sh = shop(r.i("shop_id"));
        Store.Order o = new Store.Order();
        JsonElement arr;
        try {
            arr = JsonParser.parseString(r.s("arr"));
        } catch (RuntimeException e) {
            arr = null;
        }
        if (arr != null && arr.isJsonArray())
            for (JsonElement e : arr.getAsJsonArray()) {
                Store.Product p = product(e.getAsJsonObject().get("product_id").getAsString());
                if (p.shop != sh) throw new ShopServer.Fail(1, p.title + "不是本店商品");
                Store.Item it = null;
                for (Store.Item i : o.items) if (i.product == p.id) it = i;
                if (it == null) {
                    it = new Store.Item();
                    it.product = p.id;
                    it.title = p.title;
                    it.price = p.price;
                    o.items.add(it);
                }
                it.num += (int) Store.d(e.getAsJsonObject().get("num").getAsString());
            }
        if (o.items.isEmpty()) throw new ShopServer.Fail(1, "请先选择商品");
        for (Store.Item it : o.items) {
            Store.Product p = st.products.get(it.product);
            if (it.num < Math.max(1, p.min_buy_num)) throw new ShopServer.Fail(1, p.title + p.min_buy_num + p.unit + "起订");
            if (it.num > p.quantity) throw new ShopServer.Fail(1, p.title + "库存不足");
            o.goods += Store.d(p.price) * it.num;
        }
        if (o.goods < Store.d(sh.start_price)) throw new ShopServer.Fail(1, "未达到起送价¥" + sh.start_price);
        o.id = ++st.nextId;
        o.uid = u.uid;
        o.shop = sh.id;
        o.fromCart = true;
        o.ps_price = Store.d(sh.ps_price);
        o.price = o.goods + o.ps_price;
        o.createtime = Store.now();
        o.order_no = o.createtime.replaceAll("\\D", "") + o.id;
        st.orders.add(o);
        return Store.map("orderId", "" + o.id, "shop_id", "" + sh.id);
    }
}
