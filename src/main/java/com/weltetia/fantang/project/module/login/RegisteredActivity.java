/*
 * Two-step sign-up screen. In step one, the code button sends ApiUrls.SEND_CODE for an
 * 11-character phone number; on success it starts a 60-second countdown that locks the button.
 * Once the agreement box is ticked, the next button checks the SMS code with ApiUrls.VERIFY_CODE
 * and, on success, switches to step two. Step two validates the user name and both password
 * fields, then posts them with the phone number to ApiUrls.REGISTER and shows a dialog whose
 * confirm closes the screen. Back and the back icon return from step two to step one before
 * leaving.
 */
package com.weltetia.fantang.project.module.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.BaseActivity;
import com.weltetia.fantang.project.basic.web.HomeWebActivity;
import com.weltetia.fantang.project.beans.CommBeans;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.net.ApiClient;
import com.weltetia.fantang.project.views.ExitDialog;
import com.weltetia.fantang.project.views.LoadingDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册界面
 */
public class RegisteredActivity extends BaseActivity {
  @BindView(R.id.title)
  TextView title;

  @BindView(R.id.xieyi)
  TextView xieyi;

  @BindView(R.id.register_one_layout)
  RelativeLayout registerOneLayout;

  @BindView(R.id.register_two_layout)
  LinearLayout registerTwoLayout;

  @BindView(R.id.reg_line_one)
  View regLineOne;

  @BindView(R.id.reg_line_text1)
  TextView regLineText1;

  @BindView(R.id.reg_line_text2)
  TextView regLineText2;

  @BindView(R.id.reg_line_two)
  View regLineTwo;

  @BindView(R.id.code_bt)
  TextView codeBt;

  /**
   * Agreement checkbox; the next button on step one refuses to go on while it is unchecked.
   */
  @BindView(R.id.register_check)
  CheckBox checkBox;

  @BindView(R.id.register_phone)
  EditText phone_num;
  @BindView(R.id.register_code)
  EditText code_edtiext;
  @BindView(R.id.regist_username)
  EditText registUsername;
  @BindView(R.id.regist_psw)
  EditText registPsw;
  @BindView(R.id.regist_pswagain)
  EditText registPswagain;

  /**
   * Slide-in animation loaded once in initViews and replayed by showStep on whichever step becomes
   * visible.
   */
  Animation pushRightAnimation;

  /**
   * Receives one message per timer tick and updates the code button; the timer thread only posts
   * the message and leaves view changes to the handler.
   */
  private CountdownHandler countdownHandler;

  private Timer countdownTimer;

  /**
   * Seconds left to show; handleMessage counts it down and resets it to 60 when it reaches zero.
   */
  private int countdownSeconds = 60;

  private LoadingDialog loadingDialog;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_register;
  }

  @Override
  protected void initViews() {
    loadingDialog = new LoadingDialog(activity);
    title.setText("新用户注册");
    pushRightAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
    countdownHandler = new CountdownHandler();
    // The agreement text carries clickable spans, and LinkMovementMethod is what lets taps on a
    // TextView reach them.
    xieyi.setText(buildAgreementText());
    xieyi.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @OnClick({R.id.regist_success, R.id.register_next,R.id.code_bt,R.id.iv_back})
  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {

      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.regist_success:
        // The checks run in order and stop at the first failure, each with its own toast: blanks
        // and mismatched passwords first, then a user name of at least 5 characters and a password
        // of at least 9. For example, a matching password "abcd1234" has 8 characters and is
        // rejected with the message for minimum length 9.
        if (!checkPasswords() || !checkMinLength(registUsername, 5) || !checkMinLength(registPsw, 9)) {
          return;
        }
        register();
        break;
      case R.id.code_bt:
        // Only the length is checked: any 11 characters pass, and a 10-digit entry gets the
        // wrong-number toast.
        if (TextUtils.isEmpty(phone_num.getText())){
          ToastUtil.showAppToast("请输入手机号码");
        }else {
          if (phone_num.getText().length() != 11){
            ToastUtil.showAppToast("请输入正确手机号码");
          }else {
            sendSmsCode();
          }
        }
        break;
      case R.id.register_next:
        // The ticked box is needed before anything else; after that, a non-empty code and an
        // 11-character phone number are required, and verifyCode switches to step two only on a
        // successful reply.
        if (!checkBox.isChecked()){
          ToastUtil.showAppToast("请同意协议");
          return;
        }
        if (TextUtils.isEmpty(code_edtiext.getText().toString())){
          ToastUtil.showAppToast("请输入验证码");
        }else {
          if (phone_num.getText().length() != 11){
            ToastUtil.showAppToast("请输入正确手机号码");
          }else {
            verifyCode();
          }
        }
        break;
    }
  }

  /**
   * Step 1 shows the first form and marks only the first progress line blue; any other value shows
   * the second form with both lines blue. The progress labels swap so only the current step's
   * label shows.
   */
  public void showStep(int step) {
    Resources resources = context.getResources();
    if (step == 1) {
      registerOneLayout.startAnimation(pushRightAnimation);
      registerOneLayout.setVisibility(View.VISIBLE);
      registerTwoLayout.setVisibility(View.GONE);
      regLineText1.setVisibility(View.VISIBLE);
      regLineText2.setVisibility(View.GONE);
      Drawable bluebt = resources.getDrawable(R.drawable.round_bule_bt);
      Drawable graybt = resources.getDrawable(R.drawable.round_gay_bt);
      regLineOne.setBackground(bluebt);
      regLineTwo.setBackground(graybt);
    } else {
      registerTwoLayout.startAnimation(pushRightAnimation);
      registerOneLayout.setVisibility(View.GONE);
      registerTwoLayout.setVisibility(View.VISIBLE);
      Drawable bluebt = resources.getDrawable(R.drawable.round_bule_bt);
      regLineOne.setBackground(bluebt);
      regLineTwo.setBackground(bluebt);
      regLineText1.setVisibility(View.GONE);
      regLineText2.setVisibility(View.VISIBLE);
    }
  }

  private class CountdownHandler extends Handler {
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void handleMessage(Message msg) {
      // The text is shown before the count drops, so the ticks display 60, 59, … 1. On the tick
      // that shows 1, the count reaches 0: the button is re-enabled with its original text and red
      // color, the count resets to 60 and the timer is cancelled.
      codeBt.setText("重新发送(" + countdownSeconds + ")");
      countdownSeconds--;
      if (countdownSeconds == 0) {
        codeBt.setEnabled(true);
        countdownSeconds = 60;
        codeBt.setText("发送验证码");
        codeBt.setBackgroundColor(context.getResources().getColor(R.color.common_red));
        countdownTimer.cancel();
      }
      super.handleMessage(msg);
    }

  }


  private void startCountdown() {
    // A second send answered while a countdown runs replaces it, so only one timer ticks.
    if (countdownTimer != null) {
      countdownTimer.cancel();
    }
    countdownTimer = new Timer();
    // new Date() makes the first tick run immediately, then one runs every 1000 ms.
    countdownTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        countdownHandler.obtainMessage().sendToTarget();
      }
    }, new Date(), 1000);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  protected void onDestroy() {
    // Stops the ticks so the handler no longer updates the button after the screen is gone.
    if (countdownTimer != null) {
      countdownTimer.cancel();
    }
    super.onDestroy();
  }

  public void showSuccessDialog() {

    // Only confirming the dialog closes the screen; cancelling does nothing.
    new ExitDialog(this, new ExitDialog.OnExitListener() {
      @Override
      public void onCancel() {
      }

      @Override
      public void onSure() {
        finish();

      }
    }).showExitDialog("", false, 2);
  }

  /**
   * Checks the user name, the password and the repeat in that order, toasting the first blank one;
   * non-blank passwords must match exactly, with no trimming.
   */
  public boolean checkPasswords() {
    if (TextUtils.isEmpty(registUsername.getText().toString())) {
      ToastUtil.showAppToast("请输入用户名");
      return false;
    }
    if (TextUtils.isEmpty(registPsw.getText().toString())) {
      ToastUtil.showAppToast("请输入密码");
      return false;
    }
    if (TextUtils.isEmpty(registPswagain.getText().toString())) {
      ToastUtil.showAppToast("请再次输入密码");
      return false;
    }
    String pswagain = registPswagain.getText().toString();
    String psw = registPsw.getText().toString();
    if (!psw.equals(pswagain)) {
      ToastUtil.showAppToast("两次密码输入不一致");
      return false;
    }
    return true;
  }

  /**
   * Counts the characters of the raw text, so spaces count toward the minimum; the toast names the
   * minimum, for example 5 for the user name.
   */
  public static boolean checkMinLength(EditText editText, int minlength) {
    if (editText.getText().length() < minlength) {
      ToastUtil.showAppToast("长度最少" + minlength);
      return false;
    }
    return true;
  }

  public void sendSmsCode() {
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("phoneNumber", phone_num.getText().toString());
    // The same sendType value is sent again in verifyCode.
    map.put("sendType", "1");
    ApiClient.postData(context, ApiUrls.SEND_CODE, getRequestTag(), map, CommBeans.class, new ApiClient.ResultCallback<CommBeans<String>>() {

      @Override
      public void onSuccess(CommBeans<String> data) {
        // The button stays disabled and gray until the countdown reaches zero; a failed send
        // leaves it enabled for another try.
        codeBt.setEnabled(false);
        codeBt.setBackgroundColor(context.getResources().getColor(R.color.gray));
        startCountdown();
      }

      @Override
      public void onFailure(String message) {
        ToastUtil.showAppToast(message);
      }

      @Override
      public void onError(String error) {
        ToastUtil.showAppToast(error);
      }

    });
  }

  public void verifyCode() {
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("phoneNumber", phone_num.getText().toString());
    map.put("code", code_edtiext.getText().toString());
    map.put("sendType", "1");
    ApiClient.postData(context, ApiUrls.VERIFY_CODE, getRequestTag(), map, CommBeans.class, new ApiClient.ResultCallback<CommBeans<String>>() {

      @Override
      public void onSuccess(CommBeans data) {
        showStep(2);
      }

      @Override
      public void onFailure(String message) {
        ToastUtil.showAppToast(message);
      }

      // A transport error is dropped without a message, and the user stays on step one.
      @Override
      public void onError(String error) {
      }

    });
  }

  public void register() {
    // Every callback below dismisses this dialog, whatever the outcome.
    loadingDialog.show();
    HashMap<String, String> map = new HashMap<String, String>();
    // The phone number comes from the step-one field, which is hidden during step two but still
    // holds its text.
    map.put("mobile", phone_num.getText().toString());
    map.put("userName", registUsername.getText().toString());
    map.put("password", registPsw.getText().toString());
    ApiClient.postJsonData(context, ApiUrls.REGISTER, getRequestTag(), map, CommBeans.class, new ApiClient.ResultCallback<CommBeans<String>>() {

      @Override
      public void onSuccess(CommBeans<String> data) {
        loadingDialog.dismiss();
        showSuccessDialog();
      }

      @Override
      public void onFailure(String message) {
        loadingDialog.dismiss();
        ToastUtil.showAppToast(message);
      }

      @Override
      public void onError(String error) {
        loadingDialog.dismiss();
      }

    });
  }

  @Override
  public void onBackPressed() {
    // Whether the second form is visible stands for the current step.
    if (registerTwoLayout.getVisibility() == View.VISIBLE) {
      showStep(1);
    } else {
      finish();
    }
  }

  private SpannableString buildAgreementText() {
    IndexedClickableSpan.OnSpanClickListener listener = new IndexedClickableSpan.OnSpanClickListener() {
      @Override
      public void onSpanClick(int index) {
        Intent intent = new Intent(RegisteredActivity.this, HomeWebActivity.class);
        // Index 1 comes from the first span, the registration agreement, and opens jiaoyi.html
        // from assets; any other index, here only 2, opens yinsi.html.
        if (index == 1) {
          intent.putExtra(HomeWebActivity.EXTRA_PATH, "file:///android_asset/jiaoyi.html");
        } else {
          intent.putExtra(HomeWebActivity.EXTRA_PATH, "file:///android_asset/yinsi.html");
        }
        startActivity(intent);
      }
    };
    String text = "阅读并同意《示例商品在线商城服务系统会员注册协议》、《示例商品在线商城服务系统隐私政策条款》";
    SpannableString ss = new SpannableString(text);
    // 两个书名号括起的协议标题分别可点击
    ss.setSpan(new IndexedClickableSpan(listener, 1), 5, 25, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    ss.setSpan(new IndexedClickableSpan(listener, 2), 26, 46, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return ss;
  }
}
