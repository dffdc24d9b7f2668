/*
 * Holds a dataDate and a list of DataListBean rows, each a flat record of ids, dates, prices,
 * averages and fluctuation figures. The outer class and the row type are Serializable, so a whole
 * result travels through Java serialization together. Every field is a String, and every accessor
 * reads or writes one field without checks.
 */
package com.weltetia.fantang.project.beans;

import java.io.Serializable;
import java.util.List;

public class OfferDetailBean implements Serializable {

    private String dataDate;
    /**
     * Stored and returned by reference; null until setDataList is called, which callers iterating
     * it must allow for.
     */
    private List<DataListBean> dataList;

    public String getDataDate() {
        return dataDate;
    }

    public void setDataDate(String dataDate) {
        this.dataDate = dataDate;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Serializable, so an OfferDetailBean serializes with the rows of its dataList.
     */
    public static class DataListBean implements Serializable {

        /**
         * All eighteen fields are Strings, prices and averages included, so arithmetic needs
         * parsing first: Double.parseDouble on "12.5" gives 12.5, while null throws
         * NullPointerException and non-numeric text throws NumberFormatException.
         */
        private String createTime;
        private String cotsDate;
        /**
         * priceMin and priceMax are separate Strings, and nothing here keeps min at or below max.
         */
        private String priceMin;
        private String dataId;
        /**
         * fluctuateWeek, fluctuateMonth and fluctuateYear, like avgDay, avgMonth and avgYear, are
         * independent values; nothing here derives one from another.
         */
        private String fluctuateMonth;
        private String dayPercentage;
        private String enterpriseName;
        private String cotsId;
        /**
         * enterpriseId and enterpriseName are separate per-row values, and nothing here keeps the
         * name in step with the id.
         */
        private String enterpriseId;
        /**
         * By the JavaBeans naming rule, getPId and setPId describe a property named PId, not pId,
         * because the first two letters after get are capitals; tools that map by field name see
         * pId instead.
         */
        private String pId;
        private String fluctuatDate;
        private String fluctuateWeek;
        private String avgDay;
        private String avgMonth;
        private String productId;
        private String avgYear;
        private String priceMax;
        private String fluctuateYear;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCotsDate() {
            return cotsDate;
        }

        public void setCotsDate(String cotsDate) {
            this.cotsDate = cotsDate;
        }

        public String getPriceMin() {
            return priceMin;
        }

        public void setPriceMin(String priceMin) {
            this.priceMin = priceMin;
        }

        public String getDataId() {
            return dataId;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public String getFluctuateMonth() {
            return fluctuateMonth;
        }

        public void setFluctuateMonth(String fluctuateMonth) {
            this.fluctuateMonth = fluctuateMonth;
        }

        public String getDayPercentage() {
            return dayPercentage;
        }

        public void setDayPercentage(String dayPercentage) {
            this.dayPercentage = dayPercentage;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getCotsId() {
            return cotsId;
        }

        public void setCotsId(String cotsId) {
            this.cotsId = cotsId;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        /**
         * Returns pId unchanged; the capital P appears only in the method name.
         */
        public String getPId() {
            return pId;
        }

        public void setPId(String pId) {
            this.pId = pId;
        }

        public String getFluctuatDate() {
            return fluctuatDate;
        }

        public void setFluctuatDate(String fluctuatDate) {
            this.fluctuatDate = fluctuatDate;
        }

        public String getFluctuateWeek() {
            return fluctuateWeek;
        }

        public void setFluctuateWeek(String fluctuateWeek) {
            this.fluctuateWeek = fluctuateWeek;
        }

        public String getAvgDay() {
            return avgDay;
        }

        public void setAvgDay(String avgDay) {
            this.avgDay = avgDay;
        }

        public String getAvgMonth() {
            return avgMonth;
        }

        public void setAvgMonth(String avgMonth) {
            this.avgMonth = avgMonth;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getAvgYear() {
            return avgYear;
        }

        public void setAvgYear(String avgYear) {
            this.avgYear = avgYear;
        }

        public String getPriceMax() {
            return priceMax;
        }

        public void setPriceMax(String priceMax) {
            this.priceMax = priceMax;
        }

        public String getFluctuateYear() {
            return fluctuateYear;
        }

        public void setFluctuateYear(String fluctuateYear) {
            this.fluctuateYear = fluctuateYear;
        }
    }
}
