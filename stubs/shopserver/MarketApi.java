// Shop server stand-in: markets, the Home tab (banners, bulletins, categories, shop lists), search, points shop.
package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MarketApi {
    private final ShopServer s;
    private final Store st;

    MarketApi(ShopServer s) {
        this.s = s;
        st = s.store;
        s.on("/api/api/getdownurl", r -> Store.map("url", st.share_url));
        s.on("/api/api/version", r -> Store.map("version", st.version, "down_url", st.down_url));
        s.on("/api/api/getfoodmarket", this::getfoodmarket);
        s.on("/userapi/user/setFoodmarket", this::setFoodmarket);
        s.on("/userapi/user/getFoodmarket", this::getFoodmarket);
        s.on("/userapi/user/getHomeBanner", r -> promos(st.banners));
        s.on("/userapi/user/getIntegrated", r -> promos(st.integrated));
        s.on("/userapi/user/intShop", this::intShop);
        s.on("/userapi/user/getBulletin", r -> st.bulletins);
        s.on("/userapi/user/TopCategory", r -> st.categories);
        s.on("/userapi/user/ordering", this::ordering);
        s.on("/userapi/user/shopPs", this::ordering);
        s.on("/userapi/user/getHomeShop", this::ordering);
        s.on("/userapi/user/category", this::category);
        s.on("/userapi/user/searchShop", this::searchShop);
    }

    private Object getfoodmarket(ShopServer.Req r) {
        String name = r.s("name");
        List<Store.Market> l = new ArrayList<>();
        for (Store.Market m : st.markets)
            if (m.market_name.contains(name) || m.address.contains(name)) l.add(m);
        final double lng = r.d("lng"), lat = r.d("lat");
        if (lng != 0 || lat != 0)
            l.sort(Comparator.comparingDouble(m -> (m.lng - lng) * (m.lng - lng) + (m.lat - lat) * (m.lat - lat)));
        List<Object> out = new ArrayList<>();
        for (Store.Market m : l)
            out.add(Store.map("id", m.id, "market_name", m.market_name, "address", m.address, "img_url", m.img_url));
        return out;
    }

    private Object setFoodmarket(ShopServer.Req r) {
        Store.User u = s.user(r);
        if (st.market(r.i("id")) == null) throw new ShopServer.Fail(1, "菜市场不存在");
        u.market = r.i("id");
        r.msg = "已选择菜市场";
        return null;
    }

    private Object getFoodmarket(ShopServer.Req r) {
        Store.User u = r.s("token").isEmpty() ? null : s.user(r);
        return Store.map("id", st.marketOf(u), "market_name", st.market(st.marketOf(u)).market_name);
    }

    private static Object promos(List<Store.Promo> l) {
        List<Object> out = new ArrayList<>();
        for (Store.Promo p : l) out.add(Store.map("id", p.id, "title", p.title, "img", p.img));
        return out;
    }

    private Object intShop(ShopServer.Req r) {
        List<Store.Promo> all = new ArrayList<>(st.banners);
        all.addAll(st.integrated);
        for (Store.Promo p : all)
            if (p.id == r.i("id")) {
                List<Store.Shop> l = new ArrayList<>();
                for (int id : p.shops) l.add(st.shop(id));
                return st.rows(l);
            }
        throw new ShopServer.Fail(1, "活动不存在");
    }

    /**
     * The shops of the user's market (the first market for guests): category 0 is every category, self 1 only shops
     * that deliver themselves; type (or ordertype) 1 by monthly sales, 2 by start price high to low, 3 low to high.
     * Category ids run 1.. in TopCategory's order, so the app's spinner position is the id.
     */
    private Object ordering(ShopServer.Req r) {
        int market = st.marketOf(s.guest(r)), cat = r.i("category"), sort = r.i("type");
        if (sort == 0) sort = r.i("ordertype");
        List<Store.Shop> l = new ArrayList<>();
        for (Store.Shop sh : st.shops)
            if (sh.market == market && (cat == 0 || sh.cats.contains(cat)) && (r.i("self") != 1 || sh.self == 1)) l.add(sh);
        if (sort == 1) l.sort(Comparator.comparingInt((Store.Shop sh) -> sh.sales).reversed());
        if (sort == 2) l.sort(Comparator.comparingDouble((Store.Shop sh) -> Store.d(sh.start_price)).reversed());
        if (sort == 3) l.sort(Comparator.comparingDouble(sh -> Store.d(sh.start_price)));
        return st.rows(l);
    }

    private Object category(ShopServer.Req r) {
        int market = st.marketOf(s.guest(r));
        List<Object> out = new ArrayList<>();
        for (Store.Category c : st.categories) {
            List<Store.Shop> l = new ArrayList<>();
            for (Store.Shop sh : st.shops) if (sh.market == market && sh.cats.contains(c.id)) l.add(sh);
            out.add(Store.map("category_id", c.id, "name", c.name, "list", st.rows(l)));
        }
        return out;
    }

    /** Shops of every market whose name or products hold the words (the app sends no token here). */
    private Object searchShop(ShopServer.Req r) {
        String q = r.s("content");
        if (q.isEmpty()) throw new ShopServer.Fail(1, "请输入搜索内容");
        List<Store.Shop> l = new ArrayList<>();
        for (Store.Shop sh : st.shops) {
            boolean hit = sh.title.contains(q);
            for (Store.Section sec : sh.sections)
                for (Store.Product p : sec.products) hit |= p.title.contains(q);
            if (hit) l.add(sh);
        }
        if (l.isEmpty()) r.msg = "没有找到相关商家";
        return st.rows(l);
    }
}
