/*
 * Connects SetPswActivity to its layout. The constructor looks up each view by id and stores it in
 * the matching activity field. It attaches a debouncing click listener that forwards to the
 * activity's onClick for the code, back, next and submit views, and keeps its own references to
 * those four views. unbind clears every activity field and detaches those listeners, and can run
 * only once.
 */
package com.weltetia.fantang.project.module.my;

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

public class SetPswActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private SetPswActivity target;

  private View codeBt;

  private View backView;

  private View nextView;

  private View successView;

  @UiThread
  public SetPswActivity_ViewBinding(SetPswActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPswActivity_ViewBinding(final SetPswActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing, so a layout without any of these views fails at
    // bind time rather than at first use.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.registerOneLayout = Utils.findRequiredViewAsType(source, R.id.register_one_layout, "field 'registerOneLayout'", RelativeLayout.class);
    target.registerTwoLayout = Utils.findRequiredViewAsType(source, R.id.register_two_layout, "field 'registerTwoLayout'", LinearLayout.class);
    target.regLineOne = Utils.findRequiredView(source, R.id.reg_line_one, "field 'regLineOne'");
    target.regLineText1 = Utils.findRequiredViewAsType(source, R.id.reg_line_text1, "field 'regLineText1'", TextView.class);
    target.regLineTwo = Utils.findRequiredView(source, R.id.reg_line_two, "field 'regLineTwo'");
    target.regLineText2 = Utils.findRequiredViewAsType(source, R.id.reg_line_text2, "field 'regLineText2'", TextView.class);
    // code_bt is both a field and a click target, so it is found once, cast for the field, and
    // also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.code_bt, "field 'codeBt' and method 'onClick'");
    target.codeBt = Utils.castView(view, R.id.code_bt, "field 'codeBt'", TextView.class);
    codeBt = view;
    // The debouncing listener ignores clicks that follow one another too quickly, which limits
    // repeated requests from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.setpsw_title = Utils.findRequiredViewAsType(source, R.id.setpsw_title, "field 'setpsw_title'", TextView.class);
    // The field setpsw_context is bound to the id setpasw_text.
    target.setpsw_context = Utils.findRequiredViewAsType(source, R.id.setpasw_text, "field 'setpsw_context'", TextView.class);
    target.setpsw_phone = Utils.findRequiredViewAsType(source, R.id.setpsw_phone, "field 'setpsw_phone'", TextView.class);
    target.setpsw_code = Utils.findRequiredViewAsType(source, R.id.setpsw_code, "field 'setpsw_code'", EditText.class);
    target.forgetPsw = Utils.findRequiredViewAsType(source, R.id.forget_psw, "field 'forgetPsw'", EditText.class);
    target.forgetPswagin = Utils.findRequiredViewAsType(source, R.id.forget_pswagin, "field 'forgetPswagin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_success, "method 'onClick'");
    successView = view;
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
    SetPswActivity target = this.target;
    // A second call finds target already null and throws.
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
    target.setpsw_title = null;
    target.setpsw_context = null;
    target.setpsw_phone = null;
    target.setpsw_code = null;
    target.forgetPsw = null;
    target.forgetPswagin = null;

    // Removing the listeners from the views drops their forwarding references to the activity.
    codeBt.setOnClickListener(null);
    codeBt = null;
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    successView.setOnClickListener(null);
    successView = null;
  }
}
