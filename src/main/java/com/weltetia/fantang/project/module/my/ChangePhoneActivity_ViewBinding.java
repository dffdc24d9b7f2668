/*
 * Connects ChangePhoneActivity's annotated fields and its single onClick method to the views under
 * a root, and reverses the connection in unbind. Display and input fields are filled by plain
 * lookups. The two code buttons are both fields and click sources, while back, register_next and
 * change_next only receive clicks. Every click listener is debounced and passes the view to
 * target.onClick, which switches on the view's id. The five clickable views are kept here so
 * unbind can detach their listeners, and unbind may run only once.
 */
package com.weltetia.fantang.project.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.fantang.project.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value marks the binding as released.
     */
    private ChangePhoneActivity target;

    /**
     * Kept only so unbind can remove this view's listener. The other four view fields below serve
     * the same purpose.
     */
    private View codeBtView;
    private View codeBt2View;
    private View backView;
    private View registerNextView;
    private View changeNextView;

    @UiThread
    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
        // Searches from the window's decor view, so this form needs the activity's content view to
        // be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.registerOneLayout = Utils.findRequiredViewAsType(source, R.id.register_one_layout, "field 'registerOneLayout'", RelativeLayout.class);
        target.registerTwoLayout = Utils.findRequiredViewAsType(source, R.id.register_two_layout, "field 'registerTwoLayout'", RelativeLayout.class);
        // The two progress lines are bound as plain View with no cast. The activity only changes
        // their backgrounds.
        target.regLineOne = Utils.findRequiredView(source, R.id.reg_line_one, "field 'regLineOne'");
        target.regLineText1 = Utils.findRequiredViewAsType(source, R.id.reg_line_text1, "field 'regLineText1'", TextView.class);
        target.regLineTwo = Utils.findRequiredView(source, R.id.reg_line_two, "field 'regLineTwo'");
        target.regLineText2 = Utils.findRequiredViewAsType(source, R.id.reg_line_text2, "field 'regLineText2'", TextView.class);
        // Looked up once, cast to TextView for the field, and given a listener. The description
        // names both uses and appears in the error thrown if the id is missing.
        view = Utils.findRequiredView(source, R.id.code_bt, "field 'codeBt' and method 'onClick'");
        target.codeBt = Utils.castView(view, R.id.code_bt, "field 'codeBt'", TextView.class);
        codeBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_code_bt, "field 'codeBt2' and method 'onClick'");
        target.codeBt2 = Utils.castView(view, R.id.change_code_bt, "field 'codeBt2'", TextView.class);
        codeBt2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.setpsw_phone = Utils.findRequiredViewAsType(source, R.id.setpsw_phone, "field 'setpsw_phone'", TextView.class);
        target.setpsw_code = Utils.findRequiredViewAsType(source, R.id.setpsw_code, "field 'setpsw_code'", EditText.class);
        target.change_phonenum = Utils.findRequiredViewAsType(source, R.id.change_phonenum, "field 'change_phonenum'", EditText.class);
        target.change_codenum = Utils.findRequiredViewAsType(source, R.id.change_codenum, "field 'change_codenum'", EditText.class);
        target.setpsw_title = Utils.findRequiredViewAsType(source, R.id.setpsw_title, "field 'setpsw_title'", TextView.class);
        // The field and id names differ here: setpsw_context is bound from R.id.setpasw_text.
        target.setpsw_context = Utils.findRequiredViewAsType(source, R.id.setpasw_text, "field 'setpsw_context'", TextView.class);
        // The back, register_next and change_next views are not fields of the activity and are
        // registered for clicks only.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_next, "method 'onClick'");
        registerNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_next, "method 'onClick'");
        changeNextView = view;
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
        ChangePhoneActivity target = this.target;
        // Calling unbind a second time throws instead of quietly repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set on the activity is cleared here, in the same order.
        target.title = null;
        target.registerOneLayout = null;
        target.registerTwoLayout = null;
        target.regLineOne = null;
        target.regLineText1 = null;
        target.regLineTwo = null;
        target.regLineText2 = null;
        target.codeBt = null;
        target.codeBt2 = null;
        target.setpsw_phone = null;
        target.setpsw_code = null;
        target.change_phonenum = null;
        target.change_codenum = null;
        target.setpsw_title = null;
        target.setpsw_context = null;

        // Removing the listeners breaks the link from each view back to the activity through its
        // anonymous listener.
        codeBtView.setOnClickListener(null);
        codeBtView = null;
        codeBt2View.setOnClickListener(null);
        codeBt2View = null;
        backView.setOnClickListener(null);
        backView = null;
        registerNextView.setOnClickListener(null);
        registerNextView = null;
        changeNextView.setOnClickListener(null);
        changeNextView = null;
    }
}
