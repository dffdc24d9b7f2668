/*
 * Pairs a shown filter label's View with its type and pick. type is stored apart from selectBean's
 * own type, and this class doesn't keep the two in step.
 */
package com.weltetia.fantang.project.beans;

import android.view.View;

/**
 * A filter label on the shop screen: its view, its filter type and the pick it stands for.
 */
public class ShopTabViewBean {
    private int type;
    private View view;
    private ShopSelectBean selectBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public ShopSelectBean getSelectBean() {
        return selectBean;
    }

    public void setSelectBean(ShopSelectBean selectBean) {
        this.selectBean = selectBean;
    }
}
