/*
 * Robolectric tests that drive the buyer app's Me tab and the screens it opens, using the AppRun
 * helpers. Each test logs the seeded account in through meTab, clicks an entry, and takes the
 * activity that click started with next. It then checks the texts collected from the window, the
 * latest dialog or the latest toast. Some tests first write server state directly over HTTP with
 * post and then open the screen that reads it. All tests share one account's server data, so each
 * one asserts only figures it alone changes.
 */
package com.dravevio.buyer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dravevio.buyer.mvp.views.activity.AddressActivity;
import com.dravevio.buyer.mvp.views.activity.BuyerWithDrawActivity;
import com.dravevio.buyer.mvp.views.activity.HelpActivity;
import com.dravevio.buyer.mvp.views.activity.HomeActivity;
import com.dravevio.buyer.mvp.views.activity.PsVoucherActivity;
import com.dravevio.buyer.mvp.views.activity.RePasswordActivity;
import com.dravevio.buyer.mvp.views.activity.ReceiveSuccessActivity;
import com.dravevio.buyer.mvp.views.activity.SetPasswordActivity;
import com.dravevio.buyer.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import shopserver.OrderApi;

import static com.dravevio.buyer.AppRun.click;
import static com.dravevio.buyer.AppRun.next;
import static com.dravevio.buyer.AppRun.settle;
import static com.dravevio.buyer.AppRun.tap;
import static com.dravevio.buyer.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    /** Seeded account of these tests: two red packets, two coupons, ¥100.00; nothing else spends them. */
    private static final String PHONE = "13500000000";

    /**
     * Logs in through the app and takes the HomeActivity that login starts. It then clicks the Me
     * button, so the tab's fragment is showing before any test reads a view from it.
     */
    private static HomeActivity meTab() {
        HomeActivity home = next(AppRun.login(PHONE, "123456"));
        click(home.findViewById(R.id.ib_home_me));
        return home;
    }

    /**
     * The caller's declared type decides T, so a mismatched screen fails with a ClassCastException
     * at the caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T entry(Activity from, int id) {
        // The click must come first, because next takes the activity that this click started from
        // `from`.
        click(from.findViewById(id));
        return (T) next(from);
    }

    private static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Reads only the most recent dialog of the test, and throws a NullPointerException if no
     * dialog has been shown yet.
     */
    private static List<String> dialog() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Returns null when no toast has appeared in the current test.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the keys of the pay-password pad. */
    private static void keys(Activity a, String digits) {
        // Each digit is looked up as a Button with exactly that text inside the pad, so a missing
        // key makes find return null and performClick throw. settle runs only after the last
        // digit, so whatever the pad triggers runs once the whole code is in.
        for (char c : digits.toCharArray()) find(a.findViewById(R.id.pwd_view), "" + c).performClick();
        settle();
    }

    /**
     * Searches depth first in child order and returns the first Button whose text matches exactly,
     * or null when none does.
     */
    private static View find(View v, String text) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /**
     * kv holds alternating keys and values, and an odd count throws at kv[i + 1]. The request goes
     * to the local server whose port AppRun.server() returns. The body must be a JSON object, and
     * try-with-resources closes the response.
     */
    private static JsonObject post(String path, String... kv) throws Exception {
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + AppRun.server() + path).post(b.build()).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void meTabShowsCountsAndSignsInOnceADay() {
        HomeActivity home = meTab();
        List<String> t = texts(home.findViewById(R.id.fl_home));
        assertTrue(t.toString(), t.containsAll(Arrays.asList("退出登录", "菜场常客")));
        assertEquals("2张", ((TextView) home.findViewById(R.id.tv_hongbao)).getText().toString());
        assertEquals("2张", ((TextView) home.findViewById(R.id.tv_daijinquan)).getText().toString());
        // The first sign-in of the day succeeds.
        click(home.findViewById(R.id.ib_qiandao));
        assertEquals("签到成功", toast());
        // Kept so that a second click within the same day can be shown to open no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        click(home.findViewById(R.id.ib_qiandao));
        assertEquals("今日已经签到", toast());
        // This is an identity comparison: the repeated sign-in only shows a toast.
        assertTrue(before == ShadowDialog.getLatestDialog());
        // Overwrites the stored day stamp with an earlier day, so the app treats today as not yet
        // signed. commit writes synchronously, so the next click already sees the change.
        home.getSharedPreferences("MY_JIFEN", Context.MODE_PRIVATE).edit().putInt("time", 20200101).commit();
        click(home.findViewById(R.id.ib_qiandao));
        assertEquals("签到成功", toast());
        assertTrue(dialog().contains("今日已经签到，积分加15，当前积分为15"));
    }

    @Test
    public void withoutTokenEachEntryAsksToLogIn() {
        // Starts the server without logging in, so the screens can make requests while no token is
        // stored.
        AppRun.server();
        HomeActivity home = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        click(home.findViewById(R.id.ib_home_me));
        assertTrue(dialog().contains("您还没有登录，请先登录"));
        while (shadowOf(home).getNextStartedActivity() != null) ;
        for (int id : new int[]{R.id.ib_myImage, R.id.rl_my_wallet_buyer, R.id.rl_redPackage, R.id.rl_vouvher,
                R.id.evaluate, R.id.rl_collect, R.id.rl_address, R.id.vouchers2, R.id.rl_my_chat, R.id.rl_help,
                R.id.ib_qiandao, R.id.ib_share}) {
            // Every guarded entry must show a fresh login dialog and start no screen.
            Dialog before = ShadowDialog.getLatestDialog();
            click(home.findViewById(id));
            assertNotSame(before, ShadowDialog.getLatestDialog());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_login));
        // The package is stripped with the regex, so only the simple class name is compared.
        assertEquals("LoginActivity", shadowOf(home).getNextStartedActivity().getComponent().getShortClassName()
                .replaceAll(".*\\.", ""));
    }

    /**
     * Fills the account and amount fields and submits. It returns the same screen so that calls
     * can chain.
     */
    private static BuyerWithDrawActivity withdraw(BuyerWithDrawActivity w, String account, String money) {
        type(w, R.id.et_withdraw_zfb, account);
        type(w, R.id.et_withdraw_money, money);
        click(w.findViewById(R.id.bt_cz_sure));
        return w;
    }

    @Test
    public void withdrawLowersTheBalanceAndSetsThePayPassword() {
        HomeActivity home = meTab();
        Activity wallet = entry(home, R.id.rl_my_wallet_buyer);
        assertTrue(shown(wallet).contains("菜场常客"));
        // An amount far above any balance is refused, and the toast reports the current balance.
        BuyerWithDrawActivity w = withdraw(entry(wallet, R.id.rl_withdraw), "buyer@alipay.cn", "100000");
        String refusal = toast();
        assertTrue(refusal, refusal.startsWith("余额不足，当前余额¥"));
        assertFalse(w.isFinishing());
        // The balance is read from the toast text after the '¥' sign.
        double balance = Double.parseDouble(refusal.substring(refusal.indexOf('¥') + 1));
        // On a new screen, an empty account is refused before the amount is checked.
        w = withdraw(entry(wallet, R.id.rl_withdraw), "", "10");
        assertEquals("请输入支付宝账号", toast());
        // A valid withdrawal on the same screen succeeds and finishes it.
        withdraw(w, "buyer@alipay.cn", "30");
        assertEquals("提现成功", toast());
        assertTrue(w.isFinishing());
        withdraw(entry(wallet, R.id.rl_withdraw), "buyer@alipay.cn", "100000");
        // Locale.ROOT keeps '.' as the decimal point. For example, a balance of 100.00 must now
        // read 70.00.
        assertEquals(String.format(java.util.Locale.ROOT, "余额不足，当前余额¥%.2f", balance - 30), toast());

        SetPasswordActivity set = entry(wallet, R.id.rl_pay);
        keys(set, "123456");
        assertNotEquals("123456", toast());
        // peek leaves the intent queued, so next(set) can still open it, and the intent is kept
        // for receiveResult.
        Intent started = shadowOf(set).peekNextStartedActivityForResult().intent;
        RePasswordActivity re = next(set);
        // A confirmation that differs from the first entry is refused, and the screen stays open.
        keys(re, "654321");
        assertEquals("两次密码输入不一致", toast());
        assertFalse(re.isFinishing());
        keys(re, "123456");
        assertEquals("密码设置成功", toast());
        assertTrue(re.isFinishing());
        // Delivering the confirmation screen's result to the first step is what makes that step
        // finish.
        shadowOf(set).receiveResult(started, shadowOf(re).getResultCode(), shadowOf(re).getResultIntent());
        assertTrue(set.isFinishing());
        // back from the confirmation returns no result: the first step stays open
        set = entry(wallet, R.id.rl_pay);
        keys(set, "123456");
        started = shadowOf(set).peekNextStartedActivityForResult().intent;
        re = next(set);
        re.onBackPressed();
        shadowOf(set).receiveResult(started, shadowOf(re).getResultCode(), shadowOf(re).getResultIntent());
        assertFalse(set.isFinishing());
    }

    @Test
    public void redPacketsAndCouponsListed() {
        HomeActivity home = meTab();
        Activity red = entry(home, R.id.rl_redPackage);
        // Expiry dates are relative to today, because the seeded packets are valid for a number of
        // days.
        assertTrue(shown(red).containsAll(Arrays.asList("¥5", "满 30元 可用", "通用红包", "仅限" + PHONE,
                "有效期至" + LocalDate.now().plusDays(30), "¥10", "满 60元 可用", "周末红包", "有效期至" + LocalDate.now().plusDays(7))));
        // Tapping a row keeps the list screen open.
        tap(red.findViewById(R.id.rv_redpackageR), 0);
        assertFalse(red.isFinishing());
        Activity coupons = entry(home, R.id.rl_vouvher);
        assertTrue(shown(coupons).containsAll(Arrays.asList("满30可用，仅限张记蔬菜可用", "满50可用，仅限鲜果时光可用",
                "截止" + LocalDate.now().plusDays(30))));
        tap(coupons.findViewById(R.id.rv_voucher), 0);
        assertFalse(coupons.isFinishing());
    }

    @Test
    public void myReviewsListed() throws Exception {
        HomeActivity home = meTab();
        // The token saved at login, read back so that the HTTP setup acts as the same account.
        String token = (String) SPUtils.get(home, "token", "");
        // orders of shops 7 and 8, whose figures no other job's test reads
        String[][] orders = {{"7", "702", "牛腩很新鲜"}, {"8", "802", "小龙虾个头大"}};
        for (String[] o : orders) {
            // dealCart turns a JSON cart array into an order and returns its id, and orderPay
            // submits it with an address.
            int id = post("/userapi/user/dealCart", "token", token, "shop_id", o[0], "arr",
                    "[{\"product_id\":\"" + o[1] + "\",\"num\":\"1\"}]").getAsJsonObject("data").get("orderId").getAsInt();
            post("/userapi/user/orderPay", "token", token, "orderId", "" + id, "consignee", "王五", "mobile", PHONE,
                    "province", "广东省", "city", "深圳市", "area", "南山区", "address", "科技园1号");
            // Moves each order shop-side through paid and delivery into the to-review state before
            // the review is posted.
            for (int m : new int[]{OrderApi.PAID, OrderApi.DELIVERY, OrderApi.TO_REVIEW}) OrderApi.move(id, m);
            post("/userapi/user/comment", "token", token, "order_id", "" + id, "shop_score", "5", "ps_score", "4",
                    "shop_server", "4", "ps_server", "5", "shop_content", o[2]);
        }
        List<String> t = shown(entry(home, R.id.evaluate));
        assertTrue(t.toString(), t.containsAll(Arrays.asList("小龙虾个头大", "南湖水产", "牛腩很新鲜", "西城鲜肉", "1分钟送达")));
        // The later review must be listed above the earlier one.
        assertTrue(t.indexOf("小龙虾个头大") < t.indexOf("牛腩很新鲜"));
        // A review this account never posted must not be listed.
        assertFalse(t.contains("菜很新鲜，送得也快"));
    }

    /**
     * Fills every field with the same phone number and submits through tv_gathering.
     */
    private static void address(AddressActivity a, String name, String area, String street) {
        type(a, R.id.et_address_consignee, name);
        type(a, R.id.et_address_mobile, "13912345678");
        type(a, R.id.et_address_province, "广东省");
        type(a, R.id.et_address_city, "深圳市");
        type(a, R.id.et_address_area, area);
        type(a, R.id.et_address_address, street);
        click(a.findViewById(R.id.tv_gathering));
    }

    /**
     * Reads the laid-out child i, not the adapter position. A CheckBox is reported as "true" or
     * "false".
     */
    private static String row(AddressActivity a, int i, int id) {
        View v = ((RecyclerView) a.findViewById(R.id.rv_address)).getChildAt(i).findViewById(id);
        return v instanceof CheckBox ? "" + ((CheckBox) v).isChecked() : ((TextView) v).getText().toString();
    }

    /**
     * The tall screen lets every address row be laid out, so getChildCount counts all of them.
     */
    @org.robolectric.annotation.Config(qualifiers = "h1200dp")
    @Test
    public void addressesAddedAndDefaultSet() {
        HomeActivity home = meTab();
        AddressActivity a = entry(home, R.id.rl_address);
        RecyclerView rv = a.findViewById(R.id.rv_address);
        int before = rv.getChildCount();
        address(a, "王五", "南山区", "科技园1号");
        // An empty street is refused and adds no row.
        address(a, "赵六", "福田区", "");
        assertEquals("请填写完整的地址信息", toast());
        // Toggles the sex box, so the second address shows a different title from the first.
        click(a.findViewById(R.id.cb_address_sex));
        address(a, "赵六", "福田区", "华强北2号");
        assertEquals(before + 2, rv.getChildCount());
        int last = before + 1;
        assertEquals("广东省 深圳市 福田区 华强北2号", row(a, last, R.id.tv_address));
        assertEquals("赵六 男士 13912345678", row(a, last, R.id.tv_shouhuoren));
        assertEquals("王五 女士 13912345678", row(a, 0, R.id.tv_shouhuoren));
        assertEquals("false", row(a, last, R.id.cb_address));
        // Checking the last row's box makes it the default. It moves to the top, checked, and the
        // former top row becomes unchecked.
        click(rv.getChildAt(last).findViewById(R.id.cb_address));
        assertEquals("赵六 男士 13912345678", row(a, 0, R.id.tv_shouhuoren));
        assertEquals("true", row(a, 0, R.id.cb_address));
        assertEquals("false", row(a, 1, R.id.cb_address));
    }

    /**
     * Switches the pager to its second page, the claimed list, and settles so that it loads before
     * its texts are read.
     */
    private static List<String> claimed(PsVoucherActivity ps) {
        ((ViewPager) ps.findViewById(R.id.vp_voucher)).setCurrentItem(1);
        settle();
        return texts(ps.findViewById(R.id.rv_has_receive));
    }

    @Test
    public void deliveryVoucherClaimedOnce() {
        HomeActivity home = meTab();
        PsVoucherActivity ps = entry(home, R.id.vouchers2);
        RecyclerView rv = ps.findViewById(R.id.rv_receive);
        assertEquals(Arrays.asList("¥", "2", "配送抵用券", "立即领取", "¥", "3", "配送抵用券", "立即领取", "¥", "5",
                "配送抵用券", "立即领取"), texts(rv));
        // The third voucher's claim button is clicked twice before settle, so both requests run.
        // The second is refused with a toast, and the success screen still opens.
        View claim = rv.getChildAt(2).findViewById(R.id.img_receive_state);
        claim.performClick();
        claim.performClick();
        settle();
        assertEquals("您已领取过该抵用券", toast());
        ReceiveSuccessActivity ok = next(ps);
        assertTrue(shown(ok).contains("抵用券"));
        // The claimed voucher leaves the list, so two rows remain.
        assertEquals(2, rv.getChildCount());
        List<String> t = claimed(ps);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("5", "到期时间：" + LocalDate.now().plusDays(30))));
        // a claim whose reply comes after the screen is left
        click(home.findViewById(R.id.vouchers2));
        // The screen is built by hand from the started intent, so the test controls when it is
        // destroyed.
        ActivityController<PsVoucherActivity> left = Robolectric.buildActivity(PsVoucherActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        settle();
        ((RecyclerView) left.get().findViewById(R.id.rv_receive)).getChildAt(1).findViewById(R.id.img_receive_state).performClick();
        left.pause().stop().destroy();
        settle();
        // The reopened list has lost that voucher too, so the claim took effect even though the
        // screen was already gone.
        assertEquals(Arrays.asList("¥", "2", "配送抵用券", "立即领取"), texts(entry(home, R.id.vouchers2).findViewById(R.id.rv_receive)));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1200dp")
    public void shareClaimsAVoucherWhileTheDaysCountLasts() {
        HomeActivity home = meTab();
        // Three shares count the remaining tries down from 2 to 0. Each dialog is dismissed, so
        // the next read sees a fresh one.
        for (int left = 2; left >= 0; left--) {
            click(home.findViewById(R.id.ib_share));
            assertEquals("分享成功！恭喜您，获得一张配送抵用券。本日剩余次数：" + left + "次", dialog().get(0));
            ShadowDialog.getLatestDialog().dismiss();
        }
        click(home.findViewById(R.id.ib_home_me));
        Dialog last = ShadowDialog.getLatestDialog();
        // Once the count is used up, a share shows only a toast and no dialog.
        click(home.findViewById(R.id.ib_share));
        assertEquals("分享成功", toast());
        assertTrue(last == ShadowDialog.getLatestDialog());
        List<String> t = claimed(entry(home, R.id.vouchers2));
        // The three shares gave three vouchers of value 2.
        assertEquals(t.toString(), 3, t.stream().filter("2"::equals).count());
    }

    @Test
    public void feedbackSentAndEmptyRefused() {
        HomeActivity home = meTab();
        HelpActivity help = entry(home, R.id.rl_help);
        click(help.findViewById(R.id.bt_post));
        // Empty feedback is refused before the phone number is checked.
        assertEquals("请输入反馈内容", toast());
        type(help, R.id.et_helpText, "希望多一些水果店");
        type(help, R.id.et_phoneNum, "12345");
        click(help.findViewById(R.id.bt_post));
        // A five-digit number is refused and the screen stays open. An eleven-digit number sends
        // the feedback and finishes the screen.
        assertEquals("请输入正确的手机号", toast());
        assertFalse(help.isFinishing());
        type(help, R.id.et_phoneNum, "13912345678");
        click(help.findViewById(R.id.bt_post));
        assertTrue(help.isFinishing());
    }

    @Test
    public void chatListOpens() {
        HomeActivity home = meTab();
        // A fresh account opens the chat list to its empty state.
        assertTrue(shown(entry(home, R.id.rl_my_chat)).containsAll(Arrays.asList("我的消息", "暂无会话")));
    }
}
