/*
 * Connects BillSetMoneyActivity's annotated fields and its onClick method to a view tree, and
 * undoes the connection in unbind. The constructor finds each required view by id, assigns it to
 * the activity's field and attaches a debounced click listener that forwards to target.onClick. It
 * keeps its own references to the clickable views so that unbind can detach those listeners.
 * unbind may run only once, and afterwards the activity's view fields are null.
 */
package com.weltetia.fantang.project.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.fantang.project.R;

public class BillSetMoneyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats null as the sign that the bindings
     * were already cleared.
     */
    private BillSetMoneyActivity target;

    private View accountNameView;
    private View bankNameView;
    private View accountNumView;
    private View backView;

    @UiThread
    public BillSetMoneyActivity_ViewBinding(BillSetMoneyActivity target) {
        // This form searches from the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillSetMoneyActivity_ViewBinding(final BillSetMoneyActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The same view is both a field and a click source, so it is looked up once and then cast.
        // The description string names both uses and appears in the error raised if the id is
        // absent.
        view = Utils.findRequiredView(source, R.id.billset_accountname, "field 'billsetBanke' and method 'onClick'");
        target.billsetBanke = Utils.castView(view, R.id.billset_accountname, "field 'billsetBanke'", TextView.class);
        accountNameView = view;
        // DebouncingOnClickListener drops clicks that come right after an earlier one, so a quick
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.billset_bankename, "field 'billsetBankename' and method 'onClick'");
        target.billsetBankename = Utils.castView(view, R.id.billset_bankename, "field 'billsetBankename'", TextView.class);
        bankNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.billset_accountnum, "field 'billsetAccountnum' and method 'onClick'");
        target.billsetAccountnum = Utils.castView(view, R.id.billset_accountnum, "field 'billsetAccountnum'", TextView.class);
        accountNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back button gets a click listener only; no activity field holds it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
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
        BillSetMoneyActivity target = this.target;
        // A second call to unbind throws instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.billsetBanke = null;
        target.billsetBankename = null;
        target.billsetAccountnum = null;

        // Listeners are removed from the kept views so those views no longer reference the
        // activity through the anonymous listeners.
        accountNameView.setOnClickListener(null);
        accountNameView = null;
        bankNameView.setOnClickListener(null);
        bankNameView = null;
        accountNumView.setOnClickListener(null);
        accountNumView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
