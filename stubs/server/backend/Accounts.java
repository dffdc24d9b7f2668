package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The changing part of the stand-in, kept in memory: users and their passwords and phones, SMS
 * codes issued per (phone, sendType), login tokens and one-time change tokens. The SMS gateway is
 * a stand-in: each code is printed to System.out. Callers hold the server's lock.
 *
 * sendType as the app sends it: 1 register, 2 login phone (forgot/reset password, change login
 * phone, payment password), 3 pay phone, 4 code login.
 */
class Accounts {

    static class User {
        String userId, mobile, userName, password, payPhone, paymentPassword;
        JsonObject approve = new JsonObject();
        List<JsonObject> accounts = new ArrayList<>();
    }

    /** A one-time token from a verified code, good for one later step of the same user. */
    private static class ChangeToken {
        final User user;
        final String purpose;

        ChangeToken(User user, String purpose) {
            this.user = user;
            this.purpose = purpose;
        }
    }

    static final String[] APPROVE_FIELDS = {"userName", "mobile", "baseEmail", "contactName", "contactMobile",
            "contactId", "email", "enterpriseName", "enterpriseNameAbbr", "corporationName", "corporationId",
            "businessMobile", "fax", "enterpriseAddr", "creditCode", "businessLicenseId"};

    private final List<User> users = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();          // phone#sendType -> code
    private final Map<String, String> lastCodes = new HashMap<>();      // phone -> last code issued
    private final Set<String> verifiedForRegister = new HashSet<>();    // phones that passed VERIFY_CODE type 1
    private final Map<String, User> loginTokens = new HashMap<>();
    private final Map<String, ChangeToken> changeTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 2001;

    Accounts(JsonArray seed) {
        for (JsonObject o : Catalog.objects(seed)) {
            User u = new User();
            u.userId = Catalog.str(o, "userId");
            u.mobile = Catalog.str(o, "mobile");
            u.userName = Catalog.str(o, "userName");
            u.password = Catalog.str(o, "password");
            u.payPhone = Catalog.str(o, "payPhone");
            u.approve = o.getAsJsonObject("approve").deepCopy();
            u.accounts = Catalog.objects(o.getAsJsonArray("accounts"));
            users.add(u);
        }
    }

    String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    // ---------------------------------------------------------------- SMS

    /** SEND_CODE {phoneNumber, sendType} */
    String sendCode(Map<String, String> p) {
        String phone = phone(p.get("phoneNumber"));
        String type = StandInServer.required(p, "sendType");
        if (!type.matches("[1-4]")) throw new StandInServer.ApiException("发送类型错误");
        if (type.equals("1") && byMobile(phone) != null) throw new StandInServer.ApiException("该手机号已注册");
        if (type.equals("4") && byMobile(phone) == null) throw new StandInServer.ApiException("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "#" + type, code);
        lastCodes.put(phone, code);
        System.out.println("SMS code for " + phone + " (sendType " + type + "): " + code);
        return "发送成功";
    }

    /** VERIFY_CODE {phoneNumber, code, sendType}; the code stays good for the step that follows. */
    String verifyCode(Map<String, String> p) {
        String phone = phone(p.get("phoneNumber"));
        String type = StandInServer.required(p, "sendType");
        checkCode(phone, type, p.get("code"), false);
        if (type.equals("1")) verifiedForRegister.add(phone);
        return "验证成功";
    }

    private void checkCode(String phone, String type, String code, boolean use) {
        String issued = codes.get(phone + "#" + type);
        if (code == null || code.isEmpty() || !code.equals(issued)) throw new StandInServer.ApiException("验证码错误");
        if (use) codes.remove(phone + "#" + type);
    }

    private static String phone(String text) {
        if (text == null || !text.trim().matches("1\\d{10}")) throw new StandInServer.ApiException("手机号格式不正确");
        return text.trim();
    }

    // ---------------------------------------------------------------- login, register, reset

    /** LOGIN {userName, password}: userName is the mobile or the user name. */
    JsonObject login(Map<String, String> p) {
        String name = StandInServer.blankToNull(p.get("userName"));
        User u = name == null ? null : byMobile(name.trim());
        if (u == null && name != null) u = byName(name.trim());
        if (u == null || !u.password.equals(p.get("password"))) throw new StandInServer.ApiException("用户名或密码错误");
        return loggedIn(u);
    }

    /** LOGIN_URL {mobile, smsCaptcha} with the code of sendType 4. */
    JsonObject codeLogin(Map<String, String> p) {
        String phone = phone(p.get("mobile"));
        User u = byMobile(phone);
        if (u == null) throw new StandInServer.ApiException("该手机号未注册");
        checkCode(phone, "4", p.get("smsCaptcha"), true);
        return loggedIn(u);
    }

    private JsonObject loggedIn(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        loginTokens.put(token, u);
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.addProperty("mobile", u.mobile);
        out.addProperty("userId", u.userId);
        out.addProperty("username", u.userName);
        return out;
    }

    /** REGISTER {mobile, userName, password}; the mobile must have passed VERIFY_CODE with sendType 1. */
    String register(Map<String, String> p) {
        String phone = phone(p.get("mobile"));
        String name = StandInServer.required(p, "userName").trim();
        String password = StandInServer.required(p, "password");
        if (byMobile(phone) != null) throw new StandInServer.ApiException("该手机号已注册");
        if (byName(name) != null || byMobile(name) != null) throw new StandInServer.ApiException("该用户名已存在");
        if (!verifiedForRegister.remove(phone)) throw new StandInServer.ApiException("请先验证手机号");
        User u = new User();
        u.userId = "u" + nextUserId++;
        u.mobile = phone;
        u.userName = name;
        u.password = password;
        u.payPhone = phone;
        users.add(u);
        codes.remove(phone + "#1");
        return "注册成功";
    }

    /** RESET_PASSWORD {mobile, username, smsCaptcha, password} with the code of sendType 2; no login needed. */
    String resetPassword(Map<String, String> p) {
        String phone = phone(p.get("mobile"));
        String password = StandInServer.required(p, "password");
        User u = byMobile(phone);
        if (u == null) throw new StandInServer.ApiException("该手机号未注册");
        String name = StandInServer.blankToNull(p.get("username"));
        if (name != null && !name.trim().equals(u.userName)) throw new StandInServer.ApiException("用户名与手机号不匹配");
        checkCode(phone, "2", p.get("smsCaptcha"), true);
        u.password = password;
        return "密码修改成功";
    }

    // ---------------------------------------------------------------- logged-in user

    /** The user of a login token; 302 when it is missing or unknown. */
    User user(String token) {
        User u = token == null ? null : loginTokens.get(token.trim());
        if (u == null) throw new StandInServer.ApiException("302", "未登录");
        return u;
    }

    JsonObject approveInfo(User u) {
        JsonObject out = new JsonObject();
        for (String key : APPROVE_FIELDS) out.addProperty(key, Catalog.str(u.approve, key));
        out.addProperty("userName", u.userName);
        out.addProperty("mobile", u.mobile);
        return out;
    }

    /** PAY_INFO_LIST: [{eacNo, accountBank, accountId, entityName, totalAmount, usableAm, freezeAmount, bankIconURI}] */
    JsonArray payInfoList(User u) {
        JsonArray out = new JsonArray();
        for (JsonObject a : u.accounts) {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"eacNo", "eacName", "accountBank", "accountId", "entityName", "bankIconURI", "freezeAmount"}) {
                o.addProperty(key, Catalog.str(a, key));
            }
            o.addProperty("usableAm", Catalog.str(a, "usableAmount"));
            o.addProperty("totalAmount", total(a));
            out.add(o);
        }
        return out;
    }

    /** PAY_INFO_DETAILS {eacNo}: {eacName, eacNo, accountBank, accountId, freezeAmount, usableAmount, totalAmount} */
    JsonObject payInfoDetails(User u, Map<String, String> p) {
        String eacNo = StandInServer.required(p, "eacNo");
        for (JsonObject a : u.accounts) {
            if (Catalog.str(a, "eacNo").equals(eacNo)) {
                JsonObject o = a.deepCopy();
                o.addProperty("totalAmount", total(a));
                return o;
            }
        }
        throw new StandInServer.ApiException("账户不存在");
    }

    private static String total(JsonObject a) {
        return new BigDecimal(Catalog.str(a, "usableAmount")).add(new BigDecimal(Catalog.str(a, "freezeAmount"))).toPlainString();
    }

    /** FETCH_USER_PHONE / GET_BOUND_PHONE {userId}: the pay phone. */
    String payPhone(User u, Map<String, String> p) {
        String userId = StandInServer.blankToNull(p.get("userId"));
        if (userId != null && !userId.equals(u.userId)) throw new StandInServer.ApiException("用户不匹配");
        return u.payPhone;
    }

    /**
     * FETCH_PAYMENT_TOKEN, FETCH_RESET_TOKEN, VERIFY_OLD_PHONE, VERIFY_PAY_PHONE {code, phone}: the
     * phone must be the user's (login phone, or pay phone where named) and the code the one issued
     * to it with sendType; answers a one-time token for the next step.
     */
    String changeToken(User u, Map<String, String> p, String purpose, String sendType, boolean loginPhone, boolean payPhone) {
        String phone = phone(p.get("phone"));
        boolean own = (loginPhone && phone.equals(u.mobile)) || (payPhone && phone.equals(u.payPhone));
        if (!own) throw new StandInServer.ApiException("手机号与账户不符");
        checkCode(phone, sendType, p.get("code"), true);
        String token = UUID.randomUUID().toString().replace("-", "");
        changeTokens.put(token, new ChangeToken(u, purpose));
        return token;
    }

    /** CHANGE_PAYMENT_PASSWORD {checkPassword, paymentPassword, token} */
    String changePaymentPassword(User u, Map<String, String> p) {
        String password = StandInServer.required(p, "paymentPassword");
        if (!password.equals(p.get("checkPassword"))) throw new StandInServer.ApiException("两次密码输入不一致");
        useToken(u, p.get("token"), "payment", "reset");
        u.paymentPassword = password;
        return "支付密码设置成功";
    }

    /** BIND_NEW_PHONE {code, phone, token}: the new login phone, its code of sendType 2. */
    String bindNewPhone(User u, Map<String, String> p) {
        String phone = phone(p.get("phone"));
        User other = byMobile(phone);
        if (other != null && other != u) throw new StandInServer.ApiException("该手机号已注册");
        checkToken(u, p.get("token"), "oldPhone");
        checkCode(phone, "2", p.get("code"), true);
        useToken(u, p.get("token"), "oldPhone");
        u.mobile = phone;
        return "绑定成功";
    }

    /** BIND_PAY_PHONE {code, phone, token}: the new pay phone, its code of sendType 3. */
    String bindPayPhone(User u, Map<String, String> p) {
        String phone = phone(p.get("phone"));
        checkToken(u, p.get("token"), "payPhone");
        checkCode(phone, "3", p.get("code"), true);
        useToken(u, p.get("token"), "payPhone");
        u.payPhone = phone;
        return "绑定成功";
    }

    private void checkToken(User u, String token, String... purposes) {
        ChangeToken t = token == null ? null : changeTokens.get(token);
        boolean ok = t != null && t.user == u;
        boolean purposeOk = false;
        for (String purpose : purposes) purposeOk |= t != null && t.purpose.equals(purpose);
        if (!ok || !purposeOk) throw new StandInServer.ApiException("token无效或已过期");
    }

    private void useToken(User u, String token, String... purposes) {
        checkToken(u, token, purposes);
        changeTokens.remove(token);
    }

    // ---------------------------------------------------------------- lookups

    private User byMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    private User byName(String name) {
        for (User u : users) if (u.userName.equals(name)) return u;
        return null;
    }
}
