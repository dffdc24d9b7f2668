/*
 * Connects twelve fields of MyBillDetailsActivity to views in its layout. It also wires six
 * clickable views so each tap reaches MyBillDetailsActivity.onClick, which tells them apart by
 * view id. Each clickable view is kept in its own field so unbind can remove its listener later;
 * unbind also nulls every bound field. Required lookups fail at bind time if an id is missing or
 * has the wrong view type.
 */
package com.weltetia.fantang.project.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.fantang.project.R;
import com.github.mikephil.charting.charts.PieChart;

public class MyBillDetailsActivity_ViewBinding implements Unbinder {
    private MyBillDetailsActivity target;

    /**
     * One field per clickable view, kept so unbind can detach each listener.
     */
    private View backView;
    private View changeLayoutView;
    private View phoneLayoutView;
    private View pswLayoutView;
    private View getMoneyLayoutView;
    private View setMoneyLayoutView;

    @UiThread
    public MyBillDetailsActivity_ViewBinding(MyBillDetailsActivity target) {
        // Uses the decor view as the root, so lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBillDetailsActivity_ViewBinding(final MyBillDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Bound as a plain View with no type check, so any view type fits this id; the activity
        // only toggles its visibility.
        target.billdeCompanyLine = Utils.findRequiredView(source, R.id.billde_company_line, "field 'billdeCompanyLine'");
        target.billdeCompanyLayout = Utils.findRequiredViewAsType(source, R.id.billde_company_layout, "field 'billdeCompanyLayout'", LinearLayout.class);
        target.changeImage = Utils.findRequiredViewAsType(source, R.id.billde_change_image, "field 'changeImage'", ImageView.class);
        // Must be a PieChart in the layout; the activity styles it and later fills it with data.
        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.billde_mPieChart, "field 'mPieChart'", PieChart.class);
        target.billInternetAccount = Utils.findRequiredViewAsType(source, R.id.bill_internet_account, "field 'billInternetAccount'", TextView.class);
        target.billEntityAccount = Utils.findRequiredViewAsType(source, R.id.bill_entity_account, "field 'billEntityAccount'", TextView.class);
        target.billCloseBrank = Utils.findRequiredViewAsType(source, R.id.bill_close_brank, "field 'billCloseBrank'", TextView.class);
        target.billClosebrankNum = Utils.findRequiredViewAsType(source, R.id.bill_closebrank_num, "field 'billClosebrankNum'", TextView.class);
        target.billFrostMoney = Utils.findRequiredViewAsType(source, R.id.bill_frost_money, "field 'billFrostMoney'", TextView.class);
        target.billFreeMoney = Utils.findRequiredViewAsType(source, R.id.bill_free_money, "field 'billFreeMoney'", TextView.class);
        target.billdeCompany = Utils.findRequiredViewAsType(source, R.id.billde_company, "field 'billdeCompany'", TextView.class);
        // This block and the five after it share the local variable view. Each found view is saved
        // to its own field before the variable is reused.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // Debounced, so a quick double tap on back does not run finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Taps here toggle the company section in the activity.
        view = Utils.findRequiredView(source, R.id.billde_change_layout, "method 'onClick'");
        changeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Taps here open the password screen.
        view = Utils.findRequiredView(source, R.id.billde_psw_layout, "method 'onClick'");
        pswLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Taps here open the phone-change screen.
        view = Utils.findRequiredView(source, R.id.billde_phone_layout, "method 'onClick'");
        phoneLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Taps here open the withdrawal screen.
        view = Utils.findRequiredView(source, R.id.billde_getmoney_layout, "method 'onClick'");
        getMoneyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The listener is attached at once, but the activity acts on this tap only after its
        // details have loaded.
        view = Utils.findRequiredView(source, R.id.billde_setmoney_layout, "method 'onClick'");
        setMoneyLayoutView = view;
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
        MyBillDetailsActivity target = this.target;
        // Clearing target right after this check makes a second unbind throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.billdeCompanyLine = null;
        target.billdeCompanyLayout = null;
        target.changeImage = null;
        target.mPieChart = null;
        target.billInternetAccount = null;
        target.billEntityAccount = null;
        target.billCloseBrank = null;
        target.billClosebrankNum = null;
        target.billFrostMoney = null;
        target.billFreeMoney = null;
        target.billdeCompany = null;

        // Each listener is removed and its field cleared, so none of the six views keeps a
        // reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
        changeLayoutView.setOnClickListener(null);
        changeLayoutView = null;
        pswLayoutView.setOnClickListener(null);
        pswLayoutView = null;
        phoneLayoutView.setOnClickListener(null);
        phoneLayoutView = null;
        getMoneyLayoutView.setOnClickListener(null);
        getMoneyLayoutView = null;
        setMoneyLayoutView.setOnClickListener(null);
        setMoneyLayoutView = null;
    }
}
