// Stands in for the app's backend (the funds part of its HTTP API): withdrawals, USDT receiving
// addresses, deposit and withdrawal records, the deposit token and payment page, the demo quick
// deposit, exchange rates, the traded-lots lookup and the position figures.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stubserver.StubServer.Envelope;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Request;

/**
 * The routes of the funds screens, with their state in memory, seeded from seed-funds.json. Money
 * is in US dollars; a withdrawal takes its amount out of the balance when it is applied for and a
 * revoke puts it back, and a demo quick deposit adds to the demo balance, each followed by a t11
 * account refresh on the account's sockets. Dates are in the server's zone (Market.zone), as the
 * app's date ranges are.
 */
class FundsApi {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * A deposit or a withdrawal; a withdrawal carries its fee, method and, for USDT, the address.
     */
    static class Record {
        long id;
        String account;
        long created;
        String name;
        double usd;
        double fee;
        int status;
        String method;
        String address = "";
    }

    static class Address {
        String id;
        String account;
        String chain;
        String address;
        String remark;
        boolean isDefault;
    }

    /**
     * A closed trade of the seed, for the traded-lots lookup; the accounts' own closed orders
     * count too.
     */
    static class ClosedTrade {
        String account;
        String symbol;
        double lots;
        long opened;
        long closed;
    }

    private final StubServer server;
    private final JsonObject seed;
    private final JsonObject rules;
    private final List<Record> deposits = new ArrayList<>();
    private final List<Record> withdrawals = new ArrayList<>();
    private final List<Address> addresses = new ArrayList<>();
    private final List<ClosedTrade> closedTrades = new ArrayList<>();
    private final Map<String, String> banks = new HashMap<>();
    /**
     * Face-liveness biz tokens and deposit tokens handed out, each to its account.
     */
    private final Map<String, String> bizTokens = new HashMap<>();
    private final Map<String, String> payTokens = new HashMap<>();
    /**
     * account + date of each demo quick deposit.
     */
    private final Set<String> demoDeposits = new HashSet<>();
    private long nextDepositId = 200001;
    private long nextWithdrawalId = 300001;
    private long nextAddressId = 1;

    private FundsApi(StubServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        rules = seed.getAsJsonObject("withdraw");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("banks").entrySet()) {
            banks.put(e.getKey(), e.getValue().getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("deposits")) {
            JsonObject o = e.getAsJsonObject();
            Record d = new Record();
            d.id = nextDepositId++;
            d.account = o.get("account").getAsString();
            d.created = daysAgo(o.get("daysAgo").getAsInt(), 10, 15);
            d.name = o.get("name").getAsString();
            d.usd = o.get("usd").getAsDouble();
            d.status = o.get("status").getAsInt();
            deposits.add(d);
        }
        for (JsonElement e : seed.getAsJsonArray("withdrawals")) {
            JsonObject o = e.getAsJsonObject();
            Record w = new Record();
            w.id = nextWithdrawalId++;
            w.account = o.get("account").getAsString();
            w.created = daysAgo(o.get("daysAgo").getAsInt(), 14, 30);
            w.method = o.get("method").getAsString();
            w.name = methodName(w.method);
            w.usd = o.get("usd").getAsDouble();
            w.fee = o.get("fee").getAsDouble();
            w.status = o.get("status").getAsInt();
            withdrawals.add(w);
        }
        for (JsonElement e : seed.getAsJsonArray("closedTrades")) {
            JsonObject o = e.getAsJsonObject();
            ClosedTrade t = new ClosedTrade();
            t.account = o.get("account").getAsString();
            t.symbol = o.get("symbol").getAsString();
            t.lots = o.get("lots").getAsDouble();
            t.opened = daysAgo(o.get("openDaysAgo").getAsInt(), 9, 0);
            t.closed = daysAgo(o.get("closeDaysAgo").getAsInt(), 16, 0);
            closedTrades.add(t);
        }
    }

    static void install(StubServer server) {
        FundsApi api = new FundsApi(server, StubServer.readSeed("seed-funds.json"));
        server.route("/api/v2/Withdraw/AccountInfo", api::accountInfo);
        server.route("/xa/api/Withdraw/IsHolidays", Envelope.XA, api::isWorkingTime);
        server.route("/api/v2/Withdraw/Commission", api::commission);
        server.route("/api/v2/Withdraw/AmountReceived", api::amountReceived);
        server.route("/api/v2/Withdraw/Notice", api::notice);
        server.route("/api/v3/Withdraw/Apply", api::apply);
        server.route("/api/v2/Withdraw/Record", r -> api.records(r, api.withdrawals));
        server.route("/api/v2/Withdraw/Revoke", api::revoke);
        server.route("/api/v2/Pay/DepositRecord", r -> api.records(r, api.deposits));
        server.route("/api/v3/Withdraw/BizToken", api::bizToken);
        server.route("/api/v3/Withdraw/AddressList", api::addressList);
        server.route("/api/v2/Withdraw/DefaultAddress", api::defaultAddress);
        server.route("/api/v2/Withdraw/AddAddress", r -> api.saveAddress(r, false));
        server.route("/api/v2/Withdraw/EditAddress", r -> api.saveAddress(r, true));
        server.route("/api/v2/Withdraw/SetDefaultAddress", api::setDefaultAddress);
        server.route("/api/v2/Withdraw/DeleteAddress", api::deleteAddress);
        server.route("/api/v2/Pay/DepositToken", api::depositToken);
        server.route("/web/pay.html", Envelope.RAW, api::payPage);
        server.route("/api/v2/Pay/SimulationDeposit", api::simulationDeposit);
        server.route("/api/v2/App/ExchangeRate", r -> api.rate(0).get("mj_rmb").getAsDouble());
        server.route("/api/v2/Withdraw/TodayRate", r -> api.rate(0));
        server.route("/api/v3/Withdraw/WeekRate", api::weekRate);
        server.route("/api/v2/Trade/SelectHandNum", api::selectHandNum);
        server.route("/api/v3/Home/OpenPositionRatio", api::openPositionRatio);
    }

    /*------------------------- withdrawal -------------------------*/

    /**
     * AccountMSG: Status "1" may withdraw, "10" has no verified identity, "11" has no bank card.
     * WithdrawableAmount is the free margin.
     */
    private Object accountInfo(Request r) throws Fail {
        Account a = realAccount(r);
        JsonObject o = new JsonObject();
        String bank = banks.get(a.number);
        if (a.idNumber == null || a.idNumber.isEmpty()) {
            o.addProperty("Status", "10");
            o.addProperty("StatuDesc", "您尚未完成实名认证，请先完成认证再申请取款。");
        } else if (bank == null) {
            o.addProperty("Status", "11");
            o.addProperty("StatuDesc", "您尚未绑定银行卡，请先绑定银行卡再申请取款。");
        } else {
            o.addProperty("Status", "1");
            o.addProperty("StatuDesc", "");
        }
        o.addProperty("BankMessage", bank == null ? "" : bank);
        o.addProperty("MarginFree", money(withdrawable(a)));
        o.addProperty("WithdrawableAmount", money(withdrawable(a)));
        o.addProperty("ActivityAdvanceGiftUsdAmount", "0");
        return o;
    }

    /**
     * true inside the withdrawal hours of a day that is not a withdrawal holiday.
     */
    private Object isWorkingTime(Request r) {
        Date now = new Date();
        String today = format(now.getTime(), DATE);
        for (JsonElement e : rules.getAsJsonArray("holidays")) {
            if (e.getAsString().equals(today)) return false;
        }
        String time = format(now.getTime(), "HH:mm");
        JsonArray hours = rules.getAsJsonArray("hours");
        return time.compareTo(hours.get(0).getAsString()) >= 0 && time.compareTo(hours.get(1).getAsString()) < 0;
    }

    private Object commission(Request r) throws Fail {
        server.loggedIn(r);
        double usd = amount(r.param("UsdAmount"));
        JsonObject o = new JsonObject();
        JsonArray items = feeItems(usd);
        o.addProperty("CommissionTotal", money(feeTotal(items)));
        o.add("CommissionItems", items);
        return o;
    }

    /**
     * The first step of a withdrawal: checks the amount, the login password (as typed) and the SMS
     * code, and answers what arrives after the fee, in dollars, yuan and USDT, with the methods to
     * choose from. The SMS code stays valid for the application.
     */
    private Object amountReceived(Request r) throws Fail {
        Account a = realAccount(r);
        double usd = amount(r.param("UsdAmount"));
        if (usd > withdrawable(a)) throw new Fail(1, "取款金额不能大于可用保证金");
        if (!a.password.equals(sentPassword(r.param("Password")))) throw new Fail(1, "登录密码错误");
        checkSms(a, r.param("VerificationCode"), false);
        JsonArray items = feeItems(usd);
        double fee = feeTotal(items);
        double actual = usd - fee;
        if (actual <= 0) throw new Fail(1, "取款金额不足以支付手续费");
        double cny = rate(0).get("mj_rmb").getAsDouble();
        double usdt = seed.get("usdUsdt").getAsDouble();
        JsonObject o = new JsonObject();
        o.addProperty("UsdAmount", money(usd));
        o.addProperty("UsdActualAmount", money(actual));
        o.addProperty("CnyAmount", money(usd * cny));
        o.addProperty("CnyIntAmount", String.valueOf((long) Math.floor(usd * cny)));
        o.addProperty("CnyActualAmount", money(actual * cny));
        o.addProperty("CnyIntActualAmount", String.valueOf((long) Math.floor(actual * cny)));
        o.addProperty("UsdtQuantity", money(usd * usdt));
        o.addProperty("UsdtActualQuantity", money(actual * usdt));
        o.addProperty("UsdUsdtExchangeRate", String.valueOf(usdt));
        o.addProperty("UsdCnyExchangeRate", String.valueOf(cny));
        o.addProperty("CommissionTotal", money(fee));
        o.add("CommissionItems", items);
        JsonArray methods = new JsonArray();
        for (JsonElement e : rules.getAsJsonArray("methods")) {
            JsonObject m = new JsonObject();
            m.addProperty("PaymentName", e.getAsJsonArray().get(0).getAsString());
            m.addProperty("PaymentMethod", e.getAsJsonArray().get(1).getAsString());
            methods.add(m);
        }
        o.add("PaymentMethods", methods);
        return o;
    }

    /**
     * Tips to confirm before choosing the method: one when the account holds positions, one for
     * a large amount; none otherwise.
     */
    private Object notice(Request r) throws Fail {
        Account a = realAccount(r);
        double usd = amount(r.param("Money"));
        JsonArray tips = new JsonArray();
        int open = 0;
        for (Account.Order o : a.orders) {
            if (a.isMarket(o)) open++;
        }
        if (open > 0) {
            tips.add(tip("warning", "您当前持有" + open + "笔订单，取款后可用保证金将减少，请注意持仓风险。"));
        }
        if (usd >= 5000) {
            tips.add(tip("info", "单笔取款5000美元及以上需人工审核，到账时间可能延长至3个工作日。"));
        }
        JsonObject o = new JsonObject();
        o.add("Tips", tips);
        return o;
    }

    /**
     * The application: the password comes AES-encrypted this time. The amount leaves the balance
     * and the request is listed as pending (status 1) until it is processed or revoked.
     */
    private Object apply(Request r) throws Fail {
        Account a = realAccount(r);
        if (!a.password.equals(sentPassword(r.param("Password")))) throw new Fail(1, "登录密码错误");
        double usd = amount(r.param("Money"));
        if (usd > withdrawable(a)) throw new Fail(1, "取款金额不能大于可用保证金");
        String method = r.param("PaymentType");
        if (methodName(method) == null) throw new Fail(1, "请选择到账方式");
        Record w = new Record();
        if (("3".equals(method) || "4".equals(method)) && r.param("PaymentQrCodeUrl").isEmpty()) {
            throw new Fail(1, "请上传带金额的收款二维码");
        }
        if ("5".equals(method)) {
            Address address = null;
            for (Address ad : addresses) {
                if (ad.account.equals(a.number) && ad.address.equals(r.param("ReceiveMoneyAddress"))) address = ad;
            }
            if (address == null) throw new Fail(1, "请选择或添加收币地址");
            if ("ERC20".equals(address.chain) && usd < rules.get("erc20Min").getAsDouble()) {
                throw new Fail(1, "出金额≥1000美元方可使用ERC20到账地址");
            }
            w.address = address.address;
        }
        checkSms(a, r.param("VerificationCode"), true);
        w.id = nextWithdrawalId++;
        w.account = a.number;
        w.created = System.currentTimeMillis();
        w.method = method;
        w.name = methodName(method);
        w.usd = usd;
        w.fee = feeTotal(feeItems(usd));
        w.status = 1;
        withdrawals.add(w);
        a.balance = Market.round(a.balance - usd, 2);
        refresh(a);
        StubServer.log("withdrawal " + w.id + " of $" + money(usd) + " by " + a.number + " (" + w.name + ")");
        return true;
    }

    /**
     * Only a request still in progress (status up to 3, 13 or 17) can be revoked; its amount goes
     * back to the balance.
     */
    private Object revoke(Request r) throws Fail {
        Account a = realAccount(r);
        JsonObject o = new JsonObject();
        Record w = null;
        for (Record x : withdrawals) {
            if (x.account.equals(a.number) && String.valueOf(x.id).equals(r.param("id"))) w = x;
        }
        if (w == null) {
            o.addProperty("IsSuccess", false);
            o.addProperty("Message", "取款申请不存在");
        } else if (!inProgress(w.status)) {
            o.addProperty("IsSuccess", false);
            o.addProperty("Message", "该取款申请已处理，不能撤销");
        } else {
            w.status = 6;
            a.balance = Market.round(a.balance + w.usd, 2);
            refresh(a);
            o.addProperty("IsSuccess", true);
            o.addProperty("Message", "撤销成功");
        }
        return o;
    }

    /*------------------------- records -------------------------*/

    /**
     * The account's records whose day lies from minDate to maxDate (either may be empty), newest
     * first, one page of pageSize from pageIndex 1.
     */
    private Object records(Request r, List<Record> all) throws Fail {
        Account a = server.loggedIn(r);
        String min = r.param("minDate");
        String max = r.param("maxDate");
        List<Record> found = new ArrayList<>();
        double total = 0;
        for (Record x : all) {
            String day = format(x.created, DATE);
            if (!x.account.equals(a.number)) continue;
            if (!min.isEmpty() && day.compareTo(min) < 0) continue;
            if (!max.isEmpty() && day.compareTo(max) > 0) continue;
            found.add(x);
            total += x.usd;
        }
        found.sort((x, y) -> Long.compare(y.created, x.created));
        int index = Math.max(1, (int) number(r.param("pageIndex"), 1));
        int size = Math.max(1, (int) number(r.param("pageSize"), 20));
        JsonArray source = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(found.size(), index * size); i++) {
            source.add(all == deposits ? depositJson(found.get(i)) : withdrawalJson(found.get(i)));
        }
        JsonObject page = new JsonObject();
        page.addProperty("PageIndex", index);
        page.addProperty("PageSize", size);
        page.addProperty("TotalRecord", found.size());
        page.addProperty("TotalPage", (found.size() + size - 1) / size);
        JsonObject message = new JsonObject();
        message.add("page", page);
        message.addProperty("total", Market.round(total, 2));
        message.add("source", source);
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", true);
        o.add("Message", message);
        return o;
    }

    private JsonObject depositJson(Record d) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", d.id);
        o.addProperty("Account", d.account);
        o.addProperty("CreateDate", format(d.created, DATE_TIME));
        o.addProperty("DepdraName", d.name);
        o.addProperty("MjMoney", d.usd);
        o.addProperty("MjDeductMoney", 0);
        o.addProperty("Status", d.status);
        return o;
    }

    private JsonObject withdrawalJson(Record w) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", w.id);
        o.addProperty("Account", w.account);
        o.addProperty("CreateDate", format(w.created, DATE_TIME));
        o.addProperty("DepdraName", w.name);
        o.addProperty("MjMoney", w.usd);
        o.addProperty("MjDeductMoney", w.fee);
        JsonObject status = new JsonObject();
        status.addProperty("ID", w.status);
        status.addProperty("UName", statusName(w.status));
        o.add("Status", status);
        return o;
    }

    /*------------------------- receiving addresses -------------------------*/

    /**
     * A token for one face-liveness check; adding or editing an address uses it up.
     */
    private Object bizToken(Request r) throws Fail {
        Account a = realAccount(r);
        String token = UUID.randomUUID().toString().replace("-", "");
        bizTokens.put(token, a.number);
        return token;
    }

    private Object addressList(Request r) throws Fail {
        Account a = server.loggedIn(r);
        JsonArray list = new JsonArray();
        for (Address ad : addresses) {
            if (ad.account.equals(a.number)) list.add(addressJson(ad));
        }
        return list;
    }

    /**
     * The default address, or null when there is none.
     */
    private Object defaultAddress(Request r) throws Fail {
        Account a = server.loggedIn(r);
        for (Address ad : addresses) {
            if (ad.account.equals(a.number) && ad.isDefault) return addressJson(ad);
        }
        return null;
    }

    /**
     * Adds an address (or edits the one of Id) after a passed face-liveness check: the biz token
     * must be one handed to this account and the detection data must be there. An ERC20 address
     * is 0x and 40 hex digits, a TRC20 one T and 33 base-58 characters. The first address becomes
     * the default.
     */
    private Object saveAddress(Request r, boolean edit) throws Fail {
        Account a = realAccount(r);
        String token = r.param("Biz_token");
        if (!a.number.equals(bizTokens.remove(token)) || r.param("MegliveData").isEmpty()) {
            throw new Fail(1, "人脸识别未通过，请重新认证");
        }
        String chain = r.param("Name");
        String text = r.param("Address").trim();
        boolean valid = "ERC20".equals(chain) ? text.matches("0x[0-9a-fA-F]{40}")
                : "TRC20".equals(chain) && text.matches("T[1-9A-HJ-NP-Za-km-z]{33}");
        if (!valid) throw new Fail(1, "收币地址格式不正确");
        Address ad = null;
        if (edit) {
            ad = address(a, r.param("Id"));
        }
        for (Address other : addresses) {
            if (other != ad && other.account.equals(a.number) && other.address.equals(text)) {
                throw new Fail(1, "该收币地址已存在");
            }
        }
        if (ad == null) {
            ad = new Address();
            ad.id = String.valueOf(nextAddressId++);
            ad.account = a.number;
            addresses.add(ad);
        }
        ad.chain = chain;
        ad.address = text;
        ad.remark = r.param("Remark");
        boolean hasDefault = false;
        for (Address other : addresses) {
            if (other != ad && other.account.equals(a.number) && other.isDefault) hasDefault = true;
        }
        if ("true".equals(r.param("IsDefault")) || !hasDefault) {
            makeDefault(a, ad);
        } else {
            ad.isDefault = false;
        }
        return ad.id;
    }

    private Object setDefaultAddress(Request r) throws Fail {
        Account a = server.loggedIn(r);
        Address ad = address(a, r.param("id"));
        makeDefault(a, ad);
        return ad.id;
    }

    private Object deleteAddress(Request r) throws Fail {
        Account a = server.loggedIn(r);
        Address ad = address(a, r.param("id"));
        addresses.remove(ad);
        return ad.id;
    }

    private Address address(Account a, String id) throws Fail {
        for (Address ad : addresses) {
            if (ad.account.equals(a.number) && ad.id.equals(id)) return ad;
        }
        throw new Fail(1, "收币地址不存在");
    }

    private void makeDefault(Account a, Address ad) {
        for (Address other : addresses) {
            if (other.account.equals(a.number)) other.isDefault = other == ad;
        }
    }

    private JsonObject addressJson(Address ad) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", ad.id);
        o.addProperty("Account", ad.account);
        o.addProperty("Name", ad.chain);
        o.addProperty("Address", ad.address);
        o.addProperty("Remark", ad.remark);
        o.addProperty("IsDefault", ad.isDefault);
        return o;
    }

    /*------------------------- deposits -------------------------*/

    /**
     * NewPayResult: a token for the payment page, good for this account.
     */
    private Object depositToken(Request r) throws Fail {
        Account a = realAccount(r);
        String token = UUID.randomUUID().toString().replace("-", "");
        payTokens.put(token, a.number);
        JsonObject o = new JsonObject();
        o.addProperty("UrlEncodedSimpleToken", token);
        return o;
    }

    /**
     * The payment page that PayHelper opens. It stands in for the payment provider: it takes no
     * money, and every order it shows stays unpaid.
     */
    private Object payPage(Request r) {
        String account = payTokens.get(r.param("token"));
        String body;
        if (account == null || !account.equals(r.param("account"))) {
            body = "<p>支付链接已失效，请返回重新发起存款。</p>";
        } else {
            body = "<p>入金账户：" + account + "</p><p>本页为支付通道的替身，不收取任何款项。</p><p>支付状态：未支付</p>";
        }
        return "<html><head><meta charset=\"utf-8\"><title>入金</title></head><body>" + body + "</body></html>";
    }

    /**
     * The demo quick deposit: once a day per demo account, it adds the fixed amount to the demo
     * balance.
     */
    private Object simulationDeposit(Request r) throws Fail {
        Account a = server.loggedIn(r);
        if (a.real) throw new Fail(1, "极速存款仅限模拟账户，请切换到模拟账户后再试");
        String key = a.number + " " + format(System.currentTimeMillis(), DATE);
        if (!demoDeposits.add(key)) throw new Fail(1, "每个模拟账户每天只能存款一次，请明天再来");
        a.balance = Market.round(a.balance + seed.get("demoQuickDeposit").getAsDouble(), 2);
        refresh(a);
        StubServer.log("demo deposit for " + a.number + ", balance " + money(a.balance));
        return true;
    }

    /*------------------------- rates -------------------------*/

    /**
     * The rates fixed daysBack days before the latest fixing (09:30 each day): mj_gb dollar to
     * Hong Kong dollar, mj_rmb dollar to yuan, gb_rmb Hong Kong dollar to yuan.
     */
    private JsonObject rate(int daysBack) {
        Calendar c = Calendar.getInstance(server.market.zone);
        long now = c.getTimeInMillis();
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, 30);
        c.set(Calendar.SECOND, 0);
        if (c.getTimeInMillis() > now) c.add(Calendar.DAY_OF_MONTH, -1);
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        JsonArray rates = seed.getAsJsonArray("rates");
        JsonObject day = rates.get(daysBack % rates.size()).getAsJsonObject();
        double gb = day.get("mj_gb").getAsDouble();
        double rmb = day.get("mj_rmb").getAsDouble();
        JsonObject o = new JsonObject();
        o.addProperty("time", format(c.getTimeInMillis(), DATE_TIME));
        o.addProperty("mj_gb", gb);
        o.addProperty("mj_rmb", rmb);
        o.addProperty("gb_rmb", Market.round(rmb / gb, 4));
        return o;
    }

    private Object weekRate(Request r) {
        int days = Math.max(1, (int) number(r.param("Days"), 7));
        JsonArray list = new JsonArray();
        for (int i = 0; i < days; i++) list.add(rate(i));
        return list;
    }

    /*------------------------- trading figures -------------------------*/

    /** The password as the withdrawal screens send it: plain, or through AESCrypt.encrypt. */
    private static String sentPassword(String sent) {
        String plain = LoginApi.decrypt(sent);
        return plain.isEmpty() ? sent : plain;
    }

    /**
     * Lots of the account's closed trades (the seed's and its own closed positions) opened from
     * openBeginTime to openEndTime and closed from beginTime to endTime, each bound a day or
     * empty; gold counts GOLD and XAUUSD, silver SILVER and XAGUSD, palladium XPDUSD, platinum
     * XPTUSD.
     */
    private Object selectHandNum(Request r) throws Fail {
        Account a = server.loggedIn(r);
        List<ClosedTrade> trades = new ArrayList<>();
        for (ClosedTrade t : closedTrades) {
            if (t.account.equals(a.number)) trades.add(t);
        }
        for (Account.Order o : a.history) {
            if (!a.isMarket(o)) continue;
            ClosedTrade t = new ClosedTrade();
            t.symbol = o.symbol;
            t.lots = o.volume / 100.0;
            t.opened = server.market.parseTime(o.openTime);
            t.closed = server.market.parseTime(o.closeTime);
            trades.add(t);
        }
        double sum = 0, gold = 0, silver = 0, pa = 0, pl = 0;
        for (ClosedTrade t : trades) {
            if (!within(t.opened, r.param("openBeginTime"), r.param("openEndTime"))) continue;
            if (!within(t.closed, r.param("beginTime"), r.param("endTime"))) continue;
            sum += t.lots;
            if (t.symbol.equals("GOLD") || t.symbol.equals("XAUUSD")) gold += t.lots;
            if (t.symbol.equals("SILVER") || t.symbol.equals("XAGUSD")) silver += t.lots;
            if (t.symbol.equals("XPDUSD")) pa += t.lots;
            if (t.symbol.equals("XPTUSD")) pl += t.lots;
        }
        JsonObject o = new JsonObject();
        o.addProperty("account", a.number);
        o.addProperty("begfloatime", r.param("beginTime"));
        o.addProperty("endTime", r.param("endTime"));
        o.addProperty("sumLot", Market.round(sum, 2));
        o.addProperty("goldLot", Market.round(gold, 2));
        o.addProperty("silverLot", Market.round(silver, 2));
        o.addProperty("paLot", Market.round(pa, 2));
        o.addProperty("plLot", Market.round(pl, 2));
        return o;
    }

    /**
     * The shares of gold and of silver in all open lots.
     */
    private Object openPositionRatio(Request r) {
        double[] gold = openLots("GOLD");
        double[] silver = openLots("SILVER");
        double[] other = openLots("other");
        double total = gold[0] + gold[1] + silver[0] + silver[1] + other[0] + other[1];
        JsonObject o = new JsonObject();
        o.addProperty("Gold", Market.round(gold[0] + gold[1], 2));
        o.addProperty("Silver", Market.round(silver[0] + silver[1], 2));
        o.addProperty("GoldScale", Market.round((gold[0] + gold[1]) * 100 / total, 1));
        o.addProperty("SilverScale", Market.round((silver[0] + silver[1]) * 100 / total, 1));
        o.addProperty("UpdateTime", format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        JsonArray list = new JsonArray();
        list.add(o);
        return list;
    }

    /**
     * {buy, sell} open lots of GOLD (with XAUUSD), SILVER (with XAGUSD) or "other" (the rest).
     */
    private double[] openLots(String group) {
        JsonObject base = seed.getAsJsonObject("positions").getAsJsonObject(group);
        double[] lots = {base.get("buy").getAsDouble(), base.get("sell").getAsDouble()};
        for (Account a : server.accounts.values()) {
            for (Account.Order o : a.orders) {
                if (!a.isMarket(o) || !group.equals(metal(o.symbol))) continue;
                lots[o.command] += o.volume / 100.0;
            }
        }
        return lots;
    }

    private static String metal(String symbol) {
        if (symbol.equals("GOLD") || symbol.equals("XAUUSD")) return "GOLD";
        if (symbol.equals("SILVER") || symbol.equals("XAGUSD")) return "SILVER";
        return "other";
    }

    /*------------------------- helpers -------------------------*/

    private Account realAccount(Request r) throws Fail {
        Account a = server.loggedIn(r);
        if (!a.real) throw new Fail(1, "请切换到真实账户后再试");
        return a;
    }

    private double withdrawable(Account a) {
        return Math.max(0, Market.round(a.money(server.market)[2], 2));
    }

    /**
     * The code sent last to the account's phone; an application uses it up.
     */
    private void checkSms(Account a, String code, boolean useUp) throws Fail {
        String sent = server.smsCodes.get(a.mobile);
        if (sent == null || !sent.equals(code.trim())) throw new Fail(1, "短信验证码错误");
        if (useUp) server.smsCodes.remove(a.mobile);
    }

    /**
     * The fee: a share of the amount with a minimum, and a surcharge below the small amount.
     */
    private JsonArray feeItems(double usd) {
        JsonArray items = new JsonArray();
        double rate = rules.get("feeRate").getAsDouble();
        double min = rules.get("feeMin").getAsDouble();
        JsonObject item = new JsonObject();
        item.addProperty("Usd", money(Math.max(min, Market.round(usd * rate, 2))));
        item.addProperty("Rate", Market.round(rate * 100, 2) + "%");
        item.addProperty("Memo", "取款手续费为取款金额的" + Market.round(rate * 100, 2) + "%，最低" + plain(min) + "美元。");
        items.add(item);
        double small = rules.get("smallAmount").getAsDouble();
        if (usd < small) {
            JsonObject extra = new JsonObject();
            extra.addProperty("Usd", money(rules.get("smallFee").getAsDouble()));
            extra.addProperty("Rate", "");
            extra.addProperty("Memo", "单笔取款不足" + plain(small) + "美元，另收" + plain(rules.get("smallFee").getAsDouble()) + "美元。");
            items.add(extra);
        }
        return items;
    }

    private static double feeTotal(JsonArray items) {
        double total = 0;
        for (JsonElement e : items) total += e.getAsJsonObject().get("Usd").getAsDouble();
        return Market.round(total, 2);
    }

    private static boolean inProgress(int status) {
        return status <= 3 || status == 13 || status == 17;
    }

    private static String statusName(int status) {
        if (inProgress(status)) return "处理中";
        switch (status) {
            case 4:
            case 11:
                return "成功";
            case 5:
                return "资金不足";
            case 6:
                return "已撤销";
            case 7:
                return "待确认";
            case 12:
                return "退回交易系统";
            default:
                return "失败";
        }
    }

    private String methodName(String method) {
        for (JsonElement e : rules.getAsJsonArray("methods")) {
            if (e.getAsJsonArray().get(1).getAsString().equals(method)) return e.getAsJsonArray().get(0).getAsString();
        }
        return null;
    }

    private static JsonObject tip(String type, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("TipsType", type);
        o.addProperty("TipsMessage", text);
        o.addProperty("TipsRichMessage", text);
        return o;
    }

    /**
     * A t11 refresh of the account's money on each of its sockets.
     */
    private void refresh(Account a) {
        for (TradeSocket s : server.sockets) {
            if (s.account == a) s.sendChanges(new ArrayList<>());
        }
    }

    /**
     * A positive amount of dollars.
     */
    private static double amount(String text) throws Fail {
        double usd = number(text, -1);
        if (usd <= 0) throw new Fail(1, "请输入正确的取款金额");
        return usd;
    }

    private static double number(String text, double otherwise) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private boolean within(long time, String from, String to) {
        String day = format(time, DATE);
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    private long daysAgo(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance(server.market.zone);
        c.add(Calendar.DAY_OF_MONTH, -days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis();
    }

    private String format(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(server.market.zone);
        return format.format(new Date(millis));
    }

    /**
     * A number as people write it: 5 and 0.5, not 5.00 and 0.50.
     */
    private static String plain(double value) {
        return java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    private static String money(double usd) {
        return String.format(Locale.US, "%.2f", usd);
    }
}
