// Stands in for the app's backend (the home and news part of its HTTP API): banners, live trades,
// long/short ratio, invite link, platform-change notice, hot topics and votes, hot news and trading
// comments, flash news, the economic calendar, daily analysis, videos and the research reports (PDF
// files it writes itself).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import stubserver.StubServer.Envelope;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Request;

/**
 * The routes of the home tab and the news screens, read as RxHttpManager sends them. Lists come
 * from seed-home.json with paging; times there are minutes (or days) before the server started.
 * Trades and news carry the server's times (its zone, like every order, the clock its clients read
 * them by). A vote is counted once per account, trades and the long/short
 * ratio take in the orders the accounts have opened here. A route whose caller reads a bean from
 * the whole body (CustomObjCallback) on a v2 path answers RAW with Code 0 and the bean's own keys.
 */
class HomeApi {

    private static final Map<StubServer, HomeApi> APIS = new ConcurrentHashMap<>();

    private final StubServer server;
    private final JsonObject seed;
    private final long start = System.currentTimeMillis();
    private final Map<String, JsonObject> notices = new HashMap<>();
    private final Set<String> noticesConfirmed = new HashSet<>();
    private final Map<Integer, Topic> topics = new LinkedHashMap<>();

    /**
     * A hot topic and its votes: choice 1 or 2 per account.
     */
    static class Topic {
        JsonObject seed;
        int votes1;
        int votes2;
        final Map<String, Integer> voters = new HashMap<>();
    }

    private HomeApi(StubServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.number = o.get("account").getAsString();
            a.password = o.get("password").getAsString();
            a.real = o.get("real").getAsBoolean();
            a.name = o.get("name").getAsString();
            a.mobile = o.get("mobile").getAsString();
            a.email = o.get("email").getAsString();
            a.idNumber = o.get("idNumber").getAsString();
            a.balance = o.get("balance").getAsDouble();
            a.leverage = server.seed.get("defaultLeverage").getAsDouble();
            a.uid = UUID.nameUUIDFromBytes(a.mobile.getBytes(StandardCharsets.UTF_8)).toString();
            a.startTime = server.market.time(start).replace('T', ' ');
            server.accounts.put(a.number, a);
        }
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            notices.put(e.getAsJsonObject().get("account").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            Topic t = new Topic();
            t.seed = e.getAsJsonObject();
            t.votes1 = t.seed.get("votes1").getAsInt();
            t.votes2 = t.seed.get("votes2").getAsInt();
            topics.put(t.seed.get("id").getAsInt(), t);
        }
    }

    static void install(StubServer server) {
        HomeApi api = new HomeApi(server, StubServer.readSeed("seed-home.json"));
        APIS.put(server, api);
        server.route("/xa/api/Banner/List", Envelope.XA, api::banners);
        server.route("/api/v3/Home/RealtimeTrades", api::realtimeTrades);
        server.route("/api/v3/Home/LongShortRatio", api::longShortRatio);
        server.route("/api/v2/Home/ZZJZ", api::invite);
        server.route("/api/v2/User/AccountChangedNotice", api::accountChangedNotice);
        server.route("/api/v2/User/AccountChangedConfirm", api::accountChangedConfirm);
        server.route("/api/v3/Topic/HomeList", api::topicHomeList);
        server.route("/api/v2/Topic/Detail", api::topicDetail);
        server.route("/api/v2/Topic/Vote", api::vote);
        server.route("/api/v2/Topic/History", api::topicHistory);
        server.route("/api/v2/News/NewsList", r -> api.newsList("news", r));
        server.route("/api/v2/News/CommentList", r -> api.newsList("comments", r));
        server.route("/api/v2/News/HotNewsDetail", api::newsDetail);
        server.route("/api/v3/News/FlashNewsList", api::flashNews);
        server.route("/api/v2/News/CalendarList", api::calendar);
        server.route("/api/v2/News/DailySolutionList", Envelope.RAW, api::dailySolutions);
        server.route("/api/v2/News/DailySolutionDetail", api::dailySolutionDetail);
        server.route("/api/v2/News/DailyData", Envelope.RAW, api::dailyData);
        server.route("/api/v3/News/TodayFocusList", api::videos);
        server.route("/api/v2/News/GoldInvestmentReport", api::reports);
        for (JsonElement e : api.seed.getAsJsonArray("reports")) {
            JsonObject report = e.getAsJsonObject();
            byte[] pdf = pdf(report.getAsJsonArray("lines"));
            server.route(reportPath(report), Envelope.RAW, r -> pdf);
        }
        for (JsonElement e : api.seed.getAsJsonArray("banners")) {
            JsonObject banner = e.getAsJsonObject();
            byte[] png = png(banner.get("color").getAsString(), 680, 288);
            server.route(bannerImagePath(banner), Envelope.RAW, r -> png);
            String url = banner.get("url").getAsString();
            if (!url.isEmpty()) server.route(url, Envelope.RAW, r -> html(r, banner.get("remarks").getAsString(), "<p>活动进行中</p>"));
        }
        server.route("/web/invite.html", Envelope.RAW, api::invitePage);
        byte[] picture = png("#8C9BAB", 216, 144);
        server.route("/img/news.png", Envelope.RAW, r -> picture);
    }

    /*------------------------- home -------------------------*/

    /**
     * Type is a comma-separated list of banner types; the banners come in that order, each type's
     * by sort.
     */
    private Object banners(Request r) {
        JsonArray list = new JsonArray();
        for (String type : r.param("Type").split(",")) {
            List<JsonObject> ofType = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("banners")) {
                if (e.getAsJsonObject().get("type").getAsString().equals(type.trim())) ofType.add(e.getAsJsonObject());
            }
            ofType.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
            for (JsonObject b : ofType) {
                JsonObject o = new JsonObject();
                o.addProperty("id", b.get("id").getAsString());
                o.addProperty("type", b.get("type").getAsString());
                o.addProperty("imgUrl", server.url() + bannerImagePath(b));
                String url = b.get("url").getAsString();
                o.addProperty("url", url.isEmpty() ? "" : server.url() + url);
                o.addProperty("position", "移动端");
                o.addProperty("region", "1");
                o.addProperty("languageidentification", "1");
                o.addProperty("sort", b.get("sort").getAsInt());
                o.addProperty("status", "1");
                o.addProperty("remarks", b.get("remarks").getAsString());
                list.add(o);
            }
        }
        return list;
    }

    /**
     * The latest size trades, newest first: the openings and closings of the orders placed on this
     * server by any account, and the seed trades. command is 1 for a buy and 2 for a sell, type 1
     * for an opening and 2 for a closing; accounts are shown masked, symbols by their display name.
     */
    private Object realtimeTrades(Request r) {
        List<JsonObject> trades = new ArrayList<>();
        for (Account a : server.accounts.values()) {
            List<Account.Order> orders = new ArrayList<>(a.orders);
            orders.addAll(a.history);
            for (Account.Order o : orders) {
                if (o.command != 0 && o.command != 1) continue;
                Market.Symbol s = server.market.get(o.symbol);
                if (s == null) continue;
                trades.add(trade(a.number, o.openTime, s, o.openPrice, o.volume / 100.0, o.command == 0, 1));
                if (!Account.NO_TIME.equals(o.closeTime)) {
                    trades.add(trade(a.number, o.closeTime, s, o.closePrice, o.volume / 100.0, o.command == 0, 2));
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("trades")) {
            JsonObject t = e.getAsJsonObject();
            Market.Symbol s = server.market.get(t.get("symbol").getAsString());
            boolean buy = t.get("buy").getAsBoolean();
            double price = buy ? s.seedBid + s.spread * s.point : s.seedBid;
            String time = server.market.time(start - t.get("minutesAgo").getAsInt() * 60_000L);
            trades.add(trade(t.get("account").getAsString(), time, s, price, t.get("lots").getAsDouble(), buy, t.get("type").getAsInt()));
        }
        trades.sort((x, y) -> y.get("time").getAsString().compareTo(x.get("time").getAsString()));
        int size = number(r.param("size"), 10);
        return new ArrayList<>(trades.subList(0, Math.min(size, trades.size())));
    }

    private static JsonObject trade(String account, String time, Market.Symbol symbol, double price, double lots, boolean buy, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("account", account.substring(0, 3) + "***" + account.substring(account.length() - 2));
        o.addProperty("time", time.replace('T', ' '));
        o.addProperty("symbol", symbol.seed.get("r").getAsString());
        o.addProperty("price", String.format(Locale.US, "%." + symbol.digits + "f", price));
        o.addProperty("volume", String.format(Locale.US, "%.2f", lots));
        o.addProperty("command", buy ? 1 : 2);
        o.addProperty("type", type);
        return o;
    }

    /**
     * Buy and sell shares of each symbol's open lots: the seed base plus the positions opened here
     * in the last `hours` hours. name is "all" or one symbol.
     */
    private Object longShortRatio(Request r) {
        String name = r.param("name");
        long since = System.currentTimeMillis() - number(r.param("hours"), 24) * 3600_000L;
        String sinceTime = server.market.time(since);
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("positions")) {
            JsonObject p = e.getAsJsonObject();
            String symbol = p.get("symbol").getAsString();
            if (!name.isEmpty() && !name.equalsIgnoreCase("all") && !name.equals(symbol)) continue;
            double buy = p.get("buyLots").getAsDouble();
            double sell = p.get("sellLots").getAsDouble();
            for (Account a : server.accounts.values()) {
                for (Account.Order o : a.orders) {
                    if (!o.symbol.equals(symbol) || o.openTime.compareTo(sinceTime) < 0) continue;
                    if (o.command == 0) buy += o.volume / 100.0;
                    else if (o.command == 1) sell += o.volume / 100.0;
                }
            }
            double buyScale = Math.round(buy * 1000 / (buy + sell)) / 10.0;
            JsonObject o = new JsonObject();
            o.addProperty("Symbol", symbol);
            o.addProperty("BuyScale", buyScale);
            o.addProperty("SellScale", Math.round((100 - buyScale) * 10) / 10.0);
            o.addProperty("UpdateTime", server.market.time(System.currentTimeMillis()).replace('T', ' '));
            list.add(o);
        }
        return list;
    }

    /**
     * The logged-in account's invite link; its invite code is the account number.
     */
    private Object invite(Request r) throws Fail {
        Account a = server.loggedIn(r);
        String link = server.url() + "/web/invite.html?code=" + a.number;
        JsonObject o = new JsonObject();
        o.addProperty("Link", link);
        o.addProperty("Url", link);
        o.addProperty("DataStatus", true);
        o.addProperty("IsNeedLogin", true);
        return o;
    }

    /**
     * The invite page of the account whose number is the code: its invite code and link.
     */
    private Object invitePage(Request r) {
        Account a = server.accounts.get(r.param("code"));
        String body = a == null ? "<p>邀请码无效</p>" : "<p>邀请码：" + a.number + "</p><p>邀请链接：" + server.url() + "/web/invite.html?code=" + a.number + "</p>";
        return html(r, "邀请奖励", body);
    }

    /**
     * The platform-change notice of the logged-in account, until it confirms it.
     */
    private Object accountChangedNotice(Request r) throws Fail {
        Account a = server.loggedIn(r);
        JsonObject notice = notices.get(a.number);
        JsonObject o = new JsonObject();
        boolean show = notice != null && !noticesConfirmed.contains(a.number);
        o.addProperty("Isnotice", show);
        o.addProperty("Title", show ? notice.get("title").getAsString() : "");
        o.addProperty("Content", show ? notice.get("content").getAsString() : "");
        return o;
    }

    private Object accountChangedConfirm(Request r) throws Fail {
        Account a = server.loggedIn(r);
        noticesConfirmed.add(a.number);
        return true;
    }

    /**
     * Seconds left of the first-deposit offer of a real account that has not deposited yet, counted
     * from its opening; 0 for any other account.
     */
    static long firstDepositCountdown(StubServer server, Account a) {
        HomeApi api = APIS.get(server);
        if (api == null || !a.real || a.balance > 0) return 0;
        long opened = server.market.parseTime(a.startTime);
        long end = opened + api.seed.get("firstDepositOfferHours").getAsLong() * 3600_000L;
        return Math.max(0, (end - System.currentTimeMillis()) / 1000);
    }

    /*------------------------- topics -------------------------*/

    private Object topicHomeList(Request r) {
        Account a = optionalAccount(r);
        List<JsonObject> list = new ArrayList<>();
        int count = seed.get("homeTopics").getAsInt();
        for (Topic t : topics.values()) {
            if (list.size() == count) break;
            list.add(topicJson(t, a, false));
        }
        return list;
    }

    private Object topicDetail(Request r) throws Fail {
        Topic t = topics.get(number(r.param("ID"), -1));
        if (t == null) throw new Fail(1, "话题不存在");
        return topicJson(t, optionalAccount(r), true);
    }

    /**
     * PollResults 1 votes for the first viewpoint and 2 for the second; an account votes once.
     */
    private Object vote(Request r) throws Fail {
        Account a = server.loggedIn(r);
        Topic t = topics.get(number(r.param("HotTopicID"), -1));
        if (t == null) throw new Fail(1, "话题不存在");
        int choice = number(r.param("PollResults"), 0);
        if (choice != 1 && choice != 2) throw new Fail(1, "请选择您的观点");
        if (t.voters.containsKey(a.number)) throw new Fail(1, "您已参与过投票");
        t.voters.put(a.number, choice);
        if (choice == 1) t.votes1++;
        else t.votes2++;
        return true;
    }

    private Object topicHistory(Request r) {
        Account a = optionalAccount(r);
        List<JsonObject> all = new ArrayList<>();
        for (Topic t : topics.values()) {
            all.add(topicJson(t, a, false));
        }
        return page(all, number(r.param("PageIndex"), 1), number(r.param("PageSize"), 10));
    }

    /**
     * CRatio1/CRatio2 are the vote shares in percent, with one decimal.
     */
    private JsonObject topicJson(Topic t, Account a, boolean detail) {
        JsonObject s = t.seed;
        JsonObject o = new JsonObject();
        o.addProperty("ID", s.get("id").getAsInt());
        o.addProperty("Title", s.get("title").getAsString());
        o.addProperty("StartTime", daysAgo(s.get("daysAgo").getAsInt()));
        o.addProperty("UpdateTime", daysAgo(s.get("daysAgo").getAsInt()));
        o.addProperty("IsTop", s.get("top").getAsBoolean());
        o.addProperty("IsShowHistory", true);
        int total = t.votes1 + t.votes2;
        o.addProperty("CUserCount", total);
        float ratio1 = total == 0 ? 0 : Math.round(t.votes1 * 1000f / total) / 10f;
        o.addProperty("CRatio1", ratio1);
        o.addProperty("CRatio2", total == 0 ? 0 : Math.round((100 - ratio1) * 10) / 10f);
        Integer choice = a == null ? null : t.voters.get(a.number);
        JsonObject poll = new JsonObject();
        poll.addProperty("IsPoll", choice != null);
        poll.addProperty("PollResults", choice == null ? 0 : choice);
        poll.addProperty("PollResultsText", "");
        o.add("UserPoll", poll);
        if (!detail) return o;
        o.addProperty("Content", s.get("content").getAsString());
        o.addProperty("FullViewpoint1", s.get("viewpoint1").getAsString());
        o.addProperty("FullViewpoint2", s.get("viewpoint2").getAsString());
        o.addProperty("SmallViewpoint1", s.get("viewpoint1").getAsString());
        o.addProperty("SmallViewpoint2", s.get("viewpoint2").getAsString());
        JsonObject scale = new JsonObject();
        scale.addProperty("IsShow", true);
        scale.addProperty("Symbol", s.get("symbol").getAsString());
        o.add("BuySellScale", scale);
        JsonArray comments = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject lecturer = new JsonObject();
            lecturer.addProperty("ID", c.get("id").getAsInt());
            lecturer.addProperty("Name", c.get("name").getAsString());
            lecturer.addProperty("NickName", c.get("name").getAsString());
            lecturer.addProperty("RateWin", c.get("rateWin").getAsString());
            lecturer.addProperty("HeadImg", "");
            JsonObject comment = new JsonObject();
            comment.addProperty("ID", c.get("id").getAsInt());
            comment.addProperty("IsTop", c.get("top").getAsBoolean());
            comment.addProperty("Comment", c.get("comment").getAsString());
            comment.addProperty("CreateTime", daysAgo(s.get("daysAgo").getAsInt()));
            comment.add("Lecturer", lecturer);
            comments.add(comment);
        }
        o.add("LecturerComment", comments);
        return o;
    }

    private Account optionalAccount(Request r) {
        try {
            return server.loggedIn(r);
        } catch (Fail f) {
            return null;
        }
    }

    /*------------------------- news -------------------------*/

    /**
     * Hot news or trading comments, newest first, pageIndex from 1.
     */
    private Object newsList(String items, Request r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(items)) {
            JsonObject n = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("ID", n.get("id").getAsString());
            o.addProperty("Title", n.get("title").getAsString());
            o.addProperty("TitlePic", server.url() + "/img/news.png");
            o.addProperty("NewsTime", minutesAgo(n.get("minutesAgo").getAsInt()));
            o.addProperty("Time", minutesAgo(n.get("minutesAgo").getAsInt()));
            o.addProperty("WriterName", n.get("writer").getAsString());
            o.addProperty("ClassID", 1);
            all.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("source", page(all, number(r.param("pageIndex"), 1), number(r.param("pageSize"), 20)).get("List"));
        return o;
    }

    /**
     * A hot-news article or a trading comment (both details are asked for here).
     */
    private Object newsDetail(Request r) throws Fail {
        String id = r.param("id");
        for (String list : new String[]{"news", "comments"}) {
            for (JsonElement e : seed.getAsJsonArray(list)) {
                JsonObject n = e.getAsJsonObject();
                if (!n.get("id").getAsString().equals(id)) continue;
                String time = minutesAgo(n.get("minutesAgo").getAsInt());
                JsonObject o = new JsonObject();
                o.addProperty("ID", id);
                o.addProperty("Title", n.get("title").getAsString());
                o.addProperty("NewsTime", time);
                o.addProperty("PostTime", time);
                o.addProperty("WriterName", n.get("writer").getAsString());
                o.addProperty("Source", n.get("writer").getAsString());
                o.addProperty("NewsContext", "<p>" + n.get("writer").getAsString() + " " + time + " 讯：</p><p>"
                        + n.get("title").getAsString() + "。</p>");
                return o;
            }
        }
        throw new Fail(1, "文章不存在");
    }

    /**
     * Flash news, one every flashIntervalMinutes back from the start, newest first, pageIndex from
     * 1.
     */
    private Object flashNews(Request r) {
        List<JsonObject> all = new ArrayList<>();
        JsonArray texts = seed.getAsJsonArray("flash");
        int interval = seed.get("flashIntervalMinutes").getAsInt();
        for (int i = 0; i < texts.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(7001 + i));
            o.addProperty("title", "");
            o.addProperty("url", "");
            o.addProperty("time", minutesAgo(5 + i * interval));
            o.addProperty("context", texts.get(i).getAsString());
            o.addProperty("isread", false);
            all.add(o);
        }
        return page(all, number(r.param("pageIndex"), 1), number(r.param("pageSize"), 20)).get("List");
    }

    /**
     * The events of one day (yyyy-MM-dd), filtered by country and by lowest importance when those
     * are given. An event is published once its time has passed; only then are its value and
     * influence known.
     */
    private Object calendar(Request r) throws Fail {
        SimpleDateFormat day = format("yyyy-MM-dd");
        Calendar date = Calendar.getInstance(server.market.zone, Locale.US);
        try {
            date.setTime(day.parse(r.param("date")));
        } catch (java.text.ParseException e) {
            throw new Fail(1, "日期格式有误");
        }
        Calendar today = Calendar.getInstance(server.market.zone, Locale.US);
        today.setTimeInMillis(start);
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("calendar")) {
            JsonObject c = e.getAsJsonObject();
            Calendar eventDay = (Calendar) today.clone();
            eventDay.add(Calendar.DAY_OF_MONTH, c.get("dayOffset").getAsInt());
            if (!day.format(eventDay.getTime()).equals(day.format(date.getTime()))) continue;
            if (!r.param("country").isEmpty() && !r.param("country").equals(c.get("country").getAsString())) continue;
            if (!r.param("importance").isEmpty() && c.get("importance").getAsInt() < number(r.param("importance"), 0)) continue;
            String time = day.format(eventDay.getTime()) + " " + c.get("time").getAsString();
            boolean published;
            try {
                published = !c.get("public").getAsString().isEmpty()
                        && format("yyyy-MM-dd HH:mm").parse(time).getTime() <= System.currentTimeMillis();
            } catch (java.text.ParseException ex) {
                published = false;
            }
            JsonObject item = new JsonObject();
            item.addProperty("ID", list.size() + 1);
            item.addProperty("IsPublished", published);
            item.addProperty("Time", c.get("time").getAsString());
            item.addProperty("Country", c.get("country").getAsString());
            item.addProperty("CalendarName", c.get("name").getAsString());
            item.addProperty("Before_value", c.get("before").getAsString());
            item.addProperty("ForecastValue", c.get("forecast").getAsString());
            item.addProperty("PublicValue", published ? c.get("public").getAsString() : "");
            item.addProperty("Importance", c.get("importance").getAsInt());
            item.addProperty("Influence", published ? c.get("influence").getAsString() : "");
            item.addProperty("CountryUrl", "");
            list.add(item);
        }
        return list;
    }

    /**
     * Daily analysis, newest first, pageIndex from 1; read by the app from the body's "lst".
     */
    private Object dailySolutions(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", 0);
        o.addProperty("ErrorDesc", "");
        o.add("lst", page(solutions(), number(r.param("pageIndex"), 1), number(r.param("pageSize"), 20)).get("List"));
        return o;
    }

    /**
     * Today's view on the home page: the newest analysis of each symbol, read from the body's
     * "data".
     */
    private Object dailyData(Request r) {
        JsonArray data = new JsonArray();
        Set<String> symbols = new HashSet<>();
        for (JsonObject s : solutions()) {
            if (symbols.add(s.get("TradeSymbolEn").getAsString())) data.add(s);
        }
        JsonObject o = new JsonObject();
        o.addProperty("Code", 0);
        o.addProperty("ErrorDesc", "");
        o.add("data", data);
        return o;
    }

    private Object dailySolutionDetail(Request r) throws Fail {
        for (JsonObject s : solutions()) {
            if (s.get("ID").getAsString().equals(r.param("Id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("ID", s.get("ID").getAsString());
                o.addProperty("TradeSymbolEn", s.get("TradeSymbolEn").getAsString());
                o.addProperty("TradeSymbolZh", s.get("TradeSymbolZh").getAsString());
                o.addProperty("OpeningPeriod", s.get("OpeningPeriod").getAsString());
                o.addProperty("CreateDateTime", s.get("CreateDateTime").getAsString());
                o.addProperty("Content", s.get("Content").getAsString());
                return o;
            }
        }
        throw new Fail(1, "解盘不存在");
    }

    private List<JsonObject> solutions() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("solutions")) {
            JsonObject s = e.getAsJsonObject();
            String pressure = s.get("pressure").getAsString();
            String brace = s.get("brace").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("ID", String.valueOf(s.get("id").getAsInt()));
            o.addProperty("TradeSymbolEn", s.get("symbol").getAsString());
            o.addProperty("TradeSymbolZh", s.get("symbolZh").getAsString());
            o.addProperty("OpeningPeriod", s.get("period").getAsString());
            o.addProperty("Viewpoint", s.get("viewpoint").getAsString());
            o.addProperty("Pressure", pressure);
            o.addProperty("Brace", brace);
            o.addProperty("CreateDateTime", minutesAgo(s.get("minutesAgo").getAsInt()));
            o.addProperty("Thumbnail", "");
            o.addProperty("Content", "<p>" + s.get("symbolZh").getAsString() + s.get("period").getAsString() + "：观点" + s.get("viewpoint").getAsString()
                    + "。上方压力 " + pressure.replace(";", "/") + "，下方支撑 " + brace.replace(";", "/") + "。</p>");
            list.add(o);
        }
        return list;
    }

    /**
     * Trading-opportunity videos, newest first; Index is the first record, Count how many.
     */
    private Object videos(Request r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", v.get("id").getAsString());
            o.addProperty("title", v.get("title").getAsString());
            o.addProperty("images", server.url() + "/img/news.png");
            // the clip the lessons play
            o.addProperty("url", server.url() + "/xa/video/lesson.mp4?id=" + v.get("id").getAsString());
            o.addProperty("realname", v.get("teacher").getAsString());
            o.addProperty("update_datetime", minutesAgo(v.get("minutesAgo").getAsInt()));
            o.addProperty("times", v.get("views").getAsString());
            all.add(o);
        }
        int from = Math.max(0, Math.min(number(r.param("Index"), 0), all.size()));
        int count = Math.max(0, number(r.param("Count"), 5));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    /**
     * Research reports; PageSize 0 gives all of them. Url is the PDF this server writes.
     */
    private Object reports(Request r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("reports")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("Id", s.get("id").getAsInt());
            o.addProperty("Title", s.get("title").getAsString());
            o.addProperty("QC", s.get("qc").getAsString());
            o.addProperty("Content", s.get("content").getAsString());
            o.addProperty("Url", server.url() + reportPath(s));
            o.addProperty("IsPrize", s.get("prize").getAsBoolean());
            all.add(o);
        }
        int size = number(r.param("PageSize"), 0);
        return page(all, number(r.param("PageIndex"), 1), size <= 0 ? Math.max(1, all.size()) : size);
    }

    /*------------------------- helpers -------------------------*/

    /**
     * {List, PageInfo} of one page (index from 1).
     */
    private static JsonObject page(List<JsonObject> all, int index, int size) {
        index = Math.max(1, index);
        size = Math.max(1, size);
        int from = Math.min(all.size(), (index - 1) * size);
        JsonArray list = new JsonArray();
        for (JsonObject o : all.subList(from, Math.min(all.size(), from + size))) list.add(o);
        JsonObject info = new JsonObject();
        info.addProperty("PageIndex", index);
        info.addProperty("PageSize", size);
        info.addProperty("TotalCount", all.size());
        info.addProperty("TotalPage", (all.size() + size - 1) / size);
        JsonObject o = new JsonObject();
        o.add("List", list);
        o.add("PageInfo", info);
        return o;
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", so many minutes before the server started.
     */
    private String minutesAgo(int minutes) {
        return format("yyyy-MM-dd HH:mm:ss").format(new Date(start - minutes * 60_000L));
    }

    private SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(server.market.zone);
        return format;
    }

    private String daysAgo(int days) {
        return minutesAgo(days * 24 * 60);
    }

    private static String reportPath(JsonObject report) {
        return "/report/" + report.get("id").getAsInt() + ".pdf";
    }

    private static String html(Request r, String title, String body) {
        r.replyHeader("Content-Type", "text/html; charset=utf-8");
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static String bannerImagePath(JsonObject banner) {
        return "/img/banner/" + banner.get("id").getAsString() + ".png";
    }

    private static byte[] png(String color, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * A one-page A4 PDF with the lines in Helvetica, the first one as the heading.
     */
    static byte[] pdf(JsonArray lines) {
        StringBuilder text = new StringBuilder("BT /F1 20 Tf 56 770 Td 26 TL");
        for (int i = 0; i < lines.size(); i++) {
            if (i == 1) text.append(" /F1 13 Tf");
            String line = lines.get(i).getAsString().replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            text.append(i == 0 ? " (" : " T* (").append(line).append(") Tj");
        }
        text.append(" ET");
        List<String> objects = Arrays.asList(
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
