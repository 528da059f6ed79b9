/*
 * Robolectric tests that drive the login, registration, password recovery, logout and profile
 * screens against the local ShopServer from AppRun.server(). They check toasts, started screens
 * and stored preferences, and they read the server's own data over raw HTTP. Each test makes
 * accounts with fresh phone numbers, so no test depends on another. The fixed account 13800000000
 * with password 123456 is expected to exist with uid 1 and a chosen market. Verification codes
 * come from ShopServer.lastCode, which is read only after the screen has asked for a code.
 */
package com.dravevio.buyer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.dravevio.buyer.mvp.views.activity.AccountActivity;
import com.dravevio.buyer.mvp.views.activity.ChangeNameActivity;
import com.dravevio.buyer.mvp.views.activity.ChangePassActivity;
import com.dravevio.buyer.mvp.views.activity.FindPassActivity;
import com.dravevio.buyer.mvp.views.activity.HomeActivity;
import com.dravevio.buyer.mvp.views.activity.LoginActivity;
import com.dravevio.buyer.mvp.views.activity.RegisterActivity;
import com.dravevio.buyer.mvp.views.activity.RetrievePassActivity;
import com.dravevio.buyer.mvp.views.activity.VegetableMarketActivity;
import com.dravevio.buyer.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import shopserver.ShopServer;

import static com.dravevio.buyer.AppRun.click;
import static com.dravevio.buyer.AppRun.next;
import static com.dravevio.buyer.AppRun.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, recover the password, log out, profile, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The counter starts from the clock, so separate runs begin at different numbers.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private static String freshPhone() {
        // A counter value of 43 gives 13760000043: the modulo keeps seven zero-padded digits after
        // the 1376 prefix, eleven digits in all.
        return String.format("1376%07d", SEQ.incrementAndGet() % 10000000);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static Object sp(String key, Object def) {
        // Reads through SPUtils, so an Integer default reads an int and any other default reads a
        // string.
        return SPUtils.get(RuntimeEnvironment.getApplication(), key, def);
    }

    /** The screen started last since the last look (the started intents of all activities share one stack). */
    private static String started(Activity a) {
        String last = null;
        // Drains every intent recorded so far and keeps the first one that has a component, which
        // is the newest. Intents without a component are skipped. A result of null means nothing
        // was started since the previous call.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (last == null && i.getComponent() != null) last = i.getComponent().getClassName();
        }
        return last;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static <T extends Activity> T openScreen(Class<T> cls) {
        // Makes sure the server is up before the screen sends its first request.
        AppRun.server();
        return open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    private static RegisterActivity registerScreen() {
        LoginActivity login = openScreen(LoginActivity.class);
        click(login.findViewById(R.id.tv_login_lg));
        return next(login);
    }

    /** Registers a new account through LoginActivity's register link and returns its phone. */
    private static String newAccount(String nick, String pass) {
        String phone = freshPhone();
        RegisterActivity reg = registerScreen();
        type(reg, R.id.et_accout_rg, nick);
        type(reg, R.id.et_phone_rg, phone);
        // The code is requested before lastCode is read, so the code typed is the one just sent.
        click(reg.findViewById(R.id.ib_code_rg));
        assertEquals("消息已经发送请注意查收验证码!", toast());
        type(reg, R.id.et_code_rg, ShopServer.lastCode(phone));
        type(reg, R.id.et_pass_rg, pass);
        type(reg, R.id.et_repass_rg, pass);
        // Registration does not go ahead until the agreement box is checked, as the
        // register-checks test shows.
        reg.cbRg.setChecked(true);
        click(reg.findViewById(R.id.tv_login));
        assertEquals("注册成功", toast());
        assertTrue(reg.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(reg));
        return phone;
    }

    /** Logs in in phone-code mode: switch tab, ask for a code, type it (or the given wrong one), log in. */
    private static LoginActivity codeLogin(String phone, String code) {
        LoginActivity login = openScreen(LoginActivity.class);
        // Switches to the code tab first, so etpass is read as a verification code rather than a
        // password.
        click(login.findViewById(R.id.phone_login));
        login.etPhone.setText(phone);
        click(login.findViewById(R.id.ib_auth));
        // A null code means the code the server just sent; an empty string or a chosen wrong code
        // exercises the failure paths.
        login.etpass.setText(code != null ? code : ShopServer.lastCode(phone));
        click(login.findViewById(R.id.tv_login));
        return login;
    }

    private static String post(String path, String token) throws Exception {
        // Calls the server directly with only a token form field, bypassing the app, so tests can
        // read the server's state. try-with-resources closes the response.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + AppRun.server() + path)
                .post(new FormBody.Builder().add("token", token).build()).build()).execute()) {
            return r.body().string();
        }
    }

    @Test
    public void passwordLogInStoresTheAccountAndOpensHome() {
        LoginActivity login = AppRun.login("13800000000", "123456");
        assertEquals(HomeActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());
        assertFalse(login.progressDialog.isShowing());
        // A 32-character token, uid 1 and foodmarket 1 are stored. An account that already has a
        // market goes straight to HomeActivity.
        assertEquals(32, ((String) sp("token", "")).length());
        assertEquals(1, sp("uid", 0));
        assertEquals("13800000000", sp("phone", ""));
        assertEquals(1, sp("foodmarket", -1));
    }

    @Test
    public void codeLogInOfANewAccountOpensTheMarketChoice() {
        String phone = newAccount("codeuser", "abcde1");
        LoginActivity login = codeLogin(phone, null);
        assertFalse(login.bgFlag);
        assertEquals(VegetableMarketActivity.class.getName(), started(login));
        assertEquals(phone, sp("phone", ""));
        // A brand-new account has foodmarket 0, which is why login sends it to the market choice
        // instead of Home.
        assertEquals(0, sp("foodmarket", -1));
        assertEquals(32, ((String) sp("token", "")).length());
    }

    @Test
    public void registerThenLogInWithTheNewAccount() {
        String phone = newAccount("newbuyer", "pass99");
        LoginActivity login = AppRun.login(phone, "pass99");
        assertEquals(VegetableMarketActivity.class.getName(), started(login));
        // uid 1 belongs to the fixed account, so a new account's uid must be higher.
        assertTrue((Integer) sp("uid", 0) > 1);
        assertEquals(phone, sp("phone", ""));
    }

    @Test
    public void recoverThePasswordThenOnlyTheNewOneLogsIn() {
        String phone = newAccount("forgetful", "oldpw1");
        LoginActivity login = openScreen(LoginActivity.class);
        click(login.findViewById(R.id.tv_login_forget));
        FindPassActivity find = next(login);
        find.etPhone.setText(phone);
        click(find.findViewById(R.id.ib_findps_code));
        String code = ShopServer.lastCode(phone);
        // Picks a code that always differs from the real one, so the wrong-code path runs whatever
        // the server sent.
        find.etCode.setText(code.equals("999999") ? "111111" : "999999");
        click(find.findViewById(R.id.tv_login));
        assertEquals("验证码错误", toast());
        // A rejected code leaves the user on the recovery screen.
        assertNull(started(find));
        // Asks again and types the newest code, which moves on to RetrievePassActivity carrying
        // the phone.
        click(find.findViewById(R.id.ib_findps_code));
        find.etCode.setText(ShopServer.lastCode(phone));
        click(find.findViewById(R.id.tv_login));
        RetrievePassActivity retrieve = next(find);
        assertEquals(phone, retrieve.phone);
        retrieve.etPass.setText("newpw2");
        retrieve.etEnsure.setText("newpw3");
        click(retrieve.findViewById(R.id.tv_login));
        assertEquals("两次输入的密码不一致", toast());
        retrieve.etEnsure.setText("newpw2");
        click(retrieve.findViewById(R.id.tv_login));
        assertEquals("修改成功!", toast());
        assertEquals(LoginActivity.class.getName(), started(retrieve));

        // The old password must now fail with no screen started, while the new one logs in.
        assertNull(started(AppRun.login(phone, "oldpw1")));
        assertEquals("手机号或密码错误", toast());
        assertEquals(VegetableMarketActivity.class.getName(), started(AppRun.login(phone, "newpw2")));
    }

    @Test
    public void logOutFromTheMeTabThenItPromptsToLogIn() {
        AppRun.login("13800000000", "123456");
        HomeActivity home = openScreen(HomeActivity.class);
        click(home.findViewById(R.id.ib_home_me));
        TextView out = home.findViewById(R.id.tv_gathering);
        assertEquals("退出登录", out.getText().toString());
        click(out);
        // The default "x" proves the key still exists and holds an empty string rather than having
        // been removed.
        assertEquals("", sp("token", "x"));
        assertEquals(LoginActivity.class.getName(), started(home));
        assertTrue(home.isFinishing());

        HomeActivity again = openScreen(HomeActivity.class);
        click(again.findViewById(R.id.ib_home_me));
        assertEquals("登 录", ((TextView) again.findViewById(R.id.tv_gathering)).getText().toString());
        // While logged out, the Me tab shows a prompt whose login button opens LoginActivity.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        click(prompt.findViewById(R.id.bt_dialog_login));
        assertEquals(LoginActivity.class.getName(), started(again));
        // Cleared so the assertion sees only the toast raised by the cart click.
        ShadowToast.reset();
        click(again.findViewById(R.id.ib_home_cart));  // the old token is not sent any more
        assertEquals("请先登录", toast());
    }

    @Test
    public void logInStartedFromTheMeTabShowsTheAccountThere() {
        AppRun.server();
        // The controller is kept so the same Home instance can later receive the login's intent.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        click(home.findViewById(R.id.ib_home_me));
        assertEquals("登 录", ((TextView) home.findViewById(R.id.tv_gathering)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_login));
        LoginActivity login = next(home);
        login.etPhone.setText("13500000000");
        login.etpass.setText("123456");
        click(login.findViewById(R.id.tv_login));
        Intent toHome = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        controller.pause().newIntent(toHome).resume();  // singleTask: the running Home gets the intent
        AppRun.settle();
        assertEquals("退出登录", ((TextView) home.findViewById(R.id.tv_gathering)).getText().toString());
        // 13500000000 is another fixed server account. Its nickname and coupon counts show that
        // Home reloaded after the new intent.
        assertEquals("菜场常客", ((TextView) home.findViewById(R.id.tv_myName)).getText().toString());
        assertEquals("2张", ((TextView) home.findViewById(R.id.tv_hongbao)).getText().toString());
        assertEquals("2张", ((TextView) home.findViewById(R.id.tv_daijinquan)).getText().toString());
    }

    @Test
    public void profileAvatarNicknameAndPassword() throws Exception {
        String phone = newAccount("profile1", "prof11");
        assertEquals(VegetableMarketActivity.class.getName(), started(AppRun.login(phone, "prof11")));
        String token = (String) sp("token", "");
        HomeActivity home = openScreen(HomeActivity.class);
        click(home.findViewById(R.id.ib_home_me));
        click(home.findViewById(R.id.ib_myImage));
        // peek leaves the intent queued for next, while keeping it so the account's result can be
        // delivered to Home later.
        Intent toAccount = shadowOf(home).peekNextStartedActivity();
        AccountActivity account = next(home);
        assertTrue(AppRun.texts(account.getWindow().getDecorView()).contains("profile1"));

        // avatar: the picker stand-in returns the newest picture of the device's Pictures folder
        File pics = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pics.mkdirs();
        // A 4x4 PNG whose byte size is later compared with the uploaded file.
        File png = new File(pics, "avatar.png");
        try (FileOutputStream o = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        click(account.findViewById(R.id.iv_account_head));
        Intent toPicker = shadowOf(account).peekNextStartedActivity();
        Activity picker = next(account);
        // Robolectric does not deliver activity results on its own, so the picker's result is
        // handed to AccountActivity by hand.
        shadowOf(account).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.settle();
        String info = post("/userapi/user/getPartInfo", token);
        // Extracts the headsmall value. If the field were missing, the whole reply would remain
        // and the assertion would print it.
        String url = info.replaceAll(".*\"headsmall\":\"([^\"]*)\".*", "$1");
        assertTrue(info, url.contains("/files/"));
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A length equal to the local file's shows the server stored a picture of the same
            // size.
            assertEquals(png.length(), r.body().bytes().length);
        }

        // nickname: 5 to 20 letters, digits or Chinese characters
        click(account.findViewById(R.id.rl_account_name));
        Intent toName = shadowOf(account).peekNextStartedActivity();
        ChangeNameActivity name = next(account);
        // The hint shows the current nickname passed in from AccountActivity.
        assertEquals("profile1", name.getNewName().getHint().toString());
        // Three characters fail the 5 to 20 rule, so the screen stays open; NewNick88, with nine
        // characters, passes.
        name.getNewName().setText("abc");
        click(name.findViewById(R.id.tv_gathering));
        assertEquals("未输入昵称或用户昵称格式不正确", toast());
        assertFalse(name.isFinishing());
        name.getNewName().setText("NewNick88");
        click(name.findViewById(R.id.tv_gathering));
        assertTrue(name.isFinishing());
        shadowOf(account).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        AppRun.settle();
        assertEquals("NewNick88", ((TextView) account.findViewById(R.id.tv_account_name)).getText().toString());

        // password
        click(account.findViewById(R.id.rl_account_pass));
        ChangePassActivity pass = next(account);
        // Two different entries must be refused before the matching pair is accepted.
        pass.passWord.setText("newpas9");
        pass.rePassWord.setText("newpas8");
        click(pass.findViewById(R.id.tv_gathering));
        assertEquals("两次输入不一致", toast());
        pass.passWord.setText("newpas9");
        pass.rePassWord.setText("newpas9");
        click(pass.findViewById(R.id.tv_gathering));
        assertEquals("密码修改成功", toast());
        assertTrue(pass.isFinishing());

        // back on the Me tab: the new nickname
        account.finish();
        // Finishing the account screen and delivering its result is what makes Home refresh the Me
        // tab.
        shadowOf(home).receiveResult(toAccount, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        AppRun.settle();
        assertEquals("NewNick88", ((TextView) home.findViewById(R.id.tv_myName)).getText().toString());
        // Only the new password works afterwards.
        assertNull(started(AppRun.login(phone, "prof11")));
        assertEquals(VegetableMarketActivity.class.getName(), started(AppRun.login(phone, "newpas9")));
    }

    @Test
    public void registerChecksRunInTheirOrderBeforeAnythingIsPosted() {
        RegisterActivity reg = registerScreen();
        click(reg.findViewById(R.id.tv_login));
        assertEquals("如果您同意用户协议请勾选,然后注册!", toast());
        reg.cbRg.setChecked(true);
        String phone = freshPhone();
        // Each row fills nickname, phone, password, repeat and code, then names the expected
        // toast. Each row passes one more check than the row before, which pins the order of the
        // checks.
        String[][] steps = {
                {"", "", "", "", "", "请输入昵称"},
                {"abcd", "", "", "", "", "昵称最少5位"},
                {"abcde", "", "", "", "", "请输入手机号"},
                {"abcde", phone, "", "", "", "请输入密码"},
                {"abcde", phone, "pass1", "", "", "请确定密码"},
                {"abcde", phone, "pass1", "pass1", "", "请输入验证码"},
                {"abcde", phone, "pass1", "pass1", "000000", "验证码错误"},
                {"abcde", "13800000000", "pass1", "pass1", "123456", "该手机号已注册"},
        };
        for (String[] s : steps) {
            type(reg, R.id.et_accout_rg, s[0]);
            type(reg, R.id.et_phone_rg, s[1]);
            type(reg, R.id.et_pass_rg, s[2]);
            type(reg, R.id.et_repass_rg, s[3]);
            type(reg, R.id.et_code_rg, s[4]);
            // Reset so an older identical toast cannot satisfy the assertion.
            ShadowToast.reset();
            click(reg.findViewById(R.id.tv_login));
            assertEquals(s[5], toast());
            assertFalse(reg.isFinishing());
        }
        // None of the attempts created the account: logging in with the same phone reports it as
        // unregistered.
        assertNull(started(AppRun.login(phone, "pass1")));
        assertEquals("该手机号未注册", toast());
    }

    @Test
    public void wrongCodeOrPasswordShowsTheServerMessageAndDropsTheDialog() {
        String phone = newAccount("codecheck", "abcde2");
        // Code mode is tried in turn with an empty code, a wrong code, an unregistered phone and
        // finally the real code.
        LoginActivity login = codeLogin(phone, "");
        assertEquals("请输入验证码", toast());
        login = codeLogin(phone, ShopServer.lastCode(phone).equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toast());
        // The progress dialog must close on failure as well as on success.
        assertFalse(login.progressDialog.isShowing());
        assertNull(started(login));
        login = codeLogin(freshPhone(), null);
        assertEquals("该手机号未注册", toast());
        assertEquals(VegetableMarketActivity.class.getName(), started(codeLogin(phone, null)));

        login = AppRun.login("13800000000", "654321");
        assertEquals("手机号或密码错误", toast());
        assertFalse(login.progressDialog.isShowing());
        assertNull(started(login));
    }

    @Test
    public void anUnknownTokenChangesNothing() throws Exception {
        String phone = newAccount("tokenuser", "tokpw1");
        AppRun.login(phone, "tokpw1");
        String token = (String) sp("token", "");
        // The stored token is replaced with one the server does not know, while the real token is
        // kept for direct checks.
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", "no-such-token");
        ChangeNameActivity name = open(new Intent(RuntimeEnvironment.getApplication(), ChangeNameActivity.class)
                .putExtra("name", "tokenuser"));
        name.getNewName().setText("Intruder1");
        click(name.findViewById(R.id.tv_gathering));
        assertEquals("登录已失效，请重新登录", toast());
        assertFalse(name.isFinishing());
        ChangePassActivity pass = openScreen(ChangePassActivity.class);
        pass.passWord.setText("hacked1");
        pass.rePassWord.setText("hacked1");
        ShadowToast.reset();
        click(pass.findViewById(R.id.tv_gathering));
        assertEquals("登录已失效，请重新登录", toast());
        assertFalse(pass.isFinishing());
        AccountActivity account = openScreen(AccountActivity.class);
        // With the unknown token, the account screen loads no nickname.
        assertEquals("", ((TextView) account.findViewById(R.id.tv_account_name)).getText().toString());

        // The server still has the original nickname and password, so the rejected calls changed
        // nothing.
        assertTrue(post("/userapi/user/getPartInfo", token).contains("\"nickname\":\"tokenuser\""));
        assertEquals(VegetableMarketActivity.class.getName(), started(AppRun.login(phone, "tokpw1")));
    }
}
