/*
 * Supplies the goods-type filter's choices, each type with an id, a name and a pick flag. data has
 * no initializer, so it is null until parsing fills it.
 */
package com.weltetia.fantang.project.beans;

import java.util.List;

/**
 * Envelope of SHOP_TYPE_LIST: data is the list of goods types.
 */
public class ShopTypeListBean {
    private List<TypeDataBean> data;

    public List<TypeDataBean> getData() {
        return data;
    }

    public static class TypeDataBean {
        private String id;
        private String name;
        /**
         * check starts false and only setCheck changes it.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean getCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
