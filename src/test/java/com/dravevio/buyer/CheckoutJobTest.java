/*
 * Tests checkout end to end against the local ShopServer. Each test logs in a new or ready account
 * and prepares coupons, vouchers or a cart by posting straight to the server with the token the
 * app saved. It then opens ConfirmOrderActivity on the resulting order and drives its pickers with
 * click, next, tap and back, checking the total in tv_tongji and what the server lists afterwards.
 * Because posts need the token, login always comes first. reset() clears the WxPay and AliPay
 * test-paid switches and the sticky String event after every test.
 */
package com.dravevio.buyer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravevio.buyer.mvp.views.activity.ConfirmOrderActivity;
import com.dravevio.buyer.mvp.views.activity.EvaluationActivity;
import com.dravevio.buyer.mvp.views.activity.HomeActivity;
import com.dravevio.buyer.mvp.views.fragment.CommodityFragment;
import com.dravevio.buyer.wxpay.WxPay;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import me.koterwong.androidpaylib.alipay.AliPay;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import shopserver.ShopServer;

import static com.dravevio.buyer.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm and pay an order, with its pickers (address, red packet, coupon, delivery voucher). */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobTest {
    /**
     * Seed for new phone numbers. nanoTime/1000 % 10000000 lies in 0..9999999, so %08d always
     * yields 8 digits; for example, 1234567 gives 13701234567. Each fresh() call takes the next
     * number.
     */
    private static long next = System.nanoTime() / 1000 % 10000000;

    @After
    public void reset() {
        WxPay.setTestPaid(false);
        AliPay.setTestPaid(false);
        EventBus.getDefault().removeStickyEvent(String.class);
    }

    /**
     * Every post carries the current token first, followed by kv read as key and value pairs, so
     * kv must have even length. A plain OkHttpClient runs the call synchronously, outside OkGo's
     * client, so settle() never waits on it; the raw body string is returned.
     */
    private static String post(String path, String... kv) throws Exception {
        FormBody.Builder b = new FormBody.Builder().add("token", token());
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        Request r = new Request.Builder().url("http://127.0.0.1:" + AppRun.server() + path).post(b.build()).build();
        return new OkHttpClient().newCall(r).execute().body().string();
    }

    private static String token() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE).getString("token", "");
    }

    private static void until(Callable<Boolean> done) throws Exception {
        // Runs up to 40 settles, each lasting at least 50 ms. If done never becomes true, it
        // returns without failing, and the caller's next assertion reports the problem.
        for (int i = 0; i < 40 && !done.call(); i++) AppRun.settle();
    }

    private static void login(String phone) throws Exception {
        AppRun.login(phone, "123456");
        // post() sends the saved token, so the test waits until login has stored it.
        until(() -> !token().isEmpty());
    }

    /** A new account (register with its SMS code), logged in. */
    private static void fresh() throws Exception {
        String phone = "137" + String.format("%08d", next++);
        // sendMsg must come first so that ShopServer.lastCode has a code to return for register.
        post("/api/api/sendMsg", "phone", phone);
        post("/userapi/user/register", "phone", phone, "nickname", "买家" + next, "password", "123456",
                "repassword", "123456", "verifyCode", ShopServer.lastCode(phone));
        login(phone);
    }

    /** A shop-1 order made from a cart, opened with the extras CommodityFragment builds. */
    private static ConfirmOrderActivity order(String arr) throws Exception {
        String s = post("/userapi/user/dealCart", "shop_id", "1", "arr", arr);
        ConfirmOrderActivity c = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("orderId", s.replaceAll(".*\"orderId\":\"(\\d+)\".*", "$1")).putExtra("shop_id", "1"));
        // The wait ends once the total text ends in 0, which every total these tests expect does
        // (¥62.00, ¥5.50, ¥30.40).
        until(() -> total(c).endsWith("0"));
        return c;
    }

    private static String total(Activity c) {
        return ((TextView) c.findViewById(R.id.tv_tongji)).getText().toString();
    }

    private static String shown(Activity a) {
        return AppRun.texts(a.getWindow().getDecorView()).toString();
    }

    /** The system hands the picker's result (or none) back to its caller. */
    private static void back(Activity caller, Activity picker) {
        // Delivers the picker's result code and result intent to the caller. A picker that set no
        // result gives RESULT_CANCELED and a null intent.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.settle();
    }

    /** Opens a picker from the confirm screen, taps a row of its list and returns to the confirm screen. */
    private static Activity pick(ConfirmOrderActivity c, View opener, int list, int row) {
        AppRun.click(opener);
        Activity p = AppRun.next(c);
        tap((RecyclerView) p.findViewById(list), row);
        back(c, p);
        return p;
    }

    private static void chooseAddress(ConfirmOrderActivity c) {
        AppRun.click(c.findViewById(R.id.rl_addAddress));
        Activity a = AppRun.next(c);
        RecyclerView rv = a.findViewById(R.id.rv_address);
        // A new account has no address yet. The form is filled in and saved with tv_gathering, and
        // the first row is then tapped just as for an existing address.
        if (rv.getChildCount() == 0) {
            int[] ids = {R.id.et_address_consignee, R.id.et_address_mobile, R.id.et_address_province,
                    R.id.et_address_city, R.id.et_address_area, R.id.et_address_address};
            String[] values = {"王五", "13900001111", "广东省", "深圳市", "福田区", "东门路1号 3栋"};
            for (int i = 0; i < ids.length; i++) ((EditText) a.findViewById(ids[i])).setText(values[i]);
            AppRun.click(a.findViewById(R.id.tv_gathering));
        }
        tap(rv, 0);
        back(c, a);
    }

    private static void pay(ConfirmOrderActivity c, boolean ali) {
        // ll_shop opens the payment dialog. For Alipay, ll_pay_ali is chosen first; otherwise the
        // dialog's default is kept. img_dialog_ok2 confirms.
        AppRun.click(c.findViewById(R.id.ll_shop));
        if (ali) AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_pay_ali));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.img_dialog_ok2));
    }

    private static String listed(int tab) throws Exception {
        // As the assertions show, tab 1 lists unpaid orders ("type":1) and tab 2 lists paid ones
        // ("type":2).
        return post("/userapi/user/obligations", "type", "" + tab);
    }

    /** A picker opened later from the Me tab lists and browses (the pick flag of the confirm screen is gone). */
    private static void meTabListStillBrowses(int entry, int list) {
        HomeActivity home = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        AppRun.click(home.findViewById(R.id.ib_home_me));
        AppRun.click(home.findViewById(entry));
        Activity a = AppRun.next(home);
        RecyclerView rv = a.findViewById(list);
        assertTrue(rv.getChildCount() > 0);
        tap(rv, 0);
        // In browse mode, a tapped row must leave the list open, unlike a pick.
        assertFalse(a.isFinishing());
    }

    private static void addOnShopPage(Activity shop, String title) {
        StickyListHeadersListView lv = shop.findViewById(R.id.slhlv_list);
        for (int p = 0; p < lv.getCount(); p++) {
            // setSelection scrolls position p into view, and settle() lets it be laid out, so
            // every row gets checked even though only some are attached at a time. The first row
            // showing title gets a single tianjia click, so calling twice adds the item twice.
            lv.setSelection(p);
            AppRun.settle();
            ListView rows = lv.getWrappedList();
            for (int i = 0; i < rows.getChildCount(); i++)
                if (AppRun.texts(rows.getChildAt(i)).contains(title)) {
                    AppRun.click(rows.getChildAt(i).findViewById(R.id.tianjia));
                    return;
                }
        }
        throw new AssertionError(title + " not on the shop page");
    }

    @Test
    public void confirmAndPayAnOrderSettledOnTheShopPage() throws Exception {
        fresh();
        EvaluationActivity shop = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class)
                .putExtra("bussnessId", 1));
        addOnShopPage(shop, "菠菜");
        addOnShopPage(shop, "小白菜");
        addOnShopPage(shop, "小白菜");
        AppRun.click(shop.findViewById(R.id.bt_cartQiSobtng));
        ConfirmOrderActivity c = AppRun.next(shop);
        String s = shown(c);
        // 3.50 + 2 × 2.80 + 2.00 = 11.10, the expected total.
        assertTrue(s, s.contains("菠菜, x1, ¥ 3.50") && s.contains("小白菜, x2, ¥ 2.80") && s.contains("￥ 2.00元"));
        assertEquals("共计 ¥11.10", total(c));
        chooseAddress(c);
        assertTrue(shown(c), shown(c).contains("广东省 深圳市 福田区 东门路1号 3栋, 王五 13900001111"));

        // Without the test-paid switch the payment does not complete: the screen stays open, with
        // no 1172 result and no sticky event. The server already lists the order as unpaid at
        // 11.10, with the chosen address.
        pay(c, false);
        assertFalse(c.isFinishing());
        assertNotEquals(1172, shadowOf(c).getResultCode());
        assertNull(EventBus.getDefault().getStickyEvent(String.class));
        assertTrue(listed(1).contains("\"price\":\"11.10\",\"type\":1"));
        assertTrue(post("/userapi/user/orderDetail", "orderId", c.getIntent().getStringExtra("orderId")).contains("\"address\":\"东门路1号 3栋\""));

        // Once WxPay is marked paid, the screen finishes with 1172 and posts the sticky "wait",
        // and the order moves from tab 1 to tab 2. Passing that result back to the shop page
        // empties its fragment's bottomSheetList.
        WxPay.setTestPaid(true);
        pay(c, false);
        assertTrue(c.isFinishing());
        assertEquals(1172, shadowOf(c).getResultCode());
        assertEquals("wait", EventBus.getDefault().getStickyEvent(String.class));
        assertFalse(listed(1).contains("11.10"));
        assertTrue(listed(2).contains("\"price\":\"11.10\",\"type\":2"));
        back(shop, c);
        CommodityFragment f = (CommodityFragment) shop.getSupportFragmentManager().getFragments().get(0);
        assertTrue(f.bottomSheetList.isEmpty());
    }

    /** Coupons and delivery vouchers, in the order a person picks them, and then what the server charges. */
    @Test
    public void eachPickChangesTheTotalAsTheServerChargesIt() throws Exception {
        fresh();
        post("/userapi/user/getCoupon", "couponId", "1", "shopId", "1");
        post("/userapi/user/getCoupon", "couponId", "2", "shopId", "1");
        post("/userapi/Voucher/receivevoucher", "vid", "1");
        post("/userapi/Voucher/receivevoucher", "vid", "3");
        ConfirmOrderActivity c = order("[{\"product_id\":107,\"num\":5}]");
        assertEquals("共计 ¥62.00", total(c));
        View coupon = c.findViewById(R.id.tv_item_confim_shop_youhui);
        // Coupon rows 0, 1 and 0 are picked in turn. Row 0 takes 3 off 62.00 and row 1 takes 6;
        // picking row 0 again gives 59.00, so a new pick replaces the last one rather than adding
        // to it.
        String[] after = {"共计 ¥59.00", "共计 ¥56.00", "共计 ¥59.00"};
        for (int i = 0; i < 3; i++) {
            pick(c, coupon, R.id.rv_voucher, i % 2);
            assertEquals(after[i], total(c));
        }
        // Whichever delivery voucher row is picked, the total is 57.00, which is 2 below the 59.00
        // left by the coupon.
        for (int i = 0; i < 2; i++) {
            AppRun.click(c.findViewById(R.id.rl_ps_voucher));
            Activity p = AppRun.next(c);
            AppRun.click(((RecyclerView) p.findViewById(R.id.rv_myps)).getChildAt(i).findViewById(R.id.img_my_ps_state));
            back(c, p);
            assertEquals("共计 ¥57.00", total(c));
        }

        pay(c, true);
        // Paying without an address only shows the toast, and no unpaid order is created.
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(listed(1).contains("\"type\":1"));
        chooseAddress(c);
        pay(c, true);
        assertFalse(c.isFinishing());
        // The server keeps the full 62.00 as q_price and charges the discounted 57.00.
        assertTrue(listed(1).contains("\"q_price\":\"62.00\",\"price\":\"57.00\",\"type\":1"));
        AliPay.setTestPaid(true);
        pay(c, true);
        assertEquals(1172, shadowOf(c).getResultCode());
        assertEquals("wait", EventBus.getDefault().getStickyEvent(String.class));
    }

    @Test
    public void aPickWhoseThresholdTheTotalMissesIsRefused() throws Exception {
        fresh();
        post("/userapi/user/getCoupon", "couponId", "1", "shopId", "1");
        ConfirmOrderActivity c = order("[{\"product_id\":101,\"num\":1}]");
        AppRun.click(c.findViewById(R.id.tv_item_confim_shop_youhui));
        Activity p = AppRun.next(c);
        tap((RecyclerView) p.findViewById(R.id.rv_voucher), 0);
        // Product 101 bought once comes to 5.50, below coupon 1's threshold. The picker shows the
        // toast and stays open, so the test finishes it itself; with no result, the total does not
        // change.
        assertEquals("订单价格不满足使用条件", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        p.finish();
        back(c, p);
        assertEquals("共计 ¥5.50", total(c));
        meTabListStillBrowses(R.id.rl_vouvher, R.id.rv_voucher);
    }

    /** The ready account's red packet (满30减5): refused under the threshold, then taken off a total above it. */
    @Test
    public void redPacketThresholdTotalAndTheMeTabAfterwards() throws Exception {
        login("13800000000");
        ConfirmOrderActivity c = order("[{\"product_id\":101,\"num\":1}]");
        Activity red = pick(c, c.findViewById(R.id.rl_getredpackage), R.id.rv_redpackageR, 0);
        assertEquals("订单价格未满足", ShadowToast.getTextOfLatestToast());
        // A refused red packet leaves the picker with no result intent.
        assertNull(shadowOf(red).getResultIntent());
        assertEquals("共计 ¥5.50", total(c));

        meTabListStillBrowses(R.id.rl_redPackage, R.id.rv_redpackageR);

        c = order("[{\"product_id\":107,\"num\":2},{\"product_id\":104,\"num\":2}]");
        // 30.40 clears the threshold, so the packet takes 5 off. Picking it a second time still
        // leaves 25.40, not 20.40.
        assertEquals("共计 ¥30.40", total(c));
        for (int i = 0; i < 2; i++) {
            pick(c, c.findViewById(R.id.rl_getredpackage), R.id.rv_redpackageR, 0);
            assertEquals("共计 ¥25.40", total(c));
        }
        chooseAddress(c);
        pay(c, false);
        String unpaid = listed(1);
        // [^{]* cannot cross into another order's object, so the captured id is the one listed
        // before price 25.40 in the same object.
        String id = unpaid.replaceAll("^.*?\"id\":(\\d+),[^{]*\"price\":\"25.40\".*$", "$1");
        assertTrue(unpaid, unpaid.contains("\"q_price\":\"30.40\",\"price\":\"25.40\",\"type\":1"));
        // Cancelling that unpaid order puts the red packet back in the account's list.
        post("/userapi/user/cancel", "orderId", id);
        assertTrue(post("/userapi/user/getMyRedbag").contains("通用红包"));
    }
}
