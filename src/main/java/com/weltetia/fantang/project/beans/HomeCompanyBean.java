/*
 * Bundles a programaId, two index records, a list of enterprises and a list of banners. Every
 * field is reached only through a plain getter and setter with no checks, so any field left unset
 * stays null. The four nested types are Serializable too, which lets the whole graph, lists
 * included, go through Java serialization together, provided the list objects themselves are
 * Serializable.
 */
package com.weltetia.fantang.project.beans;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so one is computed from the class's shape; adding, removing or
 * retyping a field changes it, and copies serialized before the change then fail to deserialize.
 */
public class HomeCompanyBean implements Serializable{

    private String programaId;
    /**
     * saleIndex and quotaIndex carry the same four fields but are separate types, so a value of
     * one cannot be assigned to the other.
     */
    private SaleIndexBean saleIndex;
    private QuotaIndexBean quotaIndex;
    /**
     * Both lists start null; callers that iterate them must handle null as well as empty.
     */
    private List<AllEnterprisesBean> allEnterprises;
    private List<BannerBean> banners;

    /**
     * programaId is the only top-level scalar and, like every field here, has no default value.
     */
    public String getProgramaId() {
        return programaId;
    }

    public void setProgramaId(String programaId) {
        this.programaId = programaId;
    }

    public SaleIndexBean getSaleIndex() {
        return saleIndex;
    }

    public void setSaleIndex(SaleIndexBean saleIndex) {
        this.saleIndex = saleIndex;
    }

    /**
     * Returns the held list itself, not a copy, so adding to or removing from it changes this
     * bean.
     */
    public List<AllEnterprisesBean> getAllEnterprises() {
        return allEnterprises;
    }


    public List<BannerBean> getBanners() {
        return banners;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show
     * through getBanners.
     */
    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    /**
     * Returns null until setQuotaIndex has been called, so callers reading its fields must check
     * first.
     */
    public QuotaIndexBean getQuotaIndex() {
        return quotaIndex;
    }

    public void setQuotaIndex(QuotaIndexBean quotaIndex) {
        this.quotaIndex = quotaIndex;
    }

    /**
     * Stored by reference, as banners is; passing null makes getAllEnterprises return null.
     */
    public void setAllEnterprises(List<AllEnterprisesBean> allEnterprises) {
        this.allEnterprises = allEnterprises;
    }

    /**
     * All four values are kept as text; nothing here parses or validates them, so any arithmetic
     * use must parse them first and handle a null or malformed string.
     */
    public static class SaleIndexBean implements Serializable {

        private String indexDay;
        private String rangeVal;
        private String increaseVal;
        private String indexVal;

        public String getIndexDay() {
            return indexDay;
        }

        public void setIndexDay(String indexDay) {
            this.indexDay = indexDay;
        }

        public String getRangeVal() {
            return rangeVal;
        }

        public void setRangeVal(String rangeVal) {
            this.rangeVal = rangeVal;
        }

        public String getIncreaseVal() {
            return increaseVal;
        }

        public void setIncreaseVal(String increaseVal) {
            this.increaseVal = increaseVal;
        }

        public String getIndexVal() {
            return indexVal;
        }

        public void setIndexVal(String indexVal) {
            this.indexVal = indexVal;
        }
    }

    /**
     * Field for field the same as SaleIndexBean but a distinct type, so a change to one is not
     * carried over to the other.
     */
    public static class QuotaIndexBean implements Serializable{

        private String indexDay;
        private String rangeVal;
        private String increaseVal;
        private String indexVal;

        public String getIndexDay() {
            return indexDay;
        }

        public void setIndexDay(String indexDay) {
            this.indexDay = indexDay;
        }

        public String getRangeVal() {
            return rangeVal;
        }

        public void setRangeVal(String rangeVal) {
            this.rangeVal = rangeVal;
        }

        public String getIncreaseVal() {
            return increaseVal;
        }

        public void setIncreaseVal(String increaseVal) {
            this.increaseVal = increaseVal;
        }

        public String getIndexVal() {
            return indexVal;
        }

        public void setIndexVal(String indexVal) {
            this.indexVal = indexVal;
        }
    }

    /**
     * Serializable like the index beans, so a HomeCompanyBean whose allEnterprises list holds items
     * serializes with them.
     */
    public static class AllEnterprisesBean implements Serializable {

        /**
         * All twenty-four fields are Strings, including ones such as sortNum, postCode and mobile,
         * so each is stored exactly as given, leading zeros included.
         */
        private String backgroundImage;
        private String enterpriseId;
        private String enterpriseNameAbbr;
        private String mobile;
        private String contacts;
        private String postCode;
        private String businessScope;
        private String email;
        /**
         * sortNum is text: compared as Strings, "10" orders before "9", so numeric ordering needs
         * Integer.parseInt or similar first.
         */
        private String sortNum;
        private String businessNature;
        private String enterpriseStatus;
        private String slogan;
        private String telephone;
        private String legalRepresentativeIdcard;
        private String businessLicenseNo;
        private String legalRepresentative;
        private String priceLogo;
        private String logo;
        private String address;
        /**
         * testFlag is a String, not a boolean, so any check on it compares text and must handle
         * null.
         */
        private String testFlag;
        private String enterpriseName;
        private String introduction;
        private String industryType;
        private String orgCode;

        public String getTestFlag() {
            return testFlag;
        }

        public void setTestFlag(String testFlag) {
            this.testFlag = testFlag;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEnterpriseNameAbbr() {
            return enterpriseNameAbbr;
        }

        public void setEnterpriseNameAbbr(String enterpriseNameAbbr) {
            this.enterpriseNameAbbr = enterpriseNameAbbr;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBusinessScope() {
            return businessScope;
        }

        public void setBusinessScope(String businessScope) {
            this.businessScope = businessScope;
        }

        public String getBusinessNature() {
            return businessNature;
        }

        public void setBusinessNature(String businessNature) {
            this.businessNature = businessNature;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getBusinessLicenseNo() {
            return businessLicenseNo;
        }

        public void setBusinessLicenseNo(String businessLicenseNo) {
            this.businessLicenseNo = businessLicenseNo;
        }

        public String getLegalRepresentative() {
            return legalRepresentative;
        }

        public void setLegalRepresentative(String legalRepresentative) {
            this.legalRepresentative = legalRepresentative;
        }

        public String getIndustryType() {
            return industryType;
        }

        public void setIndustryType(String industryType) {
            this.industryType = industryType;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getEnterpriseStatus() {
            return enterpriseStatus;
        }

        public void setEnterpriseStatus(String enterpriseStatus) {
            this.enterpriseStatus = enterpriseStatus;
        }

        public String getLegalRepresentativeIdcard() {
            return legalRepresentativeIdcard;
        }

        public void setLegalRepresentativeIdcard(String legalRepresentativeIdcard) {
            this.legalRepresentativeIdcard = legalRepresentativeIdcard;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPostCode() {
            return postCode;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        /**
         * Returns the raw text; a caller sorting enterprises by it must decide how null or
         * non-numeric values order.
         */
        public String getSortNum() {
            return sortNum;
        }

        public void setSortNum(String sortNum) {
            this.sortNum = sortNum;
        }

        /**
         * enterpriseId has the same name and String type in
         * HomeQuotationBean.QuotationCompreIndexBean and OfferDetailBean.DataListBean, so values
         * can be compared directly with equals.
         */
        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getPriceLogo() {
            return priceLogo;
        }

        public void setPriceLogo(String priceLogo) {
            this.priceLogo = priceLogo;
        }

        /**
         * enterpriseName and enterpriseNameAbbr are independent fields; setting one does not fill
         * the other.
         */
        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }

    /**
     * Serializable, as is AllEnterprisesBean. Its fields are package-private, so classes in
     * this package can read and write them without the accessors.
     */
    public static class BannerBean implements Serializable {
        /**
         * img and imgURI are two separate fields with no link between them; setting one leaves the
         * other unchanged.
         */
        String img;
        String imgURI;
        String slogan;
        /**
         * url is held as text and is neither checked nor parsed here.
         */
        String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImgURI() {
            return imgURI;
        }

        public void setImgURI(String imgURI) {
            this.imgURI = imgURI;
        }

        public String getSlogan() {
            // This slogan is separate from AllEnterprisesBean.slogan; the two share a name but not
            // a field.
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
