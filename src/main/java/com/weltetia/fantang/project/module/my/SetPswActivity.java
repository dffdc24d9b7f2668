/*
 * Runs a two-step screen that changes either the login password or the payment password after an
 * SMS code. initViews reads setType from the intent and the stored user JSON, then takes the phone
 * number either from that user record or from a server lookup. onClick drives the steps: the code
 * button sends an SMS and starts a countdown, the next button verifies the code or fetches a token
 * and reveals step two through showStep, and the submit button validates both entries and posts
 * the new password. The fields phone, smsCode, resetToken and setType carry state between these
 * asynchronous callbacks, so step two's submit depends on step one having filled them.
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
import android.widget.LinearLayout;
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
import com.weltetia.fantang.project.module.login.RegisteredActivity;
import com.weltetia.fantang.project.net.ApiClient;
import com.weltetia.fantang.project.views.ExitDialog;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改登录密码 / 支付密码
 */
public class SetPswActivity extends BaseActivity {

    /**
     * Intent extra key read in initViews; a value of 2 selects the payment-password flow, and
     * without the extra setType keeps its field default of 1.
     */
    public static String EXTRA_SET_TYPE="set_type";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.register_one_layout)
    RelativeLayout registerOneLayout;
    /**
     * Step-two container with the new-password entries; onBackPressed checks its visibility to
     * tell which step is on screen.
     */
    @BindView(R.id.register_two_layout)
    LinearLayout registerTwoLayout;
    @BindView(R.id.reg_line_one)
    View regLineOne;
    @BindView(R.id.reg_line_text1)
    TextView regLineText1;
    @BindView(R.id.reg_line_two)
    View regLineTwo;
    @BindView(R.id.reg_line_text2)
    TextView regLineText2;
    /**
     * SMS request button; sendSmsCode disables it and CountdownHandler re-enables it when the
     * countdown reaches zero.
     */
    @BindView(R.id.code_bt)
    TextView codeBt;
    @BindView(R.id.setpsw_title)
    TextView setpsw_title;
    @BindView(R.id.setpasw_text)
    TextView setpsw_context;
    @BindView(R.id.setpsw_phone)
    TextView setpsw_phone;
    @BindView(R.id.setpsw_code)
    EditText setpsw_code;
    /**
     * First new-password entry, whose text is what gets sent to the server in both flows;
     * forgetPswagin is only compared against it locally.
     */
    @BindView(R.id.forget_psw)
    EditText forgetPsw;
    @BindView(R.id.forget_pswagin)
    EditText forgetPswagin;

    Animation slideInAnimation;
    /**
     * Number sent with every SMS and token request; flow 1 sets it from the stored user and flow 2
     * from fetchUserPhone, and it stays null until one of them does.
     */
    String phone;
    /**
     * Filled in initViews; when no user is stored it is null, and then neither the phone label nor
     * fetchUserPhone is set up.
     */
    LoginBean loginBean;
    /**
     * Captured from setpsw_code by checkSmsCode or fetchPaymentToken, so later requests send the
     * code as it was when verified, not any later edit.
     */
    String smsCode;
    /**
     * Its background thread posts one message per second to countdownHandler; it is replaced on
     * each send and cancelled at zero or in onDestroy.
     */
    private Timer countdownTimer;
    /**
     * Seconds shown on the code button; counts down from 60 and goes back to 60 when it reaches
     * zero.
     */
    private int countdownSeconds = 60;
    private CountdownHandler countdownHandler;
    /**
     * Receives the timer's per-second messages so the button is changed from the handler's thread
     * rather than from the Timer thread.
     */
    private class CountdownHandler extends Handler {
        @Override
        @SuppressLint("ResourceAsColor")
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void handleMessage(Message msg) {
            // The label shows the value before the decrement: the first tick displays 60, the
            // sixtieth displays 1, and that decrement to 0 triggers the reset below, so the label
            // runs from 60 to 1 over about a minute.
            codeBt.setText("重新发送("+countdownSeconds+")");
            countdownSeconds--;
            if (countdownSeconds == 0) {
                codeBt.setEnabled(true);
                countdownSeconds = 60;
                codeBt.setText("发送验证码");
                codeBt.setBackgroundColor(context.getResources().getColor(R.color.common_red));
                // The counter is already back at 60 here, so the next send starts a full
                // countdown.
                countdownTimer.cancel();
            }
            super.handleMessage(msg);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpsw;
    }

    @Override
    protected void initViews() {
        // Gson returns null for a null or empty "userinfo" string, which the null check further
        // down handles.
        loginBean= new Gson().fromJson(PreferenceHelper.getInstance().getString("userinfo"),LoginBean.class);
        // Created inside initViews, so its messages are delivered to the looper of the thread
        // running initViews.
        countdownHandler=new CountdownHandler();

        if (getIntent().hasExtra(EXTRA_SET_TYPE)){
            setType=getIntent().getIntExtra(EXTRA_SET_TYPE,1);
        }

        // Only 2 gets the payment title; any other value is shown as a login-password change.
        if(setType==2){
            title.setText("修改支付密码");


        }
        else {
            title.setText("修改密码");

        }
        // Flow 1 reads the mobile number directly and shows it masked, while any other type
        // replaces the step-one texts and asks the server for the payment phone, which fills phone
        // later.
        if (loginBean != null) {
            if(setType==1){
                if (!TextUtils.isEmpty(loginBean.getMobile())) {
                    phone=loginBean.getMobile() ;
                    setpsw_phone.setText(ChangePhoneActivity.maskPhone(loginBean.getMobile()));
                }
            }
            else {
                setpsw_title.setText("您当前账号支付手机号为:");
                setpsw_context.setText("若修改支付密码，请先获取验证码。");
                fetchUserPhone();
            }
        }

        // One Animation instance serves both step layouts in showStep.
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
    }

    @Override
    @OnClick({R.id.register_next, R.id.code_bt, R.id.regist_success,R.id.iv_back})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();

                break;
            case R.id.code_bt:
                sendSmsCode();
                break;
            case R.id.register_next:
                // An empty code stops here with a toast; otherwise flow 1 checks the code with the
                // server, and flow 2 goes straight to the payment-token request, which itself
                // sends the code.
                if (!TextUtils.isEmpty(setpsw_code.getText().toString())) {
                    if(setType==1){
                        checkSmsCode();
                    }else {
                        fetchPaymentToken();
                    }

                } else {
                    ToastUtil.showAppToast("请输入验证码");
                }

                break;
            case R.id.regist_success:
                // The && short-circuits, so the length check with 9 runs only after
                // validatePasswords accepts matching non-empty entries; flow 2 passes resetToken,
                // which stays null unless a token request succeeded.
                if (validatePasswords() && RegisteredActivity.checkMinLength(forgetPsw, 9)) {
                    if(setType==1){
                        resetPassword();
                    }else {
                        changePaymentPassword(resetToken);
                    }
                }

                break;

        }

    }

    /**
     * 显示步骤视图
     *
     * @param step 1 为第一步，其他为第二步
     */

    public void showStep(int step) {
        // The progress bars mark the current step: step 1 paints line one blue and line two gray,
        // and the other branch paints both blue and swaps which caption is visible.
        Resources resource = context.getResources();
        if (step == 1) {
            // The animation starts on the layout being revealed.
            registerOneLayout.startAnimation(slideInAnimation);
            registerOneLayout.setVisibility(View.VISIBLE);
            registerTwoLayout.setVisibility(View.GONE);
            regLineText1.setVisibility(View.VISIBLE);
            regLineText2.setVisibility(View.GONE);
            Drawable blue = resource.getDrawable(R.drawable.round_bule_bt);
            Drawable gray = resource.getDrawable(R.drawable.round_gay_bt);
            regLineOne.setBackground(blue);
            regLineTwo.setBackground(gray);
        } else {
            registerTwoLayout.startAnimation(slideInAnimation);
            registerOneLayout.setVisibility(View.GONE);
            registerTwoLayout.setVisibility(View.VISIBLE);
            Drawable blue = resource.getDrawable(R.drawable.round_bule_bt);
            regLineOne.setBackground(blue);
            regLineTwo.setBackground(blue);
            regLineText1.setVisibility(View.GONE);
            regLineText2.setVisibility(View.VISIBLE);


        }
    }

    @Override
    public void onBackPressed() {
        // Going back from step two returns to step one and keeps the entered text and tokens;
        // going back from step one closes the screen, and the iv_back button routes here too.
        if (registerTwoLayout.getVisibility() == View.VISIBLE) {
            showStep(1);
        }else {
            finish();
        }
    }

    // region 倒计时
    private void startCountdown() {
        // A countdown still running from an earlier send is cancelled, so only one timer ticks.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        // A start Date of now with a period of 1000 fires the first tick at once, then once per
        // second.
        countdownTimer.schedule(new TimerTask() {

            public void run() {
                // This runs on the Timer thread, so it only posts a message and leaves the view
                // changes to CountdownHandler.
                countdownHandler.obtainMessage().sendToTarget();
            }
        }, new Date(), 1000);


    }

    @Override
    protected void onDestroy() {
        // Stops further ticks from touching views once the activity is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    // endregion


    /**
     * 成功提示弹窗
     */
    public void showSuccessDialog() {
        ExitDialog exitDialog = new ExitDialog(SetPswActivity.this, new ExitDialog.OnExitListener() {
            @Override
            public void onSure() {
                // Only the login-password flow reports RESULT_OK to the caller; both flows close
                // the screen when the dialog is confirmed.
                if(setType==1){
                    setResult(RESULT_OK);
                }
                finish();

            }

            @Override
            public void onCancel() {


            }
        });
        exitDialog.showExitDialog("修改密码成功！",false,2);
    }


    // region 发送验证码
    public void sendSmsCode() {
        //发送验证码
        HashMap<String, String> postParams = new HashMap<>();
        // If the user lookup has not filled phone yet, this value is null.
        postParams.put("phoneNumber", phone);
        postParams.put("sendType", "2");

        ApiClient.postData(context, ApiUrls.SEND_SMS_CODE, getRequestTag(), postParams, CommBeans.class, new ApiClient.ResultCallback<CommBeans<String>>() {
            @Override
            public void onSuccess(CommBeans<String> result) {
                //1,界面更新;2,开启倒计时重新发送验证码
                codeBt.setEnabled(false);
                // The button stays disabled and gray until CountdownHandler restores it at zero,
                // so no second request can be sent during the countdown.
                codeBt.setBackgroundColor(context.getResources().getColor(R.color.gray));
                startCountdown();

            }

            @Override
            public void onFailure(String message) {
                ToastUtil.showAppToast(message);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });


    }
    // endregion


    //region 校验密码
    public boolean validatePasswords() {
        // The checks run in order (first entry empty, second entry empty, then mismatch); each
        // failure shows its own toast and returns false, so only matching non-empty entries return
        // true.
        if (!TextUtils.isEmpty(forgetPsw.getText().toString())) {
            if (!TextUtils.isEmpty(forgetPswagin.getText().toString())) {
                String newPassword = forgetPsw.getText().toString();
                if (!forgetPswagin.getText().toString().equals(newPassword)) {
                    ToastUtil.showAppToast("两次密码输入不一致");
                    return false;
                }
            } else {
                ToastUtil.showAppToast("请再次输入密码");
                return false;
            }
        } else {
            ToastUtil.showAppToast("请输入密码");
            return false;
        }
        return true;
    }
    //endregion



    // region 校验验证码
    public void checkSmsCode() {
        smsCode = setpsw_code.getText().toString();
        //提交验证
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("phoneNumber", phone);


        postParams.put("code", smsCode);

        postParams.put("sendType", "2");
        ApiClient.postData(context, ApiUrls.VERIFY_SMS_CODE, getRequestTag(), postParams, CommBeans.class, new ApiClient.ResultCallback<CommBeans<String>>() {
            @Override
            public void onSuccess(CommBeans<String> result) {

                // Flow 1 advances to step two as soon as the code is accepted; any other type
                // requests a reset token first and advances only when it arrives.
                if (setType == 1) {
                    showStep(2);
                }else {
                    fetchResetToken();
                }

            }

            @Override
            public void onFailure(String message) {
                ToastUtil.showAppToast(message);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });


    }
    //endregion

    // region 修改密码到服务器
    public void resetPassword() {
        HashMap<String, String> postParams = new HashMap<>();
        // Sends the verified code together with the new password; username comes from the stored
        // user record.
        postParams.put("mobile", phone);
        postParams.put("smsCaptcha", smsCode);
        postParams.put("password", forgetPsw.getText().toString());
        postParams.put("username", loginBean.getUsername());


        ApiClient.postJsonData(context, ApiUrls.RESET_PASSWORD, getRequestTag(), postParams, CommBeans.class, new ApiClient.ResultCallback<CommBeans<String>>() {
            @Override
            public void onSuccess(CommBeans<String> result) {
                showSuccessDialog();

            }

            @Override
            public void onFailure(String message) {
                ToastUtil.showAppToast(message);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });


    }

    // endregion

    String resetToken;
    /**
     * Chooses the flow, 1 for the login password and 2 for the payment password; resetToken above
     * is filled by the token requests and used by changePaymentPassword.
     */
    int setType=1;
    //region 获取修改密码的token
    public void fetchResetToken() {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("code", smsCode);
        postParams.put("phone", phone);



        // Reached when checkSmsCode succeeds with a type other than 1; a null reply or empty data
        // leaves the screen on step one with no message.
        ApiClient.getData(context, ApiUrls.FETCH_RESET_TOKEN, getRequestTag(), postParams, CommBeans.class, new ApiClient.ResultCallback<CommBeans<String>>() {
            @Override
            public void onSuccess(CommBeans<String> datas) {
                if (datas == null) {
                    return;
                }

                if (!TextUtils.isEmpty(datas.getData())) {
                    resetToken=datas.getData();
                   showStep(2);

                }


            }

            @Override
            public void onFailure(String message) {
                ToastUtil.showAppToast(message);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }
    //endregion

    //region 获取重置支付密码token
    public void fetchPaymentToken() {
        // In the payment flow this request is the only server step before step two; the code and
        // phone go out, and a non-empty token in the reply unlocks the next step.
        smsCode = setpsw_code.getText().toString();

        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("code", smsCode);
        postParams.put("phone", phone);






        ApiClient.getData(context, ApiUrls.FETCH_PAYMENT_TOKEN, getRequestTag(), postParams, CommBeans.class, new ApiClient.ResultCallback<CommBeans<String>>() {
            @Override
            public void onSuccess(CommBeans<String> datas) {
                if (datas == null) {
                    return;
                }

                // Missing or empty data keeps step one on screen without a toast; only a non-empty
                // token is stored and advances the screen.
                if (!TextUtils.isEmpty(datas.getData())) {
                    resetToken=datas.getData();
                   showStep(2);

                }


            }

            @Override
            public void onFailure(String message) {
                ToastUtil.showAppToast(message);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }
    //endregion

    //region 设置支付密码
    public void changePaymentPassword(String token) {
        // A null or empty token, as when submit is reached without a successful token request,
        // stops here with a toast.
        if(TextUtils.isEmpty(token)){
            ToastUtil.showAppToast("发生未知错误请退出重新进入");
            return ;
        }



      //修改支付密码

        HashMap<String, String> postParams = new HashMap<>();
        // Both checkPassword and paymentPassword take the first entry's text; the confirmation box
        // was already compared locally by validatePasswords.
        postParams.put("checkPassword", forgetPsw.getText().toString());
        postParams.put("paymentPassword", forgetPsw.getText().toString());
        postParams.put("token", token);




        ApiClient.postJsonData(context, ApiUrls.CHANGE_PAYMENT_PASSWORD, getRequestTag(), postParams, CommBeans.class, new ApiClient.ResultCallback<CommBeans<String>>() {
            @Override
            public void onSuccess(CommBeans<String> datas) {
                showSuccessDialog();


            }

            @Override
            public void onFailure(String message) {
                ToastUtil.showAppToast(message);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });




    }

    //endregion

    //region 获取支付手机号
    public void fetchUserPhone() {

        HashMap<String, String> postParams = new HashMap<>();
        // Reads loginBean, which initViews has already checked for null before calling here.
        postParams.put("userId", loginBean.getUserId());


        ApiClient.postData(context, ApiUrls.FETCH_USER_PHONE, getRequestTag(), postParams, CommBeans.class, new ApiClient.ResultCallback<CommBeans<String>>() {
            @Override
            public void onSuccess(CommBeans<String> datas) {
                if (datas == null) {
                    return;
                }

                // Only a non-empty reply sets phone and the masked label; otherwise phone stays
                // null and later SMS requests carry no number.
                if(!TextUtils.isEmpty(datas.getData())){
                    phone=datas.getData();
                    setpsw_phone.setText(ChangePhoneActivity.maskPhone(datas.getData()));
                }



            }

            @Override
            public void onFailure(String message) {
                ToastUtil.showAppToast(message);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });


    }

    //endregion
}
