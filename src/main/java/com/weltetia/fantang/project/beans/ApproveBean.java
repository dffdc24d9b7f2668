/*
 * Carries the certification details as text: the user's own name, mobile and emails, a contact
 * person's name, mobile and id, and the enterprise's names, corporation name and id, phones, fax,
 * address, credit code and licence id. There are no setters, so values arrive only through
 * reflective parsing such as Gson, which matches JSON keys to these field names. Renaming a field
 * therefore drops its value. Being Serializable, an instance can be handed to another screen
 * whole.
 */
package com.weltetia.fantang.project.beans;

import java.io.Serializable;

/**
 * The user's certification data from APPROVE_INFO (the data object).
 */
public class ApproveBean implements Serializable {
    private String userName;
    private String mobile;
    private String baseEmail;
    private String contactName;
    private String contactMobile;
    private String contactId;
    /**
     * email is kept apart from baseEmail, and the class does not relate the two, so each must be
     * read on its own.
     */
    private String email;
    private String enterpriseName;
    private String enterpriseNameAbbr;
    private String corporationName;
    private String corporationId;
    private String businessMobile;
    private String fax;
    private String enterpriseAddr;
    private String creditCode;
    private String businessLicenseId;

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBaseEmail() {
        return baseEmail;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getContactId() {
        return contactId;
    }

    public String getEmail() {
        return email;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseNameAbbr() {
        return enterpriseNameAbbr;
    }

    public String getCorporationName() {
        return corporationName;
    }

    public String getCorporationId() {
        return corporationId;
    }

    public String getBusinessMobile() {
        return businessMobile;
    }

    public String getFax() {
        return fax;
    }

    public String getEnterpriseAddr() {
        return enterpriseAddr;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public String getBusinessLicenseId() {
        return businessLicenseId;
    }
}
