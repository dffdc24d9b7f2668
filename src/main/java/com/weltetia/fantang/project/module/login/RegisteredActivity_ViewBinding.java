/*
 * Binds RegisteredActivity's views by id when constructed and clears them in unbind. Each lookup
 * throws, naming the field, if the layout lacks that id, so the layout and the fields must stay in
 * step. The four clickable views are kept in their own fields so unbind can detach their
 * listeners.
 */
package com.weltetia.fantang.project.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.fantang.project.R;

/**
 * Butter Knife binder for RegisteredActivity. It fills the activity's view fields and sends four
 * clicks to target.onClick, and unbind undoes both.
 */
public class RegisteredActivity_ViewBinding implements Unbinder {
  private RegisteredActivity target;

  private View viewCodeBt;

  private View viewRegistSuccess;

  private View viewRegisterNext;

  private View viewIvBack;

  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    // The search covers the whole window from the decor view, so setContentView must already have
    // run; BaseActivity binds right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.xieyi = Utils.findRequiredViewAsType(source, R.id.xieyi, "field 'xieyi'", TextView.class);
    target.registerOneLayout = Utils.findRequiredViewAsType(source, R.id.register_one_layout, "field 'registerOneLayout'", RelativeLayout.class);
    target.registerTwoLayout = Utils.findRequiredViewAsType(source, R.id.register_two_layout, "field 'registerTwoLayout'", LinearLayout.class);
    // The two line views are bound as plain View, with no cast.
    target.regLineOne = Utils.findRequiredView(source, R.id.reg_line_one, "field 'regLineOne'");
    target.regLineText1 = Utils.findRequiredViewAsType(source, R.id.reg_line_text1, "field 'regLineText1'", TextView.class);
    target.regLineText2 = Utils.findRequiredViewAsType(source, R.id.reg_line_text2, "field 'regLineText2'", TextView.class);
    target.regLineTwo = Utils.findRequiredView(source, R.id.reg_line_two, "field 'regLineTwo'");
    // code_bt serves as both a field and a click source, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.code_bt, "field 'codeBt' and method 'onClick'");
    target.codeBt = Utils.castView(view, R.id.code_bt, "field 'codeBt'", TextView.class);
    viewCodeBt = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.register_check, "field 'checkBox'", CheckBox.class);
    target.phone_num = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'phone_num'", EditText.class);
    target.code_edtiext = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'code_edtiext'", EditText.class);
    target.registUsername = Utils.findRequiredViewAsType(source, R.id.regist_username, "field 'registUsername'", EditText.class);
    target.registPsw = Utils.findRequiredViewAsType(source, R.id.regist_psw, "field 'registPsw'", EditText.class);
    target.registPswagain = Utils.findRequiredViewAsType(source, R.id.regist_pswagain, "field 'registPswagain'", EditText.class);
    // regist_success, register_next and iv_back get no field, only a click listener. All four
    // clicks reach the same target.onClick, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.regist_success, "method 'onClick'");
    viewRegistSuccess = view;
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
    RegisteredActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used before any field is touched.
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object lives on.
    target.title = null;
    target.xieyi = null;
    target.registerOneLayout = null;
    target.registerTwoLayout = null;
    target.regLineOne = null;
    target.regLineText1 = null;
    target.regLineText2 = null;
    target.regLineTwo = null;
    target.codeBt = null;
    target.checkBox = null;
    target.phone_num = null;
    target.code_edtiext = null;
    target.registUsername = null;
    target.registPsw = null;
    target.registPswagain = null;

    // The listeners are removed because each one holds the activity through target.
    viewCodeBt.setOnClickListener(null);
    viewCodeBt = null;
    viewRegistSuccess.setOnClickListener(null);
    viewRegistSuccess = null;
    viewRegisterNext.setOnClickListener(null);
    viewRegisterNext = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
