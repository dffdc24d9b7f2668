/*
 * Drives ApiClient's getData, postData and postJsonData against TestServer and checks what reaches
 * a ResultCallback. It covers a successful login, a non-success code message, the code-302 jump to
 * LoginActivity, and envelopes whose data is a list or a plain string. Each request gets a Result
 * recorder as its callback, and the test waits until that recorder's done flag turns true before
 * asserting. setUp clears the stored token first, so a test starts logged out and any token it
 * sees came from its own login call.
 */
package com.weltetia.fantang.project.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.weltetia.fantang.project.TestServer;
import com.weltetia.fantang.project.basic.PreferenceHelper;
import com.weltetia.fantang.project.beans.ApproveBean;
import com.weltetia.fantang.project.beans.CommBeans;
import com.weltetia.fantang.project.beans.LoginBean;
import com.weltetia.fantang.project.beans.ShopTypeListBean;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.module.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Type;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** Records what reached the caller's callback. */
    static class Result<T> implements ApiClient.ResultCallback<T> {
        /**
         * Stays null when only a failure or error arrived, so reading data after a failed call
         * throws in the assertion rather than passing.
         */
        T data;
        String failure;
        boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
            done = true;
        }

        @Override
        public void onError(String error) {
            // The "error " prefix tells onError apart from onFailure, so an assertion on failure
            // shows which of the two paths was taken.
            failure = "error " + error;
            done = true;
        }
    }

    @Before
    public void setUp() {
        TestServer.get();
        // Without this, a token stored by an earlier test's login would go out with the approve
        // request in the 302 test.
        PreferenceHelper.getInstance().remove("token");
    }

    /**
     * Builds the login body for the one fixed test user; only the password differs between the
     * success and failure tests.
     */
    private static HashMap<String, String> login(String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userName", "fantang01");
        map.put("password", password);
        return map;
    }

    @Test
    public void loginTokenHeaderIsStoredAndSentWithTheNextRequest() {
        Result<LoginBean> login = new Result<>();
        ApiClient.postJsonData(null, ApiUrls.LOGIN, "t", login("123456789"), LoginBean.class, login);
        TestServer.waitFor(() -> login.done);
        // The token in the response body must equal the one stored under "token", which is the key
        // the later request is expected to read.
        assertEquals(login.data.getToken(), PreferenceHelper.getInstance().getString("token"));

        Result<ApproveBean> approve = new Result<>();
        // This request only gets enterprise data because the login above stored a token first; the
        // 302 test makes the same call with no login before it.
        ApiClient.getData(null, ApiUrls.APPROVE_INFO, "t", new HashMap<String, String>(), ApproveBean.class, approve);
        TestServer.waitFor(() -> approve.done);
        assertEquals("南宁桂甜商贸有限公司", approve.data.getEnterpriseName());
    }

    @Test
    public void otherCodeReachesOnFailureWithCodeMsg() {
        Result<LoginBean> login = new Result<>();
        ApiClient.postJsonData(null, ApiUrls.LOGIN, "t", login("wrong"), LoginBean.class, login);
        TestServer.waitFor(() -> login.done);
        assertEquals("用户名或密码错误", login.failure);
    }

    @Test
    public void code302ShowsTimeoutAndOpensLogin() {
        // A real Activity is passed here because the 302 path needs one to start LoginActivity and
        // show the toast.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Result<ApproveBean> approve = new Result<>();
        ApiClient.getData(activity, ApiUrls.APPROVE_INFO, "t", new HashMap<String, String>(), ApproveBean.class, approve);
        // The test waits on the started activity rather than on approve.done, since on 302 no
        // callback is expected at all, as the last assertion checks.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("你的登录已经超时请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(approve.done);
    }

    @Test
    public void arrayAndScalarDataParseTheWholeEnvelope() {
        Result<ShopTypeListBean> types = new Result<>();
        ApiClient.getData(null, ApiUrls.SHOP_TYPE_LIST, "t", new HashMap<String, String>(), ShopTypeListBean.class, types);
        HashMap<String, String> sms = new HashMap<>();
        sms.put("phoneNumber", "13800000001");
        sms.put("sendType", "2");
        // The TypeToken keeps the generic argument, so the envelope's data is parsed as a String.
        Type textType = new TypeToken<CommBeans<String>>() {}.getType();
        Result<CommBeans<String>> sent = new Result<>();
        ApiClient.postData(null, ApiUrls.SEND_CODE, "t", sms, textType, sent);
        // Both requests are issued before this single wait, so they may finish in either order.
        TestServer.waitFor(() -> types.done && sent.done);
        // ShopTypeListBean is passed as the whole envelope class, so its getData() returns the
        // type list itself.
        assertFalse(types.data.getData().isEmpty());
        assertNotNull(types.data.getData().get(0).getName());
        assertEquals("发送成功", sent.data.getData());
    }
}
