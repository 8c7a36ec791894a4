// Stands in for the app's backend (the account-entry part of its HTTP API that AccountApi leaves
// out): one-tap carrier login, slider check, demo phone proof, frozen and dormant accounts,
// binding a real account or a third-party login, basic real-name certification.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Request;

/**
 * The routes of the account-entry screens that AccountApi does not serve. Values that the app
 * passes through its AESCrypt.encrypt arrive encrypted and are decrypted here with the same
 * cipher settings; the passwords the app decrypts (CheckTokenResult.Pwd,
 * ReOpenFrozenInfoResult.Password) go back encrypted. Code 6 tells the binding screens that
 * nothing is bound yet.
 */
class LoginApi {

    // the app's AESCrypt settings: AES/CBC/PKCS5Padding, fixed key and IV, Base64 text
    private static final byte[] KEY = "sT0neSecure#2024".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "xsjy-Android-iv!".getBytes(StandardCharsets.UTF_8);

    private final StubServer server;
    private final AccountApi accounts;
    /**
     * Frozen accounts: type, content and otherAccount as FrozenAccountType answers them.
     */
    private final Map<String, JsonObject> frozen = new HashMap<>();
    /**
     * One-tap tokens already turned into a phone number; each serves once.
     */
    private final Set<String> usedTokens = new HashSet<>();
    /**
     * Slider sessions handed out with the slider page: session → {sig, token, passed}.
     */
    private final Map<String, JsonObject> slides = new HashMap<>();
    /**
     * Third-party logins ("type:openid") and the account each is bound to.
     */
    private final Map<String, String> social = new HashMap<>();

    private LoginApi(StubServer server) {
        this.server = server;
        accounts = new AccountApi(server);
        JsonObject seed = StubServer.readSeed("seed-login.json");
        server.addAccounts(seed.getAsJsonArray("accounts"));
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("frozen").entrySet()) {
            frozen.put(e.getKey(), e.getValue().getAsJsonObject());
        }
    }

    static void install(StubServer server) {
        LoginApi api = new LoginApi(server);
        server.route("/api/v3/Account/IsPhoneNumberEmpty", api::isPhoneNumberEmpty);
        server.route("/api/v3/Account/ProvePhoneNumber", api::provePhoneNumber);
        server.route("/api/v2/Account/FrozenAccountType", api::frozenAccountType);
        server.route("/api/v2/Account/ActivateFrozenAccount", api::activateFrozenAccount);
        server.route("/api/v2/Account/MoveAccountInfo", api::moveAccountInfo);
        server.route("/api/v2/Account/BindRealAccount", api::bindRealAccount);
        server.route("/api/v2/Account/JgCheckToken", api::jgCheckToken);
        server.route("/api/v2/Account/CheckThirdLoginInfo", api::checkThirdLoginInfo);
        server.route("/api/v2/Account/CheckAccountByMobile", api::checkAccountByMobile);
        server.route("/api/v2/Account/ThirdLoginBindDemo", api::thirdLoginBindDemo);
        server.route("/api/v2/Account/ThirdLoginBindReal", api::thirdLoginBindReal);
        server.route("/web/slide.html", StubServer.Envelope.RAW, api::slidePage);
        server.route("/api/v3/Code/VerifySlideCode", api::verifySlideCode);
        server.route("/api/v3/Code/SendSlideSmsCode", api::sendSlideSmsCode);
        server.route("/api/v2/User/BaseCertification", api::baseCertification);
    }

    /*------------------------- demo phone -------------------------*/

    /**
     * data true when the demo account has no phone yet, so it must prove one before logging in.
     */
    private Object isPhoneNumberEmpty(Request r) {
        Account a = server.accounts.get(r.param("Account"));
        return a != null && !a.real && a.mobile.isEmpty();
    }

    /**
     * Gives the demo account the phone that the last SMS code went to.
     */
    private Object provePhoneNumber(Request r) throws Fail {
        Account a = server.accounts.get(r.param("Account"));
        if (a == null || a.real) throw new Fail(1, "体验账户不存在");
        String mobile = r.param("Mobile");
        if (accounts.find("2", mobile) != null) throw new Fail(1, "该手机号已被其他体验账户使用");
        accounts.checkSms(mobile, r.param("SMSCode"));
        a.mobile = mobile;
        StubServer.log("demo account " + a.number + " proved phone " + mobile);
        return true;
    }

    /*------------------------- frozen accounts -------------------------*/

    private Object frozenAccountType(Request r) throws Fail {
        Account a = server.accounts.get(decrypt(r.param("account")));
        JsonObject state = a == null || !a.frozen ? null : frozen.get(a.number);
        if (state == null) throw new Fail(1, "账户未冻结");
        JsonObject o = new JsonObject();
        o.addProperty("Type", state.get("type").getAsInt());
        o.addProperty("Content", state.get("content").getAsString());
        o.addProperty("OtherAccount", state.has("otherAccount") ? state.get("otherAccount").getAsString() : "");
        return o;
    }

    /**
     * Type 2 and 5 are reactivated in place, type 4 gets a new real account for the same holder,
     * type 6 has its balance moved to its other account (and is replaced by it from then on). The
     * reply names the account to log in with.
     */
    private Object activateFrozenAccount(Request r) throws Fail {
        Account a = frozenWithPassword(r);
        JsonObject state = frozen.get(a.number);
        Account result;
        switch (state.get("type").getAsInt()) {
            case 2:
            case 5:
                a.frozen = false;
                frozen.remove(a.number);
                result = a;
                break;
            case 4:
                result = open(true, a, a.name, a.password);
                result.idNumber = a.idNumber;
                break;
            case 6:
                result = server.accounts.get(state.get("otherAccount").getAsString());
                result.balance = Market.round(result.balance + a.balance, 2);
                a.balance = 0;
                state.addProperty("type", 1);
                state.addProperty("content", "您的账户已迁移至" + result.number);
                break;
            default:
                throw new Fail(1, "该账户无法激活，请联系客服");
        }
        StubServer.log("frozen account " + a.number + " activated as " + result.number);
        JsonObject o = new JsonObject();
        o.addProperty("Account", Long.parseLong(result.number));
        o.addProperty("Password", encrypt(result.password));
        return o;
    }

    /**
     * The activation page of a type 5 or 6 account: its money, and the account it moves to.
     */
    private Object moveAccountInfo(Request r) throws Fail {
        Account a = frozenWithPassword(r);
        JsonObject state = frozen.get(a.number);
        String other = state.has("otherAccount") ? state.get("otherAccount").getAsString() : "";
        JsonObject o = new JsonObject();
        o.addProperty("Name", a.name);
        o.addProperty("Account", Long.parseLong(a.number));
        o.addProperty("Balance", a.balance);
        o.addProperty("CanUseBalance", a.money(server.market)[2]);
        o.addProperty("BtnContent", other.isEmpty() ? "立即激活" : "确认迁移");
        o.addProperty("Content", state.get("content").getAsString());
        o.addProperty("OtherAccount", other.isEmpty() ? 0 : Long.parseLong(other));
        return o;
    }

    private Account frozenWithPassword(Request r) throws Fail {
        Account a = server.accounts.get(decrypt(r.param("account")));
        if (a == null || !a.password.equals(decrypt(r.param("password")))) throw new Fail(1, "账号或密码错误");
        if (!a.frozen || !frozen.containsKey(a.number)) throw new Fail(1, "账户未冻结");
        return a;
    }

    /*------------------------- binding -------------------------*/

    /**
     * Opens a real account for the logged-in demo holder, with the demo account's phone and
     * password.
     */
    private Object bindRealAccount(Request r) throws Fail {
        Account demo = server.loggedIn(r);
        if (demo.real) throw new Fail(1, "当前已是真实账户");
        if (accounts.find("1", demo.mobile) != null) throw new Fail(1, "该手机号已开立真实账户");
        String name = r.param("name");
        String id = r.param("credentials");
        if (name.isEmpty() || id.isEmpty()) throw new Fail(1, "请填写姓名和身份证号");
        checkIdFree(id, name);
        Account real = open(true, demo, name, demo.password);
        real.idNumber = id;
        return accounts.bean(real, true);
    }

    /**
     * One-tap login: the token carries the phone number the carrier read from the SIM (see the
     * JVerification stand-in). A known real holder gets the account and its password, a new one
     * just the number (Account "0"), so the app opens an account for it.
     */
    private Object jgCheckToken(Request r) throws Fail {
        String token = r.param("LoginToken");
        String mobile = carrierNumber(token);
        if (mobile == null || !usedTokens.add(token)) throw new Fail(1, "一键登录认证失败，请使用其他方式登录");
        Account a = accounts.find("1", mobile);
        JsonObject o = new JsonObject();
        o.addProperty("Account", a == null ? "0" : a.number);
        o.addProperty("Pwd", a == null ? "" : encrypt(a.password));
        o.addProperty("Name", a == null ? "" : a.name);
        o.addProperty("Mobile", mobile);
        return o;
    }

    /**
     * A token reads "jv.<Base64 of the phone number>.<random>".
     */
    private static String carrierNumber(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3 || !parts[0].equals("jv")) return null;
        try {
            String mobile = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            return mobile.matches("1[3-9]\\d{9}") ? mobile : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The account a third-party login is bound to, Code 6 when none.
     */
    private Object checkThirdLoginInfo(Request r) throws Fail {
        String number = social.get(r.param("type") + ":" + r.param("openid"));
        if (number == null) throw new Fail(6, "该第三方账号未绑定");
        return accounts.bean(server.accounts.get(number), true);
    }

    /**
     * type "0": the real account of this phone, Code 6 when none.
     */
    private Object checkAccountByMobile(Request r) throws Fail {
        Account a = accounts.find("0".equals(r.param("type")) ? "1" : "2", r.param("mobile"));
        if (a == null) throw new Fail(6, "该手机号无真实账户");
        return accounts.bean(a, true);
    }

    /**
     * Binds the third-party login to the demo account "account", or to a new demo account for
     * this phone when account is empty or "0"; the phone's SMS code must be right.
     */
    private Object thirdLoginBindDemo(Request r) throws Fail {
        String mobile = r.param("mobile");
        String password = r.param("password");
        accounts.checkSms(mobile, r.param("smscode"));
        Account a = server.accounts.get(r.param("account"));
        if (a == null) {
            if (accounts.find("2", mobile) != null) throw new Fail(1, "该手机号已开立体验账户");
            Account holder = new Account();
            holder.mobile = mobile;
            holder.email = "";
            a = open(false, holder, r.param("name"), password);
            a.balance = server.seed.get("demoDeposit").getAsDouble();
        } else if (a.real || !a.password.equals(password)) {
            throw new Fail(1, "账号或密码错误");
        }
        return bindSocial(r, a);
    }

    /**
     * Binds the third-party login to the real account "account"; with "0" a new real account is
     * opened for the holder of the demo account the login is bound to.
     */
    private Object thirdLoginBindReal(Request r) throws Fail {
        Account a = server.accounts.get(r.param("account"));
        if (a == null) {
            String bound = social.get(r.param("type") + ":" + r.param("openid"));
            Account demo = bound == null ? null : server.accounts.get(bound);
            if (demo == null) throw new Fail(6, "该第三方账号未绑定");
            String id = r.param("credentials");
            if (r.param("name").isEmpty() || id.isEmpty() || r.param("password").isEmpty()) {
                throw new Fail(1, "请填写完整的开户信息");
            }
            if (accounts.find("1", demo.mobile) != null) throw new Fail(1, "该手机号已开立真实账户");
            checkIdFree(id, r.param("name"));
            a = open(true, demo, r.param("name"), r.param("password"));
            a.idNumber = id;
        } else if (!a.real) {
            throw new Fail(1, "请绑定真实账户");
        }
        return bindSocial(r, a);
    }

    private Object bindSocial(Request r, Account a) {
        social.put(r.param("type") + ":" + r.param("openid"), a.number);
        StubServer.log("third-party login " + r.param("type") + ":" + r.param("openid") + " bound to " + a.number);
        return accounts.bean(a, true);
    }

    /*------------------------- slider -------------------------*/

    /**
     * The slider page: dragging it to the end hands the session, signature and token that the
     * server drew for this page to the app (window.android.getSlideData).
     */
    private Object slidePage(Request r) {
        String session = UUID.randomUUID().toString().replace("-", "");
        JsonObject slide = new JsonObject();
        slide.addProperty("csessionid", session);
        slide.addProperty("sig", accounts.digits(12));
        slide.addProperty("token", UUID.randomUUID().toString());
        slides.put(session, slide);
        r.replyHeader("Content-Type", "text/html; charset=utf-8");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head>"
                + "<body style=\"margin:16px;font-family:sans-serif\"><p>请按住滑块，拖动到最右边</p>"
                + "<input id=\"slider\" type=\"range\" min=\"0\" max=\"100\" value=\"0\" style=\"width:100%\">"
                + "<script>var data = '" + StubServer.GSON.toJson(slide) + "';"
                + "document.getElementById('slider').addEventListener('change', function (e) {"
                + "if (e.target.value == 100) { window.android.getSlideData(data); } else { e.target.value = 0; } });"
                + "</script></body></html>";
    }

    /**
     * data true once for the session, signature and token of a slider page; the token may then
     * send one SMS code.
     */
    private Object verifySlideCode(Request r) {
        JsonObject slide = slides.get(r.param("SessionId"));
        if (slide == null || slide.has("passed") || !slide.get("sig").getAsString().equals(r.param("Sig"))
                || !slide.get("token").getAsString().equals(r.param("Token"))) {
            return false;
        }
        slide.addProperty("passed", true);
        return true;
    }

    private Object sendSlideSmsCode(Request r) throws Fail {
        JsonObject passed = null;
        for (JsonObject slide : slides.values()) {
            if (slide.has("passed") && slide.get("token").getAsString().equals(r.param("Token"))) passed = slide;
        }
        if (passed == null) throw new Fail(1, "滑块验证失败!");
        slides.remove(passed.get("csessionid").getAsString());
        String mobile = r.param("Mobile");
        if (mobile.isEmpty()) throw new Fail(1, "请输入手机号");
        String code = accounts.digits(6);
        server.smsCodes.put(mobile, code);
        StubServer.log("SMS to " + mobile + ": code " + code);
        return true;
    }

    /*------------------------- certification -------------------------*/

    /**
     * Records the holder's name and ID number on the account; the reply's list of account
     * managers is empty.
     */
    private Object baseCertification(Request r) throws Fail {
        Account a = server.accounts.get(r.param("Account"));
        if (a == null) throw new Fail(1, "账户不存在");
        String name = r.param("Name");
        String id = r.param("CredentialsNum");
        if (name.isEmpty() || id.isEmpty()) throw new Fail(1, "请填写姓名和身份证号");
        if (!a.idNumber.isEmpty() && !a.idNumber.equals(id)) throw new Fail(1, "该账户已完成实名认证");
        checkIdFree(id, name);
        a.name = name;
        a.idNumber = id;
        StubServer.log("account " + a.number + " certified: " + name);
        return new JsonArray();
    }

    /*------------------------- helpers -------------------------*/

    /**
     * An ID number belongs to one holder: another name under it is refused.
     */
    private void checkIdFree(String id, String name) throws Fail {
        for (Account other : server.accounts.values()) {
            if (id.equals(other.idNumber) && !name.equals(other.name)) throw new Fail(1, "该身份证号已被使用");
        }
    }

    /**
     * A new account for the holder's phone and e-mail, numbered after the highest one of its kind.
     */
    private Account open(boolean real, Account holder, String name, String password) {
        long last = real ? 81000000 : 52000000;
        for (Account other : server.accounts.values()) {
            if (other.real == real) last = Math.max(last, Long.parseLong(other.number));
        }
        Account a = new Account();
        a.number = String.valueOf(last + 1);
        a.password = password;
        a.real = real;
        a.name = name;
        a.mobile = holder.mobile;
        a.email = holder.email;
        a.idNumber = "";
        a.leverage = server.seed.get("defaultLeverage").getAsDouble();
        a.uid = UUID.nameUUIDFromBytes(a.mobile.getBytes(StandardCharsets.UTF_8)).toString();
        a.startTime = server.market.time(System.currentTimeMillis()).replace('T', ' ');
        server.accounts.put(a.number, a);
        StubServer.log("new " + (real ? "real" : "demo") + " account " + a.number + " for " + a.mobile);
        return a;
    }

    /*------------------------- cipher -------------------------*/

    /**
     * The plain text of a value the app encrypted; "" when it can't be decrypted.
     */
    static String decrypt(String text) {
        if (text == null || text.isEmpty()) return "";
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A value the app decrypts with AESCrypt.decrypt.
     */
    static String encrypt(String text) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
