/*
 * Runs the my tab of MainActivity, and the screens it opens, end to end against TestServer with
 * its seeded users. setUp removes "userinfo" and "token" from PreferenceHelper, so every test
 * starts logged out. Helpers act as a user would: login goes through LoginActivity, openTab builds
 * MainActivity and taps the tab, openDetails walks from the account list to the first account's
 * details, and sendCode with nextStep drives the two-step verification screens using codes read
 * back through TestServer.lastCode. Every tap runs the main looper before and after, and server
 * replies are awaited with TestServer.waitFor.
 */
package com.weltetia.fantang.project.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.weltetia.fantang.project.TestServer.build;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.TestServer;
import com.weltetia.fantang.project.basic.PreferenceHelper;
import com.weltetia.fantang.project.date.DataUtils;
import com.weltetia.fantang.project.module.MainActivity;
import com.weltetia.fantang.project.module.login.LoginActivity;
import com.weltetia.fantang.project.module.my.BillSetMoneyActivity;
import com.weltetia.fantang.project.module.my.ChangePhoneActivity;
import com.weltetia.fantang.project.module.my.MyBillDetailsActivity;
import com.weltetia.fantang.project.module.my.MyBillGetMoneyActivity;
import com.weltetia.fantang.project.module.my.SetPswActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

/** The "my" tab and the screens it opens, against the backend stand-in (users from data.json). */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /**
     * A seeded user's login; PAY_PHONE is the phone bound to that user's payments, shown masked as
     * 138****0011 on the payment-password screen.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "123456789";
    private static final String PAY_PHONE = "13800000011";

    @Before
    public void setUp() {
        TestServer.get();
        // Both keys are cleared, because the tab and the screens read the logged-in state from
        // them.
        PreferenceHelper.getInstance().remove("userinfo");
        PreferenceHelper.getInstance().remove("token");
    }

    @Test
    public void loginEntryThenUserThenLogOut() {
        MainActivity main = openTab();
        View entry = main.findViewById(R.id.my_login);
        assertEquals(View.VISIBLE, entry.getVisibility());
        // Logged out, the login entry shows and the user block is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.my_user_layout).getVisibility());

        click(entry);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Activity login = build(started.intent);
        submitLogin(login, PHONE, PASSWORD);
        TestServer.waitFor(login::isFinishing);
        // The login result is handed to MainActivity by hand, as Robolectric does not deliver it
        // to the activity that started it.
        shadowOf(main).receiveResult(started.intent, shadowOf(login).getResultCode(), null);
        assertEquals("fantang01", text(main, R.id.my_username));
        // The phone is masked to the first three and last four digits: 13800000001 becomes
        // 138****0001.
        assertEquals("138****0001", text(main, R.id.my_mobile));
        assertEquals(View.GONE, entry.getVisibility());

        click(main.findViewById(R.id.my_logout));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", ((TextView) ask.findViewById(R.id.textView5)).getText().toString());
        assertEquals(View.VISIBLE, ask.findViewById(R.id.btn_cancel).getVisibility());
        // Confirming the logout must clear both preferences to "" and show the login entry again.
        click(ask.findViewById(R.id.btn_sure));
        assertEquals("", PreferenceHelper.getInstance().getString("userinfo"));
        assertEquals("", PreferenceHelper.getInstance().getString("token"));
        assertEquals(View.VISIBLE, entry.getVisibility());
    }

    @Test
    public void certificationInfoListsTheEighteenRows() {
        login(PHONE, PASSWORD);
        MainActivity main = openTab();
        click(main.findViewById(R.id.my_info));
        Activity info = build(shadowOf(main).getNextStartedActivity());
        ListView list = info.findViewById(R.id.info_list);
        // The info list is awaited at exactly 18 rows; rows 0 and 4 are section titles, the others
        // carry values.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 18);
        assertEquals("基本信息", rowText(list, 0, R.id.item_info_title));
        assertEquals("用户认证信息:", rowText(list, 4, R.id.item_info_title));
        assertEquals("fantang01", rowText(list, 1, R.id.item_info_name));
        assertEquals("南宁桂甜商贸有限公司", rowText(list, 9, R.id.item_info_name));
        assertEquals("450100000000001", rowText(list, 17, R.id.item_info_name));
    }

    @Test
    public void withoutLoginTheServersAnswerOpensLoginAndTheTabShowsItsUser() {
        // The controller is kept so the main screen can be paused, stopped and later restarted
        // around the login.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.my_tab));
        // Logged out, my_info still opens the info screen; the server's answer there is what must
        // send the user to LoginActivity with the timeout toast.
        click(main.findViewById(R.id.my_info));
        controller.pause().stop();
        Activity info = build(shadowOf(main).getNextStartedActivity());
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still receives it.
        TestServer.waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent opened = shadowOf(info).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("你的登录已经超时请重新登录", ShadowToast.getTextOfLatestToast());

        Activity login = build(opened);
        submitLogin(login, PHONE, PASSWORD);
        TestServer.waitFor(login::isFinishing);
        // After the login finishes, restarting and resuming the main screen must be enough for the
        // tab to show the stored user, with no result delivered.
        controller.restart().resume();
        assertEquals("fantang01", text(main, R.id.my_username));
        assertEquals("138****0001", text(main, R.id.my_mobile));
        assertEquals(View.GONE, main.findViewById(R.id.my_login).getVisibility());
    }

    @Test
    public void accountsListAndDetails() {
        login(PHONE, PASSWORD);
        MainActivity main = openTab();
        click(main.findViewById(R.id.my_bill));
        Activity bills = build(shadowOf(main).getNextStartedActivity());
        ListView list = bills.findViewById(R.id.bill_listview);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("中国农业银行南宁分行", rowText(list, 0, R.id.item_bill_bank));
        // The card number is masked to its last four digits in four spaced groups.
        assertEquals("****    ****    ****    6789", rowText(list, 0, R.id.item_bill_cardnum));
        assertEquals("南宁桂甜商贸有限公司", rowText(list, 0, R.id.item_bill_title));
        assertEquals("336500.00", rowText(list, 0, R.id.itme_bill_allmoney));
        assertEquals("286500.00", rowText(list, 0, R.id.itme_bill_balance));
        // The total is expected to be the balance plus the frozen amount: 286500 + 50000 = 336500.
        assertEquals("50000.00", rowText(list, 0, R.id.itme_bill_unmoney));

        // The account list has no header, so adapter position 0 is the first account.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity details = build(shadowOf(bills).getNextStartedActivity());
        PieChart pie = details.findViewById(R.id.billde_mPieChart);
        TestServer.waitFor(() -> pie.getVisibility() == View.VISIBLE);
        assertEquals("总金额\n " + DataUtils.formatAmount("336500"), pie.getCenterText().toString());
        PieDataSet slices = pie.getData().getDataSet();
        // Slice 0 is the frozen share, 50000 / 336500 ≈ 0.1486, and slice 1 the free share ≈
        // 0.8514; together they make 1.
        assertEquals(50000f / 336500f, slices.getEntryForIndex(0).getValue(), 1e-6);
        assertEquals(286500f / 336500f, slices.getEntryForIndex(1).getValue(), 1e-6);
        assertEquals("南宁桂甜商贸有限公司", text(details, R.id.billde_company));
        assertEquals("8801-1001-0001", text(details, R.id.bill_internet_account));
        assertEquals("南宁桂甜商贸有限公司", text(details, R.id.bill_entity_account));
        assertEquals("中国农业银行南宁分行", text(details, R.id.bill_close_brank));
        assertEquals("6228480123456789", text(details, R.id.bill_closebrank_num));
        assertEquals("50000.00", text(details, R.id.bill_frost_money));
        assertEquals("286500.00", text(details, R.id.bill_free_money));

        View company = details.findViewById(R.id.billde_company_layout);
        // The change layout toggles the company block: the first tap shows it and hides the
        // divider line, the second tap hides it again.
        click(details.findViewById(R.id.billde_change_layout));
        assertEquals(View.VISIBLE, company.getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.billde_company_line).getVisibility());
        click(details.findViewById(R.id.billde_change_layout));
        assertEquals(View.GONE, company.getVisibility());
    }

    @Test
    public void rechargeCopiesAndWithdrawOpens() {
        Activity details = openDetails(PHONE, PASSWORD);
        click(details.findViewById(R.id.billde_setmoney_layout));
        Activity recharge = build(shadowOf(details).getNextStartedActivity());
        assertEquals(BillSetMoneyActivity.class, recharge.getClass());
        assertEquals("中国农业银行南宁分行", text(recharge, R.id.billset_bankename));
        assertEquals("南宁桂甜商贸有限公司", text(recharge, R.id.billset_accountname));
        // The recharge screen shows the account number without the dashes used on the details
        // screen.
        assertEquals("880110010001", text(recharge, R.id.billset_accountnum));
        click(recharge.findViewById(R.id.billset_accountnum));
        // Tapping the number opens a confirm dialog, and confirming copies the undashed number to
        // the clipboard with a toast.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        ClipboardManager clipboard = (ClipboardManager) recharge.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("880110010001", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        click(details.findViewById(R.id.billde_getmoney_layout));
        Activity withdraw = build(shadowOf(details).getNextStartedActivity());
        assertEquals(MyBillGetMoneyActivity.class, withdraw.getClass());
        assertEquals("提现", text(withdraw, R.id.title));
    }

    @Test
    public void paymentPasswordFromTheDetails() {
        Activity details = openDetails(PHONE, PASSWORD);
        click(details.findViewById(R.id.billde_psw_layout));
        Activity psw = build(shadowOf(details).getNextStartedActivity());
        assertEquals("修改支付密码", text(psw, R.id.title));
        // The masked payment phone arrives from the server, so it is awaited rather than read at
        // once.
        TestServer.waitFor(() -> "138****0011".equals(text(psw, R.id.setpsw_phone)));
        sendCode(psw, R.id.code_bt);
        // Whichever of 000000 and 111111 differs from the code last sent is typed, so this code is
        // always wrong.
        type(psw, R.id.setpsw_code, "000000".equals(TestServer.get().lastCode(PAY_PHONE)) ? "111111" : "000000");
        click(psw.findViewById(R.id.register_next));
        // A wrong code must give the error toast; the right code is entered next through nextStep.
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        nextStep(psw, TestServer.get().lastCode(PAY_PHONE));
        type(psw, R.id.forget_psw, "pay123456");
        type(psw, R.id.forget_pswagin, "pay123456");
        click(psw.findViewById(R.id.regist_success));
        successDialog("修改密码成功！");
    }

    @Test
    public void payPhoneFromTheDetails() {
        // A second seeded user; startFrom keeps the intent so the same screen can be rebuilt at
        // the end.
        Activity details = openDetails("13800000002", "abcdefghi");
        Intent intent = startFrom(details, R.id.billde_phone_layout);
        Activity change = build(intent);
        assertEquals("更换支付绑定手机号", text(change, R.id.title));
        TestServer.waitFor(() -> "138****0022".equals(text(change, R.id.setpsw_phone)));
        sendCode(change, R.id.code_bt);
        // The step-one code goes to the payment-bound phone, read back by its own number.
        nextStep(change, TestServer.get().lastCode("13800000022"));
        type(change, R.id.change_phonenum, "13700000022");
        // The new number gets its own code through change_code_bt, which is checked together with
        // the new number on change_next.
        sendCode(change, R.id.change_code_bt);
        type(change, R.id.change_codenum, TestServer.get().lastCode("13700000022"));
        click(change.findViewById(R.id.change_next));
        // Closing the success dialog must also finish the screen.
        click(successDialog("手机号码更换成功！").findViewById(R.id.dialog_suuccess_delete));
        assertTrue(change.isFinishing());

        Activity again = build(intent);
        // A screen rebuilt from the same intent must show the new number masked, so the change
        // reached the server.
        TestServer.waitFor(() -> "137****0022".equals(text(again, R.id.setpsw_phone)));
    }

    @Test
    public void loginPasswordFromTheTab() throws Exception {
        String phone = "13700000101";
        // A fresh user is created by direct HTTP calls before logging in through the screen.
        register(phone, "oldpass123");
        login(phone, "oldpass123");
        MainActivity main = openTab();
        click(main.findViewById(R.id.my_login_psw));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Activity psw = build(started.intent);
        assertEquals("修改密码", text(psw, R.id.title));
        // The masked phone is present right after setup, with no wait for the server.
        assertEquals("137****0101", text(psw, R.id.setpsw_phone));
        sendCode(psw, R.id.code_bt);
        nextStep(psw, TestServer.get().lastCode(phone));
        type(psw, R.id.forget_psw, "newpass123");
        type(psw, R.id.forget_pswagin, "newpass123");
        click(psw.findViewById(R.id.regist_success));
        click(successDialog("修改密码成功！").findViewById(R.id.dialog_suuccess_delete));

        // Handing the result to MainActivity must log the user out: login entry shown and
        // "userinfo" cleared.
        shadowOf(main).receiveResult(started.intent, shadowOf(psw).getResultCode(), null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_login).getVisibility());
        assertEquals("", PreferenceHelper.getInstance().getString("userinfo"));
        // The new password must log in, with login returning RESULT_OK.
        assertEquals(Activity.RESULT_OK, login(phone, "newpass123"));
    }

    @Test
    public void loginPhoneFromTheTab() throws Exception {
        String phone = "13700000102", newPhone = "13700000103";
        register(phone, "phonepass1");
        login(phone, "phonepass1");
        MainActivity main = openTab();
        click(main.findViewById(R.id.my_login_phone));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Activity change = build(started.intent);
        assertEquals("修改手机号", text(change, R.id.title));
        assertEquals("137****0102", text(change, R.id.setpsw_phone));
        sendCode(change, R.id.code_bt);
        nextStep(change, TestServer.get().lastCode(phone));
        type(change, R.id.change_phonenum, newPhone);
        sendCode(change, R.id.change_code_bt);
        type(change, R.id.change_codenum, TestServer.get().lastCode(newPhone));
        click(change.findViewById(R.id.change_next));
        click(successDialog("手机号码更换成功！").findViewById(R.id.dialog_suuccess_delete));

        shadowOf(main).receiveResult(started.intent, shadowOf(change).getResultCode(), null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_login).getVisibility());
        // After the change, the new number logs in with the unchanged password.
        assertEquals(Activity.RESULT_OK, login(newPhone, "phonepass1"));
    }

    @Test
    public void sendingTheCodeTwiceStartsOneCountdown() {
        login(PHONE, PASSWORD);
        MainActivity main = openTab();
        Activity psw = build(startFrom(main, R.id.my_login_psw));
        Activity change = build(startFrom(main, R.id.my_login_phone));
        // The code buttons of the password screen and the phone screen are both handed to
        // TestServer.sendTwiceCountsDownOnce.
        TestServer.sendTwiceCountsDownOnce(psw.findViewById(R.id.code_bt), change.findViewById(R.id.code_bt));
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity openTab() {
        // A fresh MainActivity on each call; the tab is tapped through click, so pending posts run
        // first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.my_tab));
        return main;
    }

    /** Logs in through the real LoginActivity (which stores "userinfo" and "token"); answers its result. */
    private static int login(String user, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, user, password);
        // Waits until the screen finishes or any toast shows, so a refused login returns instead
        // of waiting forever; the result code set by the screen is returned.
        TestServer.waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(login).getResultCode();
    }

    /** Types the user and password into the login screen and sends them. */
    private static void submitLogin(Activity login, String user, String password) {
        type(login, R.id.login_phone, user);
        type(login, R.id.login_password, password);
        click(login.findViewById(R.id.login_bt));
    }

    /** A new user on the stand-in: code sent and checked, then registered. */
    private static void register(String phone, String password) throws Exception {
        // Three plain GET requests in order: send a code, verify it with the code TestServer
        // recorded for the phone, then register the user.
        call("api/sms/send?sendType=1&phoneNumber=" + phone);
        call("api/sms/verify?sendType=1&phoneNumber=" + phone + "&code=" + TestServer.get().lastCode(phone));
        call("api/user/register?mobile=" + phone + "&userName=u" + phone + "&password=" + password);
    }

    private static void call(String pathAndQuery) throws Exception {
        // The base URL comes from the fantang.base.url system property; opening and closing the
        // stream issues the request and drops the body, and any failure throws to the test.
        new URL(System.getProperty("fantang.base.url") + pathAndQuery).openStream().close();
    }

    /** Logged in, the tab's accounts, the first account's details loaded. */
    private static Activity openDetails(String user, String password) {
        login(user, password);
        MainActivity main = openTab();
        click(main.findViewById(R.id.my_bill));
        Activity bills = build(shadowOf(main).getNextStartedActivity());
        ListView list = bills.findViewById(R.id.bill_listview);
        // At least one account row is awaited before the first one is tapped.
        TestServer.waitFor(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity details = build(shadowOf(bills).getNextStartedActivity());
        // The pie chart turns visible only once the details have loaded, so that is the readiness
        // signal.
        TestServer.waitFor(() -> details.findViewById(R.id.billde_mPieChart).getVisibility() == View.VISIBLE);
        return details;
    }

    private static Intent startFrom(Activity from, int id) {
        click(from.findViewById(id));
        // Takes, and so consumes, the intent started by the tap, letting a test build the screen
        // or build it again later.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Taps the send button and waits for its countdown, i.e. for the code to have been issued. */
    private static void sendCode(Activity screen, int button) {
        TextView bt = screen.findViewById(button);
        click(bt);
        // The send button turns disabled when its countdown starts, which is taken as the code
        // having been issued.
        TestServer.waitFor(() -> !bt.isEnabled());
    }

    /** Types the code of step 1 and waits for step 2. */
    private static void nextStep(Activity screen, String code) {
        type(screen, R.id.setpsw_code, code);
        click(screen.findViewById(R.id.register_next));
        // Step two is reached when its layout turns visible, after the server has accepted the
        // code.
        TestServer.waitFor(() -> screen.findViewById(R.id.register_two_layout).getVisibility() == View.VISIBLE);
    }

    private static Dialog successDialog(String message) {
        // Each check guards the next: another dialog, such as a confirm dialog, may be the latest
        // one and lack the title view, so the wait ends only on a showing dialog with this
        // message.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_suuccess_title) != null
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_suuccess_title)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    /** Runs what is pending (Butter Knife re-enables clicks by a post), then taps. */
    private static void click(View view) {
        // Idling first runs pending posts, so the view takes clicks again; idling after runs the
        // work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String rowText(ListView list, int position, int id) {
        // The adapter builds the row fresh at the raw position, with no header offset, as these
        // lists have no headers.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
