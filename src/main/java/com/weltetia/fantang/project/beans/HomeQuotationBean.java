/*
 * Holds two lists of the same record type, one under quotationCompreIndex and one under
 * saleCompreIndex, each reached by a plain getter and setter. Both start null and are stored and
 * returned by reference, without copying.
 */
package com.weltetia.fantang.project.beans;

import java.io.Serializable;
import java.util.List;

public class HomeQuotationBean implements Serializable {
    /**
     * Both lists share the element type QuotationCompreIndexBean, so an element can be placed in
     * either; nothing but the field that holds them tells the two apart.
     */
    private List<QuotationCompreIndexBean> quotationCompreIndex;
    private List<QuotationCompreIndexBean> saleCompreIndex;

    public List<QuotationCompreIndexBean> getQuotationCompreIndex() {
        return quotationCompreIndex;
    }

    public void setQuotationCompreIndex(List<QuotationCompreIndexBean> quotationCompreIndex) {
        this.quotationCompreIndex = quotationCompreIndex;
    }

    public List<QuotationCompreIndexBean> getSaleCompreIndex() {
        return saleCompreIndex;
    }

    public void setSaleCompreIndex(List<QuotationCompreIndexBean> saleCompreIndex) {
        this.saleCompreIndex = saleCompreIndex;
    }

    /**
     * Serializable, so the outer bean serializes with items in either list.
     */
    public static class QuotationCompreIndexBean implements Serializable {

        private String enterpriseId;
        private String indexDate;
        private String indexId;
        private String indexStatus;
        private String indexType;
        /**
         * indexValue is the only numeric field and is a double, so it defaults to 0.0 when unset,
         * which cannot be told apart from a real zero; the other fields default to null.
         */
        private double indexValue;
        private String lastOpId;
        private String lastTime;

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getIndexDate() {
            return indexDate;
        }

        public void setIndexDate(String indexDate) {
            this.indexDate = indexDate;
        }

        public String getIndexId() {
            return indexId;
        }

        public void setIndexId(String indexId) {
            this.indexId = indexId;
        }

        public String getIndexStatus() {
            return indexStatus;
        }

        public void setIndexStatus(String indexStatus) {
            this.indexStatus = indexStatus;
        }

        public String getIndexType() {
            return indexType;
        }

        public void setIndexType(String indexType) {
            this.indexType = indexType;
        }

        /**
         * Being a double, the value carries binary rounding: 0.1 + 0.2 gives 0.30000000000000004,
         * so formatting for display should round.
         */
        public double getIndexValue() {
            return indexValue;
        }

        public void setIndexValue(double indexValue) {
            this.indexValue = indexValue;
        }

        public String getLastOpId() {
            return lastOpId;
        }

        public void setLastOpId(String lastOpId) {
            this.lastOpId = lastOpId;
        }

        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }
    }
}
