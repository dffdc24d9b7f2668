/*
 * Gives every screen one setup order in onCreate: layout, then view binding, then the subclass's
 * initViews, so initViews can use the bound view fields. Clicks routed to this listener reach
 * onClick, which does nothing unless a subclass overrides it.
 */
package com.weltetia.fantang.project.basic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout from getLayoutId, binds the views, then runs initViews,
 * which the subclass overrides.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Context context;
    protected Activity activity;
    protected Context mContext;

    private String requestTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        context = this;
        activity = this;
        mContext = this;
        // Binding must come after setContentView, because the views are looked up in the content
        // just set.
        ButterKnife.bind(this);
        initViews();
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    @Override
    public void onClick(View v) {
    }

    protected Object getRequestTag() {
        if (requestTag == null) {
            // The tag is built once from hashCode and then reused, so every request from one
            // screen carries the same tag.
            requestTag = String.valueOf(hashCode());
        }
        return requestTag;
    }
}
