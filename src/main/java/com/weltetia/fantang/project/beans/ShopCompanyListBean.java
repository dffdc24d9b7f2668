/*
 * Supplies the company filter's choices: each company carries its id and name plus lists of
 * factories and brands, and every factory or brand has a check flag for its pick state. No list
 * has an initializer, so data, factorys and brands are null until filled and need a null check
 * before looping.
 */
package com.weltetia.fantang.project.beans;

import java.util.List;

/**
 * Envelope of SHOP_COMPANY_LIST: data is the list of companies, each with its factories and brands.
 */
public class ShopCompanyListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String enterpriseId;
        private String enterpriseName;
        private List<FactorysBean> factorys;
        private List<BrandsBean> brands;

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public List<FactorysBean> getFactorys() {
            return factorys;
        }

        public List<BrandsBean> getBrands() {
            return brands;
        }

        public static class FactorysBean {
            private String factoryId;
            private String factoryName;
            private String fristNanme;
            /**
             * check starts false, and setCheck lets the screen mark or clear a factory without
             * touching the parsed values.
             */
            private boolean check;

            public String getFactoryId() {
                return factoryId;
            }

            /**
             * Factories have setters for every field, so a factory entry can also be built or
             * altered in code.
             */
            public void setFactoryId(String factoryId) {
                this.factoryId = factoryId;
            }

            public String getFactoryName() {
                return factoryName;
            }

            public void setFactoryName(String factoryName) {
                this.factoryName = factoryName;
            }

            public String getFristNanme() {
                return fristNanme;
            }

            public void setFristNanme(String fristNanme) {
                this.fristNanme = fristNanme;
            }

            public boolean getCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }

        /**
         * Apart from check, which marks a brand as picked, a brand can't be changed after parsing.
         */
        public static class BrandsBean {
            private String brandId;
            private String brandName;
            private boolean check;

            public String getBrandId() {
                return brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public boolean getCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
