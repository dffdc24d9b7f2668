/*
 * Wires a ForgetPswActivity to its layout. The constructor looks up every required view under a
 * root view and stores each one in the activity's fields. It gives each of four clickable views a
 * debounced listener that forwards to the activity's single onClick, which must branch on the view
 * id. References to those four views are kept here so unbind can detach their listeners later.
 * unbind can run only once: it nulls the activity's view fields and removes the listeners, so the
 * views stop holding the activity.
 */
package com.weltetia.fantang.project.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.fantang.project.R;

public class ForgetPswActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private ForgetPswActivity target;

  private View viewCodeBt;

  private View viewIvBack;

  private View viewRegisterNext;

  private View viewRegistSuccess;

  @UiThread
   public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs; a missing required id throws instead of leaving a null field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
   public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.registerOneLayout = Utils.findRequiredViewAsType(source, R.id.register_one_layout, "field 'registerOneLayout'", RelativeLayout.class);
    target.registerTwoLayout = Utils.findRequiredViewAsType(source, R.id.register_two_layout, "field 'registerTwoLayout'", LinearLayout.class);
    target.regLineOne = Utils.findRequiredView(source, R.id.reg_line_one, "field 'regLineOne'");
    target.regLineText1 = Utils.findRequiredViewAsType(source, R.id.reg_line_text1, "field 'regLineText1'", TextView.class);
    target.regLineTwo = Utils.findRequiredView(source, R.id.reg_line_two, "field 'regLineTwo'");
    target.regLineText2 = Utils.findRequiredViewAsType(source, R.id.reg_line_text2, "field 'regLineText2'", TextView.class);
    // The verification-code button is both a bound field and a click target, so it is found once
    // as a plain View and then cast, and that same View gets the listener.
    view = Utils.findRequiredView(source, R.id.code_bt, "field 'codeBt' and method 'onClick'");
    target.codeBt = Utils.castView(view, R.id.code_bt, "field 'codeBt'", TextView.class);
    viewCodeBt = view;
    // DebouncingOnClickListener drops further taps that come in quick succession, so a burst of
    // taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.forgetUerName = Utils.findRequiredViewAsType(source, R.id.forget_username, "field 'forgetUerName'", EditText.class);
    target.forgetPhone = Utils.findRequiredViewAsType(source, R.id.forget_phone, "field 'forgetPhone'", EditText.class);
    target.forgetCode = Utils.findRequiredViewAsType(source, R.id.forget_code, "field 'forgetCode'", EditText.class);
    target.forgetPsw = Utils.findRequiredViewAsType(source, R.id.forget_psw, "field 'forgetPsw'", EditText.class);
    target.forgetPswagin = Utils.findRequiredViewAsType(source, R.id.forget_pswagin, "field 'forgetPswagin'", EditText.class);
    // The back, next and finish views are click-only: they get no activity field, only a reference
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_next, "method 'onClick'");
    viewRegisterNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_success, "method 'onClick'");
    viewRegistSuccess = view;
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
    ForgetPswActivity target = this.target;
    // A second unbind fails at once rather than touching the already-cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.registerOneLayout = null;
    target.registerTwoLayout = null;
    target.regLineOne = null;
    target.regLineText1 = null;
    target.regLineTwo = null;
    target.regLineText2 = null;
    target.codeBt = null;
    target.forgetUerName = null;
    target.forgetPhone = null;
    target.forgetCode = null;
    target.forgetPsw = null;
    target.forgetPswagin = null;

    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // activity through the anonymous listener classes.
    viewCodeBt.setOnClickListener(null);
    viewCodeBt = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRegisterNext.setOnClickListener(null);
    viewRegisterNext = null;
    viewRegistSuccess.setOnClickListener(null);
    viewRegistSuccess = null;
  }
}
