/*
 * Reads the list of accounts straight from the envelope's data array. Each item gives an account's
 * number, bank, id, entity name, amounts and bank icon address. The list has no initializer, so it
 * is null until parsing fills it.
 */
package com.weltetia.fantang.project.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The user's accounts from PAY_INFO_LIST; parsed from the whole envelope, whose data is an array.
 */
public class PayInfoListBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String eacNo;
        private String accountBank;
        private String accountId;
        private String entityName;
        private String totalAmount;
        /**
         * The field is spelled usableAm here but usableAmount in PayInfoDetailsBean, and each name
         * must match its own answer's key.
         */
        private String usableAm;
        private String freezeAmount;
        private String bankIconURI;

        public String getEacNo() {
            return eacNo;
        }

        public String getAccountBank() {
            return accountBank;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getEntityName() {
            return entityName;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getUsableAm() {
            return usableAm;
        }

        public String getFreezeAmount() {
            return freezeAmount;
        }

        public String getBankIconURI() {
            return bankIconURI;
        }
    }
}
