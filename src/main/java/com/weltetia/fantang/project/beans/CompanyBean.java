/*
 * Holds one enterprise's logo, name, address and telephone exactly as the answer gives them. With
 * getters only, parsing fills the fields by name, so the names must match the JSON keys.
 */
package com.weltetia.fantang.project.beans;

/**
 * One enterprise from COMPANY_INFO (the data object).
 */
public class CompanyBean {
    private String logo;
    private String enterpriseName;
    private String address;
    private String telephone;

    public String getLogo() {
        return logo;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }
}
