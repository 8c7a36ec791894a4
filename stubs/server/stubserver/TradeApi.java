// Stands in for the app's backend (the trade part of its HTTP API): closed-trade history and money
// flow, the pending-order records, coupon ("ticket") orders and their close, the symbols coupons may
// trade, and the index contract settings.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Request;

/**
 * The routes of the trade screens. Orders themselves live in {@link Account} (the socket's t3); the
 * coupon orders come in over HTTP here, go through the same bookkeeping, and are pushed to the
 * account's sockets like any t1 change.
 */
public class TradeApi {

    private final StubServer server;
    private final JsonObject seed;
    /**
     * Pending-order records the app posts after a pending order is placed or changed, by account
     * and order id (AddPendOrder / DelPendOrder).
     */
    final Map<String, Map<String, Map<String, String>>> pendRecords = new HashMap<>();
    /**
     * RowIds of the coupons already used for an order (the coupons themselves are the rewards
     * part's, which also takes OpenSuccess and the close's profit callback).
     */
    final Set<String> usedCoupons = ConcurrentHashMap.newKeySet();

    private TradeApi(StubServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
    }

    static void install(StubServer server) {
        TradeApi api = new TradeApi(server, StubServer.readSeed("seed-trade.json"));
        api.seedHistory();
        server.trade = api;
        server.route("/TradeInfo/TradeListRequest", StubServer.Envelope.RAW, api::tradeList);
        server.route("/api/v2/Trade/AddPendOrder", api::addPendOrder);
        server.route("/api/v2/Trade/DelPendOrder", api::delPendOrder);
        server.route("/api/v2/Trade/TicketOrder", api::ticketOrder);
        server.route("/api/v2/Trade/CloseTicketOrder", api::closeTicketOrder);
        server.route("/api/v2/Trade/AvailableTicketSymbols", api::availableTicketSymbols);
        server.route("/api/v2/Trade/ContractSettings", request -> api.seed.get("contractSettings"));
    }

    /**
     * The closed trades of earlier days, then each seed account's first deposit: the part of its
     * balance that those trades did not earn.
     */
    private void seedHistory() {
        Market market = server.market;
        long now = System.currentTimeMillis();
        Map<Account, Double> earned = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("closedTrades")) {
            JsonObject t = e.getAsJsonObject();
            Account a = server.accounts.get(t.get("account").getAsString());
            Market.Symbol s = market.get(t.get("s").getAsString());
            long closed = now - (t.get("daysAgo").getAsLong() * 24 + t.get("hours").getAsLong()) * 3600_000L;
            Account.Order o = new Account.Order();
            o.id = server.nextOrderId();
            o.symbol = s.name;
            o.digits = s.digits;
            o.command = t.get("c").getAsInt();
            o.volume = t.get("v").getAsInt();
            o.openPrice = t.get("f").getAsDouble();
            o.closePrice = t.get("u").getAsDouble();
            o.openTime = market.time(closed - 2 * 3600_000L);
            o.closeTime = market.time(closed);
            double move = o.command == 0 ? o.closePrice - o.openPrice : o.openPrice - o.closePrice;
            double value = move * o.volume / 100.0 * market.contractUnit(s);
            if (!Market.DEFAULT_SYMBOLS.contains(s.name)) {
                value = market.convert(value, s.currency, market.group.get("c").getAsString());
            }
            o.profit = Market.round(value, 2);
            a.history.add(o);
            earned.merge(a, o.profit, Double::sum);
        }
        for (Account a : server.accounts.values()) {
            double deposit = a.balance - earned.getOrDefault(a, 0.0);
            Account.Order d = a.balanceRecord(deposit, a.real ? "Deposit" : "模拟入金", false, market, server);
            d.openTime = d.closeTime = market.time(now - 30L * 24 * 3600_000L);
            a.history.add(0, a.history.remove(a.history.size() - 1));
        }
    }

    /*------------------------- history and money flow -------------------------*/

    /**
     * HistoryRecordDTO as JSON: c "0" closed trades, "7" trades and balance operations, absent all;
     * s/e close-time range, os/oe open-time range ("yyyy-MM-dd HH:mm:ss", empty = open), ss
     * symbols, t leave out coupon orders, pi/ps page. Newest close first. The reply is
     * HistoryParentBean, with IsSuccess as SuccessResOther reads it; tsl is the lots and tst the
     * profit of all matching trades, in/out the money that came in and went out.
     */
    private Object tradeList(Request r) {
        JsonObject reply = new JsonObject();
        Account a;
        try {
            a = server.loggedIn(r);
        } catch (Fail f) {
            reply.addProperty("IsSuccess", false);
            reply.addProperty("Message", f.getMessage());
            return reply;
        }
        JsonObject q = r.json == null ? new JsonObject() : r.json;
        String c = Account.str(q, "c");
        Market market = server.market;
        long closeFrom = market.parseTime(Account.str(q, "s"));
        long closeTo = market.parseTime(Account.str(q, "e"));
        long openFrom = market.parseTime(Account.str(q, "os"));
        long openTo = market.parseTime(Account.str(q, "oe"));
        Set<String> symbols = new HashSet<>();
        if (q.has("ss") && q.get("ss").isJsonArray()) {
            for (JsonElement e : q.getAsJsonArray("ss")) symbols.add(e.getAsString());
        }
        boolean noTickets = q.has("t") && q.get("t").getAsBoolean();

        List<Account.Order> found = new ArrayList<>();
        for (Account.Order o : a.history) {
            boolean trade = o.command == 0 || o.command == 1;
            if ("0".equals(c) && !trade) continue;
            if ("7".equals(c) && !trade && o.command != 6 && o.command != 7) continue;
            long closed = market.parseTime(o.closeTime);
            long opened = market.parseTime(o.openTime);
            if (closeFrom > 0 && closed < closeFrom || closeTo > 0 && closed > closeTo) continue;
            if (openFrom > 0 && opened < openFrom || openTo > 0 && opened > openTo) continue;
            if (!symbols.isEmpty() && !symbols.contains(o.symbol)) continue;
            if (noTickets && Account.isTicket(o)) continue;
            found.add(o);
        }
        found.sort((x, y) -> {
            int byTime = y.closeTime.compareTo(x.closeTime);
            return byTime != 0 ? byTime : Long.compare(Long.parseLong(y.id), Long.parseLong(x.id));
        });

        double lots = 0;
        double profit = 0;
        double total = 0;
        double in = 0;
        double out = 0;
        for (Account.Order o : found) {
            if (o.command == 0 || o.command == 1) {
                lots += o.volume / 100.0;
                profit += o.profit;
                total += o.profit + o.swaps + o.commission;
            }
            double amount = o.profit + o.swaps;
            if (o.command <= 1 || o.command == 6) {
                if (amount > 0) in += amount;
                else out -= amount;
            }
        }
        int page = Math.max(1, (int) Account.num(q, "pi"));
        int size = Math.max(1, (int) Account.num(q, "ps"));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            data.add(a.orderJson(found.get(i), 1, true));
        }
        reply.addProperty("IsSuccess", true);
        reply.addProperty("Message", "");
        reply.add("Data", data);
        reply.addProperty("tsl", Market.round(lots, 2));
        reply.addProperty("tsp", Market.round(profit, 2));
        reply.addProperty("tst", Market.round(total, 2));
        reply.addProperty("in", Market.round(in, 2));
        reply.addProperty("out", Market.round(out, 2));
        reply.addProperty("PageIndex", page);
        reply.addProperty("PageSize", size);
        reply.addProperty("PageCount", (found.size() + size - 1) / size);
        reply.addProperty("TotalCount", found.size());
        return reply;
    }

    /**
     * Closes a symbol's market from now on (a holiday of the symbol, as the t15 list carries them),
     * or opens it again; orders sent meanwhile are refused with MARKET_CLOSED. For tests.
     */
    public void closeMarket(String symbol, boolean closed) {
        synchronized (server) {
            JsonArray holidays = server.market.holidays;
            for (int i = holidays.size() - 1; i >= 0; i--) {
                JsonObject h = holidays.get(i).getAsJsonObject();
                if (h.get("s").getAsString().equals(symbol) && h.has("test")) holidays.remove(i);
            }
            if (closed) {
                JsonObject h = new JsonObject();
                h.addProperty("s", symbol);
                h.addProperty("f", System.currentTimeMillis() / 1000);
                h.addProperty("t", System.currentTimeMillis() / 1000 + 24 * 3600);
                h.addProperty("test", true);
                holidays.add(h);
            }
        }
    }

    /*------------------------- pending-order records -------------------------*/

    /**
     * Every top-level field of the order's TradeInfoEntity.DataBean, kept by its order id "i".
     */
    private Object addPendOrder(Request r) throws Fail {
        Account a = server.loggedIn(r);
        String id = r.param("i");
        if (id.isEmpty()) throw new Fail(1, "订单号为空");
        pendRecords.computeIfAbsent(a.number, k -> new LinkedHashMap<>()).put(id, new LinkedHashMap<>(r.params));
        return true;
    }

    private Object delPendOrder(Request r) throws Fail {
        Account a = server.loggedIn(r);
        Map<String, Map<String, String>> records = pendRecords.get(a.number);
        return records != null && records.remove(r.param("i")) != null;
    }

    /**
     * The pending-order records kept for this account, by order id.
     */
    public Map<String, Map<String, String>> pendRecords(String account) {
        synchronized (server) {
            return copy(account);
        }
    }

    private Map<String, Map<String, String>> copy(String account) {
        Map<String, Map<String, String>> records = pendRecords.get(account);
        return records == null ? new LinkedHashMap<>() : new LinkedHashMap<>(records);
    }

    /*------------------------- coupon orders -------------------------*/

    /**
     * A market order paid by the coupon u (real accounts only, each coupon once): t 75, c, s, v,
     * p, k/l TP/SL prices. Its comment "@u>v" marks it as a coupon order. The reply is
     * TicketOrderResult {r, d}; the new order also reaches the sockets as t1.
     */
    private Object ticketOrder(Request r) throws Fail {
        Account a = server.loggedIn(r);
        String coupon = r.param("u");
        if (!a.real || !a.number.equals(r.param("b"))) return ticketResult(Account.Outcome.fail(133, "TRADE_DISABLED"));
        if (coupon.isEmpty() || usedCoupons.contains(coupon)) return ticketResult(Account.Outcome.fail(3, "INVALID_TRADE_PARAMETERS"));
        int command = (int) Double.parseDouble(r.param("c").isEmpty() ? "-1" : r.param("c"));
        if (command != 0 && command != 1) return ticketResult(Account.Outcome.fail(3, "INVALID_TRADE_PARAMETERS"));
        Account.Outcome out = a.open(form(r), command, server.market, server, "@" + coupon + ">" + r.param("v"));
        if (out.result == 0) {
            usedCoupons.add(coupon);
            push(a, out);
        }
        return ticketResult(out);
    }

    /**
     * Closes a coupon order (i, v) at the market; the profit stays with the coupon.
     */
    private Object closeTicketOrder(Request r) throws Fail {
        Account a = server.loggedIn(r);
        Account.Order o = a.find(r.param("i"));
        if (o == null || !Account.isTicket(o)) return ticketResult(Account.Outcome.fail(4108, "INVALID_TICKET"));
        Account.Outcome out = a.close(form(r), server.market, server);
        if (out.result == 0) push(a, out);
        return ticketResult(out);
    }

    /**
     * AvailableSysmbolsResult {Symbols}.
     */
    private Object availableTicketSymbols(Request r) {
        JsonObject o = new JsonObject();
        o.add("Symbols", seed.get("availableTicketSymbols"));
        return o;
    }

    private static JsonObject form(Request r) {
        JsonObject d = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) d.addProperty(e.getKey(), e.getValue());
        return d;
    }

    private static JsonObject ticketResult(Account.Outcome out) {
        JsonObject o = new JsonObject();
        o.addProperty("r", out.result);
        o.addProperty("d", out.text);
        return o;
    }

    private void push(Account a, Account.Outcome out) {
        for (TradeSocket s : server.sockets) {
            if (s.account == a) s.sendChanges(out.changes);
        }
    }
}
