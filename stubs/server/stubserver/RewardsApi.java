// Stands in for the app's backend (the rewards part of its HTTP API): coupons and coupon profits, the
// daily demo coupon, points, gift points, the FAQ, messages and feedback with photos.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Envelope;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Request;

/**
 * The routes of the coupon, points, gift-point, FAQ, message and feedback screens, with their state
 * per account (seeded from seed-rewards.json, changed by what the app posts). Requests that name
 * no account are matched to the login of their headers (access-key, or the socket token).
 * Dates are "yyyy-MM-dd HH:mm:ss" in the server's zone (Market.zone), the form the app sends its
 * filters in.
 */
class RewardsApi {


    private final StubServer server;
    private final JsonObject seed;
    private final long started = System.currentTimeMillis();
    private final String startDay;
    private final Map<String, Holder> holders = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private int nextRowId = 5001;

    /**
     * What one account holds here.
     */
    private static class Holder {
        final List<JsonObject> coupons = new ArrayList<>();
        final List<JsonObject> profits = new ArrayList<>();
        int level;
        final List<JsonObject> obtained = new ArrayList<>();
        final List<JsonObject> consumed = new ArrayList<>();
        double lots;
        double usedLots;
        final List<JsonObject> donations = new ArrayList<>();
        final List<JsonObject> exchanges = new ArrayList<>();
        String exchangedOn = "";
        String dailyOn = "";
        int dailyCount;
        final Set<Integer> read = new HashSet<>();
    }

    private static class Feedback {
        String account;
        JsonObject record;
    }

    private RewardsApi(StubServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        startDay = server.market.time(started).substring(0, 10);
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("time", at(m.get("minutes").getAsLong() * 60000));
            m.remove("minutes");
            messages.add(m);
        }
    }

    /** the My-tab area's level route, for the accounts this seed holds no points of */

    static void install(StubServer server) {
        RewardsApi api = new RewardsApi(server, StubServer.readSeed("seed-rewards.json"));
        server.route("/api/v2/Coupon/AllUse", api::allUse);
        server.route("/api/v2/Coupon/ProfitList", api::profitList);
        server.route("/api/v2/Coupon/Detail", api::couponDetail);
        server.route("/api/v2/Coupon/ProfitTotal", api::profitTotal);
        server.route("/api/v2/Coupon/Withdrawal", api::withdrawal);
        server.route("/api/v2/Coupon/Withdraw", api::withdraw);
        server.route("/api/v2/Coupon/Red", api::red);
        server.route("/api/v2/Coupon/ProfitRed", api::profitRed);
        server.route("/api/v2/Coupon/UsableTotal", api::usableTotal);
        server.route("/api/v2/Coupon/ExistNew", api::couponExistNew);
        server.route("/api/v2/Coupon/GiveInfo", api::giveInfo);
        server.route("/api/v2/Coupon/Give", api::give);
        server.route("/api/v2/Coupon/OpenSuccess", api::openSuccess);
        server.route("/api/v2/Trade/CloseTicketOrderCallback", api::closedCouponOrder);
        server.route("/api/v2/Coupon/DailyReceive", api::dailyReceive);
        server.route("/api/v2/Coupon/DailySend", api::dailySend);
        server.rewards = api;
        server.route("/xa/api/Integral/Tasks", Envelope.XA, api::tasks);
        server.route("/xa/api/Integral/GiftInfo", Envelope.XA, api::giftInfo);
        server.route("/xa/api/Integral/Expend", Envelope.XA, api::expend);
        server.route("/xa/api/Integral/ObtainDetail", Envelope.XA, r -> api.pointHistory(r, true));
        server.route("/xa/api/Integral/ConsumeDetail", Envelope.XA, r -> api.pointHistory(r, false));
        server.route("/xa/api/Integral/AccountUpgrade", Envelope.RAW, api::upgrade);
        server.route("/xa/api/Integral/ExchangeGiftMoney", Envelope.RAW, api::exchangeGiftMoney);
        server.route("/xa/api/Integral/ExchangePrizeWheel", Envelope.RAW, api::exchangePrizeWheel);
        server.route("/xa/api/GoldPoint/Summary", Envelope.XA, api::goldPointSummary);
        server.route("/xa/api/GoldPoint/Expire", Envelope.XA, api::goldPointExpire);
        server.route("/xa/api/GoldPoint/Detail", Envelope.XA, r -> api.page(r, api.holder(r.param("Account")).donations));
        server.route("/xa/api/GoldPoint/ExchangeRecord", Envelope.XA, r -> api.page(r, api.holder(r.param("Account")).exchanges));
        server.route("/xa/api/GoldPoint/Exchange", Envelope.RAW, api::goldPointExchange);
        server.route("/xa/api/GoldPoint/GrantRule", Envelope.RAW, api::grantRule);
        server.route("/xa/api/FAQ/List", Envelope.XA, api::faqList);
        server.route("/xa/api/FAQ/Search", Envelope.XA, api::faqSearch);
        server.route("/api/v3/Message/Types", api::messageTypes);
        server.route("/api/v2/Message/Items", api::messageItems);
        server.route("/api/v2/Message/MessageDetail", api::messageDetail);
        server.route("/api/v2/Message/ExistNew", api::messageExistNew);
        server.route("/api/v2/Feedback/Types", api::feedbackTypes);
        server.route("/api/v2/Feedback/Submit", api::feedbackSubmit);
        server.route("/api/v2/Feedback/History", api::feedbackHistory);
        server.route("/api/v2/Upload/Images", Envelope.RAW, api::uploadImages);
        server.route("/files/feedback", Envelope.RAW, api::file);
    }

    /*------------------------- coupons -------------------------*/

    /**
     * PageIndex (from 1), PageSize, Account: the account's coupons, newest first.
     */
    private Object allUse(Request r) {
        return list(slice(holder(r.param("Account")).coupons, r.param("PageIndex"), r.param("PageSize")));
    }

    /**
     * The coupons whose order closed with a profit, with their withdrawal Status (1 apply, 2 apply
     * again, 3 applied, 4 withdrawing, 5 withdrawn).
     */
    private Object profitList(Request r) {
        return list(slice(holder(r.param("Account")).profits, r.param("PageIndex"), r.param("PageSize")));
    }

    private Object couponDetail(Request r) throws Fail {
        JsonObject c = findCoupon(r.param("id"));
        if (c == null) throw new Fail(1, "卡券不存在");
        return c;
    }

    /**
     * CouponTotal: the account's coupons; CouponExtractTotal: its coupons whose profit was
     * withdrawn.
     */
    private Object profitTotal(Request r) {
        Holder h = holder(r.param("account"));
        int withdrawn = 0;
        for (JsonObject p : h.profits) {
            if (p.get("Status").getAsInt() == 5) withdrawn++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("CouponTotal", h.coupons.size());
        o.addProperty("CouponExtractTotal", withdrawn);
        return o;
    }

    /**
     * ExtractMoney: profit withdrawn; NotExtractMoney: profit not withdrawn yet.
     */
    private Object withdrawal(Request r) {
        double done = 0;
        double open = 0;
        for (JsonObject p : holder(r.param("Account")).profits) {
            if (p.get("Status").getAsInt() == 5) done += p.get("Profit").getAsDouble();
            else open += p.get("Profit").getAsDouble();
        }
        JsonObject o = new JsonObject();
        o.addProperty("ExtractMoney", Market.round(done, 2));
        o.addProperty("NotExtractMoney", Market.round(open, 2));
        return o;
    }

    /**
     * UserCouponId: a profit of the logged-in account. Stutas 1 applied (the profit waits for
     * review, Status 3), 3 the account has no deposit, 4 it has not traded the lots the coupon
     * asks for.
     */
    private Object withdraw(Request r) throws Fail {
        Account a = server.loggedIn(r);
        JsonObject p = null;
        for (JsonObject each : holder(a.number).profits) {
            if (each.get("Id").getAsString().equals(r.param("UserCouponId"))) p = each;
        }
        if (p == null) throw new Fail(1, "卡券不存在");
        int status = p.get("Status").getAsInt();
        if (status != 1 && status != 2) throw new Fail(1, "该卡券盈利不可提取");
        JsonObject o = new JsonObject();
        double lots = p.get("tradeLots").getAsDouble();
        if (!a.real || a.balance <= 0) {
            o.addProperty("Stutas", 3);
            o.addProperty("Message", "");
        } else if (tradedLots(a) < lots) {
            o.addProperty("Stutas", 4);
            o.addProperty("Message", String.format(Locale.US, "您的交易量%.2f手，未达到提取所需的%.2f手，请完成交易后再申请。", tradedLots(a), lots));
        } else {
            p.addProperty("Status", 3);
            o.addProperty("Stutas", 1);
            o.addProperty("Message", "提取申请已提交，请耐心等待审核");
        }
        o.addProperty("volumn", (int) lots);
        o.addProperty("days", 0);
        return o;
    }

    /**
     * couponSendId: marks the coupon read. Result is its IsNew flag afterwards.
     */
    private Object red(Request r) throws Fail {
        JsonObject c = findCoupon(r.param("couponSendId"));
        if (c == null) throw new Fail(1, "卡券不存在");
        c.addProperty("IsNew", false);
        return false;
    }

    /**
     * orderId: marks the profit read. Result is its IsNewProfit flag afterwards.
     */
    private Object profitRed(Request r) throws Fail {
        for (Holder h : holders.values()) {
            for (JsonObject p : h.profits) {
                if (p.get("OrderId").getAsString().equals(r.param("orderId"))) {
                    p.addProperty("IsNewProfit", false);
                    return false;
                }
            }
        }
        throw new Fail(1, "卡券不存在");
    }

    private Object usableTotal(Request r) {
        int usable = 0;
        for (JsonObject c : holder(r.param("account")).coupons) {
            if (c.get("UserCouponStatua").getAsInt() == 1) usable++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("UsableTotal", usable);
        return o;
    }

    private Object couponExistNew(Request r) throws Fail {
        boolean any = false;
        for (JsonObject c : holder(server.loggedIn(r).number).coupons) {
            any |= c.get("IsNew").getAsBoolean();
        }
        JsonObject o = new JsonObject();
        o.addProperty("IsNew", any);
        return o;
    }

    /**
     * The coupons a new real account gets.
     */
    private Object giveInfo(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("ActivityId", "1");
        JsonArray gives = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("openAccountCoupons")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject give = new JsonObject();
            give.addProperty("CouponName", g.get("CouponName").getAsString());
            give.addProperty("CouponMoney", g.get("CouponMoney").getAsInt());
            give.addProperty("CouponSendId", "");
            gives.add(give);
        }
        o.add("openAccountCoupons", gives);
        return o;
    }

    /**
     * account, uid: hands the opening coupons to a real account, once.
     */
    private Object give(Request r) throws Fail {
        Account a = server.accounts.get(r.param("account"));
        if (a == null || !a.real) throw new Fail(1, "账户不存在");
        Holder h = holder(a.number);
        JsonObject o = new JsonObject();
        o.addProperty("ActivityId", "1");
        JsonArray gives = new JsonArray();
        boolean given = false;
        for (JsonObject c : h.coupons) given |= "开户赠送".equals(c.get("GetChannel").getAsString());
        if (!given) {
            for (JsonElement e : seed.getAsJsonArray("openAccountCoupons")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject c = newCoupon(a.number, g.get("CouponName").getAsString(), g.get("CouponMoney").getAsInt(), "开户赠送",
                        g.get("Symbols").getAsString(), g.get("SymbolType").getAsInt(), g.get("StopProfit").getAsDouble(),
                        g.get("StopLoss").getAsDouble(), g.get("days").getAsInt());
                h.coupons.add(0, c);
                JsonObject give = new JsonObject();
                give.addProperty("CouponName", c.get("Name").getAsString());
                give.addProperty("CouponMoney", c.get("Money").getAsInt());
                give.addProperty("CouponSendId", c.get("Id").getAsString());
                gives.add(give);
            }
        }
        o.add("openAccountCoupons", gives);
        return o;
    }

    /**
     * Id (RowId), MT4OrderID: the order opened with the coupon; the coupon is in use.
     */
    private Object openSuccess(Request r) throws Fail {
        for (Holder h : holders.values()) {
            for (JsonObject c : h.coupons) {
                if (String.valueOf(c.get("RowId").getAsInt()).equals(r.param("Id"))) {
                    c.addProperty("UserCouponStatua", 2);
                    c.addProperty("OrderId", r.param("MT4OrderID"));
                    c.addProperty("UseTime", now());
                    return true;
                }
            }
        }
        throw new Fail(1, "卡券不存在");
    }

    /**
     * Id (the coupon's order), Profit: the order closed; its profit stays with the coupon and
     * waits in the profit list to be withdrawn.
     */
    private Object closedCouponOrder(Request r) throws Fail {
        Holder h = holder(server.loggedIn(r).number);
        for (JsonObject c : h.coupons) {
            if (!c.has("OrderId") || !c.get("OrderId").getAsString().equals(r.param("Id"))) continue;
            JsonObject p = new JsonObject();
            p.addProperty("Id", "P-" + c.get("Id").getAsString());
            p.addProperty("RowId", c.get("RowId").getAsInt());
            p.addProperty("Name", c.get("Name").getAsString());
            p.addProperty("Money", c.get("Money").getAsInt());
            p.addProperty("OrderId", r.param("Id"));
            p.addProperty("UseTime", c.get("UseTime").getAsString());
            p.addProperty("CloseOrderTime", now());
            p.addProperty("Profit", Market.round(Double.parseDouble(r.param("Profit")), 2));
            p.addProperty("Status", 1);
            p.addProperty("ExtractMode", c.get("ExtractMode").getAsString());
            p.addProperty("tradeLots", 0);
            p.addProperty("IsNewProfit", true);
            h.profits.add(0, p);
            return true;
        }
        throw new Fail(1, "卡券订单不存在");
    }

    /*------------------------- daily demo coupon -------------------------*/

    /**
     * SimulateAccount: the state of the daily coupon of this demo account. UserCouponStatus 1 can
     * receive, 2 received today, 3 the activity is over, 4 the limit is reached, 5 today's profit
     * is below the target, 6 no real account is bound.
     */
    private Object dailyReceive(Request r) throws Fail {
        Account demo = demo(r.param("SimulateAccount"));
        JsonObject daily = seed.getAsJsonObject("dailyCoupon");
        Holder h = holder(demo.number);
        double profit = todayProfit(demo);
        int status;
        String text;
        if (System.currentTimeMillis() > started + daily.get("endDays").getAsLong() * 86400000L) {
            status = 3;
            text = "活动已结束";
        } else if (today().equals(h.dailyOn)) {
            status = 2;
            text = "已领取，使用卡券";
        } else if (h.dailyCount >= daily.get("limit").getAsInt()) {
            status = 4;
            text = "领取次数达到限额，查看卡券";
        } else if (profit < daily.get("target").getAsDouble()) {
            status = 5;
            text = "未达到领取门槛，继续交易";
        } else if (linkedReal(demo) == null) {
            status = 6;
            text = "绑定真实账户领取";
        } else {
            status = 1;
            text = "立即领取";
        }
        JsonObject o = new JsonObject();
        o.addProperty("CouponAmout", String.valueOf(daily.get("money").getAsInt()));
        o.addProperty("TodayProfit", Market.round(profit, 2));
        o.addProperty("StatusDescription", text);
        o.addProperty("CompletedProfit", daily.get("target").getAsDouble());
        o.addProperty("CouponContent", daily.get("content").getAsString());
        o.addProperty("UserCouponStatus", status);
        o.add("Rules", daily.getAsJsonArray("rules"));
        return o;
    }

    /**
     * SimulateAccount: sends today's coupon to the bound real account. Result false when it can't
     * be had (received, limit, target missed, nothing bound).
     */
    private Object dailySend(Request r) throws Fail {
        Account demo = demo(r.param("SimulateAccount"));
        JsonObject daily = seed.getAsJsonObject("dailyCoupon");
        Holder h = holder(demo.number);
        Account real = linkedReal(demo);
        if (real == null || today().equals(h.dailyOn) || h.dailyCount >= daily.get("limit").getAsInt()
                || todayProfit(demo) < daily.get("target").getAsDouble()) {
            return false;
        }
        int money = daily.get("money").getAsInt();
        holder(real.number).coupons.add(0, newCoupon(real.number, money + "美元每日盈利券", money, "活动赠送",
                daily.get("symbols").getAsString(), daily.get("symbolType").getAsInt(), 0, 0, daily.get("days").getAsInt()));
        h.dailyOn = today();
        h.dailyCount++;
        StubServer.log("daily coupon of demo " + demo.number + " sent to " + real.number);
        return true;
    }

    private Account demo(String number) throws Fail {
        Account a = server.accounts.get(number);
        if (a == null || a.real) throw new Fail(1, "模拟账户不存在");
        return a;
    }

    /**
     * The profit of the orders the account closed today (server day), with the seeded profit on
     * the day the server started.
     */
    private double todayProfit(Account a) {
        String day = server.market.time(System.currentTimeMillis()).substring(0, 10);
        JsonObject seeded = seed.getAsJsonObject("dailyCoupon").getAsJsonObject("profitToday");
        double sum = seeded.has(a.number) && day.equals(startDay) ? seeded.get(a.number).getAsDouble() : 0;
        for (Account.Order o : a.history) {
            if (a.isMarket(o) && o.closeTime.startsWith(day)) sum += o.profit + o.swaps + o.commission;
        }
        return sum;
    }

    private Account linkedReal(Account demo) {
        for (Account a : server.accounts.values()) {
            if (a.real && a.mobile.equals(demo.mobile)) return a;
        }
        return null;
    }

    private String today() {
        return server.market.time(System.currentTimeMillis()).substring(0, 10);
    }

    /*------------------------- points -------------------------*/

    /** The account's level. */
    int levelOf(String number) {
        return holder(number).level;
    }

    /**
     * The account's availablePoints, its level, and the levels from the current one up (list[0]
     * the current level, list[1] the next); the My-tab part serves them with the account's group.
     */
    JsonObject level(String number) {
        Holder h = holder(number);
        JsonObject o = new JsonObject();
        o.addProperty("availablePoints", points(h));
        JsonObject account = new JsonObject();
        account.addProperty("account", number);
        account.addProperty("accountLevel", String.valueOf(h.level));
        o.add("account", account);
        JsonArray list = new JsonArray();
        JsonArray levels = seed.getAsJsonArray("levels");
        for (int i = h.level; i < levels.size(); i++) list.add(levels.get(i));
        o.add("list", list);
        return o;
    }

    /**
     * isfirst 1 once the account has made its first deposit.
     */
    private Object tasks(Request r) {
        Account a = server.accounts.get(r.param("Account"));
        JsonObject o = new JsonObject();
        o.addProperty("isfirst", a != null && a.real && a.balance > 0 ? 1 : 0);
        o.add("tasklist", seed.getAsJsonArray("tasks"));
        return o;
    }

    private Object giftInfo(Request r) {
        JsonObject gift = seed.getAsJsonObject("giftExchange");
        JsonObject o = new JsonObject();
        o.addProperty("numRequire", gift.get("numRequire").getAsString());
        o.addProperty("singleGrant", gift.get("singleGrant").getAsString());
        return o;
    }

    private Object expend(Request r) {
        JsonObject wheel = seed.getAsJsonObject("prizeWheel");
        JsonObject o = new JsonObject();
        o.addProperty("requirenum", wheel.get("requirenum").getAsString());
        o.addProperty("awardnum", wheel.get("awardnum").getAsString());
        o.addProperty("turntableurl", server.url() + wheel.get("path").getAsString());
        return o;
    }

    /**
     * Account, PageNo, PageSize, StartTime, EndTime (either may be empty), EventType ("" all):
     * count and one page of the records, newest first.
     */
    private Object pointHistory(Request r, boolean obtained) throws Fail {
        Holder h = holder(r.param("Account"));
        long from = r.param("StartTime").isEmpty() ? Long.MIN_VALUE : parse(r.param("StartTime"));
        long to = r.param("EndTime").isEmpty() ? Long.MAX_VALUE : parse(r.param("EndTime"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject rec : obtained ? h.obtained : h.consumed) {
            long t = parse(rec.get("createDate").getAsString());
            if (t < from || t > to) continue;
            if (!r.param("EventType").isEmpty() && !r.param("EventType").equals(rec.get("eventType").getAsString())) continue;
            if (!r.param("PointName").isEmpty() && !rec.get("pointName").getAsString().contains(r.param("PointName"))) continue;
            hits.add(rec);
        }
        return paged(hits, r.param("PageNo"), r.param("PageSize"));
    }

    /**
     * Account: spends the next level's points and moves the account up to it.
     */
    private Object upgrade(Request r) {
        Holder h = holder(r.param("Account"));
        JsonArray levels = seed.getAsJsonArray("levels");
        if (h.level + 1 >= levels.size()) return answer(false, "已是最高等级");
        double required = levels.get(h.level + 1).getAsJsonObject().get("requiredPoints").getAsDouble();
        if (points(h) < required) return answer(false, "积分不足");
        h.level++;
        h.consumed.add(0, record("账户升级", "21", required));
        return answer(true, "升级成功");
    }

    /**
     * Account: spends singleGrant points for gift money, which lands in the gift points.
     */
    private Object exchangeGiftMoney(Request r) {
        Holder h = holder(r.param("Account"));
        JsonObject gift = seed.getAsJsonObject("giftExchange");
        double cost = gift.get("singleGrant").getAsDouble();
        if (points(h) < cost) return answer(false, "积分不足");
        h.consumed.add(0, record("兑换赠金点", "22", cost));
        JsonObject d = new JsonObject();
        d.addProperty("createDate", now());
        d.addProperty("source", "积分兑换");
        d.addProperty("amount", String.valueOf(gift.get("money").getAsInt()));
        d.addProperty("status", "0");
        d.addProperty("endDate", at(30 * 86400000L).substring(0, 10));
        h.donations.add(0, d);
        return answer(true, gift.get("numRequire").getAsString());
    }

    /**
     * Spends requirenum points of the logged-in account for a turn of the prize wheel.
     */
    private Object exchangePrizeWheel(Request r) throws Fail {
        Holder h = holder(server.loggedIn(r).number);
        JsonObject wheel = seed.getAsJsonObject("prizeWheel");
        double cost = wheel.get("requirenum").getAsDouble();
        if (points(h) < cost) return answer(false, "积分不足");
        h.consumed.add(0, record("兑换转盘抽奖机会", "24", cost));
        return answer(true, wheel.get("awardnum").getAsString());
    }

    private static double points(Holder h) {
        double sum = 0;
        for (JsonObject rec : h.obtained) sum += rec.get("amount").getAsDouble();
        for (JsonObject rec : h.consumed) sum -= rec.get("amount").getAsDouble();
        return sum;
    }

    private JsonObject record(String name, String type, double amount) {
        JsonObject rec = new JsonObject();
        rec.addProperty("createDate", now());
        rec.addProperty("pointName", name);
        rec.addProperty("eventType", type);
        rec.addProperty("amount", String.valueOf((long) amount));
        return rec;
    }

    /**
     * The body the app reads by hand: IsSuccess, and Data (the message shown on failure).
     */
    private static JsonObject answer(boolean ok, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", ok);
        o.addProperty("Data", data);
        return o;
    }

    /*------------------------- gift points -------------------------*/

    /**
     * Account: sumPoint (gift points not exchanged or expired), totalLots (lots traded and not yet
     * used for an exchange), convertRate (dollars per lot), cashMoney (what can be exchanged now:
     * the smaller of the points and lots × rate), sumCashMoney (exchanged so far), isCash (no
     * exchange today and something to exchange).
     */
    private Object goldPointSummary(Request r) {
        Holder h = holder(r.param("Account"));
        Account a = server.accounts.get(r.param("Account"));
        double lots = lotsLeft(h, a);
        double cash = cashable(h, a);
        double exchanged = 0;
        for (JsonObject e : h.exchanges) exchanged += e.get("amount").getAsDouble();
        JsonObject o = new JsonObject();
        o.addProperty("sumPoint", money(available(h)));
        o.addProperty("totalLots", money(lots));
        o.addProperty("convertRate", seed.getAsJsonObject("goldPoints").get("convertRate").getAsString());
        o.addProperty("cashMoney", money(cash));
        o.addProperty("sumCashMoney", money(exchanged));
        o.addProperty("isCash", cash > 0 && !today().equals(h.exchangedOn));
        return o;
    }

    /**
     * freeAmount: gift points that expire within expireDays.
     */
    private Object goldPointExpire(Request r) {
        Holder h = holder(r.param("Account"));
        String limit = at(seed.getAsJsonObject("goldPoints").get("expireDays").getAsLong() * 86400000L).substring(0, 10);
        double sum = 0;
        for (JsonObject d : h.donations) {
            if ("0".equals(d.get("status").getAsString()) && d.get("endDate").getAsString().compareTo(limit) <= 0) {
                sum += d.get("amount").getAsDouble();
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("freeAmount", money(sum));
        return o;
    }

    /**
     * Account, Money: exchanges that many dollars of gift points (the oldest first) and the lots
     * they need; once a day.
     */
    private Object goldPointExchange(Request r) {
        Holder h = holder(r.param("Account"));
        Account a = server.accounts.get(r.param("Account"));
        double want;
        try {
            want = Double.parseDouble(r.param("Money"));
        } catch (NumberFormatException e) {
            return answer(false, "兑换金额有误");
        }
        if (today().equals(h.exchangedOn)) return answer(false, "今天已兑换过，请明天再来");
        if (want <= 0 || want > cashable(h, a) + 0.001) return answer(false, "可兑换金额不足");
        double left = want;
        for (int i = h.donations.size() - 1; i >= 0 && left > 0.001; i--) {
            JsonObject d = h.donations.get(i);
            if (!"0".equals(d.get("status").getAsString())) continue;
            double amount = d.get("amount").getAsDouble();
            if (amount <= left + 0.001) {
                d.addProperty("status", "1");
                left -= amount;
            } else {
                JsonObject part = d.deepCopy();
                part.addProperty("amount", money(left));
                part.addProperty("status", "1");
                d.addProperty("amount", money(amount - left));
                h.donations.add(i + 1, part);
                left = 0;
            }
        }
        h.usedLots += want / Double.parseDouble(seed.getAsJsonObject("goldPoints").get("convertRate").getAsString());
        h.exchangedOn = today();
        JsonObject e = new JsonObject();
        e.addProperty("cashDate", System.currentTimeMillis());
        e.addProperty("amount", money(want));
        e.addProperty("status", "1");
        h.exchanges.add(0, e);
        return answer(true, "兑换成功");
    }

    /**
     * {Data: [{rule}]}, the rule as HTML.
     */
    private Object grantRule(Request r) {
        JsonObject rule = new JsonObject();
        rule.addProperty("rule", seed.getAsJsonObject("goldPoints").get("rule").getAsString());
        JsonArray data = new JsonArray();
        data.add(rule);
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", true);
        o.add("Data", data);
        return o;
    }

    private static double available(Holder h) {
        double sum = 0;
        for (JsonObject d : h.donations) {
            if ("0".equals(d.get("status").getAsString())) sum += d.get("amount").getAsDouble();
        }
        return sum;
    }

    private double lotsLeft(Holder h, Account a) {
        return Math.max(0, h.lots + (a == null ? 0 : tradedLots(a)) - h.usedLots);
    }

    private double cashable(Holder h, Account a) {
        double rate = Double.parseDouble(seed.getAsJsonObject("goldPoints").get("convertRate").getAsString());
        return Math.floor(Math.min(available(h), lotsLeft(h, a) * rate) * 100) / 100;
    }

    /**
     * Lots of the account's closed positions on this server.
     */
    private static double tradedLots(Account a) {
        double lots = 0;
        for (Account.Order o : a.history) {
            if (a.isMarket(o)) lots += o.volume / 100.0;
        }
        return lots;
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /*------------------------- FAQ -------------------------*/

    /**
     * categoryId: the questions of the category (totalCount, items).
     */
    private Object faqList(Request r) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("faq")) {
            if (e.getAsJsonObject().get("categoryId").getAsString().equals(r.param("categoryId"))) hits.add(e.getAsJsonObject());
        }
        return faq(hits, r);
    }

    /**
     * keyWords: the questions whose question or answer holds every word of it (words split on
     * spaces); nothing for blank words.
     */
    private Object faqSearch(Request r) {
        String[] words = r.param("keyWords").trim().split("\\s+");
        List<JsonObject> hits = new ArrayList<>();
        if (!r.param("keyWords").trim().isEmpty()) {
            for (JsonElement e : seed.getAsJsonArray("faq")) {
                JsonObject q = e.getAsJsonObject();
                String text = q.get("problem").getAsString() + q.get("explanation").getAsString();
                boolean all = true;
                for (String w : words) all &= text.contains(w);
                if (all) hits.add(q);
            }
        }
        return faq(hits, r);
    }

    private static Object faq(List<JsonObject> hits, Request r) {
        int skip = r.param("skipCount").isEmpty() ? 0 : Integer.parseInt(r.param("skipCount"));
        int max = r.param("maxResultCount").isEmpty() ? hits.size() : Integer.parseInt(r.param("maxResultCount"));
        JsonArray items = new JsonArray();
        for (int i = skip; i < hits.size() && i < skip + max; i++) items.add(hits.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", hits.size());
        o.add("items", items);
        return o;
    }

    /*------------------------- messages -------------------------*/

    /**
     * The message types with their latest message; isnew when the logged-in account has unread
     * messages of the type (guests keep their read state on the phone).
     */
    private Object messageTypes(Request r) {
        String account = account(r);
        JsonArray data = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("messageTypes")) {
            JsonObject t = e.getAsJsonObject();
            int type = t.get("type").getAsInt();
            JsonObject latest = null;
            boolean unread = false;
            for (JsonObject m : visible(account, type)) {
                if (latest == null) latest = m;
                unread |= account != null && !holder(account).read.contains(m.get("id").getAsInt());
            }
            JsonObject o = new JsonObject();
            o.addProperty("type", type);
            o.addProperty("icon", "");
            o.addProperty("typename", t.get("typename").getAsString());
            o.addProperty("title", latest == null ? "" : latest.get("title").getAsString());
            o.addProperty("description", latest == null ? "" : latest.get("description").getAsString());
            o.addProperty("time", latest == null ? "" : latest.get("time").getAsString());
            o.addProperty("isnew", unread);
            data.add(o);
        }
        return data;
    }

    /**
     * type, pageIndex (0 or 1 is the first page), pageSize: the type's messages, newest first,
     * with isread for the logged-in account.
     */
    private Object messageItems(Request r) {
        String account = account(r);
        List<JsonObject> page = new ArrayList<>();
        int type = r.param("type").isEmpty() ? 0 : Integer.parseInt(r.param("type"));
        for (JsonObject m : slice(visible(account, type), r.param("pageIndex"), r.param("pageSize"))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", m.get("id").getAsInt());
            o.addProperty("title", m.get("title").getAsString());
            o.addProperty("description", m.get("description").getAsString());
            o.addProperty("thumbnail", "");
            o.addProperty("srctype", type);
            o.addProperty("contenttype", m.get("contenttype").getAsInt());
            o.addProperty("time", m.get("time").getAsString());
            o.addProperty("isread", account != null && holder(account).read.contains(m.get("id").getAsInt()));
            page.add(o);
        }
        return list(page);
    }

    /**
     * id: the message (title, time, content); it is read from now on.
     */
    private Object messageDetail(Request r) throws Fail {
        String account = account(r);
        for (JsonObject m : messages) {
            if (String.valueOf(m.get("id").getAsInt()).equals(r.param("id"))) {
                if (m.has("account") && !m.get("account").getAsString().equals(account)) break;
                if (account != null) holder(account).read.add(m.get("id").getAsInt());
                JsonObject o = new JsonObject();
                o.addProperty("title", m.get("title").getAsString());
                o.addProperty("time", m.get("time").getAsString());
                o.addProperty("content", m.get("content").getAsString());
                return o;
            }
        }
        throw new Fail(1, "消息不存在");
    }

    /**
     * Whether the logged-in account has unread messages.
     */
    private Object messageExistNew(Request r) {
        String account = account(r);
        if (account == null) return false;
        for (JsonObject m : visible(account, 0)) {
            if (!holder(account).read.contains(m.get("id").getAsInt())) return true;
        }
        return false;
    }

    /**
     * The messages an account (null: a guest) sees, of one type (0: all), newest first.
     */
    private List<JsonObject> visible(String account, int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages) {
            if (type != 0 && m.get("srctype").getAsInt() != type) continue;
            if (m.has("account") && !m.get("account").getAsString().equals(account)) continue;
            list.add(m);
        }
        list.sort((x, y) -> y.get("time").getAsString().compareTo(x.get("time").getAsString()));
        return list;
    }

    /*------------------------- feedback -------------------------*/

    private Object feedbackTypes(Request r) {
        return seed.getAsJsonArray("feedbackTypes");
    }

    /**
     * typeID, remarks, mobile (guests), generatedTime, imgs (the addresses Upload/Images gave):
     * stored as a pending (State 1) record of the logged-in account, or of the guest's phone.
     */
    private Object feedbackSubmit(Request r) throws Fail {
        String typeName = null;
        for (JsonElement e : seed.getAsJsonArray("feedbackTypes")) {
            if (String.valueOf(e.getAsJsonObject().get("ID").getAsInt()).equals(r.param("typeID"))) {
                typeName = e.getAsJsonObject().get("Name").getAsString();
            }
        }
        if (typeName == null) throw new Fail(1, "请选择反馈类型");
        if (r.param("remarks").trim().isEmpty()) throw new Fail(1, "请输入问题");
        Feedback f = new Feedback();
        f.account = account(r);
        JsonObject o = new JsonObject();
        o.addProperty("ID", String.valueOf(feedbacks.size() + 1));
        o.addProperty("UserName", f.account == null ? "" : f.account);
        o.addProperty("Phone", r.param("mobile"));
        o.addProperty("CallTime", r.param("generatedTime"));
        o.addProperty("Attachment", r.param("imgs"));
        o.addProperty("State", 1);
        o.addProperty("FBTypeID", Integer.parseInt(r.param("typeID")));
        o.addProperty("FBTypeText", typeName);
        o.addProperty("Remarks", r.param("remarks"));
        o.addProperty("SubmitTime", now());
        o.addProperty("AuditOpinion", "");
        f.record = o;
        feedbacks.add(f);
        StubServer.log("feedback " + o.get("ID").getAsString() + " (" + typeName + ") from " + (f.account == null ? r.param("mobile") : f.account));
        return true;
    }

    /**
     * The logged-in account's feedback, newest first.
     */
    private Object feedbackHistory(Request r) throws Fail {
        Account a = server.loggedIn(r);
        JsonArray list = new JsonArray();
        for (int i = feedbacks.size() - 1; i >= 0; i--) {
            if (a.number.equals(feedbacks.get(i).account)) list.add(feedbacks.get(i).record);
        }
        return list;
    }

    /**
     * Multipart parts file0..fileN: each image is stored and served at /files/feedback?name=; the
     * reply {Code, Result} holds their addresses joined with ",".
     */
    private Object uploadImages(Request r) {
        JsonObject o = new JsonObject();
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> part : parts(r).entrySet()) {
            String name = (files.size() + 1) + "-" + part.getKey();
            files.put(name, part.getValue());
            urls.add(server.url() + "/files/feedback?name=" + name);
        }
        if (urls.isEmpty()) {
            o.addProperty("Code", 1);
            o.addProperty("Result", "");
            return o;
        }
        o.addProperty("Code", 0);
        o.addProperty("Result", String.join(",", urls));
        return o;
    }

    /**
     * name: the bytes of a stored file.
     */
    private Object file(Request r) throws Fail {
        byte[] bytes = files.get(r.param("name"));
        if (bytes == null) throw new Fail(1, "文件不存在");
        return bytes;
    }

    /**
     * The files of a multipart/form-data body, by file name.
     */
    private static Map<String, byte[]> parts(Request r) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = r.header("Content-Type");
        int at = type.indexOf("boundary=");
        if (at < 0) return parts;
        byte[] body = r.raw.getBody().readByteArray();
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headStart = start + boundary.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, boundary, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int name = head.indexOf("filename=\"");
            if (name >= 0) {
                String file = head.substring(name + 10, head.indexOf('"', name + 10));
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                data.write(body, headEnd + 4, next - 2 - (headEnd + 4));
                parts.put(file, data.toByteArray());
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) j++;
            if (j == pattern.length) return i;
        }
        return -1;
    }

    /*------------------------- shared -------------------------*/

    /**
     * The account's state, seeded the first time it is asked for.
     */
    private Holder holder(String account) {
        Holder h = holders.get(account);
        if (h != null) return h;
        h = new Holder();
        holders.put(account, h);
        JsonObject coupons = seed.getAsJsonObject("coupons");
        if (coupons.has(account)) {
            for (JsonElement e : coupons.getAsJsonArray(account)) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("StartTime", at(c.remove("startDays").getAsLong() * 86400000L));
                c.addProperty("EndTime", at(c.remove("endDays").getAsLong() * 86400000L));
                fill(c);
                h.coupons.add(c);
            }
        }
        JsonObject profits = seed.getAsJsonObject("couponProfits");
        if (profits.has(account)) {
            for (JsonElement e : profits.getAsJsonArray(account)) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("UseTime", at(p.remove("useDays").getAsLong() * 86400000L));
                p.addProperty("CloseOrderTime", at(p.remove("closeDays").getAsLong() * 86400000L));
                h.profits.add(p);
            }
        }
        JsonObject points = seed.getAsJsonObject("points");
        if (points.has(account)) {
            JsonObject p = points.getAsJsonObject(account);
            h.level = p.get("level").getAsInt();
            for (JsonElement e : p.getAsJsonArray("obtained")) h.obtained.add(timed(e.getAsJsonObject()));
            for (JsonElement e : p.getAsJsonArray("consumed")) h.consumed.add(timed(e.getAsJsonObject()));
        }
        JsonObject gold = seed.getAsJsonObject("goldPoints");
        if (gold.has(account)) {
            JsonObject g = gold.getAsJsonObject(account);
            h.lots = g.get("lots").getAsDouble();
            for (JsonElement e : g.getAsJsonArray("donations")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("createDate", at(d.remove("days").getAsLong() * 86400000L));
                d.addProperty("endDate", at(d.remove("endDays").getAsLong() * 86400000L).substring(0, 10));
                h.donations.add(d);
            }
            for (JsonElement e : g.getAsJsonArray("exchanges")) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                x.addProperty("cashDate", started + x.remove("days").getAsLong() * 86400000L);
                h.exchanges.add(x);
            }
        }
        return h;
    }

    private JsonObject timed(JsonObject seeded) {
        JsonObject rec = seeded.deepCopy();
        // seeded history dates from the server's start, before any time a client sends
        rec.addProperty("createDate", server.market.time(started + rec.remove("minutes").getAsLong() * 60000).replace('T', ' '));
        return rec;
    }

    /**
     * A coupon of a real account, usable from now for the given days.
     */
    private JsonObject newCoupon(String account, String name, int money, String channel, String symbols, int symbolType,
                                 double stopProfit, double stopLoss, int days) {
        int row = nextRowId++;
        JsonObject c = new JsonObject();
        c.addProperty("Id", "C-" + account + "-" + row);
        c.addProperty("RowId", row);
        c.addProperty("Name", name);
        c.addProperty("Money", money);
        c.addProperty("StartTime", now());
        c.addProperty("EndTime", at(days * 86400000L));
        c.addProperty("Description", channel);
        c.addProperty("UserCouponStatua", 1);
        c.addProperty("Type", 1);
        c.addProperty("ExtractMode", "人工审核");
        c.addProperty("GetChannel", channel);
        c.addProperty("StopProfit", stopProfit);
        c.addProperty("StopLoss", stopLoss);
        c.addProperty("SymbolType", symbolType);
        c.addProperty("CouponProfitExtractDesc", "盈利部分可申请提取，需人工审核");
        c.addProperty("Symbols", symbols);
        c.addProperty("IsNew", true);
        c.addProperty("GYRemarks", "持仓时间最长24小时，到期自动平仓");
        fill(c);
        return c;
    }

    /**
     * ExtractProft: the most profit that can be taken out, the stop-profit share of the amount.
     */
    private static void fill(JsonObject c) {
        c.addProperty("ExtractProft", Market.round(c.get("Money").getAsInt() * c.get("StopProfit").getAsDouble() / 100, 2));
        c.addProperty("Profit", 0.0);
        c.addProperty("Status", 0);
    }

    private JsonObject findCoupon(String id) {
        for (String number : server.accounts.keySet()) holder(number);
        for (Holder h : holders.values()) {
            for (JsonObject c : h.coupons) {
                if (c.get("Id").getAsString().equals(id)) return c;
            }
        }
        return null;
    }

    /**
     * The account of the request's login, or null for a guest.
     */
    private String account(Request r) {
        try {
            return server.loggedIn(r).number;
        } catch (Fail f) {
            return null;
        }
    }

    /**
     * Page pageIndex (from 1; 0 or less is the first page) of pageSize items.
     */
    private static List<JsonObject> slice(List<JsonObject> all, String pageIndex, String pageSize) {
        int index = pageIndex.isEmpty() ? 1 : Math.max(1, Integer.parseInt(pageIndex));
        int size = pageSize.isEmpty() ? all.size() : Integer.parseInt(pageSize);
        List<JsonObject> page = new ArrayList<>();
        for (int i = (index - 1) * size; i < all.size() && i < index * size; i++) page.add(all.get(i));
        return page;
    }

    /**
     * {List: [...]}, the wrapper of the V2 lists.
     */
    private static JsonObject list(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject o : items) array.add(o);
        JsonObject o = new JsonObject();
        o.add("List", array);
        return o;
    }

    /**
     * {count, list}: the XA lists, paged by PageNo and PageSize.
     */
    private Object page(Request r, List<JsonObject> all) {
        return paged(all, r.param("PageNo"), r.param("PageSize"));
    }

    private static JsonObject paged(List<JsonObject> all, String pageNo, String pageSize) {
        JsonArray array = new JsonArray();
        for (JsonObject o : slice(all, pageNo, pageSize)) array.add(o);
        JsonObject o = new JsonObject();
        o.addProperty("count", all.size());
        o.add("list", array);
        return o;
    }

    private String now() {
        return at(0);
    }

    /**
     * The time this far (in ms) from now.
     */
    private String at(long offset) {
        return server.market.time(System.currentTimeMillis() + offset).replace('T', ' ');
    }

    private long parse(String time) throws Fail {
        long t = server.market.parseTime(time);
        if (t < 0) throw new Fail(1, "时间格式有误");
        return t;
    }
}
