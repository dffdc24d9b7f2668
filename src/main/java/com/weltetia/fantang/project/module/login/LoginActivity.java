/*
 * Password login screen whose onClick routes taps from the back, register, forgot-password,
 * code-login and login views. The login tap posts the phone field and password to ApiUrls.LOGIN,
 * but only when both are non-empty. A successful login saves the returned bean as JSON, and its
 * token, in PreferenceHelper, then closes the screen with RESULT_OK. The register, reset and
 * code-login screens are started for a result under REQUEST_CODE. An OK from any of them also
 * closes this screen with RESULT_OK, so the caller sees a single outcome.
 */
package com.weltetia.fantang.project.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.BaseActivity;
import com.weltetia.fantang.project.basic.PreferenceHelper;
import com.weltetia.fantang.project.beans.LoginBean;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.net.ApiClient;
import com.weltetia.fantang.project.views.LoadingDialog;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity {
  @BindView(R.id.title)
  TextView title;

  @BindView(R.id.login_phone)
  EditText loginPhone;

  @BindView(R.id.login_password)
  EditText loginPassword;

  private LoadingDialog loadingDialog;

  /**
   * One request code is shared by all three sub-screens; onActivityResult does not tell them
   * apart.
   */
  public static int REQUEST_CODE = 10001;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  protected void initViews() {
    title.setText("登录/注册");

    // Created once here; doLogin shows it and each of its three callbacks dismisses it.
    loadingDialog = new LoadingDialog(activity);
  }

  @OnClick({R.id.login_back, R.id.regist_bt, R.id.forget_bt,  R.id.login_bt,R.id.code_login,R.id.iv_back})
  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {

      case R.id.iv_back:
      case R.id.login_back:
        finish();
        break;
      case R.id.regist_bt:
        startActivityForResult(new Intent(this, RegisteredActivity.class), REQUEST_CODE);
        break;
      case R.id.forget_bt:
        startActivityForResult(new Intent(this, ForgetPswActivity.class), REQUEST_CODE);
        break;
      case R.id.code_login:
        startActivityForResult(new Intent(this, CodeLoginActivity.class), REQUEST_CODE);
        break;
      case R.id.login_bt:
        // If either field is blank, the tap is ignored with no message; the input is not otherwise
        // checked.
        if (TextUtils.isEmpty(loginPhone.getText()) || TextUtils.isEmpty(loginPassword.getText())) {
          return;
        }
        doLogin();
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or failed sub-screen leaves the user on this login screen.
    if (resultCode != RESULT_OK) {
      return;
    }
    if (requestCode == REQUEST_CODE) {
      setResult(RESULT_OK);
      finish();
    }
  }

  public void doLogin() {
    loadingDialog.show();
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("userName", loginPhone.getText().toString());
    map.put("password", loginPassword.getText().toString());
    ApiClient.postJsonData(context, ApiUrls.LOGIN, getRequestTag(), map, LoginBean.class, new ApiClient.ResultCallback<LoginBean>() {

      @Override
      public void onSuccess(LoginBean data) {
        loadingDialog.dismiss();
        // A null body only hides the dialog; nothing is stored and the screen stays open.
        if (data == null) {
          return;
        }
        String json = new Gson().toJson(data);
        // The whole bean is kept under "userinfo" and its token separately under "token".
        PreferenceHelper.getInstance().putString("userinfo", json);
        PreferenceHelper.getInstance().putString("token", data.getToken());
        setResult(RESULT_OK);
        finish();
      }

      @Override
      public void onFailure(String message) {
        ToastUtil.showAppToast(message);
        loadingDialog.dismiss();
        // Both failure paths clear "userinfo", so a user saved earlier does not survive a failed
        // login; the "token" entry is left as it was.
        PreferenceHelper.getInstance().putString("userinfo", null);
      }

      @Override
      public void onError(String error) {
        PreferenceHelper.getInstance().putString("userinfo", null);
        loadingDialog.dismiss();
      }

    });
  }
}
