/*
 * Connects LoginActivity to its layout. The constructor finds the title and the two input fields
 * and assigns them to the activity. It then gives each of six click views a debounced listener
 * that calls the activity's onClick, where the view id picks the action. The click views are held
 * here only so unbind can detach them. unbind is one-shot: it clears the activity's fields and the
 * listeners, and a second call throws.
 */
package com.weltetia.fantang.project.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.fantang.project.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first, which is the guard against unbinding twice.
   */
  private LoginActivity target;

  private View viewCodeLogin;

  private View viewRegistBt;

  private View viewForgetBt;

  private View viewLoginBack;

  private View viewLoginBt;

  private View viewIvBack;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole decor view, so it can only run after the activity's content view is in
    // place; any missing id throws at once.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
   public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    // Unlike the three fields, these six views are looked up only to receive a listener; none is
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.code_login, "method 'onClick'");
    viewCodeLogin = view;
    // The debounced listener drops extra taps that come in quick succession, so a fast double tap
    // on the login button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_bt, "method 'onClick'");
    viewRegistBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_bt, "method 'onClick'");
    viewForgetBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
    viewLoginBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt, "method 'onClick'");
    viewLoginBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Fails on a second call instead of touching references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.loginPhone = null;
    target.loginPassword = null;

    // Each listener is cleared before its reference is dropped, so the views no longer keep the
    // activity alive through the listener.
    viewCodeLogin.setOnClickListener(null);
    viewCodeLogin = null;
    viewRegistBt.setOnClickListener(null);
    viewRegistBt = null;
    viewForgetBt.setOnClickListener(null);
    viewForgetBt = null;
    viewLoginBack.setOnClickListener(null);
    viewLoginBack = null;
    viewLoginBt.setOnClickListener(null);
    viewLoginBt = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
