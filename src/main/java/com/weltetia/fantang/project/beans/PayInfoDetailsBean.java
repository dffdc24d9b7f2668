/*
 * Holds one account's name, number, bank, id and its frozen, usable and total amounts. With
 * getters only, parsing fills the fields by name.
 */
package com.weltetia.fantang.project.beans;

import java.io.Serializable;

/**
 * One electronic account from PAY_INFO_DETAILS (the data object). Amounts are kept as the strings received.
 */
public class PayInfoDetailsBean implements Serializable {
    private String eacName;
    private String eacNo;
    private String accountBank;
    private String accountId;
    /**
     * DataUtils.formatAmount shows such a string with two decimals: in an English locale "1234.5"
     * becomes "1,234.50", and null or non-numeric text becomes "0.00".
     */
    private String freezeAmount;
    private String usableAmount;
    private String totalAmount;

    public String getEacName() {
        return eacName;
    }

    public String getEacNo() {
        return eacNo;
    }

    public String getAccountBank() {
        return accountBank;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getFreezeAmount() {
        return freezeAmount;
    }

    public String getUsableAmount() {
        return usableAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
