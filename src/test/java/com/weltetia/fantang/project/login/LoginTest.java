/*
 * Drives the login screen and the code-login, registration, password-reset and agreement screens
 * it starts, using real views and TestServer for the backend. setUp builds LoginActivity and then
 * clears the saved user and token, so each test starts logged out. Sub-screens are built from the
 * Intent that login queued with getNextStartedActivityForResult, and their result is handed back
 * through receiveResult to check how login reacts. Verification codes are read back from the
 * server with lastCode, and registerUser posts directly to the API to create users without going
 * through the UI.
 */
package com.weltetia.fantang.project.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.weltetia.fantang.project.TestServer.build;
import static com.weltetia.fantang.project.TestServer.findWebView;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;


import com.google.gson.Gson;
import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.TestServer;
import com.weltetia.fantang.project.basic.PreferenceHelper;
import com.weltetia.fantang.project.basic.web.HomeWebActivity;
import com.weltetia.fantang.project.beans.LoginBean;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.module.login.IndexedClickableSpan;
import com.weltetia.fantang.project.module.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Expected to exist on the server and to accept PASSWORD.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "123456789";
    /**
     * The exact text the server returns for bad credentials; the login screen shows it unchanged
     * as a toast.
     */
    private static final String WRONG_PASSWORD_MESSAGE = "用户名或密码错误";

    private LoginActivity login;

    @Before
    public void setUp() {
        TestServer.get();
        login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        // Clearing after setup means nothing stored by an earlier test is left when the screen is
        // used.
        PreferenceHelper.getInstance().remove("userinfo");
        PreferenceHelper.getInstance().remove("token");
    }

    @Test
    public void passwordLoginSavesTheUserAndReturnsOk() {
        assertEquals(Activity.RESULT_OK, passwordLogin(PHONE, PASSWORD));
        LoginBean user = new Gson().fromJson(PreferenceHelper.getInstance().getString("userinfo"), LoginBean.class);
        assertEquals(PHONE, user.getMobile());
        // The token is also stored under its own key and must equal the one inside the saved user.
        assertEquals(user.getToken(), PreferenceHelper.getInstance().getString("token"));
        assertFalse(user.getToken().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndSavesNothing() {
        type(login, R.id.login_phone, PHONE);
        type(login, R.id.login_password, "wrong-password");
        click(login, R.id.login_bt);
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(WRONG_PASSWORD_MESSAGE, ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // getString returns an empty string for a key that is not set, so this shows that nothing
        // was saved.
        assertEquals("", PreferenceHelper.getInstance().getString("userinfo"));
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        type(login, R.id.login_phone, PHONE);
        // The password field stays empty, so no progress dialog is expected and no request is
        // sent.
        click(login, R.id.login_bt);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());
    }

    @Test
    public void codeLoginCountsDownLogsInAndClosesLogin() {
        click(login, R.id.code_login);
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        Activity code = build(started);
        // Ten digits fail the phone check, and the code button shows a toast without starting a
        // countdown.
        type(code, R.id.login_phone, "1380000000");
        click(code, R.id.code_bt);
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());

        type(code, R.id.login_phone, PHONE);
        TextView codeBt = code.findViewById(R.id.code_bt);
        click(code, R.id.code_bt);
        // The countdown starts at 60 with the button disabled, and the next tick shows 59.
        TestServer.waitFor(() -> "重新发送(60)".equals(codeBt.getText().toString()));
        assertFalse(codeBt.isEnabled());
        TestServer.waitFor(() -> "重新发送(59)".equals(codeBt.getText().toString()));

        type(code, R.id.login_password, TestServer.get().lastCode(PHONE));
        click(code, R.id.login_bt);
        TestServer.waitFor(code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        assertEquals(PHONE, new Gson().fromJson(PreferenceHelper.getInstance().getString("userinfo"), LoginBean.class).getMobile());

        // Passes the code screen's result back to login, which then finishes with RESULT_OK as
        // well.
        shadowOf(login).receiveResult(started, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void registrationThenTheNewUserLogsIn() {
        String phone = "13900000004";
        click(login, R.id.regist_bt);
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        Activity reg = build(started);
        // Pressing next before ticking the agreement box only shows a toast.
        click(reg, R.id.register_next);
        assertEquals("请同意协议", ShadowToast.getTextOfLatestToast());

        type(reg, R.id.register_phone, phone);
        TextView codeBt = reg.findViewById(R.id.code_bt);
        click(reg, R.id.code_bt);
        TestServer.waitFor(() -> "重新发送(60)".equals(codeBt.getText().toString()));
        click(reg, R.id.register_check);
        type(reg, R.id.register_code, TestServer.get().lastCode(phone));
        click(reg, R.id.register_next);
        // Step two becomes visible only after the server has accepted the code.
        TestServer.waitFor(() -> reg.findViewById(R.id.register_two_layout).getVisibility() == View.VISIBLE);

        type(reg, R.id.regist_username, "newuser4");
        type(reg, R.id.regist_psw, "abcdefghi");
        type(reg, R.id.regist_pswagain, "abcdefghX");
        click(reg, R.id.regist_success);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.regist_pswagain, "abcdefghi");
        click(reg, R.id.regist_success);
        TestServer.waitFor(() -> successDialog() != null);
        successDialog().findViewById(R.id.dialog_suuccess_delete).performClick();
        assertTrue(reg.isFinishing());

        // Registration ends with login still open, so the new account then signs in through the
        // normal password form.
        shadowOf(login).receiveResult(started, shadowOf(reg).getResultCode(), null);
        assertFalse(login.isFinishing());
        assertEquals(Activity.RESULT_OK, passwordLogin(phone, "abcdefghi"));
    }

    @Test
    public void sendingTheCodeTwiceStartsOneCountdown() {
        Activity[] screens = new Activity[3];
        int[] entries = {R.id.code_login, R.id.regist_bt, R.id.forget_bt};
        for (int i = 0; i < 3; i++) {
            click(login, entries[i]);
            // All three screens start from login, and each Intent is taken as soon as it is queued
            // so the three are not mixed up.
            screens[i] = build(shadowOf(login).getNextStartedActivityForResult().intent);
        }
        type(screens[0], R.id.login_phone, PHONE);
        // The registration screen gets a different number from the other two screens.
        type(screens[1], R.id.register_phone, "13900000006");
        type(screens[2], R.id.forget_phone, PHONE);
        TestServer.sendTwiceCountsDownOnce(screens[0].findViewById(R.id.code_bt),
                screens[1].findViewById(R.id.code_bt), screens[2].findViewById(R.id.code_bt));
    }

    @Test
    public void tappingEachAgreementTitleOpensItsPage() throws Exception {
        click(login, R.id.regist_bt);
        Activity reg = build(shadowOf(login).getNextStartedActivityForResult().intent);
        TextView xieyi = reg.findViewById(R.id.xieyi);
        Spanned text = (Spanned) xieyi.getText();
        String[] pages = {"jiaoyi.html", "yinsi.html"};
        // The spans are taken in the order getSpans returns them and are matched to the pages
        // array by index.
        IndexedClickableSpan[] spans = text.getSpans(0, text.length(), IndexedClickableSpan.class);
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(xieyi);
            Intent intent = shadowOf(reg).getNextStartedActivity();
            HomeWebActivity web = Robolectric.buildActivity(HomeWebActivity.class, intent).setup().get();
            WebView webView = findWebView(web.findViewById(R.id.container));
            assertEquals("file:///android_asset/" + pages[i], shadowOf(webView).getLastLoadedUrl());
            String heading = heading(web, pages[i]);
            String spanText = text.subSequence(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])).toString();
            // The linked text must be the page's h1 heading inside book-title brackets.
            assertEquals("《" + heading + "》", spanText);
            // The title is passed to the WebChromeClient by hand, as a loaded page would, and the
            // toolbar must then show it.
            shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, heading);
            assertEquals(heading, ((TextView) web.findViewById(R.id.title)).getText().toString());
            click(web, R.id.iv_back);
            assertTrue(web.isFinishing());
        }
    }

    @Test
    public void passwordResetReplacesTheOldPassword() throws Exception {
        String phone = "13900000005";
        // The user is created through the API, so only the reset flow itself goes through the UI.
        registerUser(phone, "resetuser5", "oldpass123");
        click(login, R.id.forget_bt);
        Activity reset = build(shadowOf(login).getNextStartedActivityForResult().intent);
        type(reset, R.id.forget_username, "resetuser5");
        type(reset, R.id.forget_phone, phone);
        TextView codeBt = reset.findViewById(R.id.code_bt);
        click(reset, R.id.code_bt);
        TestServer.waitFor(() -> "重新发送(60)".equals(codeBt.getText().toString()));
        type(reset, R.id.forget_code, TestServer.get().lastCode(phone));
        click(reset, R.id.register_next);
        TestServer.waitFor(() -> reset.findViewById(R.id.register_two_layout).getVisibility() == View.VISIBLE);
        type(reset, R.id.forget_psw, "newpass123");
        type(reset, R.id.forget_pswagin, "newpass123");
        click(reset, R.id.regist_success);
        TestServer.waitFor(() -> successDialog() != null);
        assertEquals("修改密码成功！", ((TextView) successDialog().findViewById(R.id.dialog_suuccess_title)).getText().toString());
        successDialog().findViewById(R.id.dialog_suuccess_delete).performClick();
        assertTrue(reset.isFinishing());

        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, "oldpass123");
        click(login, R.id.login_bt);
        // The old password must now be rejected, with login left open.
        TestServer.waitFor(() -> WRONG_PASSWORD_MESSAGE.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals(Activity.RESULT_OK, passwordLogin(phone, "newpass123"));
    }

    /** Types phone and password on the login screen, presses login and waits for it to close. */
    private int passwordLogin(String phone, String password) {
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, password);
        click(login, R.id.login_bt);
        // Blocks until the login screen closes; a failed login never closes it, so the wait does
        // not end.
        TestServer.waitFor(login::isFinishing);
        return shadowOf(login).getResultCode();
    }

    /** Registers a user straight with the server: code, verification, registration. */
    private static void registerUser(String phone, String name, String password) throws Exception {
        post(ApiUrls.SEND_CODE, "phoneNumber", phone, "sendType", "1");
        // Uses the code the server recorded from the preceding send.
        post(ApiUrls.VERIFY_CODE, "phoneNumber", phone, "code", TestServer.get().lastCode(phone), "sendType", "1");
        post(ApiUrls.REGISTER, "mobile", phone, "userName", name, "password", password);
    }

    private static void post(String url, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Params are name and value pairs; an odd count throws on params[i + 1].
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            // A reply that does not contain the quoted "0000" fails the assertion.
            assertTrue(response.body().string().contains("\"0000\""));
        }
    }

    private static Dialog successDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog that has the success close button counts, so any other latest
        // dialog gives null and waitFor keeps polling.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_suuccess_delete) != null ? dialog : null;
    }

    /** The text of the page's h1. */
    private static String heading(Activity activity, String asset) throws Exception {
        try (InputStream in = activity.getAssets().open(asset)) {
            // The \A delimiter makes next() return the whole asset as one string.
            String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // The +4 skips the "<h1>" tag itself; an asset without an h1 makes substring throw.
            return html.substring(html.indexOf("<h1>") + 4, html.indexOf("</h1>"));
        }
    }

    /** Butter Knife lets the next click through only after the main looper has run. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only sets the text; no click and no looper run follows.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
