/*
 * Robolectric tests of the Orders tab. Each test creates a fresh account and places orders over
 * HTTP, moving them shop-side with OrderApi.move. It then opens HomeActivity's orders tab and
 * checks each list's state labels and buttons, and the screens those buttons open. account must
 * run before order, because it sets the token, and ordersTab must run before tab, rows and leave,
 * because it sets home. A list reloads only when its tab is tapped, so server-side moves show up
 * only after the next tab call.
 */
package com.dravevio.buyer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dravevio.buyer.mvp.views.activity.EvaluateActivity;
import com.dravevio.buyer.mvp.views.activity.EvaluationActivity;
import com.dravevio.buyer.mvp.views.activity.HomeActivity;
import com.dravevio.buyer.mvp.views.activity.MeEvaluateActivity;
import com.dravevio.buyer.mvp.views.activity.OrderDetailsConfirmActivity;
import com.dravevio.buyer.wxpay.WxPay;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import shopserver.OrderApi;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Orders tab's four lists and what each order state offers, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderJobsTest {
    /**
     * Seeded from nanoTime so that each run registers unused numbers. For example, a counter at
     * 123456 yields 13900123457 after incrementAndGet and zero-padding to eight digits.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));
    /**
     * One client is shared by every post in the class.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * Indexed by tab position, so tab(i) returns the list that tab i shows.
     */
    private static final int[] LISTS = {R.id.rv_wait_pay, R.id.rv_confirm_pay, R.id.rv_wait_distribution, R.id.rv_confirm};
    private String token;
    private HomeActivity home;

    /** Posts to the shop server as the app's requests do (setup of orders, and what a screen would not show). */
    private static JsonObject post(String path, String... kv) {
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        try (okhttp3.Response r = HTTP.newCall(new Request.Builder()
                .url("http://127.0.0.1:" + AppRun.server() + path).post(b.build()).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new account with an address, logged in through LoginActivity. */
    private void account() {
        // Registers with the code the server last sent to the phone. It logs in through the app
        // and again over HTTP, because the HTTP setup needs the token, and it finishes by adding
        // one address.
        String phone = "139" + String.format("%08d", PHONES.incrementAndGet());
        post("/api/api/sendMsg", "phone", phone);
        post("/userapi/user/register", "phone", phone, "nickname", "买家", "password", "123456",
                "repassword", "123456", "verifyCode", ShopServer.lastCode(phone));
        AppRun.login(phone, "123456");
        token = post("/userapi/user/login", "phone", phone, "password", "123456")
                .getAsJsonObject("data").get("token").getAsString();
        post("/userapi/user/address", "token", token, "consignee", "李四", "mobile", phone, "province", "广东省",
                "city", "深圳市", "area", "福田区", "address", "东门路1号");
    }

    /** An order of two 菠菜 from shop 1, settled and submitted as the app does, then moved shop-side. */
    private int order(int... moves) {
        // Each move is asserted, so a move the server refuses fails the setup. With no moves the
        // order stays unpaid.
        int id = post("/userapi/user/dealCart", "token", token, "shop_id", "1",
                "arr", "[{\"product_id\":\"101\",\"num\":\"2\"}]").getAsJsonObject("data").get("orderId").getAsInt();
        post("/userapi/user/orderPay", "token", token, "orderId", "" + id, "consignee", "李四", "mobile", "13900000000",
                "province", "广东省", "city", "深圳市", "area", "福田区", "address", "东门路1号");
        for (int m : moves) assertTrue(OrderApi.move(id, m));
        return id;
    }

    /**
     * Opens a new HomeActivity and switches it to the orders tab, keeping it in home for tab and
     * leave.
     */
    private void ordersTab() {
        home = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        AppRun.click(home.findViewById(R.id.ib_home_order));
    }

    @After
    public void leave() {
        // the fragment never unregisters itself; a later test's events must not reach this test's screen
        if (home != null) EventBus.getDefault().unregister(home.getSupportFragmentManager().findFragmentById(R.id.fl_home));
    }

    /** Taps the tab (which reloads it) and returns its list. */
    private RecyclerView tab(int i) {
        // The tab strip's first child holds the tab views, and clicking child i selects and
        // reloads that tab.
        TabLayout tabs = home.findViewById(R.id.tab_fragmentorder_title);
        AppRun.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
        return home.findViewById(LISTS[i]);
    }

    /** A finger's tap on view v of row i (down and up on its centre, through the list's touch handling). */
    private static void tap(RecyclerView rv, int i, int v) {
        // The view's bounds are converted into list coordinates, so the touch goes through the
        // RecyclerView's own dispatch rather than performClick.
        View view = row(rv, i).findViewById(v);
        Rect r = new Rect(0, 0, view.getWidth(), view.getHeight());
        rv.offsetDescendantRectToMyCoords(view, r);
        AppRun.touch(rv, r.exactCenterX(), r.exactCenterY());
    }

    private static View row(RecyclerView rv, int i) {
        // Uses the adapter position. A row that is not bound returns null, and the chained
        // itemView throws.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Each row's state label and its shown buttons. */
    private static List<String> rows(RecyclerView rv) {
        // Each shown button's text is appended after a '/', giving for example the unpaid label
        // followed by cancel and pay. isShown is false when any ancestor is hidden. A list without
        // an adapter yields an empty list.
        List<String> out = new ArrayList<>();
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            String s = ((TextView) row(rv, i).findViewById(R.id.tv_wait_distribution)).getText().toString();
            for (int b : new int[]{R.id.tv_wait_cancel, R.id.tv_wait_pay}) {
                TextView t = row(rv, i).findViewById(b);
                if (t.isShown()) s += "/" + t.getText();
            }
            out.add(s);
        }
        return out;
    }

    private static List<String> texts(Activity a) {
        return AppRun.texts(a.getWindow().getDecorView());
    }

    @Test
    public void eachListShowsItsStates() {
        account();
        order();
        order(OrderApi.PAID);
        int refunding = order(OrderApi.PAID);
        int refunded = order(OrderApi.PAID);
        int failed = order(OrderApi.PAID);
        // Three paid orders ask for refunds, then two of them are finished shop-side as refunded
        // and as failed.
        for (int id : new int[]{refunding, refunded, failed}) post("/userapi/user/refund", "token", token, "orderId", "" + id);
        OrderApi.move(refunded, OrderApi.REFUNDED);
        OrderApi.move(failed, OrderApi.REFUND_FAILED);
        int shipping = order(OrderApi.PAID);
        order(OrderApi.PAID, OrderApi.DELIVERY, OrderApi.TO_REVIEW);
        int done = order(OrderApi.PAID, OrderApi.DELIVERY, OrderApi.TO_REVIEW);
        post("/userapi/user/comment", "token", token, "order_id", "" + done, "shop_score", "5", "ps_score", "5",
                "shop_server", "5", "ps_server", "5", "shop_content", "好");
        // A cancelled order must appear in no list.
        post("/userapi/user/cancel", "token", token, "orderId", "" + order());
        ordersTab();
        // The unpaid list is read without tapping, because it is the tab that opens first.
        assertEquals(Arrays.asList("待支付/取消订单/去支付"), rows(home.findViewById(R.id.rv_wait_pay)));
        // Paid rows run from newest to oldest, which is the reverse of the order they were created
        // in.
        assertEquals(Arrays.asList("已支付/催单/退    款", "退款失败", "退款成功", "退款中", "已支付/催单/退    款"), rows(tab(1)));
        assertEquals(Arrays.asList(), rows(tab(2)));
        // The move is not shown until each tab is tapped again. After that the order appears under
        // delivery and leaves the paid list.
        OrderApi.move(shipping, OrderApi.DELIVERY);
        assertEquals(Arrays.asList("已评价/再来一单", "待评价/再来一单/评价"), rows(tab(3)));
        assertEquals(Arrays.asList("已支付"), rows(tab(2)));
        assertEquals(Arrays.asList("退款失败", "退款成功", "退款中", "已支付/催单/退    款"), rows(tab(1)));
    }

    @Test
    public void unpaidDetailsPayAndCancel() {
        account();
        int second = order();
        order();
        ordersTab();
        RecyclerView rv = tab(0);
        // Two unpaid orders are listed, newest first, so row 1 is `second`.
        assertEquals(2, rows(rv).size());
        tap(rv, 1, R.id.tv_wait_name);
        List<String> details = texts(AppRun.next(home));
        // Two 菠菜 total 9.00.
        assertTrue(details.toString(), details.containsAll(Arrays.asList("菜市场：东门菜市场", "菠菜", "x2", "合计：¥ 9.00")));
        tap(rv, 1, R.id.tv_wait_pay);
        Activity confirm = AppRun.next(home);
        assertEquals("" + second, confirm.getIntent().getStringExtra("orderId"));
        assertTrue(texts(confirm).contains("共计 ¥9.00"));
        AppRun.click(confirm.findViewById(R.id.ll_shop));
        Dialog pay = ShadowDialog.getLatestDialog();
        AppRun.click(pay.findViewById(R.id.ll_pay_wx));
        // Simulated payment is switched on only around the OK click, and finally turns it off
        // again for later tests.
        WxPay.setTestPaid(true);
        try {
            AppRun.click(pay.findViewById(R.id.img_dialog_ok2));
        } finally {
            WxPay.setTestPaid(false);
        }
        assertTrue(confirm.isFinishing());
        // Paying refreshes the unpaid list without a tap.
        assertEquals(1, rows(rv).size());
        assertEquals(1, rows(tab(1)).size());
        rv = tab(0);
        tap(rv, 0, R.id.tv_wait_cancel);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(ask.getWindow().getDecorView()).contains("您是否取消该订单"));
        AppRun.click(ask.findViewById(R.id.bt_dialogN_confirm));
        assertEquals("取消订单成功!", ShadowToast.getTextOfLatestToast());
        // The confirmed cancel empties the list at once, and it stays empty after a reload.
        assertEquals(0, rows(rv).size());
        assertEquals(0, rows(tab(0)).size());
        assertEquals(Arrays.asList("已支付/催单/退    款"), rows(tab(1)));
    }

    /** Cancel moves only an unpaid order, refund only a paid one not yet shipped: a list behind the shop is refused. */
    @Test
    public void cancelAndRefundMoveOnlyTheirState() {
        account();
        int unpaid = order();
        int paid = order(OrderApi.PAID);
        ordersTab();
        RecyclerView waiting = tab(0);
        RecyclerView payed = tab(1);
        // Both orders move after their lists have loaded, so the rows still show the old states.
        OrderApi.move(unpaid, OrderApi.PAID);
        OrderApi.move(paid, OrderApi.DELIVERY);
        tap(waiting, 0, R.id.tv_wait_cancel);
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialogN_confirm));
        // Cancelling an order that is now paid shows no toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        tap(payed, 0, R.id.tv_wait_pay);
        // A refund on an order that is now in delivery is refused.
        assertEquals("该订单不能退款", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(tab(0)).size());
        assertEquals(Arrays.asList("已支付/催单/退    款"), rows(tab(1)));
        assertEquals(Arrays.asList("已支付"), rows(tab(2)));
    }

    @Test
    public void paidDetailsRemindAndRefund() {
        account();
        order(OrderApi.PAID);
        order(OrderApi.PAID);
        ordersTab();
        RecyclerView rv = tab(1);
        tap(rv, 0, R.id.tv_wait_name);
        List<String> details = texts(AppRun.next(home));
        assertTrue(details.toString(), details.containsAll(Arrays.asList("订单状态：已支付", "合计：¥ 9.00", "菠菜")));
        tap(rv, 0, R.id.tv_wait_cancel);
        assertEquals("催单成功", ShadowToast.getTextOfLatestToast());
        // A second urge right after the first is refused.
        tap(rv, 0, R.id.tv_wait_cancel);
        assertEquals("您刚催过单，请稍后再试", ShadowToast.getTextOfLatestToast());
        tap(rv, 1, R.id.tv_wait_pay);
        assertEquals("退款已经申请,请稍等...", ShadowToast.getTextOfLatestToast());
        // The refunded row shows the refunding label with no buttons.
        assertEquals(Arrays.asList("已支付/催单/退    款", "退款中"), rows(rv));
    }

    /** A refund row scrolled away and bound again to a paid order shows that order's buttons. */
    @Test
    @Config(qualifiers = "h400dp")
    public void paidRowsKeepTheirButtonsWhenRecycled() {
        account();
        // Eight paid orders, then a ninth that asks for a refund, so the refunding row is the
        // newest and sits at the top.
        for (int i = 0; i < 8; i++) order(OrderApi.PAID);
        post("/userapi/user/refund", "token", token, "orderId", "" + order(OrderApi.PAID));
        ordersTab();
        RecyclerView rv = tab(1);
        assertEquals("退款中", ((TextView) row(rv, 0).findViewById(R.id.tv_wait_distribution)).getText().toString());
        // scrolled down row by row, every paid row shows its urge button
        for (int i = 0; i < 30; i++) {
            // On the short screen, scrolling 100 pixels at a time recycles rows. Position 0 is the
            // only row allowed to lack the urge button.
            rv.scrollBy(0, 100);
            AppRun.settle();
            for (int c = 0; c < rv.getChildCount(); c++)
                assertTrue(rv.getChildAdapterPosition(rv.getChildAt(c)) == 0
                        || rv.getChildAt(c).findViewById(R.id.tv_wait_cancel).isShown());
        }
    }

    @Test
    public void deliveryDetails() {
        account();
        order(OrderApi.PAID, OrderApi.DELIVERY);
        int second = order(OrderApi.PAID, OrderApi.DELIVERY);
        ordersTab();
        tap(tab(2), 0, R.id.tv_wait_name);
        List<String> shown = texts(AppRun.next(home));
        // The screen must show the order number, courier and expected time that the server returns
        // for this order.
        JsonObject d = post("/userapi/user/orderDetail", "token", token, "orderId", "" + second).getAsJsonObject("data");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("订单号：" + d.get("order_no").getAsString(),
                "配送员：" + d.get("ps").getAsString(), "预计送达：" + d.get("wish_ps_time").getAsString())));
    }

    @Test
    public void toReviewDetailsAndOrderAgain() {
        account();
        int old = order(OrderApi.PAID, OrderApi.DELIVERY, OrderApi.TO_REVIEW);
        ordersTab();
        tap(tab(3), 0, R.id.tv_wait_name);
        // The details intent is kept, and the queue is drained so that the later assertNull sees
        // only a new start.
        Intent open = shadowOf(home).getNextStartedActivity();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        // reorder tapped before the details arrive: nothing is ordered yet
        Activity early = Robolectric.buildActivity(OrderDetailsConfirmActivity.class, open).create().start().resume().get();
        early.findViewById(R.id.tv_gathering).performClick();
        assertNull(shadowOf(early).getNextStartedActivity());
        // Opened again normally, so the details load before the reorder.
        Activity details = AppRun.open(open);
        assertTrue(texts(details).containsAll(Arrays.asList("李四", "广东省深圳市福田区东门路1号", "共计 9.00")));
        AppRun.click(details.findViewById(R.id.tv_gathering));
        Activity confirm = AppRun.next(details);
        // The confirm screen carries the old order's id.
        assertEquals("" + old, confirm.getIntent().getStringExtra("orderId"));
        AppRun.click(confirm.findViewById(R.id.ll_shop));
        Dialog pay = ShadowDialog.getLatestDialog();
        // This payment is not simulated, so the new order stays unpaid and the reviewed order
        // stays under to-review.
        AppRun.click(pay.findViewById(R.id.ll_pay_ali));
        AppRun.click(pay.findViewById(R.id.img_dialog_ok2));
        assertEquals(Arrays.asList("待支付/取消订单/去支付"), rows(tab(0)));
        assertEquals(Arrays.asList("待评价/再来一单/评价"), rows(tab(3)));
    }

    @Test
    public void reviewWithStarsTextAndPhoto() throws Exception {
        account();
        order(OrderApi.PAID, OrderApi.DELIVERY, OrderApi.TO_REVIEW);
        ordersTab();
        RecyclerView rv = tab(3);
        tap(rv, 0, R.id.tv_wait_pay);
        // The request is kept, so the review's result can be delivered back to home.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        EvaluateActivity review = AppRun.open(asked.intent);
        for (int id : new int[]{R.id.rb_evaluate_discribe, R.id.rb_evaluate_serve, R.id.rb_evaluate_discribeshop,
                R.id.rb_evaluate_serveshop})
            ((RatingBar) review.findViewById(id)).setRating(4);
        AppRun.click(review.findViewById(R.id.tv_gathering));
        // Ratings alone are refused without text.
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A small file in the public pictures folder gives the picker something to return.
        Files.write(new File(pictures, "veg.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        AppRun.click(review.findViewById(R.id.iv_evaluate_head));
        ShadowActivity.IntentForResult pick = shadowOf(review).getNextStartedActivityForResult();
        Activity picker = AppRun.open(pick.intent);
        // Hands the picker's result back to the review screen, and settle lets it be processed.
        shadowOf(review).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.settle();
        review.etShopDis.setText("菠菜很新鲜");
        AppRun.click(review.findViewById(R.id.tv_gathering));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(review.isFinishing());
        // Delivering the result to home refreshes the to-review list without a tap.
        shadowOf(home).receiveResult(asked.intent, shadowOf(review).getResultCode(), null);
        AppRun.settle();
        assertEquals(Arrays.asList("已评价/再来一单"), rows(rv));
        // The photo is sent with the review and leaves the account's head picture empty.
        assertEquals("", post("/userapi/user/getPartInfo", "token", token).getAsJsonObject("data").get("headsmall").getAsString());
        assertTrue(texts(AppRun.open(new Intent(home, MeEvaluateActivity.class))).contains("菠菜很新鲜"));
        EvaluationActivity shop = AppRun.open(new Intent(home, EvaluationActivity.class).putExtra("bussnessId", 1));
        TabLayout tabs = shop.findViewById(R.id.tl_shangpinlist);
        // The third tab of shop 1's evaluation screen must list the new review.
        AppRun.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        assertTrue(AppRun.texts(shop.findViewById(R.id.lv_ecluationList)).contains("菠菜很新鲜"));
    }
}
