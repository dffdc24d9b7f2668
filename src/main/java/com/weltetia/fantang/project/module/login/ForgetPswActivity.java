/*
 * Resets a forgotten password in two steps shown in one layout. In step one the user enters a
 * phone number and requests an SMS code, which starts a one-second countdown on the code button
 * through a Timer and CountdownHandler. The user then submits the code for server verification,
 * and success switches to step two. In step two the user enters the new password twice, and the
 * verified code is sent as JSON with the phone number, username and password. Back returns from
 * step two to step one instead of leaving, and onDestroy cancels any running Timer.
 */
package com.weltetia.fantang.project.module.login;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.BaseActivity;
import com.weltetia.fantang.project.beans.CommBeans;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.net.ApiClient;
import com.weltetia.fantang.project.views.ExitDialog;
import com.weltetia.fantang.project.views.LoadingDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码
 */
public class ForgetPswActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.forget_username)
    EditText forgetUerName;
    @BindView(R.id.reg_line_text1)
    TextView regLineText1;
    @BindView(R.id.forget_phone)
    EditText forgetPhone;
    @BindView(R.id.code_bt)
    TextView codeBt;
    @BindView(R.id.forget_code)
    EditText forgetCode;
    @BindView(R.id.register_one_layout)
    RelativeLayout registerOneLayout;
    @BindView(R.id.forget_psw)
    EditText forgetPsw;
    @BindView(R.id.forget_pswagin)
    EditText forgetPswagin;
    @BindView(R.id.register_two_layout)
    LinearLayout registerTwoLayout;
    @BindView(R.id.reg_line_text2)
    TextView regLineText2;
    @BindView(R.id.reg_line_one)
    View regLineOne;
    @BindView(R.id.reg_line_two)
    View regLineTwo;

    /**
     * Shared by both steps; showStep starts it on whichever layout it makes visible.
     */
    Animation slideInAnimation;

    /**
     * 倒数计时器
     */
    private Timer countdownTimer;
    /**
     * 倒数计时操作handler
     */
    private CountdownHandler handler;
    /**
     * 显示倒计时秒数
     */
    private int countdown = 60;
    private LoadingDialog loadingDialog;

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(activity);
        title.setText("忘记密码");
        slideInAnimation = AnimationUtils.loadAnimation(ForgetPswActivity.this, R.anim.push_right_in);
        // The handler is created on the thread running initViews, so its messages are handled
        // there and it may update the code button.
        handler = new CountdownHandler();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpsw;
    }


    @OnClick({R.id.regist_success, R.id.iv_back, R.id.code_bt, R.id.register_next})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.regist_success:
                // The reset is sent only after checkPasswords passes and
                // RegisteredActivity.checkMinLength accepts forgetPsw with 9. The && skips the
                // length check when the password checks fail.
                if (checkPasswords() && RegisteredActivity.checkMinLength(forgetPsw, 9)) {
                    resetPassword();
                }
                break;
            case R.id.iv_back:
                // This goes through onBackPressed, so the back icon and the system back key both
                // return from step two before leaving.
                onBackPressed();
                break;
            case R.id.code_bt:
                if (!TextUtils.isEmpty(forgetPhone.getText())) {
                    if (forgetPhone.getText().length() == 11)
                        sendSmsCode();
                    else
                        ToastUtil.showAppToast("请输入正确手机号码");
                } else
                    ToastUtil.showAppToast("请输入手机号码");
                break;
            case R.id.register_next:
                // Verification needs a non-empty code and an 11-character phone number. The code
                // is checked for emptiness before the phone length.
                if (!TextUtils.isEmpty(forgetCode.getText().toString())) {
                    if (forgetPhone.getText().length() == 11)
                        verifySmsCode();
                    else
                        ToastUtil.showAppToast("请输入正确手机号码");
                } else
                    ToastUtil.showAppToast("请输入验证码");
                break;
        }
    }

    /**
     * Holds the code captured at verification time, which resetPassword reuses, so later edits to
     * the code field do not change what the reset sends. It stays empty until verifySmsCode runs.
     */
    String smsCode = "";

    /**
     * Step 1 shows the phone and code layout with only the first indicator line blue. Any other
     * value shows the password layout with both lines blue. The two steps also swap which
     * indicator label is visible.
     */
    public void showStep(int step) {
        Resources res = context.getResources();
        if (step == 1) {
            registerOneLayout.startAnimation(slideInAnimation);
            registerOneLayout.setVisibility(View.VISIBLE);
            registerTwoLayout.setVisibility(View.GONE);
            regLineText1.setVisibility(View.VISIBLE);
            regLineText2.setVisibility(View.GONE);
            Drawable drawable = res.getDrawable(R.drawable.round_bule_bt);
            Drawable drawable2 = res.getDrawable(R.drawable.round_gay_bt);
            regLineOne.setBackground(drawable);
            regLineTwo.setBackground(drawable2);
        } else {
            registerTwoLayout.startAnimation(slideInAnimation);
            registerOneLayout.setVisibility(View.GONE);
            registerTwoLayout.setVisibility(View.VISIBLE);
            Drawable drawable = res.getDrawable(R.drawable.round_bule_bt);
            regLineOne.setBackground(drawable);
            regLineTwo.setBackground(drawable);
            regLineText1.setVisibility(View.GONE);
            regLineText2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // The first tick fires at once, then every 1000 ms follows. Each successful send cancels
        // the running Timer, if any, and creates a new one.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        // 每秒更新一次
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own thread, so it only posts a message and leaves every
                // view change to the handler.
                handler.obtainMessage().sendToTarget();
            }
        }, new Date(), 1000);
    }

    private class CountdownHandler extends Handler {
        @Override
        @SuppressLint("ResourceAsColor")
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void handleMessage(Message msg) {
            // Displays the count and then decrements it, so the button reads 60 down to 1. When
            // the count hits 0, the button is re-enabled in red with its original text, the count
            // returns to 60 and the Timer is cancelled.
            codeBt.setText("重新发送(" + countdown + ")");
            countdown--;
            if (countdown == 0) {
                codeBt.setEnabled(true);
                countdown = 60;
                codeBt.setText("发送验证码");
                codeBt.setBackgroundColor(context.getResources().getColor(R.color.common_red));
                countdownTimer.cancel();
            }
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the Timer, so no further ticks are posted after the screen is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 检查两次密码输入
     */
    public boolean checkPasswords() {

        // The checks run in order and stop at the first failure, so only one toast is shown: empty
        // password, then empty repeat, then mismatch.
        if (TextUtils.isEmpty(forgetPsw.getText().toString())) {
            ToastUtil.showAppToast("请输入密码");
            return false;
        } else if (TextUtils.isEmpty(forgetPswagin.getText().toString())) {
            ToastUtil.showAppToast("请再次输入密码");
            return false;
        } else if (!forgetPswagin.getText().toString().equals(forgetPsw.getText().toString())) {
            ToastUtil.showAppToast("两次密码输入不一致");
            return false;
        }
        return true;
    }

    public void sendSmsCode() {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", forgetPhone.getText().toString());
        // sendType 2 is sent both here and in verifySmsCode, while the login screen uses 4 for the
        // same endpoint.
        params.put("sendType", "2");

        // The response is parsed into the raw CommBeans class, and only whether the call succeeds
        // is used; the body is ignored.
        ApiClient.postData(context, ApiUrls.SEND_SMS_CODE_URL, getRequestTag(),
                params, CommBeans.class, new ApiClient.ResultCallback<CommBeans<String>>() {
                    @Override
                    public void onSuccess(CommBeans<String> res) {
                        // The button is disabled only on success. Failures leave it enabled for
                        // another try.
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

    public void verifySmsCode() {
        // Stored before the request is sent. A successful reply then moves to step two, where
        // resetPassword uses this stored value.
        smsCode = forgetCode.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", forgetPhone.getText().toString());
        params.put("code", smsCode);
        params.put("sendType", "2");

        ApiClient.postData(context, ApiUrls.VERIFY_SMS_CODE_URL, getRequestTag(),
                params, CommBeans.class, new ApiClient.ResultCallback<CommBeans<String>>() {
                    @Override
                    public void onSuccess(CommBeans<String> res) {
                        // Only a successful verification shows the password fields. A failure
                        // leaves step one showing and shows a toast.
                        showStep(2);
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


    public void resetPassword() {
        // The loading dialog is closed in every callback, and a network error closes it without
        // any message.
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        // Sent as JSON with the stored smsCode rather than the current text of the code field.
        params.put("mobile", forgetPhone.getText().toString());
        params.put("username", forgetUerName.getText().toString());
        params.put("smsCaptcha", smsCode);
        params.put("password", forgetPsw.getText().toString());

        ApiClient.postJsonData(context, ApiUrls.RESET_PASSWORD_URL, getRequestTag(),
                params, CommBeans.class, new ApiClient.ResultCallback<CommBeans<String>>() {
                    @Override
                    public void onSuccess(CommBeans<String> res) {
                        loadingDialog.dismiss();
                        showSuccessDialog();
                    }

                    @Override
                    public void onFailure(String msg) {
                        loadingDialog.dismiss();
                        ToastUtil.showAppToast(msg);
                    }

                    @Override
                    public void onError(String e) {
                        loadingDialog.dismiss();
                    }
                });
    }


    /**
     * onCancel does nothing, so only onSure finishes the activity.
     */
    public void showSuccessDialog() {
        new ExitDialog(this,
                new ExitDialog.OnExitListener() {
                    @Override
                    public void onSure() {
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }

                }).showExitDialog("修改密码成功！", false, 2);
    }

    @Override
    public void onBackPressed() {
        // Step two is detected by the password layout's visibility. From there, back returns to
        // step one with the phone and code fields as they were entered.
        if (registerTwoLayout.getVisibility() == View.VISIBLE)
            showStep(1);
        else
            finish();
    }
}
