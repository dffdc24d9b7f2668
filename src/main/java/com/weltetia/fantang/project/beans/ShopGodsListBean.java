/*
 * Holds one page of goods, each item pairing a goods record with its pictures. The goods record
 * keeps every value as text: names, enterprise, process, warehouse, prices, level, contact,
 * factory, brand, season and description. goodslist has no initializer, so it is null until
 * parsing fills it.
 */
package com.weltetia.fantang.project.beans;

import java.io.Serializable;
import java.util.List;

/**
 * One page of goods from GOODS_LIST / SHOP_GOODS_LIST (the data object). A list item is passed
 * between screens as a Serializable extra, so the nested classes are Serializable too.
 */
public class ShopGodsListBean {
    private List<GoodslistBean> goodslist;

    public List<GoodslistBean> getGoodslist() {
        return goodslist;
    }

    /**
     * Everything an item reaches must stay Serializable. A field of any other type would make
     * putting the item into an Intent fail when it is written.
     */
    public static class GoodslistBean implements Serializable {
        private GoodsBean goods;
        /**
         * Like goodslist, picList is null until filled, so check it before taking a picture.
         */
        private List<PicListBean> picList;

        public GoodsBean getGoods() {
            return goods;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }

        public static class GoodsBean implements Serializable {
            private String name;
            private String productName;
            private String enterpriseName;
            private String enterpriseNameAbbr;
            private String processName;
            private String warehouseName;
            private String warehouseAddr;
            private String basePrice;
            private String latestQuotePrice;
            private String levelName;
            private String contactPerson;
            private String contactPhone;
            private String factoryName;
            private String brandName;
            private String seasonName;
            private String goodsDescribe;

            public String getName() {
                return name;
            }

            public String getProductName() {
                return productName;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            /**
             * The abbreviated name sits beside the full one, and the class picks neither, so a
             * screen must choose which to show.
             */
            public String getEnterpriseNameAbbr() {
                return enterpriseNameAbbr;
            }

            public String getProcessName() {
                return processName;
            }

            public String getWarehouseName() {
                return warehouseName;
            }

            public String getWarehouseAddr() {
                return warehouseAddr;
            }

            public String getBasePrice() {
                return basePrice;
            }

            public String getLatestQuotePrice() {
                return latestQuotePrice;
            }

            public String getLevelName() {
                return levelName;
            }

            public String getContactPerson() {
                return contactPerson;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public String getFactoryName() {
                return factoryName;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getSeasonName() {
                return seasonName;
            }

            public String getGoodsDescribe() {
                return goodsDescribe;
            }
        }

        /**
         * A picture entry has only picURI, so a picture list maps to one one-field object per
         * picture.
         */
        public static class PicListBean implements Serializable {
            private String picURI;

            public String getPicURI() {
                return picURI;
            }
        }
    }
}
