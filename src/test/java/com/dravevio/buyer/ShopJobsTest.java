/*
 * Robolectric tests that drive the buyer app's shop page (EvaluationActivity), favourites, shop
 * coupons and the Cart tab of HomeActivity against a local ShopServer, and check what the screens
 * show against the server's own replies. UI actions go through AppRun. The helpers post and me
 * send raw form requests straight to the server to seed carts or read back state, and me adds the
 * current token. started() removes the next queued activity intent, so the order of clicks and
 * reads matters. A failing network is simulated by pointing the okgo.server property at port 1,
 * and every such block restores it in finally.
 */
package com.dravevio.buyer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.views.activity.CollectActivity;
import com.dravevio.buyer.mvp.views.activity.ConfirmOrderActivity;
import com.dravevio.buyer.mvp.views.activity.EvaluationActivity;
import com.dravevio.buyer.mvp.views.activity.HomeActivity;
import com.dravevio.buyer.mvp.views.activity.LoginActivity;
import com.dravevio.buyer.mvp.views.activity.QuanActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import shopserver.ShopServer;

import static com.dravevio.buyer.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop page and its tabs, favourites, shop coupons, the shop's cart and the Cart tab. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /**
     * Static counter added to the time-derived number, so that two logins within the same
     * microsecond still get different phones.
     */
    private static int accounts;

    @Before
    public void setUp() {
        // Runs before every test so the server is up. The same call later supplies the port that
        // post and the okgo.server reset use.
        AppRun.server();
    }

    /** Registers a new account on the server and logs it in through LoginActivity. */
    private static void freshLogin() throws Exception {
        // The phone is "1376" plus seven digits: microseconds plus the counter, modulo 10^7,
        // zero-padded. For example, 123456789012 µs with accounts 0 gives 6789012, so the phone is
        // "13766789012".
        String phone = "1376" + String.format("%07d", (System.nanoTime() / 1000 + accounts++) % 10000000);
        // sendMsg must come first: it makes the server issue the code that ShopServer.lastCode
        // reads back as verifyCode for the registration.
        post("/api/api/sendMsg", "phone", phone);
        post("/userapi/user/register", "phone", phone, "nickname", "买家", "password", "123456", "repassword", "123456",
                "verifyCode", ShopServer.lastCode(phone));
        // After the login, the loop drains every intent the login queued, so that later started()
        // calls only see intents from the test's own clicks.
        AppRun.login(phone, "123456");
        while (started() != null) ;
    }

    /**
     * kv holds alternating key and value pairs, so an odd count throws at kv[i + 1]. The call is
     * synchronous and returns the whole reply body.
     */
    private static String post(String path, String... kv) throws Exception {
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        Request r = new Request.Builder().url("http://127.0.0.1:" + AppRun.server() + path).post(b.build()).build();
        return new OkHttpClient().newCall(r).execute().body().string();
    }

    /**
     * Prepends the token from BuyerApplaction, so the request acts as whoever is logged in at that
     * moment, normally the account from freshLogin.
     */
    private static String me(String path, String... kv) throws Exception {
        String[] all = new String[kv.length + 2];
        all[0] = "token";
        all[1] = BuyerApplaction.token;
        System.arraycopy(kv, 0, all, 2, kv.length);
        return post(path, all);
    }

    /** The first value of key in a server reply. */
    private static String field(String json, String key) {
        // Lazily skips to the first "key": and an optional quote, then captures everything up to
        // the next quote, comma or brace; (?s) lets it cross newlines. For example,
        // {"value9":4,...} gives "4". If the key is absent, the pattern does not match and the
        // whole json comes back unchanged.
        return json.replaceFirst("(?s).*?\"" + key + "\":\"?([^\",}]*).*", "$1");
    }

    private static Intent started() {
        // Pops the intent from Robolectric's queue and returns null when none is left, so each
        // started intent can be read only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The shop page as HomeFragment, CollectActivity and the search open it. */
    private static EvaluationActivity shop(int id) {
        // The shop id travels as the int extra "bussnessId".
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class).putExtra("bussnessId", id));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void frame() {
        // Advances the main looper clock by 100 ms, so tasks posted with a delay, such as the list
        // scroll after a category tap, get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the product row whose name is title on the products tab (+). */
    private static void add(Activity a, String title) {
        // Builds each row fresh with a null convertView: once to read its name and once more to
        // click its + on a new instance, which relies on getView wiring the listener every time.
        StickyListHeadersListView l = a.findViewById(R.id.slhlv_list);
        for (int i = 0; i < l.getAdapter().getCount(); i++)
            if (text(l.getAdapter().getView(i, null, l.getWrappedList()), R.id.tv_listname).equals(title)) {
                AppRun.click(l.getAdapter().getView(i, null, l.getWrappedList()).findViewById(R.id.tianjia));
                return;
            }
        // An unknown title fails the test with the title as the message.
        throw new AssertionError(title);
    }

    private static void confirmDialog() {
        // Clicks the positive button of the most recently built AlertDialog, so it must follow the
        // action that raised that dialog.
        AppRun.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static RecyclerView cartTab() {
        // Opens a new HomeActivity on every call, so the returned list belongs to that instance
        // and reflects the server's cart at this moment.
        HomeActivity home = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        AppRun.click(home.findViewById(R.id.ib_home_cart));
        return home.findViewById(R.id.rv_cart);
    }

    /** The confirm screen the settle opened: its extras, and the order the server made for it. */
    private static String settled(String shopId) throws Exception {
        // Expects the settle to have started ConfirmOrderActivity for this shop, then loads that
        // order from the server with the orderId it carries.
        Intent i = started();
        assertEquals(ConfirmOrderActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(shopId, i.getStringExtra("shop_id"));
        return me("/userapi/user/firmOrder", "orderId", i.getStringExtra("orderId"));
    }

    @Test
    public void shopPageShowsHeaderProductsInfoAndEvaluations() throws Exception {
        EvaluationActivity a = shop(2);
        View root = a.getWindow().getDecorView();
        // Header and product values are fixture data of shop 2 on the local server.
        assertEquals("鲜果时光", text(root, R.id.tv_merchantName));
        assertEquals("起送：¥15", text(root, R.id.tv_qisong));
        assertTrue(AppRun.texts(root.findViewById(R.id.slhlv_list)).contains("红富士苹果"));
        assertTrue(AppRun.texts(root.findViewById(R.id.rv_businessmen)).containsAll(java.util.Arrays.asList("东门菜市场B区3号", "可开发票")));
        // evaluations tab: scores, tag counts, comments (as the server counts them); a tag filters the comments
        ((ViewPager) root.findViewById(R.id.gaoxiao)).setCurrentItem(2);
        // settle and then a further 100 ms, so the evaluations tab has loaded before its views are
        // read.
        AppRun.settle();
        frame();
        // The counts and the score are fetched from the server instead of being written here, so
        // the asserts follow whatever the fixture holds.
        String counts = post("/userapi/user/getShopCount", "shop_id", "2");
        String good = field(post("/userapi/user/getShopScore", "shop_id", "2"), "good_comment");
        assertEquals("商家好评率" + good + "%", text(root, R.id.tv_haopinglv));
        GridView grid = root.findViewById(R.id.gv_evalutinList);
        // The ninth grid cell, index 8, shows the count value9, which matches type 9 in the
        // comment query below. value10 is the unfiltered total shown first.
        assertEquals("差评(" + field(counts, "value9") + ")", ((TextView) grid.getChildAt(8)).getText().toString());
        RecyclerView comments = root.findViewById(R.id.lv_ecluationList);
        assertEquals(field(counts, "value10"), "" + comments.getAdapter().getItemCount());
        grid.performItemClick(grid.getChildAt(8), 8, 0);
        AppRun.settle();
        assertEquals(field(counts, "value9"), "" + comments.getAdapter().getItemCount());
        AppRun.click(root.findViewById(R.id.checkBox)); // only those with text, of the chosen tag
        String withText = post("/userapi/user/getShopComment", "shopId", "2", "type", "9", "status", "1");
        // Counts the comments in the reply by splitting at "nickname": n entries give n + 1
        // pieces.
        assertEquals(withText.split("\"nickname\"").length - 1, comments.getAdapter().getItemCount());
        // the category sidebar jumps to the first product of the tapped category
        EvaluationActivity veg = shop(1);
        // Child 1 of the sidebar is the second category. After frame(), the first visible row must
        // be that category's first product.
        AppRun.click(((RecyclerView) veg.findViewById(R.id.rv_commoditySort)).getChildAt(1));
        frame();
        StickyListHeadersListView l = veg.findViewById(R.id.slhlv_list);
        assertEquals("土豆", text(l.getWrappedList().getChildAt(0), R.id.tv_listname));
        // a shop that does not exist
        shop(99);
        // An unknown shop id leads to this toast.
        assertEquals("商家不存在", ShadowToast.getTextOfLatestToast());
        // a shop page left with back is off the event bus
        ActivityController<EvaluationActivity> left = Robolectric.buildActivity(EvaluationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class).putExtra("bussnessId", 1)).setup();
        AppRun.click(left.get().findViewById(R.id.ib_evaluteback));
        left.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(left.get()));
    }

    @Test
    public void collectAndUncollectAShop() throws Exception {
        freshLogin();
        EvaluationActivity a = shop(2);
        AppRun.click(a.findViewById(R.id.ib_shoucang));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class));
        assertTrue(AppRun.texts(list.findViewById(R.id.rv_collectList)).contains("鲜果时光"));
        // Opens the first favourite. AppRun.next returns the activity this tap started, which must
        // again be shop 2.
        tap(list.findViewById(R.id.rv_collectList), 0);
        EvaluationActivity again = AppRun.next(list);
        assertEquals(2, again.getIntent().getIntExtra("bussnessId", 0));
        ImageButton keep = again.findViewById(R.id.ib_shoucang);
        // The filled icon's resource shows the page already knows the shop is a favourite.
        assertEquals(R.mipmap.shoucang, shadowOf(keep.getDrawable()).getCreatedFromResId());
        AppRun.click(keep);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // The empty list holds only because freshLogin made an account with no other favourites.
        assertTrue(me("/userapi/user/getMyCollect").contains("\"data\":[]"));
    }

    @Test
    public void claimShopCoupons() throws Exception {
        freshLogin();
        EvaluationActivity a = shop(1);
        AppRun.click(a.findViewById(R.id.tv_evalution_quan));
        Intent open = started();
        assertEquals("1", open.getStringExtra("shopId"));
        QuanActivity q = AppRun.open(open);
        // A second screen loaded from the same intent before the claim, used later to claim the
        // same coupon again.
        QuanActivity stale = AppRun.open(open);
        assertEquals("[领取优惠券, ¥, 3, 满30使用, ¥, 6, 满50使用]", AppRun.texts(q.getWindow().getDecorView()).toString());
        // findViewById returns the first coupon's button, the one worth 3, which then leaves the
        // list.
        AppRun.click(q.findViewById(R.id.img_quan_state));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[领取优惠券, ¥, 6, 满50使用]", AppRun.texts(q.getWindow().getDecorView()).toString());
        assertTrue(me("/userapi/user/getMyCoupon").contains("\"decmoney\":\"3\""));
        // the same coupon again, from a list loaded before the claim
        AppRun.click(stale.findViewById(R.id.img_quan_state));
        // The server refuses a second claim even though the stale list still offered it.
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addFromShopPageAndSettleThere() throws Exception {
        freshLogin();
        EvaluationActivity a = shop(1);
        add(a, "菠菜");
        add(a, "菠菜");
        add(a, "土豆");
        // 2 × 3.50 for 菠菜 + 2.20 for 土豆 = 9.20.
        assertEquals("9.20", text(a.getWindow().getDecorView(), R.id.tv_count));
        assertTrue(me("/userapi/user/getCarts").contains("\"product_id\":\"101\",\"shopid\":\"1\",\"title\":\"菠菜\""));
        AppRun.click(a.findViewById(R.id.tv_cartQiSong));
        assertEquals("[菠菜, ¥3.50, 2, 土豆, ¥2.20, 1]", AppRun.texts(a.findViewById(R.id.rv_cartview)).toString());
        AppRun.click(a.findViewById(R.id.bt_cartQiSobtng));
        String order = settled("1");
        // The order total is read from the server's order, not from the page.
        assertTrue(order, order.contains("\"q_price\":\"11.20\""));
        assertTrue(order, order.contains("{\"product_title\":\"菠菜\",\"quantity\":2"));
        // the cart button opens the Cart tab of the running HomeActivity
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The cart button's intent is handed to the already running HomeActivity through
        // newIntent, which must then show shop 1's group.
        AppRun.click(a.findViewById(R.id.rl_cart));
        home.newIntent(started());
        AppRun.settle();
        assertTrue(AppRun.texts(home.get().findViewById(R.id.rv_cart)).contains("东门菜市场·张记蔬菜"));
    }

    @Test
    public void cartTabGroupsActOnTheirOwnRows() throws Exception {
        freshLogin();
        // 101 is 菠菜 of shop 1; 201 and 202 belong to shop 2, so the tab shows two groups, a and b.
        me("/userapi/user/addTocart", "product_id", "101", "quantity", "2");
        me("/userapi/user/addTocart", "product_id", "201", "quantity", "3");
        me("/userapi/user/addTocart", "product_id", "202", "quantity", "1");
        RecyclerView rv = cartTab();
        View a = rv.getChildAt(0), b = rv.getChildAt(1);
        assertEquals("东门菜市场·鲜果时光", text(b, R.id.tv_cart_market_anme));
        AppRun.click(a.findViewById(R.id.img_cart_pay));
        // Paying a group with no checked row is refused.
        assertEquals("请选择要支付的商品", ShadowToast.getTextOfLatestToast());
        AppRun.click(a.findViewById(R.id.cb_cart_product));
        AppRun.click(b.findViewById(R.id.cb_cart_all));
        // Checking a's only row gives 2 × 3.50. Checking b's group box checks all of b's rows, and
        // a's total stays separate.
        assertEquals("合计：¥ 7.00", text(a, R.id.tv_cart_price));
        assertEquals("合计：¥ 23.90", text(b, R.id.tv_cart_price));
        AppRun.click(a.findViewById(R.id.img_cart_product_jia));
        assertEquals("3", text(a, R.id.tv_cart_product_num));
        // + raises the row to 3, and the total follows: 3 × 3.50 = 10.50.
        assertEquals("合计：¥ 10.50", text(a, R.id.tv_cart_price));
        AppRun.click(a.findViewById(R.id.img_cart_pay));
        String order = settled("1");
        assertTrue(order, order.contains("[{\"product_title\":\"菠菜\",\"quantity\":3,"));
        // delete one row of the second group, after its confirm dialog
        AppRun.click(b.findViewById(R.id.ll_item_cart).findViewById(R.id.img_cart_product_del));
        confirmDialog();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        String cart = me("/userapi/user/getCarts");
        assertTrue(cart, !cart.contains("红富士苹果") && cart.contains("香蕉"));
    }

    @Test
    public void cartTotalsFollowChecksAndAdds() throws Exception {
        freshLogin();
        me("/userapi/user/addTocart", "product_id", "107", "quantity", "1");
        me("/userapi/user/addTocart", "product_id", "102", "quantity", "3");
        // the shop page opens with the server's cart total and adds one unit price per +
        EvaluationActivity a = shop(1);
        // The page starts from the server's cart total for both seeded products, 20.40.
        assertEquals("20.40", text(a.getWindow().getDecorView(), R.id.tv_count));
        add(a, "金针菇");
        // One + adds a single unit price, 3.00.
        assertEquals("23.40", text(a.getWindow().getDecorView(), R.id.tv_count));
        View g = cartTab().getChildAt(0);
        AppRun.click(g.findViewById(R.id.cb_cart_all));
        assertEquals("合计：¥ 23.40", text(g, R.id.tv_cart_price));
        AppRun.click(g.findViewById(R.id.cb_cart_product));
        // Unchecking the first row removes its 12.00 line total and clears the group box.
        assertEquals("合计：¥ 11.40", text(g, R.id.tv_cart_price));
        assertTrue(!((android.widget.CheckBox) g.findViewById(R.id.cb_cart_all)).isChecked());
        AppRun.click(g.findViewById(R.id.cb_cart_all));
        AppRun.click(g.findViewById(R.id.cb_cart_all));
        // Two taps on the group box check everything and then uncheck everything, so the total
        // becomes "¥ 0" with no decimals.
        assertEquals("合计：¥ 0", text(g, R.id.tv_cart_price));
    }

    /** Home resumes and the Cart tab reloads: its rows stay while the request is on its way, and when the network fails. */
    @Test
    public void cartTabKeepsItsRowsWhileItReloads() throws Exception {
        freshLogin();
        // Product ids 101 to 501 put one product from each of five shops in the cart, so the tab
        // has to scroll.
        for (int shop = 1; shop <= 5; shop++) me("/userapi/user/addTocart", "product_id", shop + "01", "quantity", "1");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        AppRun.click(home.get().findViewById(R.id.ib_home_cart));
        RecyclerView rv = home.get().findViewById(R.id.rv_cart);
        // pause and resume trigger the tab's reload. The scroll then brings the last group into
        // view.
        home.pause().resume();
        rv.scrollBy(0, 2000);
        AppRun.settle();
        assertTrue(AppRun.texts(rv).contains("东门菜市场·粮油副食店"));
        // the network is down: the reload and a + say so, and no progress dialog stays up
        System.setProperty("okgo.server", "http://127.0.0.1:1");
        try {
            home.pause().resume();
            AppRun.settle();
            assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
            // Clears the recorded toasts, so the next assert can only see a toast that the +
            // raised.
            ShadowToast.reset();
            View row = rv.getChildAt(rv.getChildCount() - 1);
            AppRun.click(row.findViewById(R.id.img_cart_product_jia));
            assertTrue(!ShadowAlertDialog.getLatestAlertDialog().isShowing());
            assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
            // The failed + leaves the quantity shown at 1.
            assertEquals("1", text(row, R.id.tv_cart_product_num));
        } finally {
            System.setProperty("okgo.server", "http://127.0.0.1:" + AppRun.server());
        }
        assertTrue(AppRun.texts(rv).contains("东门菜市场·粮油副食店"));
    }

    @Test
    public void quantityLimits() throws Exception {
        freshLogin();
        // Splits the product list at product 107 and reads the first quantity after it, the stock.
        String stock = field(post("/userapi/user/productList", "shop_id", "1").split("\"id\":\"107\"")[1], "quantity");
        me("/userapi/user/addTocart", "product_id", "107", "quantity", stock);
        me("/userapi/user/addTocart", "product_id", "108", "quantity", "1");
        // the shop page refuses more than the stock: no total change, nothing joins the sheet
        EvaluationActivity a = shop(1);
        add(a, "香菇");
        assertEquals("香菇库存不足", ShadowToast.getTextOfLatestToast());
        // Expected total: 12 per unit × stock + 3.0 for the one 108. For example, a stock of 5
        // gives "63.00". The refused + must not change it.
        assertEquals(String.format("%.2f", 12 * Integer.parseInt(stock) + 3.0), text(a.getWindow().getDecorView(), R.id.tv_count));
        AppRun.click(a.findViewById(R.id.tv_cartQiSong));
        assertEquals("[]", AppRun.texts(a.findViewById(R.id.rv_cartview)).toString());
        // a + whose request fails closes its progress dialog
        System.setProperty("okgo.server", "http://127.0.0.1:1");
        try {
            add(a, "金针菇");
        } finally {
            System.setProperty("okgo.server", "http://127.0.0.1:" + AppRun.server());
        }
        // The + sent to the dead port must close its progress dialog.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        // the Cart tab: + past the stock is refused, - stops at 1
        RecyclerView rv = cartTab();
        View cart = rv.getChildAt(0);
        // The first group's rows in cart order: 107 first, then 108.
        View mushroom = ((android.view.ViewGroup) cart.findViewById(R.id.ll_item_cart)).getChildAt(0);
        View needle = ((android.view.ViewGroup) cart.findViewById(R.id.ll_item_cart)).getChildAt(1);
        AppRun.click(mushroom.findViewById(R.id.img_cart_product_jia));
        assertEquals("香菇库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(stock, text(mushroom, R.id.tv_cart_product_num));
        AppRun.click(needle.findViewById(R.id.img_cart_product_jian));
        // − at quantity 1 keeps it at 1.
        assertEquals("1", text(needle, R.id.tv_cart_product_num));
    }

    @Test
    public void dealCartOrderKeepsMinimumsAndStartPrice() throws Exception {
        freshLogin();
        EvaluationActivity a = shop(1);
        AppRun.click(a.findViewById(R.id.bt_cartQiSobtng));
        // Settling an empty sheet is refused before any request.
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        add(a, "铁棍山药");
        AppRun.click(a.findViewById(R.id.bt_cartQiSobtng));
        assertEquals("铁棍山药2斤起订", ShadowToast.getTextOfLatestToast());
        AppRun.click(a.findViewById(R.id.tv_cartQiSong));
        // ib_addcount in the opened sheet raises 铁棍山药 to its minimum of 2, which the order then
        // carries.
        AppRun.click(a.findViewById(R.id.ib_addcount));
        AppRun.click(a.findViewById(R.id.bt_cartQiSobtng));
        assertTrue(settled("1").contains("\"quantity\":2"));
        EvaluationActivity fruit = shop(2);
        add(fruit, "香蕉");
        AppRun.click(fruit.findViewById(R.id.bt_cartQiSobtng));
        assertEquals("未达到起送价¥15", ShadowToast.getTextOfLatestToast());
        // Below the start price of shop 2, nothing is started.
        assertNull(started());
    }

    @Test
    public void guestIsAskedToLogIn() {
        // An empty token makes the page treat the user as a guest.
        BuyerApplaction.token = "";
        EvaluationActivity a = shop(1);
        add(a, "菠菜");
        assertEquals("登录之后才能添加商品", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        AppRun.click(a.findViewById(R.id.ib_shoucang));
        assertEquals("登录之后才能收藏商品", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Confirming the latest dialog, the favourites prompt, must open LoginActivity.
        confirmDialog();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }
}
