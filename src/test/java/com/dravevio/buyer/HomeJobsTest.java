/*
 * Tests browsing for a buyer: choosing a market after sign-up and from Home, the Home tab's
 * banner, bulletins, sorted and filtered shop list and pull-to-refresh, search with saved history,
 * the category grid, the points-shop slots and QR scanning. Most tests begin with home(), which
 * logs in the ready account. Screens are read through names(), texts() and started(), and the
 * results are compared with data the local ShopServer returns. Every action goes through AppRun,
 * so the looper and any requests are settled before each assert.
 */
package com.dravevio.buyer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravevio.buyer.mvp.views.activity.ClassifyActivity;
import com.dravevio.buyer.mvp.views.activity.FindMarketActivity;
import com.dravevio.buyer.mvp.views.activity.GongGaoDetailActivity;
import com.dravevio.buyer.mvp.views.activity.HomeActivity;
import com.dravevio.buyer.mvp.views.activity.IntShopActivity;
import com.dravevio.buyer.mvp.views.activity.RegisterActivity;
import com.dravevio.buyer.mvp.views.activity.SerachHistoryActivity;
import com.dravevio.buyer.mvp.views.activity.VegetableMarketActivity;
import com.dravevio.buyer.mvp.views.view.saoyisao.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

import static com.dravevio.buyer.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Market choice, Home tab, search with history, categories, points shop, scan. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private static Activity home() {
        // Logs in the ready account and opens whatever the login screen starts, which these tests
        // treat as Home.
        return next(login("13800000000", "123456"));
    }

    private static List<String> names(Activity a, int listId) {
        RecyclerView rv = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only laid-out rows that hold tv_listname are counted, so other rows are skipped and
            // names scrolled out of view are not read.
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_listname);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** The screens a started since the last look, newest first, with the shop they open. */
    private static List<String> started(Activity a) {
        List<String> out = new ArrayList<>();
        // Drains the shadow's queue of starts, so each call reports only what was started since
        // the previous call. Implicit intents are skipped. A name loses its package and gains the
        // bussnessId extra, for example EvaluationActivity:4.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() == null) continue;
            String name = i.getComponent().getClassName().replaceAll(".*\\.", "");
            out.add(i.hasExtra("bussnessId") ? name + ":" + i.getIntExtra("bussnessId", 0) : name);
        }
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void pick(Activity a, int spinnerId, int position) {
        ((Spinner) a.findViewById(spinnerId)).setSelection(position);
        settle();
    }

    private static void later(long ms) {
        // idleFor moves the main looper's clock ahead by ms and runs the tasks that fall due in
        // that time; settle() then finishes whatever they started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    @Test
    public void marketIsChosenAfterSignUpAndFromHomeAndFoundByName() {
        // floorMod keeps the value in 0..99999999 even when nanoTime is negative, so the phone is
        // always 137 plus 8 digits; 12345678 gives 13712345678.
        String phone = String.format("137%08d", Math.floorMod(System.nanoTime(), 100000000L));
        server();
        RegisterActivity reg = open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        reg.etAccount.setText("newbuyer");
        reg.etPhone.setText(phone);
        // The code is requested here, and only afterwards read back through ShopServer.lastCode.
        click(reg.ibCode);
        reg.etCode.setText(ShopServer.lastCode(phone));
        reg.etPass.setText("654321");
        reg.etPassConf.setText("654321");
        reg.cbRg.setChecked(true);
        click(reg.tvLogin);

        // A new account lands on the market list, where each row gives a name and then an address.
        Activity markets = next(login(phone, "654321"));
        assertTrue(markets instanceof VegetableMarketActivity);
        RecyclerView rv = markets.findViewById(R.id.rv_market);
        assertEquals(Arrays.asList("东门菜市场", "东门路18号", "西城农贸市场", "西城大道66号", "南湖生鲜市场", "南湖街9号"), texts(rv));
        // Row 1 chooses 西城农贸市场, and Home then lists only that market's shops.
        click(rv.getChildAt(1));
        Activity home = next(markets);
        assertEquals("西城农贸市场", text(home, R.id.tv_dingwei));
        assertEquals(Arrays.asList("绿野蔬果", "西城鲜肉"), names(home, R.id.rv_shoplist));

        click(home.findViewById(R.id.tv_dingwei));
        Activity again = next(home);
        // When opened from Home, the market list carries data "home".
        assertEquals("home", again.getIntent().getStringExtra("data"));
        click(again.findViewById(R.id.img_market_search));
        FindMarketActivity find = next(again);
        click(find.findViewById(R.id.title_bar_common_tv_search));
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        // The 东门 search is not checked. The unmatched 北京 search that follows clears its results,
        // leaving 0 rows.
        type(find, R.id.title_bar_common_et_search, "东门");
        click(find.findViewById(R.id.title_bar_common_tv_search));
        type(find, R.id.title_bar_common_et_search, "北京");
        click(find.findViewById(R.id.title_bar_common_tv_search));
        assertEquals("暂未搜索到相关菜市场", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) find.findViewById(R.id.rv_find_market)).getChildCount());
        type(find, R.id.title_bar_common_et_search, "南湖");
        click(find.findViewById(R.id.title_bar_common_tv_search));
        RecyclerView found = find.findViewById(R.id.rv_find_market);
        assertEquals(Arrays.asList("南湖生鲜市场", "南湖街9号"), texts(found));
        click(found.getChildAt(0));
        Activity back = next(find);
        // A market chosen from search reopens Home with cart "cart2" and that market's shops.
        assertEquals("cart2", back.getIntent().getStringExtra("cart"));
        assertEquals("南湖生鲜市场", text(back, R.id.tv_dingwei));
        assertEquals(Arrays.asList("南湖水产"), names(back, R.id.rv_shoplist));
    }

    @Test
    public void homeTabShowsMarketBannerBulletinsShopsAndRefreshes() {
        Activity home = home();
        List<String> shown = texts(home.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("东门菜市场", "端午节期间正常配送", "餐饮美食", "全部商家", "总销量", "商家自送")));
        assertEquals(Arrays.asList("鲜果时光", "张记蔬菜", "老王鲜肉铺", "海鲜码头", "粮油副食店"), names(home, R.id.rv_shoplist));

        click(((RecyclerView) home.findViewById(R.id.rv_shoplist)).getChildAt(1));
        // Row 1, 张记蔬菜, opens the shop page with bussnessId 1.
        assertEquals(Arrays.asList("EvaluationActivity:1"), started(home));

        View banner = home.findViewById(R.id.vp_homePager);
        // The banner reacts to touches, not clicks; a touch at its centre opens the points shop
        // with intshopid 1.
        touch(banner, banner.getWidth() / 2f, banner.getHeight() / 2f);
        IntShopActivity promo = next(home);
        assertEquals(1, promo.getIntent().getIntExtra("intshopid", 0));
        assertEquals(Arrays.asList("张记蔬菜", "绿野蔬果"), names(promo, R.id.rv_intshoplist));
        later(3100); // the bulletin ticker is on its second entry
        click(home.findViewById(R.id.vt_gonggao));
        GongGaoDetailActivity bulletin = next(home);
        assertEquals("新用户注册后可在“我的-红包”中查看平台发放的红包，下单时可直接抵扣。", text(bulletin, R.id.tv));

        pick(home, R.id.sp_paixu, 2);
        assertEquals("张记蔬菜", names(home, R.id.rv_shoplist).get(0));
        SwipeRefreshLayout refresh = home.findViewById(R.id.srl_refresh);
        // a pull ends in the layout's refresh listener (its end-of-spinner animation does not run here)
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        settle();
        // After a refresh the spinner is off, the sort is back to 总销量, and the default order is
        // restored.
        assertFalse(refresh.isRefreshing());
        assertEquals("总销量", ((Spinner) home.findViewById(R.id.sp_paixu)).getSelectedItem());
        assertEquals("鲜果时光", names(home, R.id.rv_shoplist).get(0));
        // a pull while the server cannot be reached
        System.setProperty("okgo.server", "http://127.0.0.1:1");
        // Refreshing is switched on first so the test can show that the failure path switches it
        // off.
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        settle();
        System.setProperty("okgo.server", "http://127.0.0.1:" + server());
        assertFalse(refresh.isRefreshing());
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopSortCategoryAndSelfDeliveryEachChangeTheList() {
        // The controller is kept so that pause and resume can run later; the intent used is the
        // one login started.
        ActivityController<HomeActivity> shown = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(login("13800000000", "123456")).getNextStartedActivity()).setup();
        settle();
        Activity home = shown.get();
        pick(home, R.id.sp_paixu, 2);
        assertEquals(Arrays.asList("张记蔬菜", "粮油副食店", "鲜果时光", "老王鲜肉铺", "海鲜码头"), names(home, R.id.rv_shoplist));
        pick(home, R.id.sp_paixu, 1);
        // The order from sort 1 is expected again once a category choice is undone.
        List<String> high = Arrays.asList("海鲜码头", "老王鲜肉铺", "鲜果时光", "粮油副食店", "张记蔬菜");
        assertEquals(high, names(home, R.id.rv_shoplist));
        pick(home, R.id.sp_fenlei, 2);
        assertEquals(Arrays.asList("粮油副食店"), names(home, R.id.rv_shoplist));
        pick(home, R.id.sp_fenlei, 0); // back to every category: the chosen sort still holds
        assertEquals(high, names(home, R.id.rv_shoplist));

        // sb_zisong turns on the self-delivery filter, which narrows the list to three shops and
        // combines with the chosen sort and category.
        click(home.findViewById(R.id.sb_zisong));
        assertEquals(Arrays.asList("海鲜码头", "鲜果时光", "张记蔬菜"), names(home, R.id.rv_shoplist));
        pick(home, R.id.sp_paixu, 0); // a new sort keeps the self-delivery filter
        assertEquals(Arrays.asList("鲜果时光", "张记蔬菜", "海鲜码头"), names(home, R.id.rv_shoplist));
        pick(home, R.id.sp_fenlei, 5);
        assertEquals(Arrays.asList("鲜果时光", "张记蔬菜", "海鲜码头"), names(home, R.id.rv_shoplist));
        // Category 1 has no self-delivery shop, so the list is empty. Turning the filter off then
        // leaves category 1's one shop.
        pick(home, R.id.sp_fenlei, 1);
        assertEquals(new ArrayList<String>(), names(home, R.id.rv_shoplist));
        click(home.findViewById(R.id.sb_zisong));
        assertEquals(Arrays.asList("老王鲜肉铺"), names(home, R.id.rv_shoplist));
        shown.pause().resume(); // back from a page opened over Home: the chosen filters still hold
        settle();
        assertEquals(Arrays.asList("老王鲜肉铺"), names(home, R.id.rv_shoplist));
    }

    @Test
    public void searchOpensTheShopOfTheLatestResults() {
        Activity home = home();
        click(home.findViewById(R.id.rl_search));
        SerachHistoryActivity search = next(home);
        click(search.findViewById(R.id.bt_serach));
        assertEquals("您还没有输入搜索内容", ShadowToast.getTextOfLatestToast());
        type(search, R.id.et_content, "菜");
        click(search.findViewById(R.id.bt_serach));
        assertEquals(Arrays.asList("张记蔬菜"), names(search, R.id.searchlist));
        type(search, R.id.et_content, "鱼");
        click(search.findViewById(R.id.bt_serach));
        assertEquals(Arrays.asList("海鲜码头", "南湖水产"), names(search, R.id.searchlist));
        tap((RecyclerView) search.findViewById(R.id.searchlist), 0);
        assertEquals(Arrays.asList("EvaluationActivity:4"), started(search)); // one tap, one shop
        type(search, R.id.et_content, "汽车");
        click(search.findViewById(R.id.bt_serach));
        assertEquals("没有找到相关商家", ShadowToast.getTextOfLatestToast());
        // A search with no match clears the earlier results.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.searchlist)).getChildCount());
    }

    @Test
    public void searchHistoryIsKeptAcrossVisitsFillsTheBoxAndClears() {
        Activity home = home();
        click(home.findViewById(R.id.rl_search));
        SerachHistoryActivity first = next(home);
        // The clear control stays hidden while the history is empty.
        assertFalse(first.findViewById(R.id.rl_deletehistory).isShown());
        for (String word : new String[]{"苹果", "虾"}) {
            type(first, R.id.et_content, word);
            click(first.findViewById(R.id.bt_serach));
        }
        // Search is reopened from Home, so the words shown were saved by the first visit, oldest
        // first.
        click(home.findViewById(R.id.rl_search));
        SerachHistoryActivity second = next(home);
        RecyclerView history = second.findViewById(R.id.rv_serachhistory);
        assertEquals(Arrays.asList("苹果", "虾"), texts(history));
        tap(history, 0);
        // Tapping a history row puts its word into the search box.
        assertEquals("苹果", text(second, R.id.et_content));
        click(second.findViewById(R.id.rl_deletehistory));
        assertEquals(new ArrayList<String>(), texts(history));
        click(home.findViewById(R.id.rl_search));
        // A later visit confirms the cleared history stays cleared.
        SerachHistoryActivity third = next(home);
        assertEquals(new ArrayList<String>(), texts(third.findViewById(R.id.rv_serachhistory)));
        assertFalse(third.findViewById(R.id.rl_deletehistory).isShown());
    }

    /**
     * Grid cells are read as laid-out children, so cell 4 has to fit on the 1200dp-tall screen
     * this test configures.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1200dp")
    public void categoryGridOpensTheCategoryItNamesAndItsShops() {
        Activity home = home();
        GridView grid = (GridView) ((ViewPager) home.findViewById(R.id.vp_homeGrid)).getChildAt(0);
        assertEquals(Arrays.asList("生鲜果蔬"), texts(grid.getChildAt(4)));
        // performItemClick calls the grid's item listener for position 4 directly, so settle() has
        // to be run by hand.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        settle();
        ClassifyActivity classify = next(home);
        RecyclerView menu = classify.findViewById(R.id.rv_selecte_menu);
        assertEquals(Arrays.asList("餐饮美食", "超市用品", "衣服鞋包", "彩妆护肤", "生鲜果蔬", "数码电器", "家居建材", "运动健身"), texts(menu));
        // Index 4, the chosen 生鲜果蔬 row, is the one with a white background.
        assertEquals(Color.WHITE, ((ColorDrawable) menu.getChildAt(4).getBackground()).getColor()); // the chosen row
        assertEquals(Arrays.asList("张记蔬菜", "鲜果时光", "老王鲜肉铺", "海鲜码头"), names(classify, R.id.rv_select_product));
        click(menu.getChildAt(0));
        // Menu row 0 narrows the shops to that category alone.
        assertEquals(Arrays.asList("老王鲜肉铺"), names(classify, R.id.rv_select_product));
        click(((RecyclerView) classify.findViewById(R.id.rv_select_product)).getChildAt(0).findViewById(R.id.rl_classify));
        assertEquals(Arrays.asList("EvaluationActivity:3"), started(classify));
    }

    @Test
    public void pointsSlotsOpenThePointsShop() {
        Activity home = home();
        assertTrue(texts(home.getWindow().getDecorView()).containsAll(Arrays.asList(
                "今日特惠", "好物推荐", "买菜经验", "厨房妙招", "品牌专区", "新品上市", "猜你喜欢", "连锁好店")));
        click(home.findViewById(R.id.iv_taojingyanImage));
        IntShopActivity shop = next(home);
        // Each slot opens the points shop with its own intshopid, which is 13 here.
        assertEquals(13, shop.getIntent().getIntExtra("intshopid", 0));
        assertEquals(Arrays.asList("张记蔬菜", "老王鲜肉铺"), names(shop, R.id.rv_intshoplist));
        tap((RecyclerView) shop.findViewById(R.id.rv_intshoplist), 1);
        assertEquals(Arrays.asList("EvaluationActivity:3"), started(shop));
    }

    @Test
    public void scanAsksForTheCameraThenReadsAQrCode() throws Exception {
        Activity home = home();
        click(home.findViewById(R.id.ib_saoyisao));
        // Without camera permission, the click only requests it and does not start
        // CaptureActivity.
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        assertFalse(started(home).contains("CaptureActivity"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(home.findViewById(R.id.ib_saoyisao));
        CaptureActivity scan = next(home);
        // The camera is read from CaptureActivity's private camera field.
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Size of a 4:2:0 YUV preview frame, a full luminance plane plus half as much chroma; a
        // 640×480 preview, for example, gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 200);
        shadowOf(camera).invokePreviewCallback(frame); // no code in sight yet
        assertEquals("将二维码放入取景框内", text(scan, R.id.tv_capture_result));
        BitMatrix qr = new QRCodeWriter().encode("market:2", BarcodeFormat.QR_CODE, 400, 400);
        // Dark QR modules are written as luminance 10 into the Y plane, shifted 120 right and 40
        // down, so module (0, 0) lands at index 40 × width + 120. The preview must be at least 520
        // wide and 440 tall to hold the code.
        for (int y = 0; y < 400; y++)
            for (int x = 0; x < 400; x++) if (qr.get(x, y)) frame[(y + 40) * size.width + x + 120] = 10;
        shadowOf(camera).invokePreviewCallback(frame);
        assertEquals("market:2", text(scan, R.id.tv_capture_result));
    }
}
