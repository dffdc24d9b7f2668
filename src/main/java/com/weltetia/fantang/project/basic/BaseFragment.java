/*
 * Base fragment that inflates a subclass-supplied layout once, keeps that view across view
 * recreation, binds it with ButterKnife and then calls the subclass's initViews hook. Subclasses
 * supply getLayoutId and initViews. The binding is undone in onDestroyView, so bound fields are
 * usable only between onCreateView and onDestroyView.
 */
package com.weltetia.fantang.project.basic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weltetia.fantang.project.MyApplication;
import com.weltetia.fantang.project.R;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Context context;

    protected String tag;

    protected View rootView;

    protected Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation happens only on the first call; later calls reuse the same view, so
        // getLayoutId is read once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        /**
         * 改变了context的上下文：这个context是通过style来设置的
         */
        context = new ContextThemeWrapper(getActivity(), R.style.StyledIndicators);
        unbinder = ButterKnife.bind(this, rootView);
        // A reused view may still be attached to the container from the previous creation;
        // detaching it lets the framework add it again instead of failing because the child
        // already has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // initViews runs after bind, so the injected view fields are already set when subclasses
        // use them.
        initViews();
        return rootView;
    }

    @Override
    public void onClick(View v) {

    }

    protected abstract int getLayoutId();

    protected abstract void initViews();


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyApplication.getAppContext();
        unbinder.unbind();
    }

    /**
     * The tag is built lazily from the hash code and then kept, so repeated calls return the same
     * string.
     */
    protected Object generateTag() {
        if (this.tag == null) {
            this.tag = String.valueOf(hashCode());
        }

        return tag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
