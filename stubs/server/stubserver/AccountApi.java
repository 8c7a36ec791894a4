// Stands in for the app's backend (the account part of its HTTP API): log in, register demo and real
// accounts, picture/SMS/e-mail codes, phone-code login, password reset and user info.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Request;

/**
 * The routes of the account screens. Parameters are read as RxHttpManager sends them; passwords
 * and login names that the app passes through AESCrypt.encrypt are decrypted first
 * (LoginApi.decrypt).
 * loginType / LoginType is 1 for a real account and 2 for a demo account. The app reads a
 * BooleanResult or CheckAccountTypeResult from the whole body (CustomObjCallback), so those routes
 * return the bare value: the v2 envelope puts it in Result, the v3 one in data.
 */
class AccountApi {

    private final StubServer server;
    private final Random random = new SecureRandom();

    AccountApi(StubServer server) {
        this.server = server;
    }

    static void install(StubServer server) {
        AccountApi api = new AccountApi(server);
        server.route("/api/v2/Account/Login", api::login);
        server.route("/api/v2/Account/PhoneCodeLogin", api::phoneCodeLogin);
        server.route("/api/v3/Account/RegisterDemo", api::registerDemo);
        server.route("/api/v2/Account/RegisterReal", api::registerReal);
        server.route("/api/v2/Account/CheckAccountForget", api::checkAccountForget);
        server.route("/api/v3/Account/ResetPassword", api::resetPassword);
        server.route("/api/v2/Account/ResetPasswordByEmail", api::resetPasswordByEmail);
        server.route("/api/v3/Account/IsRegistered", api::isRegistered);
        server.route("/api/v2/Code/PictureCode", StubServer.Envelope.RAW, api::pictureCode);
        server.route("/api/v2/Code/VerifyPictureCode", api::verifyPictureCode);
        server.route("/api/v2/Code/SendSmsCode", api::sendSmsCode);
        server.route("/api/v2/Code/CheckInput", api::checkInput);
        server.route("/api/v2/Code/CheckSmsCode", api::checkSmsCode);
        server.route("/api/v2/User/UserInfo", api::userInfo);
    }

    /*------------------------- log in -------------------------*/

    /**
     * loginName is the account number, the phone or the e-mail. The reply carries the login token in
     * the access-key header (OkHttpHelper keeps it for later requests); a frozen account gets Code
     * 10 with an ErrorMsgEntity.
     */
    private Object login(Request r) throws Fail {
        String name = LoginApi.decrypt(r.param("loginName"));
        server.loginNames.add(name);
        Account a = find(r.param("loginType"), name);
        if (a == null || !a.password.equals(LoginApi.decrypt(r.param("password")))) {
            throw new Fail(1, "账号或密码错误");
        }
        if (a.frozen) {
            JsonObject error = new JsonObject();
            error.addProperty("Context", "您的账户" + a.number + "已被冻结，请联系客服处理");
            error.addProperty("BtnMsg", "联系客服");
            error.addProperty("Url", server.url() + "/web/service.html");
            throw new Fail(10, "账户已冻结", error);
        }
        String token = server.openSession(a, r.header("IMEI"));
        r.replyHeader("access-key", token);
        r.replyHeader("access-key-web", token);
        r.replyHeader("Set-Cookie", "XSJY_TOKEN=" + token + "; Path=/");
        return bean(a, true);
    }

    /**
     * mobileOrEmail and the last code sent there; the reply holds Account and Password, with which
     * the app then logs in as usual.
     */
    private Object phoneCodeLogin(Request r) throws Fail {
        String receiver = r.param("mobileOrEmail");
        Account a = find(r.param("loginType"), receiver);
        if (a == null) throw new Fail(1, "该账号未注册");
        String code = receiver.contains("@") ? server.emailCodes.get(receiver) : server.smsCodes.get(receiver);
        if (code == null || !code.equals(r.param("code"))) throw new Fail(1, "验证码错误");
        server.smsCodes.remove(receiver);
        server.emailCodes.remove(receiver);
        if (a.frozen) throw new Fail(10, "账户已冻结", bean(a, false));
        return bean(a, false);
    }

    /*------------------------- register -------------------------*/

    private Object registerDemo(Request r) throws Fail {
        String password = LoginApi.decrypt(r.param("password"));
        checkNew(false, r.param("mobile"), r.param("name"), password);
        checkSms(r.param("mobile"), r.param("smscode"));
        Account a = create(false, r, password);
        a.balance = server.seed.get("demoDeposit").getAsDouble();
        return bean(a, true);
    }

    /**
     * A one-click carrier registration (thirdPartysRegister "1") has no SMS code and no password:
     * the server makes one up and returns it in the bean.
     */
    private Object registerReal(Request r) throws Fail {
        boolean carrier = "1".equals(r.param("thirdPartysRegister"));
        String password = LoginApi.decrypt(r.param("password"));
        if (carrier && password.isEmpty()) {
            password = digits(8);
        }
        checkNew(true, r.param("mobile"), carrier && r.param("name").isEmpty() ? "-" : r.param("name"), password);
        if (!carrier) {
            checkSms(r.param("mobile"), r.param("smscode"));
        }
        Account a = create(true, r, password);
        a.idNumber = r.param("credentials");
        return bean(a, true);
    }

    void checkNew(boolean real, String mobile, String name, String password) throws Fail {
        if (mobile.isEmpty() || name.isEmpty() || password.isEmpty()) throw new Fail(1, "请填写完整的开户信息");
        for (Account a : server.accounts.values()) {
            if (a.real == real && a.mobile.equals(mobile)) throw new Fail(1, "该手机号已注册");
        }
    }

    void checkSms(String mobile, String code) throws Fail {
        String sent = server.smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) throw new Fail(1, "短信验证码错误");
        server.smsCodes.remove(mobile);
    }

    /**
     * A new account numbered after the highest one of its kind.
     */
    Account create(boolean real, Request r, String password) {
        long last = real ? 81000000 : 52000000;
        for (Account a : server.accounts.values()) {
            if (a.real == real) last = Math.max(last, Long.parseLong(a.number));
        }
        Account a = new Account();
        a.number = String.valueOf(last + 1);
        a.password = password;
        a.real = real;
        a.name = r.param("name");
        a.mobile = r.param("mobile");
        a.email = r.param("email");
        a.idNumber = "";
        a.leverage = server.seed.get("defaultLeverage").getAsDouble();
        a.uid = UUID.nameUUIDFromBytes(a.mobile.getBytes(StandardCharsets.UTF_8)).toString();
        a.startTime = server.market.time(System.currentTimeMillis()).replace('T', ' ');
        server.accounts.put(a.number, a);
        StubServer.log("new " + (real ? "real" : "demo") + " account " + a.number + " for " + a.mobile);
        return a;
    }

    /*------------------------- codes -------------------------*/

    /**
     * GET ?key=IMEI: a PNG of a small sum ("3+5=?"); its answer is the picture code.
     */
    private Object pictureCode(Request r) throws Fail {
        int a = 1 + random.nextInt(9);
        int b = 1 + random.nextInt(9);
        server.pictureCodes.put(r.param("key"), String.valueOf(a + b));
        return drawText(a + "+" + b + "=?");
    }

    private Object verifyPictureCode(Request r) {
        return pictureOk(r.param("key"), r.param("code"));
    }

    private boolean pictureOk(String key, String code) {
        String expected = server.pictureCodes.get(key);
        return expected != null && expected.equals(code.trim());
    }

    /**
     * Sends a 6-digit code to receiver (a phone, or an e-mail address when it holds '@') once the
     * picture code of numberKey is right; the picture code is then used up.
     */
    private Object sendSmsCode(Request r) throws Fail {
        if (!pictureOk(r.param("numberKey"), r.param("numbercode"))) throw new Fail(1, "图形验证码错误");
        server.pictureCodes.remove(r.param("numberKey"));
        String receiver = r.param("receiver");
        if (receiver.isEmpty()) throw new Fail(1, "请输入手机号");
        String code = digits(6);
        if (receiver.contains("@")) {
            server.emailCodes.put(receiver, code);
            StubServer.log("mail to " + receiver + ": code " + code);
        } else {
            server.smsCodes.put(receiver, code);
            StubServer.log("SMS to " + receiver + ": code " + code);
        }
        return true;
    }

    private Object checkSmsCode(Request r) {
        String sent = server.smsCodes.get(r.param("receiver"));
        return sent != null && sent.equals(r.param("code"));
    }

    /**
     * Result true when the phone (contactType 1) or e-mail (2) is still free for this kind of
     * account, so registering may go on.
     */
    private Object checkInput(Request r) {
        return find(r.param("loginType"), r.param("checkValue")) == null;
    }

    /**
     * data true when an account of LoginType is registered with CheckValue.
     */
    private Object isRegistered(Request r) {
        return find(r.param("LoginType"), r.param("CheckValue")) != null;
    }

    /*------------------------- password reset -------------------------*/

    /**
     * Result "-1" when no account of loginType has this phone or e-mail and this name (the holder's
     * name or the account number), else the account type "1".
     */
    private Object checkAccountForget(Request r) {
        return byContactAndName(r.param("loginType"), r.param("mobileoremail"), r.param("name")) == null ? "-1" : "1";
    }

    private Object resetPassword(Request r) throws Fail {
        Account a = byContactAndName(r.param("LoginType"), r.param("Mobile"), r.param("Name"));
        if (a == null) throw new Fail(1, "账户不存在");
        String password = LoginApi.decrypt(r.param("Password"));
        if (password.isEmpty() || !password.equals(LoginApi.decrypt(r.param("PasswordOK")))) {
            throw new Fail(1, "两次输入的密码不一致");
        }
        checkSms(r.param("Mobile"), r.param("SMSCode"));
        a.password = password;
        StubServer.log("password of " + a.number + " reset");
        return true;
    }

    /**
     * Mails a reset code to the account's address (printed to the log, readable through
     * lastEmailCode).
     */
    private Object resetPasswordByEmail(Request r) throws Fail {
        String email = r.param("email");
        Account a = byContactAndName(r.param("loginType"), email, r.param("name"));
        if (a == null) throw new Fail(1, "账户不存在");
        String code = digits(6);
        server.emailCodes.put(email, code);
        StubServer.log("mail to " + email + ": password reset code " + code + " for account " + a.number);
        return true;
    }

    /*------------------------- user -------------------------*/

    /**
     * The logged-in holder's profile (UserOtherInfoResult).
     */
    private Object userInfo(Request r) throws Fail {
        Account a = server.loggedIn(r);
        JsonObject o = new JsonObject();
        o.addProperty("Account", a.number);
        o.addProperty("Uid", a.uid);
        o.addProperty("Name", a.name);
        o.addProperty("Nickname", a.name);
        o.addProperty("Mobile", a.mobile);
        o.addProperty("Email", a.email);
        o.addProperty("CredentialsType", "1");
        o.addProperty("CredentialsTypeName", "身份证");
        o.addProperty("CredentialsNum", a.idNumber);
        o.addProperty("IsBasicAuthentication", !a.idNumber.isEmpty());
        o.addProperty("HasFirstDeposit", a.real && a.balance > 0);
        o.addProperty("HasBind", !linked(a).isEmpty());
        o.addProperty("IsFrozen", a.frozen);
        o.addProperty("Level", 0);
        o.addProperty("UserStatus", a.real && a.balance > 0 ? 1 : 0);
        o.addProperty("CountdownSeconds", HomeApi.firstDepositCountdown(server, a));
        MeApi.profile(server, a, o);
        return o;
    }

    /*------------------------- helpers -------------------------*/

    /**
     * The account of this kind ("1" real, "2" demo) whose number, phone or e-mail is value.
     */
    Account find(String loginType, String value) {
        if (value.isEmpty()) return null;
        boolean real = !"2".equals(loginType);
        for (Account a : server.accounts.values()) {
            if (a.real == real && (a.number.equals(value) || a.mobile.equals(value) || value.equalsIgnoreCase(a.email))) {
                return a;
            }
        }
        return null;
    }

    private Account byContactAndName(String loginType, String contact, String name) {
        Account a = find(loginType, contact);
        if (a == null || (!a.name.equals(name) && !a.number.equals(name))) return null;
        return a;
    }

    List<Account> linked(Account a) {
        List<Account> list = new ArrayList<>();
        for (Account other : server.accounts.values()) {
            if (other != a && other.mobile.equals(a.mobile)) list.add(other);
        }
        return list;
    }

    /**
     * AccountInfoBean; the holder's other accounts (same phone) go into LinkedAccounts.
     */
    JsonObject bean(Account a, boolean withLinks) {
        JsonObject o = new JsonObject();
        o.addProperty("Account", a.number);
        o.addProperty("Password", a.password);
        o.addProperty("Name", a.name);
        o.addProperty("CardStatus", a.idNumber == null || a.idNumber.isEmpty() ? 0 : 1);
        o.addProperty("IsRealAccount", a.real);
        o.addProperty("Mobile", a.mobile);
        o.addProperty("Email", a.email);
        o.addProperty("AccountType", 1);
        o.addProperty("UserType", a.real ? 1 : -1);
        o.addProperty("IsVip", false);
        o.addProperty("StartTime", a.startTime);
        o.addProperty("CredentialsNum", a.idNumber);
        o.addProperty("UID", a.uid);
        o.addProperty("MTGroupTypeJPushTag", a.real ? "Real" : "Simulate");
        MeApi.bean(server, a, o);
        if (withLinks) {
            JsonArray links = new JsonArray();
            for (Account other : linked(a)) links.add(bean(other, false));
            o.add("LinkedAccounts", links);
        }
        return o;
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /*------------------------- picture -------------------------*/

    // 3×5 glyphs, rows top to bottom
    private static final String GLYPHS = "0123456789+=?";
    private static final String[] FONT = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111",
            "000010111010000", "000111000111000", "111001011000010"};

    private static byte[] drawText(String text) {
        int scale = 5;
        int width = (text.length() * 4 + 1) * scale;
        int height = 7 * scale;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) image.setRGB(x, y, 0xF2F2F2);
        }
        for (int i = 0; i < text.length(); i++) {
            String glyph = FONT[GLYPHS.indexOf(text.charAt(i))];
            for (int p = 0; p < 15; p++) {
                if (glyph.charAt(p) != '1') continue;
                int gx = (1 + i * 4 + p % 3) * scale;
                int gy = (1 + p / 3) * scale;
                for (int dx = 0; dx < scale; dx++) {
                    for (int dy = 0; dy < scale; dy++) image.setRGB(gx + dx, gy + dy, 0x1876EA);
                }
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
