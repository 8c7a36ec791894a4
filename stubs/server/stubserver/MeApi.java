// Stands in for the app's backend (the My-tab part of its HTTP API): the holder's profile, avatar and
// image uploads, nickname, WeChat id, phone change, account level and points, identity checks, bank
// card, linked accounts, e-mail subscription, password change, notice categories and the web pages
// the app opens under /web/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Request;

/**
 * The routes of the My tab, and the profile part of AccountApi's user info. A holder is the person behind one or more accounts (the same uid, i.e.
 * the phone the first account was opened with); the profile (nickname, avatar, WeChat id, ID-card
 * photos, bank card, e-mail subscription, group) is kept per holder, the name, ID number, phone and
 * e-mail on each of the holder's accounts, as AccountApi reads them. Notice settings are kept per push
 * registration id. Seeded from seed-me.json, which also adds holders of its own.
 */
class MeApi {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    static class Profile {
        String nickname = "";
        String head = "";
        String wechat = "";
        String frontImg = "";
        String backImg = "";
        boolean cardApproved;
        boolean emailSubscribe;
        String group = "XS1S_F20Q20";
        // the phone check of a phone change (ChangePhoneCheck), good for the next ChangePhone
        boolean phoneChecked;
        // bank card
        String bankId = "";
        String bankName = "";
        String provinceId = "";
        String cityId = "";
        String address = "";
        String cardNum = "";
        String bankImg = "";
        int bankStatus;
        int bankChanges;
    }

    private static final Map<StubServer, MeApi> APIS = new ConcurrentHashMap<>();

    private final StubServer server;
    private final JsonObject seed;
    private final Random random = new SecureRandom();
    private final Map<String, Profile> profiles = new HashMap<>();
    // push registration id -> category id -> subscribed
    private final Map<String, Map<Integer, Boolean>> notices = new HashMap<>();
    private final Map<String, String> pushTags = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    private MeApi(StubServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
    }

    static void install(StubServer server) {
        MeApi api = new MeApi(server, StubServer.readSeed("seed-me.json"));
        APIS.put(server, api);
        server.addAccounts(api.seed.getAsJsonArray("accounts"));
        server.route("/api/v2/User/PersonalInfoComplete", api::personalInfoComplete);
        server.route("/api/v2/User/UpdateHead", api::updateHead);
        server.route("/api/v2/User/UpdateNickname", api::updateNickname);
        server.route("/api/v3/User/UploadWechat", api::uploadWechat);
        server.route("/api/v2/User/ChangePhoneCheck", api::changePhoneCheck);
        server.route("/api/v2/User/ChangePhone", api::changePhone);
        server.route("/api/v2/User/HighCertification", StubServer.Envelope.RAW, api::highCertification);
        server.route("/api/v2/User/EmailSubscribe", api::emailSubscribe);
        server.route("/api/v2/User/SetEmailSubscribe", api::setEmailSubscribe);
        server.route("/api/v2/User/VerifyEmail", api::verifyEmail);
        server.route("/api/v2/User/SaveEmail", api::saveEmail);
        server.route("/api/v2/Account/ChangePassword", api::changePassword);
        server.route("/api/v2/Account/BindAnotherAccount", api::bindAnotherAccount);
        server.route("/api/v2/Account/RegisterDemoFromBindLink", api::registerDemoFromBindLink);
        server.route("/api/v2/Message/JgRegister", api::jgRegister);
        server.route("/api/v2/Message/JgRegisterGuest", api::jgRegisterGuest);
        server.route("/api/v2/Home/DemoDrawChance", api::demoDrawChance);
        server.route("/xa/api/Integral/Level", StubServer.Envelope.XA, api::levelIntegral);
        server.route("/api/v3/Bank/Provinces", api::provinces);
        server.route("/api/v3/Bank/Cities", api::cities);
        server.route("/api/v3/Bank/BankNames", api::bankNames);
        server.route("/api/v3/Bank/IsModifiable", api::bankModifiable);
        server.route("/api/v3/Bank/Save", api::saveBank);
        server.route("/api/v3/Bank/EditImage", api::editBankImage);
        server.route("/api/v2/Upload/File", StubServer.Envelope.RAW, api::upload);
        server.route("/upload/file", StubServer.Envelope.RAW, api::file);
        server.route("/api/v3/Message/NotificationSettings", api::noticeSettings);
        server.route("/api/v3/Message/SetNotification", api::setNotice);
        for (Map.Entry<String, JsonElement> page : api.seed.getAsJsonObject("pages").entrySet()) {
            String html = page.getValue().getAsString();
            server.route("/web/" + page.getKey(), StubServer.Envelope.RAW, r -> {
                r.replyHeader("Content-Type", "text/html; charset=utf-8");
                return html;
            });
        }
    }

    /*------------------------- holder -------------------------*/

    private Profile profile(Account a) {
        Profile p = profiles.get(a.uid);
        if (p == null) {
            p = new Profile();
            for (Account other : holder(a)) {
                JsonElement group = seed.getAsJsonObject("groups").get(other.number);
                if (group != null) p.group = group.getAsString();
            }
            profiles.put(a.uid, p);
        }
        return p;
    }

    /**
     * The holder's accounts, real and demo.
     */
    private List<Account> holder(Account a) {
        List<Account> list = new ArrayList<>();
        for (Account other : server.accounts.values()) {
            if (other.uid.equals(a.uid)) list.add(other);
        }
        return list;
    }

    private Account realOf(Account a) {
        for (Account other : holder(a)) {
            if (other.real) return other;
        }
        return null;
    }

    /**
     * The logged-in holder's real account; its identity and bank card belong to it.
     */
    private Account real(Request r) throws Fail {
        Account real = realOf(server.loggedIn(r));
        if (real == null) throw new Fail(1, "非真实账户");
        return real;
    }

    private static boolean basic(Account a) {
        return a.idNumber != null && !a.idNumber.isEmpty();
    }

    /*------------------------- profile -------------------------*/

    /**
     * Adds the profile to AccountApi's user info (UserOtherInfoResult) of an account: the name,
     * identity, phone and e-mail of the holder's real account, and its avatar, nickname, ID-card
     * review, bank card and level.
     */
    static void profile(StubServer server, Account a, JsonObject o) {
        MeApi api = APIS.get(server);
        if (api == null) return;
        Account real = api.realOf(a);
        Account who = real != null ? real : a;
        Profile p = api.profile(a);
        o.addProperty("Name", who.name);
        o.addProperty("Nickname", p.nickname);
        o.addProperty("HeadSculpture", p.head);
        o.addProperty("Mobile", who.mobile);
        o.addProperty("Email", who.email);
        o.addProperty("CredentialsNum", who.idNumber);
        o.addProperty("IsBasicAuthentication", basic(who));
        o.addProperty("SFZImg", p.frontImg);
        o.addProperty("SFZBImg", p.backImg);
        o.addProperty("CardStatus", p.cardApproved ? "1" : "0");
        o.addProperty("HasBind", !p.cardNum.isEmpty());
        o.addProperty("BankStatus", p.bankStatus);
        o.addProperty("BankID", p.bankId);
        o.addProperty("BankName", p.bankName);
        o.addProperty("BankCardNum", p.cardNum);
        o.addProperty("BankAddress", p.address);
        o.addProperty("BankProvinceID", p.provinceId);
        o.addProperty("BankCityID", p.cityId);
        o.addProperty("ProvinceName", api.provinceName(p.provinceId));
        o.addProperty("CityName", api.cityName(p.provinceId, p.cityId));
        o.addProperty("BankImg", p.bankImg);
        o.addProperty("NoBank", "");
        o.addProperty("IsPromoter", false);
        o.addProperty("Level", server.rewards.levelOf(who.number));
    }

    /**
     * Adds the holder's WeChat id to AccountApi's AccountInfoBean (the app keeps it with the
     * account it logs in with).
     */
    static void bean(StubServer server, Account a, JsonObject o) {
        MeApi api = APIS.get(server);
        if (api != null) o.addProperty("UserWechat", api.profile(a).wechat);
    }

    /**
     * True once the identity is fully verified (name and ID number, then both ID-card photos).
     */
    private Object personalInfoComplete(Request r) throws Fail {
        Account a = server.loggedIn(r);
        Account real = realOf(a);
        return real != null && basic(real) && profile(a).cardApproved;
    }

    private Object updateHead(Request r) throws Fail {
        Profile p = profile(server.loggedIn(r));
        String head = r.param("HeadSculpture");
        if (!head.startsWith(server.url() + "/upload/file?name=") || !files.containsKey(fileName(head))) {
            throw new Fail(1, "头像图片不存在，请重新上传");
        }
        p.head = head;
        return true;
    }

    private Object updateNickname(Request r) throws Fail {
        Profile p = profile(server.loggedIn(r));
        String nickname = r.param("Nickname").trim();
        if (nickname.isEmpty()) throw new Fail(1, "请输入您的昵称");
        if (nickname.length() > 20) throw new Fail(1, "昵称超过20个字符");
        p.nickname = nickname;
        return true;
    }

    private Object uploadWechat(Request r) throws Fail {
        Account a = server.loggedIn(r);
        String wechat = r.param("wechat").trim();
        if (wechat.isEmpty() || wechat.length() > 30) return false;
        profile(a).wechat = wechat;
        return true;
    }

    /*------------------------- phone -------------------------*/

    /**
     * Step one of a change for a verified holder: the code sent to the phone now bound.
     */
    private Object changePhoneCheck(Request r) throws Fail {
        Account real = real(r);
        if (!real.mobile.equals(r.param("Mobile"))) throw new Fail(1, "手机号与绑定的手机号不一致");
        useSms(r.param("Mobile"), r.param("Code"));
        profile(real).phoneChecked = true;
        return true;
    }

    /**
     * Binds the new phone with the code sent to it. Step "2" follows a passed check of the old
     * phone; step "1" is only for a holder without basic certification.
     */
    private Object changePhone(Request r) throws Fail {
        Account real = real(r);
        Profile p = profile(real);
        String mobile = r.param("Mobile");
        if (!MOBILE.matcher(mobile).matches()) throw new Fail(1, "请输入正确的手机号");
        if ("2".equals(r.param("Step"))) {
            if (!p.phoneChecked) throw new Fail(1, "请先验证原手机号");
        } else if (basic(real)) {
            throw new Fail(1, "请先验证原手机号");
        }
        if (mobile.equals(real.mobile)) throw new Fail(1, "新手机号不能与原手机号相同");
        for (Account other : server.accounts.values()) {
            if (!other.uid.equals(real.uid) && other.mobile.equals(mobile)) throw new Fail(1, "该手机号已被其他账户绑定");
        }
        useSms(mobile, r.param("Code"));
        for (Account a : holder(real)) {
            a.mobile = mobile;
        }
        p.phoneChecked = false;
        StubServer.log("phone of " + real.number + " changed to " + mobile);
        return true;
    }

    private void useSms(String mobile, String code) throws Fail {
        String sent = server.smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) throw new Fail(1, "验证码错误");
        server.smsCodes.remove(mobile);
    }

    /*------------------------- identity -------------------------*/

    /**
     * Both ID-card photos (uploaded here before) and the front image itself; the whole body is read
     * as a UserOtherInfoResult, so the reply carries Code and the holder's fields at the top.
     */
    private Object highCertification(Request r) throws Fail {
        JsonObject o = new JsonObject();
        Account real = real(r);
        String front = r.param("SFZImg");
        String back = r.param("SFZBImg");
        String error = null;
        if (!basic(real)) {
            error = "请先完成基础认证";
        } else if (!files.containsKey(fileName(front)) || !files.containsKey(fileName(back))) {
            error = "请上传身份证正反面照片";
        } else if (r.param("ImgBase64Code").isEmpty()) {
            error = "身份证正面照片无法识别";
        }
        if (error != null) {
            o.addProperty("Code", 1);
            o.addProperty("ErrorDesc", error);
            return o;
        }
        Profile p = profile(real);
        p.frontImg = front;
        p.backImg = back;
        p.cardApproved = true;
        o.addProperty("Code", 0);
        o.addProperty("ErrorDesc", "");
        o.addProperty("Account", real.number);
        o.addProperty("Name", real.name);
        o.addProperty("CredentialsNum", real.idNumber);
        o.addProperty("Mobile", real.mobile);
        o.addProperty("CardStatus", "1");
        o.addProperty("IsBasicAuthentication", true);
        return o;
    }

    /*------------------------- e-mail -------------------------*/

    /**
     * EmailSubscribeStatusBean: the address is bound through the app's e-mail dialog (Type 2).
     */
    private Object emailSubscribe(Request r) throws Fail {
        Account real = real(r);
        JsonObject o = new JsonObject();
        o.addProperty("EmailSubscribe", profile(real).emailSubscribe && !real.email.isEmpty());
        o.addProperty("Email", real.email);
        o.addProperty("Type", 2);
        return o;
    }

    private Object setEmailSubscribe(Request r) throws Fail {
        Account real = real(r);
        boolean on = "1".equals(r.param("EmailSubscribe"));
        JsonObject o = new JsonObject();
        if (on && real.email.isEmpty()) {
            o.addProperty("IsSuccess", false);
            o.addProperty("Content", "请先绑定邮箱");
            return o;
        }
        profile(real).emailSubscribe = on;
        o.addProperty("IsSuccess", true);
        o.addProperty("Content", on ? "订阅成功" : "已取消订阅");
        return o;
    }

    /**
     * CollectResult: the address is well formed and not bound to another holder.
     */
    private Object verifyEmail(Request r) throws Fail {
        Account a = server.loggedIn(r);
        return emailCheck(a, r.param("ToMail").trim());
    }

    private Object saveEmail(Request r) throws Fail {
        Account real = real(r);
        if (!real.number.equals(r.param("Account"))) throw new Fail(1, "获取账号失败");
        String email = r.param("ToMail").trim();
        JsonObject o = emailCheck(real, email);
        if (o.get("IsSuccess").getAsBoolean()) {
            for (Account a : holder(real)) a.email = email;
            o.addProperty("Content", "保存成功");
        }
        return o;
    }

    private JsonObject emailCheck(Account a, String email) {
        JsonObject o = new JsonObject();
        String error = null;
        if (!EMAIL.matcher(email).matches()) {
            error = "*邮箱格式不正确";
        } else {
            for (Account other : server.accounts.values()) {
                if (!other.uid.equals(a.uid) && email.equalsIgnoreCase(other.email)) error = "*该邮箱已被其他账户绑定";
            }
        }
        o.addProperty("IsSuccess", error == null);
        o.addProperty("Content", error == null ? "" : error);
        o.addProperty("Status", error == null ? 1 : 0);
        return o;
    }

    /*------------------------- password -------------------------*/

    /**
     * oldPwd and newPwd as AESCrypt sends them; the new password is the holder's on this account.
     */
    private Object changePassword(Request r) throws Fail {
        Account a = server.loggedIn(r);
        String old = LoginApi.decrypt(r.param("oldPwd"));
        String neu = LoginApi.decrypt(r.param("newPwd"));
        if (!a.password.equals(old)) throw new Fail(1, "原密码错误");
        if (!neu.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9A-Za-z]{6,12}$")) throw new Fail(1, "密码必须由6-12位字母和数字组合");
        if (neu.equals(old)) throw new Fail(1, "新密码不能与原密码相同");
        a.password = neu;
        StubServer.log("password of " + a.number + " changed");
        return true;
    }

    /*------------------------- linked accounts -------------------------*/

    /**
     * Binds an account of the other kind (checked with its password) to the logged-in holder: the
     * demo account joins the real account's holder. A holder has at most one of each kind.
     */
    private Object bindAnotherAccount(Request r) throws Fail {
        Account me = server.loggedIn(r);
        Account other = server.accounts.get(r.param("bindAccount").trim());
        if (other == null || !other.password.equals(LoginApi.decrypt(r.param("pwd")))) {
            throw new Fail(1, "账号或密码错误");
        }
        if (other.real == me.real) throw new Fail(1, me.real ? "请输入体验账户" : "请输入真实账户");
        for (Account a : holder(me)) {
            if (a.real == other.real) throw new Fail(1, "您已关联" + (other.real ? "真实" : "体验") + "账户");
        }
        for (Account a : holder(other)) {
            if (a != other) throw new Fail(1, "该账户已关联其他账户");
        }
        Account real = me.real ? me : other;
        Account demo = me.real ? other : me;
        demo.mobile = real.mobile;
        demo.uid = real.uid;
        StubServer.log("demo account " + demo.number + " linked to " + real.number);
        return bean(other);
    }

    /**
     * A demo account for the logged-in real holder, with a password made up here (returned in the
     * bean, as the app shows and stores it).
     */
    private Object registerDemoFromBindLink(Request r) throws Fail {
        Account real = server.loggedIn(r);
        if (!real.real) throw new Fail(1, "非真实账户");
        for (Account a : holder(real)) {
            if (!a.real) throw new Fail(1, "您已有体验账户");
        }
        long last = 52000000;
        for (Account a : server.accounts.values()) {
            if (!a.real) last = Math.max(last, Long.parseLong(a.number));
        }
        Account demo = new Account();
        demo.number = String.valueOf(last + 1);
        demo.password = digits(8);
        demo.real = false;
        demo.name = real.name;
        demo.mobile = real.mobile;
        demo.email = real.email;
        demo.idNumber = "";
        demo.balance = server.seed.get("demoDeposit").getAsDouble();
        demo.leverage = server.seed.get("defaultLeverage").getAsDouble();
        demo.uid = real.uid;
        demo.startTime = server.market.time(System.currentTimeMillis()).replace('T', ' ');
        server.accounts.put(demo.number, demo);
        StubServer.log("new demo account " + demo.number + " for " + real.number);
        return bean(demo);
    }

    /**
     * The push tags of a registration id (Real / Simulate).
     */
    private Object jgRegisterGuest(Request r) {
        pushTags.put(r.param("registerId"), r.param("tags"));
        return true;
    }

    /**
     * A logged-in user's push registration: the registration id takes its account's tag.
     */
    private Object jgRegister(Request r) throws Fail {
        Account a = server.accounts.get(r.param("account"));
        if (a == null) throw new Fail(1, "账户不存在");
        pushTags.put(r.param("registerId"), a.real ? "Real" : "Simulate");
        return true;
    }

    /**
     * AccountInfoBean of an account, as the bind screens read it.
     */
    private JsonObject bean(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("Account", a.number);
        o.addProperty("Password", a.password);
        o.addProperty("Name", a.name);
        o.addProperty("Mobile", a.mobile);
        o.addProperty("Email", a.email);
        o.addProperty("IsRealAccount", a.real);
        o.addProperty("UserType", a.real ? 1 : -1);
        o.addProperty("CardStatus", basic(a) ? 1 : 0);
        o.addProperty("StartTime", a.startTime);
        o.addProperty("UID", a.uid);
        o.addProperty("MTGroupTypeJPushTag", a.real ? "Real" : "Simulate");
        return o;
    }

    /*------------------------- level and points -------------------------*/

    /**
     * IntegralResult of the real account sent as Account: its points and level (kept by the rewards
     * part, with the rules of its level and the ones above) and its group.
     */
    private Object levelIntegral(Request r) throws Fail {
        Account real = real(r);
        if (!real.number.equals(r.param("Account"))) throw new Fail(1, "账号不正确");
        Profile p = profile(real);
        JsonObject o = server.rewards.level(real.number);
        JsonObject account = o.getAsJsonObject("account");
        account.addProperty("name", real.name);
        account.addProperty("mobile", real.mobile);
        account.addProperty("email", real.email);
        account.addProperty("mtGroup", p.group);
        o.addProperty("group", p.group);
        return o;
    }

    /**
     * DrawChanceResult of a demo account: a draw for every three orders it has traded.
     */
    private Object demoDrawChance(Request r) throws Fail {
        Account a = server.loggedIn(r);
        int trades = a.orders.size() + a.history.size();
        JsonObject o = new JsonObject();
        o.addProperty("IsEligible", !a.real);
        o.addProperty("TradeNum", a.real ? 0 : trades);
        o.addProperty("DrawNum", a.real ? 0 : trades / 3);
        o.addProperty("IsLottery", !a.real && trades >= 3);
        o.addProperty("Desc", "每交易3笔可抽奖一次");
        o.addProperty("LotteryUrl", server.url() + "/web/redpacket.html");
        return o;
    }

    /*------------------------- bank card -------------------------*/

    private Object provinces(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("provinces")) {
            JsonObject o = new JsonObject();
            o.add("ProvinceID", e.getAsJsonObject().get("ProvinceID"));
            o.add("ProvinceName", e.getAsJsonObject().get("ProvinceName"));
            list.add(o);
        }
        return list;
    }

    private Object cities(Request r) throws Fail {
        JsonObject province = province(r.param("pid"));
        if (province == null) throw new Fail(1, "请先选择省/州/地区");
        return province.getAsJsonArray("cities");
    }

    private Object bankNames(Request r) {
        return seed.getAsJsonArray("banks");
    }

    /**
     * "0" may change, "1" the card was changed bankChangeLimit times already.
     */
    private Object bankModifiable(Request r) throws Fail {
        Profile p = profile(real(r));
        return p.bankChanges >= seed.get("bankChangeLimit").getAsInt() ? "1" : "0";
    }

    private Object saveBank(Request r) throws Fail {
        Account real = real(r);
        if (!basic(real)) throw new Fail(1, "请先完成完成基础认证！");
        Profile p = profile(real);
        if (p.bankChanges >= seed.get("bankChangeLimit").getAsInt()) throw new Fail(1, "已达到银行卡修改次数上限");
        String bankName = null;
        for (JsonElement e : seed.getAsJsonArray("banks")) {
            if (e.getAsJsonObject().get("BankID").getAsString().equals(r.param("BankID"))) {
                bankName = e.getAsJsonObject().get("BankName").getAsString();
            }
        }
        if (bankName == null) throw new Fail(1, "请选择开户银行");
        String card = r.param("CardNum").replace(" ", "");
        if (!card.matches("\\d{12,19}")) throw new Fail(1, "银行卡号有误");
        if (cityName(r.param("BankProviceID"), r.param("BankCityID")).isEmpty()) throw new Fail(1, "请选择开户城市");
        if (r.param("BankAddress").trim().isEmpty()) throw new Fail(1, "请输入开户支行");
        if (!p.cardNum.isEmpty()) p.bankChanges++;
        p.bankId = r.param("BankID");
        p.bankName = bankName;
        p.provinceId = r.param("BankProviceID");
        p.cityId = r.param("BankCityID");
        p.address = r.param("BankAddress").trim();
        p.cardNum = card;
        p.bankImg = "";
        p.bankStatus = 0;
        return "保存成功";
    }

    /**
     * The card photo, uploaded before: the card goes to review with it.
     */
    private Object editBankImage(Request r) throws Fail {
        Profile p = profile(real(r));
        if (p.cardNum.isEmpty()) throw new Fail(1, "请先保存银行卡信息");
        if (!files.containsKey(fileName(r.param("BkImg")))) throw new Fail(1, "请选择银行卡正面图片");
        p.bankImg = r.param("BkImg");
        p.bankStatus = 0;
        return "保存成功";
    }

    private JsonObject province(String id) {
        for (JsonElement e : seed.getAsJsonArray("provinces")) {
            if (e.getAsJsonObject().get("ProvinceID").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private String provinceName(String id) {
        JsonObject province = province(id);
        return province == null ? "" : province.get("ProvinceName").getAsString();
    }

    private String cityName(String provinceId, String cityId) {
        JsonObject province = province(provinceId);
        if (province != null) {
            for (JsonElement e : province.getAsJsonArray("cities")) {
                if (e.getAsJsonObject().get("CityID").getAsString().equals(cityId)) return e.getAsJsonObject().get("CityName").getAsString();
            }
        }
        return "";
    }

    /*------------------------- uploads -------------------------*/

    /**
     * A multipart upload (part "file"): the file is stored and served at /upload/file?name=; the
     * reply is a PayQRCodeImgResult {Success, DT (the address), Msg}.
     */
    private Object upload(Request r) throws Fail {
        JsonObject o = new JsonObject();
        byte[] body = r.raw.getBody().readByteArray();
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.header("Content-Type"));
        byte[] content = null;
        String name = null;
        if (m.find()) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + m.group(1);
            for (String part : text.split(Pattern.quote(delimiter))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                String original = f.find() ? f.group(1) : "";
                String data = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                content = data.getBytes(StandardCharsets.ISO_8859_1);
                int dot = original.lastIndexOf('.');
                name = r.param("folderType") + "-" + UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? ".jpg" : original.substring(dot));
            }
        }
        if (content == null || content.length == 0) {
            o.addProperty("Success", false);
            o.addProperty("Msg", "文件上传失败");
            return o;
        }
        files.put(name, content);
        StubServer.log("stored upload " + name + " (" + content.length + " bytes)");
        o.addProperty("Success", true);
        o.addProperty("DT", server.url() + "/upload/file?name=" + name);
        o.addProperty("Msg", "");
        return o;
    }

    private Object file(Request r) throws Fail {
        byte[] content = files.get(r.param("name"));
        if (content == null) throw new Fail(1, "文件不存在");
        return content;
    }

    private static String fileName(String url) {
        int i = url.indexOf("?name=");
        return i < 0 ? "" : url.substring(i + 6);
    }

    /*------------------------- notice settings -------------------------*/

    /**
     * The categories in seed order with this registration id's choices (all on at first).
     */
    private Object noticeSettings(Request r) throws Fail {
        String id = r.param("RegisterID");
        if (id.isEmpty()) throw new Fail(1, "推送注册失败，请稍后重试");
        Map<Integer, Boolean> choices = notices.computeIfAbsent(id, k -> new HashMap<>());
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("noticeCategories")) {
            JsonObject block = e.getAsJsonObject().deepCopy();
            for (JsonElement c : block.getAsJsonArray("CategotyLists")) {
                int category = c.getAsJsonObject().get("CategoryID").getAsInt();
                c.getAsJsonObject().addProperty("IsSubscribe", choices.getOrDefault(category, true));
            }
            list.add(block);
        }
        return list;
    }

    private Object setNotice(Request r) throws Fail {
        String id = r.param("RegisterID");
        if (id.isEmpty()) throw new Fail(1, "推送注册失败，请稍后重试");
        int category;
        try {
            category = Integer.parseInt(r.param("CategoryID"));
        } catch (NumberFormatException e) {
            throw new Fail(1, "通知类型不存在");
        }
        boolean known = false;
        for (JsonElement e : seed.getAsJsonArray("noticeCategories")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("CategotyLists")) {
                if (c.getAsJsonObject().get("CategoryID").getAsInt() == category) known = true;
            }
        }
        if (!known) throw new Fail(1, "通知类型不存在");
        notices.computeIfAbsent(id, k -> new HashMap<>()).put(category, "true".equals(r.param("IsSubscribe")));
        return true;
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }
}
