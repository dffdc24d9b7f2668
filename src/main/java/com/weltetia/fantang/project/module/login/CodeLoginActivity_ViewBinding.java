/*
 * Connects CodeLoginActivity's fields and click handling to its layout. The constructor looks up
 * each required view in the source view and assigns the title, phone, code and code-button fields.
 * It also routes clicks on the code button, the back icon and the login button to the activity's
 * onClick. unbind reverses this once by clearing the fields and listeners, and a second call
 * throws.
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

public class CodeLoginActivity_ViewBinding implements Unbinder {
  private CodeLoginActivity target;

  private View codeBtView;

  private View backView;

  private View loginBtView;

  @UiThread
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    // Without an explicit source view, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    // The code button is both a field and a click target, so one lookup serves both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.code_bt, "field 'codeBt' and method 'onClick'");
    target.codeBt = Utils.castView(view, R.id.code_bt, "field 'codeBt'", TextView.class);
    codeBtView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after an earlier one. The
    // activity's onClick tells the three views apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt, "method 'onClick'");
    loginBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeLoginActivity target = this.target;
    // Clearing target first makes any later call fail here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.loginPhone = null;
    target.loginPassword = null;
    target.codeBt = null;

    // The views are kept as fields only so that their listeners can be removed here.
    codeBtView.setOnClickListener(null);
    codeBtView = null;
    backView.setOnClickListener(null);
    backView = null;
    loginBtView.setOnClickListener(null);
    loginBtView = null;
  }
}
