package com.weltetia.fantang.project.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.TestServer;
import com.weltetia.fantang.project.basic.PreferenceHelper;
import com.weltetia.fantang.project.basic.web.HomeWebActivity;
import com.weltetia.fantang.project.beans.LoginBean;
import com.weltetia.fantang.project.module.login.IndexedClickableSpan;
import com.weltetia.fantang.project.module.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "123456789";

    private LoginActivity login;

    @Before
    public void setUp() {
        TestServer.get();
        login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class)).setup().get();
        PreferenceHelper.getInstance().remove2("userinfo");
        PreferenceHelper.getInstance().remove2("token");
    }

    @Test
    public void passwordLoginSavesTheUserAndReturnsOk() {
        assertEquals(Activity.RESULT_OK, passwordLogin(PHONE, PASSWORD));
        LoginBean user = new Gson().fromJson(PreferenceHelper.getInstance().getString("userinfo"), LoginBean.class);
        assertEquals(PHONE, user.getMobile());
        assertEquals(user.getToken(), PreferenceHelper.getInstance().getString("token"));
        assertFalse(user.getToken().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndSavesNothing() {
        type(login, R.id.login_phone, PHONE);
        type(login, R.id.login_password, "wrong-password");
        login.findViewById(R.id.login_bt).performClick();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(WRONG_PASSWORD_MESSAGE, ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", PreferenceHelper.getInstance().getString("userinfo"));
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        type(login, R.id.login_phone, PHONE);
        login.findViewById(R.id.login_bt).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());
    }

    @Test
    public void codeLoginCountsDownLogsInAndClosesLogin() {
        login.findViewById(R.id.code_login).performClick();
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        Activity code = build(started);
        type(code, R.id.login_phone, "1380000000");
        code.findViewById(R.id.code_bt).performClick();
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());

        type(code, R.id.login_phone, PHONE);
        TextView codeBt = code.findViewById(R.id.code_bt);
        codeBt.performClick();
        TestServer.waitFor(() -> "重新发送(60)".equals(codeBt.getText().toString()));
        assertFalse(codeBt.isEnabled());
        TestServer.waitFor(() -> "重新发送(59)".equals(codeBt.getText().toString()));

        type(code, R.id.login_password, TestServer.get().lastCode(PHONE));
        code.findViewById(R.id.login_bt).performClick();
        TestServer.waitFor(code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        assertEquals(PHONE, new Gson().fromJson(PreferenceHelper.getInstance().getString("userinfo"), LoginBean.class).getMobile());

        shadowOf(login).receiveResult(started, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void registrationThenTheNewUserLogsIn() {
        String phone = "13900000004";
        login.findViewById(R.id.regist_bt).performClick();
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        Activity reg = build(started);
        reg.findViewById(R.id.register_next).performClick();
        assertEquals("请同意协议", ShadowToast.getTextOfLatestToast());

        type(reg, R.id.register_phone, phone);
        TextView codeBt = reg.findViewById(R.id.code_bt);
        codeBt.performClick();
        TestServer.waitFor(() -> "重新发送(60)".equals(codeBt.getText().toString()));
        reg.findViewById(R.id.register_check).performClick();
        type(reg, R.id.register_code, TestServer.get().lastCode(phone));
        reg.findViewById(R.id.register_next).performClick();
        TestServer.waitFor(() -> reg.findViewById(R.id.register_two_layout).getVisibility() == View.VISIBLE);

        type(reg, R.id.regist_username, "newuser4");
        type(reg, R.id.regist_psw, "abcdefghi");
        type(reg, R.id.regist_pswagain, "abcdefghX");
        reg.findViewById(R.id.regist_success).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.regist_pswagain, "abcdefghi");
        reg.findViewById(R.id.regist_success).performClick();
        TestServer.waitFor(() -> successDialog() != null);
        successDialog().findViewById(R.id.dialog_suuccess_delete).performClick();
        assertTrue(reg.isFinishing());

        shadowOf(login).receiveResult(started, shadowOf(reg).getResultCode(), null);
        assertFalse(login.isFinishing());
        assertEquals(Activity.RESULT_OK, passwordLogin(phone, "abcdefghi"));
    }

    @Test
    public void tappingEachAgreementTitleOpensItsPage() throws Exception {
        login.findViewById(R.id.regist_bt).performClick();
        Activity reg = build(shadowOf(login).getNextStartedActivityForResult().intent);
        TextView xieyi = reg.findViewById(R.id.xieyi);
        Spanned text = (Spanned) xieyi.getText();
        String[] pages = {"jiaoyi.html", "yinsi.html"};
        IndexedClickableSpan[] spans = text.getSpans(0, text.length(), IndexedClickableSpan.class);
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(xieyi);
            Intent intent = shadowOf(reg).getNextStartedActivity();
            HomeWebActivity web = Robolectric.buildActivity(HomeWebActivity.class, intent).setup().get();
            WebView webView = findWebView(web.findViewById(R.id.container));
            assertEquals("file:///android_asset/" + pages[i], shadowOf(webView).getLastLoadedUrl());
            String heading = heading(web, pages[i]);
            String spanText = text.subSequence(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])).toString();
            assertEquals("《" + heading + "》", spanText);
            shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, heading);
            assertEquals(heading, ((TextView) web.findViewById(R.id.title)).getText().toString());
            web.findViewById(R.id.iv_back).performClick();
            assertTrue(web.isFinishing());
        }
    }

    @Test
    public void passwordResetReplacesTheOldPassword() {
        String phone = RESET_PHONE;
        login.findViewById(R.id.forget_bt).performClick();
        Activity reset = build(shadowOf(login).getNextStartedActivityForResult().intent);
        type(reset, R.id.forget_username, RESET_USER);
        type(reset, R.id.forget_phone, phone);
        TextView codeBt = reset.findViewById(R.id.code_bt);
        codeBt.performClick();
        TestServer.waitFor(() -> "重新发送(60)".equals(codeBt.getText().toString()));
        type(reset, R.id.forget_code, TestServer.get().lastCode(phone));
        reset.findViewById(R.id.register_next).performClick();
        TestServer.waitFor(() -> reset.findViewById(R.id.register_two_layout).getVisibility() == View.VISIBLE);
        type(reset, R.id.forget_psw, "newpass123");
        type(reset, R.id.forget_pswagin, "newpass123");
        reset.findViewById(R.id.regist_success).performClick();
        TestServer.waitFor(() -> successDialog() != null);
        assertEquals("修改密码成功！", ((TextView) successDialog().findViewById(R.id.dialog_suuccess_title)).getText().toString());
        successDialog().findViewById(R.id.dialog_suuccess_delete).performClick();
        assertTrue(reset.isFinishing());

        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, RESET_OLD_PASSWORD);
        login.findViewById(R.id.login_bt).performClick();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(login.isFinishing());
        assertEquals(Activity.RESULT_OK, passwordLogin(phone, "newpass123"));
    }

    /** Types phone and password on the login screen, presses login and waits for it to close. */
    private int passwordLogin(String phone, String password) {
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, password);
        login.findViewById(R.id.login_bt).performClick();
        TestServer.waitFor(login::isFinishing);
        return shadowOf(login).getResultCode();
    }

    private static Dialog successDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_suuccess_delete) != null ? dialog : null;
    }

    private static Activity build(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the page's h1. */
    private static String heading(Activity activity, String asset) throws Exception {
        try (InputStream in = activity.getAssets().open(asset)) {
            String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return html.substring(html.indexOf("<h1>") + 4, html.indexOf("</h1>"));
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
