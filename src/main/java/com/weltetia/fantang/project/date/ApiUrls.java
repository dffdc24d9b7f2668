/*
 * Builds every server address by appending a fixed path to BASE_URL, which is read once when the
 * class is first used, so later changes to the setting have no effect. Several names are aliases
 * of one address, and changing the target changes them all.
 */
package com.weltetia.fantang.project.date;

/**
 * Addresses of the app's server. BASE_URL comes from the "fantang.base.url" setting; by default it
 * points at the server of stubs/server on this machine.
 */
public class ApiUrls {

    /**
     * The setting must end with a slash, since every path below is appended with none of its own;
     * without it the host and "api/..." would run together. Because getProperty is a call,
     * BASE_URL is not a compile-time constant, and the fields below are computed at runtime in
     * declaration order.
     */
    public static final String BASE_URL = System.getProperty("fantang.base.url", "http://127.0.0.1:8080/");
    /**
     * Images are fetched from the same server as the API calls.
     */
    public static final String IMAGE_HOST = BASE_URL;
    public static final String IMAGE_BASE_URL = BASE_URL;

    public static final String CHECK_VERSION = BASE_URL + "api/app/version";

    public static final String LOGIN = BASE_URL + "api/user/login";
    public static final String LOGIN_URL = BASE_URL + "api/user/codeLogin";
    public static final String REGISTER = BASE_URL + "api/user/register";
    public static final String SEND_CODE = BASE_URL + "api/sms/send";
    /**
     * SEND_SMS_CODE and SEND_SMS_CODE_URL are the same address as SEND_CODE, and the same holds
     * for the other alias fields below.
     */
    public static final String SEND_SMS_CODE = SEND_CODE;
    public static final String SEND_SMS_CODE_URL = SEND_CODE;
    public static final String VERIFY_CODE = BASE_URL + "api/sms/verify";
    public static final String VERIFY_SMS_CODE = VERIFY_CODE;
    public static final String VERIFY_SMS_CODE_URL = VERIFY_CODE;
    public static final String RESET_PASSWORD = BASE_URL + "api/user/resetPassword";
    public static final String RESET_PASSWORD_URL = RESET_PASSWORD;

    public static final String HOME_INDEX = BASE_URL + "api/home/index";
    public static final String MESSAGE_LIST = BASE_URL + "api/news/list";
    public static final String MESSAGE_LIST_URL = MESSAGE_LIST;
    /**
     * The address ends in "newsId=", so the caller appends the news id; COMPANY_INTRO likewise
     * takes an enterprise id.
     */
    public static final String NEWS_DETAIL_URL = BASE_URL + "page/news?newsId=";
    public static final String INDEX_CHART = BASE_URL + "api/index/chart";
    public static final String QUOTATION_CHART = BASE_URL + "api/quotation/chart";
    public static final String OFFER_LIST = BASE_URL + "api/offer/list";
    public static final String COMPANY_INFO = BASE_URL + "api/company/info";
    public static final String COMPANY_INTRO = BASE_URL + "page/company?enterpriseId=";
    public static final String LOGO_ONE_PAGE = BASE_URL + "page/logo1";
    public static final String LOGO_TWO_PAGE = BASE_URL + "page/logo2";
    public static final String TAB_TWO_PAGE = BASE_URL + "page/tab2";
    public static final String TAB_THREE_PAGE = BASE_URL + "page/tab3";
    public static final String TAB_FOUR_PAGE = BASE_URL + "page/tab4";
    public static final String TAB_FIVE_PAGE = BASE_URL + "page/tab5";
    public static final String TAB_SIX_PAGE = BASE_URL + "page/tab6";

    public static final String SHOP_GOODS_LIST = BASE_URL + "api/goods/list";
    /**
     * GOODS_LIST and SHOP_GOODS_LIST are one address, so both names get the same answer, read into
     * ShopGodsListBean.
     */
    public static final String GOODS_LIST = SHOP_GOODS_LIST;
    public static final String SHOP_TYPE_LIST = BASE_URL + "api/goods/types";
    public static final String SHOP_COMPANY_LIST = BASE_URL + "api/goods/companies";

    public static final String APPROVE_INFO = BASE_URL + "api/my/approveInfo";
    public static final String PAY_INFO_LIST = BASE_URL + "api/my/payInfoList";
    public static final String PAY_INFO_DETAILS = BASE_URL + "api/my/payInfoDetails";
    public static final String FETCH_USER_PHONE = BASE_URL + "api/my/payPhone";
    /**
     * GET_BOUND_PHONE is FETCH_USER_PHONE under another name.
     */
    public static final String GET_BOUND_PHONE = FETCH_USER_PHONE;
    public static final String FETCH_RESET_TOKEN = BASE_URL + "api/my/resetToken";
    public static final String FETCH_PAYMENT_TOKEN = BASE_URL + "api/my/paymentToken";
    public static final String CHANGE_PAYMENT_PASSWORD = BASE_URL + "api/my/changePaymentPassword";
    public static final String VERIFY_OLD_PHONE = BASE_URL + "api/my/verifyOldPhone";
    public static final String BIND_NEW_PHONE = BASE_URL + "api/my/bindNewPhone";
    public static final String VERIFY_PAY_PHONE = BASE_URL + "api/my/verifyPayPhone";
    public static final String BIND_PAY_PHONE = BASE_URL + "api/my/bindPayPhone";
}
