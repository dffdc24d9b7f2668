/*
 * Logs a user in with a phone number and an SMS code. The code button posts the phone number to
 * the SMS endpoint. On success it disables itself and starts a Timer whose task posts one message
 * per second to CountdownHandler, which updates the button and re-enables it after 60 ticks. The
 * login button checks both fields, posts them as JSON, and on success stores the returned user
 * data and token in preferences, then finishes with RESULT_OK. onDestroy cancels any running
 * Timer.
 */
package com.weltetia.fantang.project.module.login;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.BaseActivity;
import com.weltetia.fantang.project.basic.PreferenceHelper;
import com.weltetia.fantang.project.beans.ApplyListBean;
import com.weltetia.fantang.project.beans.LoginBean;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.net.ApiClient;
import com.weltetia.fantang.project.views.LoadingDialog;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CodeLoginActivity extends BaseActivity {
    /**
     * 倒数计时器
     */
    private Timer timer;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.code_bt)
    TextView codeBt;
    /**
     * 倒数计时操作handler
     */
    private CountdownHandler handler;
    /**
     * Seconds shown on the button. It counts from 60 down to 1 and is reset to 60 when a countdown
     * ends.
     */
    private int countdown = 60;

    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_login;
    }

    @Override
    protected void initViews() {
        title.setText("登录/注册");
        handler = new CountdownHandler();
        // The handler is created on the thread running initViews, so its messages are handled
        // there and it may update the code button.
        loadingDialog = new LoadingDialog(activity);
    }

    @OnClick({R.id.login_bt, R.id.iv_back, R.id.code_bt})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_bt:
                if (checkLoginInput())
                    login();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.code_bt:
                // The SMS request is sent only for a non-empty number of exactly 11 characters;
                // otherwise a toast names the problem.
                if (!TextUtils.isEmpty(loginPhone.getText())) {
                    if (loginPhone.getText().length()==11)
                        sendSmsCode();
                    else
                        ToastUtil.showAppToast("请输入正确手机号码");
                } else
                    ToastUtil.showAppToast("请输入手机号码");
                break;
        }
    }

    private class CountdownHandler extends Handler {
        @Override
        @SuppressLint("ResourceAsColor")
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void handleMessage(Message msg) {
            // Shows the current count and then decrements it, so the ticks display 60 down to 1.
            // The tick that shows 1 brings the count to 0, which restores the button's text, red
            // background and enabled state, resets the count and cancels the Timer.
            codeBt.setText("重新发送(" + countdown + ")");
            countdown--;
            if (countdown == 0) {
                codeBt.setEnabled(true);
                countdown = 60;
                codeBt.setText("发送验证码");
                codeBt.setBackgroundColor(context.getResources().getColor(R.color.common_red));
                timer.cancel();
            }
            super.handleMessage(msg);
        }
    }

    /**
     * The first tick fires at once because the start time is now, then every 1000 ms follows. Each
     * successful send cancels the running Timer, if any, and creates a new one.
     */
    private void startCountdown() {
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        // 每秒更新一次
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own thread, so it only posts an empty message and
                // leaves every view change to CountdownHandler.
                handler.obtainMessage().sendToTarget();
            }
        }, new Date(), 1000);
    }

    /**
     * 检查输入内容
     */
    public boolean checkLoginInput() {
        // Only emptiness is checked here; the 11-character rule applies to the code button alone.
        if (TextUtils.isEmpty(loginPhone.getText().toString())) {
            ToastUtil.showAppToast("请输入手机号");
            return false;
        }
        if (TextUtils.isEmpty(loginPassword.getText().toString())) {
            ToastUtil.showAppToast("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode() {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", loginPhone.getText().toString());
        // sendType 4 is sent here, while ForgetPswActivity sends 2 to the same endpoint.
        params.put("sendType", "4");

        ApiClient.postData(context, ApiUrls.SEND_SMS_CODE_URL, getRequestTag(),
                params, ApplyListBean.class, new ApiClient.ResultCallback<ApplyListBean>() {
                    @Override
                    public void onSuccess(ApplyListBean res) {
                        // The button stays disabled and gray until the countdown reaches 0. A
                        // failure or network error leaves it enabled.
                        codeBt.setEnabled(false);
                        codeBt.setBackgroundColor(context.getResources().getColor(R.color.gray));
                        startCountdown();
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.showAppToast(msg);
                    }

                    @Override
                    public void onError(String e) {
                        ToastUtil.showNetworkWeakToast(context);
                    }
                });
    }

    /**
     * 登录请求
     */
    public void login() {
        // The loading dialog is dismissed in every callback, however the request ends.
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", loginPhone.getText().toString());
        params.put("smsCaptcha", loginPassword.getText().toString());

            ApiClient.postJsonData(context, ApiUrls.LOGIN_URL, getRequestTag(),
                    params, LoginBean.class, new ApiClient.ResultCallback<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean res) {
                            loadingDialog.dismiss();
                            // A null response counts as a failed login and leaves the screen open.
                            if (res == null) {
                                ToastUtil.showAppToast("登录失败");
                                return;
                            }
                            Gson gson = new Gson();
                            // The whole response is stored as JSON under userinfo and its token
                            // separately under token, before RESULT_OK tells the caller that login
                            // succeeded.
                            String userInfo = gson.toJson(res);
                            PreferenceHelper.getInstance().putString("userinfo", userInfo);
                            PreferenceHelper.getInstance().putString("token", res.getToken());
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onFailure(String msg) {
                            loadingDialog.dismiss();
                            ToastUtil.showAppToast(msg);
                        }

                        @Override
                        public void onError(String e) {
                            // A network error only closes the dialog and shows no toast, unlike
                            // the SMS request.
                            loadingDialog.dismiss();
                        }
                    });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the Timer, so no further ticks are posted after the screen is
        // destroyed.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }
}
