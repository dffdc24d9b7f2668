/*
 * Runs a two-step phone number change, either for the login number (mode 1) or the payment number
 * (mode 2), as chosen by the SetPswActivity.EXTRA_SET_TYPE extra. Step one sends a code to the
 * current number and verifies it, and the server returns a token that is kept in the token field
 * before switchStep(2) shows the second layout. Step two sends a code to the new number, and the
 * bind request posts the new number, that code and the token. On success a dialog appears whose
 * confirm button finishes the activity. Each code button has its own Timer and Handler, which
 * count down sixty seconds before the button is enabled again.
 */
package com.weltetia.fantang.project.module.my;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.BaseActivity;
import com.weltetia.fantang.project.basic.PreferenceHelper;
import com.weltetia.fantang.project.beans.CommBeans;
import com.weltetia.fantang.project.beans.LoginBean;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.net.ApiClient;
import com.weltetia.fantang.project.views.ExitDialog;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ChangePhoneActivity extends BaseActivity {

    /**
     * Seconds left on the step-one code button. Each tick shows it and then lowers it by one, and
     * it is reset to 60 when it reaches 0.
     */
    private int codeCountdown = 60;
    private Timer codeTimer;
    private CodeCountdownHandler codeHandler;

    /**
     * The same countdown state for the step-two button. Keeping it separate lets the two buttons
     * count down independently.
     */
    private int resendCountdown = 60;
    private Timer resendTimer;
    private ChangeCodeCountdownHandler resendHandler;
    private int sendCodeType = 0; //当前是否正在发送验证码，0-未发送  1-验证原手机发送  2-验证新手机发送

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.register_one_layout)
    RelativeLayout registerOneLayout;
    @BindView(R.id.register_two_layout)
    RelativeLayout registerTwoLayout;
    @BindView(R.id.reg_line_one)
    View regLineOne;
    @BindView(R.id.reg_line_text1)
    TextView regLineText1;
    @BindView(R.id.reg_line_two)
    View regLineTwo;
    @BindView(R.id.reg_line_text2)
    TextView regLineText2;
    @BindView(R.id.code_bt)
    TextView codeBt;
    @BindView(R.id.change_code_bt)
    TextView codeBt2;
    @BindView(R.id.setpsw_phone)
    TextView setpsw_phone;
    @BindView(R.id.setpsw_code)
    EditText setpsw_code;
    @BindView(R.id.change_phonenum)
    EditText change_phonenum;
    @BindView(R.id.change_codenum)
    EditText change_codenum;
    @BindView(R.id.setpsw_title)
    TextView setpsw_title;
    @BindView(R.id.setpasw_text)
    TextView setpsw_context;

    Animation slideInAnim;
    /**
     * In mode 2 this is filled by loadCurrentPhone from the server instead of from the stored
     * login info.
     */
    String phone;    //原来的手机号码
    LoginBean userInfo;
    /**
     * Token returned by the step-one verification and sent with the step-two bind request. It
     * stays null until a verification succeeds.
     */
    String token;

    int mode = 1; //  1 更改登录手机号  2 更改支付手机号

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changephone;
    }

    @Override
    protected void initViews() {
        // The logged-in user is read from JSON saved under "userinfo". If nothing is stored,
        // userInfo is null and the current number is neither shown nor loaded.
        userInfo = new Gson().fromJson(PreferenceHelper.getInstance().
                getString("userinfo"), LoginBean.class);
        if (getIntent().hasExtra(SetPswActivity.EXTRA_SET_TYPE)) {
            mode = getIntent().getIntExtra(SetPswActivity.EXTRA_SET_TYPE, 1);
        }
        setpsw_context.setText("若更换绑定手机号码，请先获取验证码。");
        if (userInfo != null) {
            if (mode == 1) {
                if (!TextUtils.isEmpty(userInfo.getMobile())) {
                    phone = userInfo.getMobile();
                    setpsw_phone.setText(maskPhone(userInfo.getMobile()));
                }
            } else {
                setpsw_title.setText("您当前账号支付手机号为:");
                // In mode 2 the payment number comes from the server, so phone stays null until
                // that reply arrives.
                loadCurrentPhone();
            }

        }
        if (mode == 2) {
            title.setText("更换支付绑定手机号");
        } else {
            title.setText("修改手机号");
        }
        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
        // The Handlers are created on the thread running initViews and bind to that thread's
        // Looper. Their handleMessage therefore runs there, even though the Timer ticks fire on a
        // background thread.
        codeHandler = new CodeCountdownHandler();
        resendHandler = new ChangeCodeCountdownHandler();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.register_next, R.id.code_bt, R.id.change_next, R.id.change_code_bt})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.code_bt:
                sendCodeType = 1;
                // The step-one code always goes to the stored current number, never to anything
                // the user typed.
                sendCode(sendCodeType, phone);
                break;
            case R.id.change_code_bt:
                sendCodeType = 2;
                // Only the length is checked, so any 11-character entry such as "13800000000" is
                // sent.
                if (!TextUtils.isEmpty(change_phonenum.getText()) && change_phonenum.getText().length() == 11) {
                    sendCode(sendCodeType, change_phonenum.getText().toString());
                } else {
                    ToastUtil.showAppToast("请输入正确手机号");
                }
                break;
            case R.id.register_next:
                // Only a non-empty code is required here. The mode decides which server check
                // receives it.
                if (!TextUtils.isEmpty(setpsw_code.getText().toString()))
                    if (mode == 1) {
                        verifyOldPhone();
                    } else {
                        verifyPayPhone();
                    }
                else {
                    ToastUtil.showAppToast("请输入验证码");
                }
                break;
            case R.id.change_next:
                // checkInput validates the new number and code first. The token from step one is
                // then passed to the bind call.
                if (checkInput()) {
                    if (mode == 1) {
                        bindNewPhone(token);
                    } else {
                        bindPayPhone(token);
                    }
                }
                break;
        }
    }

    //切换修改手机号的两个步骤
    public void switchStep(int step) {
        Resources resources = context.getResources();
        if (step == 1) {
            registerOneLayout.startAnimation(slideInAnim);
            registerOneLayout.setVisibility(View.VISIBLE);
            registerTwoLayout.setVisibility(View.GONE);
            regLineText1.setVisibility(View.VISIBLE);
            regLineText2.setVisibility(View.GONE);
            Drawable blueDrawable = resources.getDrawable(R.drawable.round_bule_bt);
            Drawable grayDrawable = resources.getDrawable(R.drawable.round_gay_bt);
            regLineOne.setBackground(blueDrawable);
            regLineTwo.setBackground(grayDrawable);
        } else {
            registerTwoLayout.startAnimation(slideInAnim);
            registerOneLayout.setVisibility(View.GONE);
            registerTwoLayout.setVisibility(View.VISIBLE);
            Drawable blueDrawable = resources.getDrawable(R.drawable.round_bule_bt);
            regLineOne.setBackground(blueDrawable);
            regLineTwo.setBackground(blueDrawable);
            regLineText1.setVisibility(View.GONE);
            regLineText2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Schedules a tick now and then every 1000 ms. Each tick only posts an empty message to
     * codeHandler, and the handler does the UI work.
     */
    private void startCodeCountdown() {
        // A countdown still running from an earlier send is cancelled, so only one timer ticks.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        codeTimer = new Timer();
        codeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                codeHandler.obtainMessage().sendToTarget();
            }
        }, new Date(), 1 * 1000);
    }

    /**
     * Works like startCodeCountdown, but drives resendHandler and codeBt2. Its earlier timer is
     * cancelled first for the same reason.
     */
    private void startResendCountdown() {
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendTimer = new Timer();
        resendTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                resendHandler.obtainMessage().sendToTarget();
            }
        }, new Date(), 1 * 1000);
    }

    @Override
    protected void onDestroy() {
        // Each Timer runs its own thread and would keep posting ticks after the activity is gone,
        // so both are cancelled before the activity is destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    //验证输入内容
    public boolean checkInput() {
        // A new number counts as valid only if it has exactly 11 characters. Both the empty case
        // and the wrong-length case show the same toast.
        if (TextUtils.isEmpty(change_phonenum.getText().toString()) || change_phonenum.getText().length() != 11) {
            ToastUtil.showAppToast("请输入正确手机号");
            return false;
        }
        if (TextUtils.isEmpty(change_codenum.getText().toString())) {
            ToastUtil.showAppToast("请输入验证码");
            return false;
        }
        return true;
    }

    //修改手机号成功
    public void onChangeSuccess(){
        // Only a login-number change sets RESULT_OK for the caller. Confirming finishes the
        // activity in both modes, while cancelling leaves the screen open.
        ExitDialog dialog = new ExitDialog(this, new ExitDialog.OnExitListener() {
            @Override
            public void onSure() {
                if (mode == 1) {
                    setResult(RESULT_OK);
                }
                finish();
            }
            @Override
            public void onCancel() {
            }
        });
        dialog.showExitDialog("手机号码更换成功！",false,2);
    }
    /**
     * 发送验证码
     *
     * @param type      验证码类型
     * @param phone_num 接收验证码的手机号码
     */
    public void sendCode(final int type, String phone_num) {

        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("phoneNumber", phone_num);
        // sendType is "2" in login mode and "3" in payment mode, whichever step is sending the
        // code.
        if (mode == 1) {
            parmas.put("sendType", "2");
        } else {
            parmas.put("sendType", "3");
        }
        ApiClient.postData(context, ApiUrls.SEND_CODE, getRequestTag(), parmas, CommBeans.class, new ApiClient.ResultCallback<CommBeans<String>>() {
            // A successful send disables the matching button, greys it and starts its countdown. A
            // failure only shows a toast and leaves the button enabled so the user can retry.
            @Override
            public void onSuccess(CommBeans<String> beans) {
                //验证码发送成功,按钮背景变成灰色60秒
                if (type == 1) { //重新验证手机号码
                    codeBt.setEnabled(false);
                    codeBt.setBackgroundColor(context.getResources().getColor(R.color.gray));
                    startCodeCountdown();
                } else {
                    codeBt2.setEnabled(false);
                    codeBt2.setBackgroundColor(context.getResources().getColor(R.color.gray));
                    startResendCountdown();
                }

            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showAppToast(error);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    //验证原手机号
    public void verifyOldPhone() {
        // Verification is a GET with the typed code and the current number. The reply's data is
        // the token needed for step two.
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("code", setpsw_code.getText().toString());
        parmas.put("phone", phone);
        ApiClient.getData(context, ApiUrls.VERIFY_OLD_PHONE, getRequestTag(), parmas, CommBeans.class, new ApiClient.ResultCallback<CommBeans<String>>() {
            @Override
            public void onSuccess(CommBeans<String> beans) {
                // A null reply or empty data leaves the activity on step one without any message.
                if (beans == null) return;
                if (!TextUtils.isEmpty(beans.getData())) {
                    token = beans.getData();
                    switchStep(2);
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showAppToast(error);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    //验证原支付手机号
    public void verifyPayPhone() {
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("code", setpsw_code.getText().toString());
        parmas.put("phone", phone);
        ApiClient.getData(context, ApiUrls.VERIFY_PAY_PHONE, getRequestTag(), parmas, CommBeans.class, new ApiClient.ResultCallback<CommBeans<String>>() {
            @Override
            public void onSuccess(CommBeans<String> beans) {
                // Same handling as verifyOldPhone, but against the payment-number endpoint. Here
                // phone is the number that loadCurrentPhone loaded.
                if (beans == null) return;
                if (!TextUtils.isEmpty(beans.getData())) {
                    token = beans.getData();
                    switchStep(2);
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showAppToast(error);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    //绑定新手机号
    public void bindNewPhone(String token) {
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("code", change_codenum.getText().toString());
        parmas.put("phone", change_phonenum.getText().toString());
        parmas.put("token", token);
        // The bind requests are posted as JSON, unlike the other calls. Success depends on the
        // callback alone, and the reply body is not read.
        ApiClient.postJsonData(context, ApiUrls.BIND_NEW_PHONE, getRequestTag(), parmas, CommBeans.class, new ApiClient.ResultCallback<CommBeans<String>>() {
            @Override
            public void onSuccess(CommBeans<String> beans) {
                onChangeSuccess();
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showAppToast(error);
            }

            @Override
            public void onError(String error) {
            }
        });
    }


    //绑定新支付手机号
    public void bindPayPhone(String token) {
        // The payment bind stops here with a toast when step one produced no token.
        if (TextUtils.isEmpty(token)) {
            ToastUtil.showAppToast("获取token失败");
            return;
        }
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("code", change_codenum.getText().toString());
        parmas.put("phone", change_phonenum.getText().toString());
        parmas.put("token", token);
        ApiClient.postJsonData(context, ApiUrls.BIND_PAY_PHONE, getRequestTag(), parmas, CommBeans.class, new ApiClient.ResultCallback<CommBeans<String>>() {
            @Override
            public void onSuccess(CommBeans<String> beans) {
                onChangeSuccess();
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showAppToast(error);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    //获取支付手机号
    public void loadCurrentPhone() {
        // The user id comes from the stored login info. userInfo is non-null here because
        // initViews calls this method only inside its userInfo check.
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("userId", userInfo.getUserId());
        ApiClient.postData(context, ApiUrls.GET_BOUND_PHONE, getRequestTag(), parmas, CommBeans.class, new ApiClient.ResultCallback<CommBeans<String>>() {
            @Override
            public void onSuccess(CommBeans<String> beans) {
                // An empty or missing reply leaves phone unchanged.
                if (beans == null || TextUtils.isEmpty(beans.getData())) {
                    return;
                }
                phone = beans.getData();
                setpsw_phone.setText(maskPhone(beans.getData()));
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showAppToast(error);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Pressing back on step two returns to step one instead of leaving the screen. The typed
        // values and the token are kept.
        if (registerTwoLayout.getVisibility() == View.VISIBLE) {
            switchStep(1);
        } else {
            finish();
        }
    }

    /**
     * 验证码按钮倒计时
     */
    private class CodeCountdownHandler extends Handler {
        @SuppressLint("ResourceAsColor")
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void handleMessage(Message msg) {
            // Each tick shows the current value and then lowers it by one. Starting from 60, the
            // label runs from 60 down to 1, and the tick that shows 1 brings the count to 0 and
            // restores the button after 60 ticks.
            codeBt.setText("重新发送("
                    + codeCountdown + ")");
            codeCountdown--;
            if (codeCountdown == 0) {
                codeBt.setEnabled(true);
                codeCountdown = 60;
                codeBt.setText("发送验证码");
                codeBt.setBackgroundColor(context.getResources().getColor(R.color.common_red));
                codeTimer.cancel();
                sendCodeType = 0;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * 验证码按钮倒计时
     */
    private class ChangeCodeCountdownHandler extends Handler {
        @SuppressLint("ResourceAsColor")
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void handleMessage(Message msg) {
            // Counts exactly like CodeCountdownHandler, but on codeBt2 and resendCountdown.
            codeBt2.setText("重新发送("
                    + resendCountdown + ")");
            resendCountdown--;
            if (resendCountdown == 0) {
                codeBt2.setEnabled(true);
                resendCountdown = 60;
                codeBt2.setText("发送验证码");
                codeBt2.setBackgroundColor(context.getResources().getColor(R.color.common_red));
                resendTimer.cancel();
                sendCodeType = 0;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Keeps the first three characters and everything from the eighth onward, replacing the four
     * in between with "****". For example, "13812345678" gives "138****5678". Input shorter than
     * 11 characters returns an empty string, and phone must be non-null.
     */
    public static String maskPhone(String phone) {
        if (phone.length() >= 11) {
            // startLen is the length minus 3, so the first substring is always the first three
            // characters.
            int startLen = phone.substring(3).length();
            return phone.substring(0, phone.length() - startLen) + "****" + phone.substring(7);
        } else {
            return "";
        }
    }
}
