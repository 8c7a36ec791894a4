// Stands in for the app's backend (the trading accounts behind the HTTP API and the trade WebSocket):
// one trading account with its money, open and pending orders, and closed-order history.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A real or demo account. Orders follow the socket protocol: volume in 0.01 lot, command 0 buy,
 * 1 sell, 2 buy limit, 3 sell limit, 4 buy stop, 5 sell stop; prices in the symbol's digits.
 */
public class Account {

    static final String NO_TIME = "1970-01-01T00:00:00";

    String number;
    String password;
    boolean real;
    boolean frozen;
    String name;
    String mobile;
    String email;
    String idNumber;
    String uid;
    String startTime;
    double balance;
    double credit;
    double leverage;
    final List<Order> orders = new ArrayList<>();
    final List<Order> history = new ArrayList<>();
    /**
     * Timed market orders (TimerPendOrderFragment): held, unseen by the app, until their time.
     */
    final List<Order> timed = new ArrayList<>();

    public static class Order {
        String id;
        String symbol;
        int digits;
        int command;
        int volume;
        double openPrice;
        double stopLoss;
        double takeProfit;
        double closePrice;
        double profit;
        double swaps;
        double commission;
        String openTime;
        String closeTime = NO_TIME;
        String expiration = NO_TIME;
        long expiry = -1;
        String comment = "";
    }

    /**
     * A change of one order, sent in a t1 delta: operation 1 closed or deleted, 2 modified, 0 new or
     * filled.
     */
    static class Change {
        final Order order;
        final int operation;

        Change(Order order, int operation) {
            this.order = order;
            this.operation = operation;
        }
    }

    /**
     * The answer to a t3 request: r (0 accepted), the code text for d, and the order changes.
     */
    static class Outcome {
        int result;
        String text = "RET_OK";
        final List<Change> changes = new ArrayList<>();

        static Outcome fail(int result, String text) {
            Outcome o = new Outcome();
            o.result = result;
            o.text = text;
            return o;
        }
    }

    boolean isMarket(Order o) {
        return o.command == 0 || o.command == 1;
    }

    /**
     * A coupon ("ticket") order, as TradeUtil.isTicketOrder reads its comment "@coupon>volume". It
     * is paid by the coupon: no margin, and its profit does not go to the balance.
     */
    static boolean isTicket(Order o) {
        return o.comment.matches("^@([0-9]+)>[0-9]+.*");
    }

    /*------------------------- money -------------------------*/

    /**
     * Refreshes every position's floating profit and returns {margin, equity, free margin}, summed
     * the way TradeFragment.computerMoney and bindAccountInfo do.
     */
    double[] money(Market market) {
        double floating = 0;
        double margin = 0;
        for (Market.Symbol s : market.symbols.values()) {
            double buy = 0;
            double sell = 0;
            for (Order o : orders) {
                if (!isMarket(o) || !o.symbol.equals(s.name)) continue;
                o.profit = Market.round(market.profit(s, o.command, o.openPrice, o.volume), 2);
                if (isTicket(o)) continue;
                floating += o.profit + o.swaps + o.commission;
                if (o.command == 0) buy += o.volume / 100.0;
                else sell += o.volume / 100.0;
            }
            if (buy > 0 || sell > 0) {
                margin += market.margin(s, buy, sell, leverage);
            }
        }
        double equity = balance + credit + floating;
        return new double[]{margin, equity, equity - margin};
    }

    /**
     * The d of t8/t11: login, token, credit, balance, equity, margin, free margin, group, leverage.
     */
    JsonObject info(Market market, String token) {
        double[] m = money(market);
        JsonObject d = new JsonObject();
        d.addProperty("l", Long.parseLong(number));
        d.addProperty("t", token);
        d.addProperty("c", Market.round(credit, 2));
        d.addProperty("b", Market.round(balance, 2));
        d.addProperty("e", Market.round(m[1], 2));
        d.addProperty("m", Market.round(m[0], 2));
        d.addProperty("f", Market.round(m[2], 2));
        d.addProperty("g", (real ? "real\\" : "demo\\") + market.group.get("n").getAsString());
        d.addProperty("h", leverage);
        return d;
    }

    JsonObject orderJson(Order o, int operation, boolean history) {
        JsonObject j = new JsonObject();
        j.addProperty("i", o.id);
        j.addProperty("l", number);
        j.addProperty("s", o.symbol);
        j.addProperty("d", o.digits);
        j.addProperty("v", o.volume);
        j.addProperty("b", o.openTime);
        j.addProperty("j", o.closeTime);
        j.addProperty("e", o.expiration);
        j.addProperty("q", o.swaps);
        j.addProperty("u", o.closePrice);
        j.addProperty("p", o.profit);
        j.addProperty("n", o.comment);
        j.addProperty("z", 1);
        j.addProperty("f", o.openPrice);
        j.addProperty("g", o.stopLoss);
        j.addProperty("h", o.takeProfit);
        j.addProperty("r", 0);
        j.addProperty("m", 0);
        j.addProperty("c", o.command);
        j.addProperty("o", operation);
        j.addProperty("t", 0);
        j.addProperty("k", o.commission);
        if (history) {
            j.addProperty("a", 0);
        } else {
            j.addProperty("io", false);
        }
        return j;
    }

    /*------------------------- trade requests (t3) -------------------------*/

    Outcome trade(JsonObject d, Market market, StubServer server) {
        int type = (int) num(d, "t");
        switch (type) {
            case 75:
                int command = (int) num(d, "c");
                if (command <= 1 && (int) num(d, "y") == 1) return addTimed(d, command, market, server);
                return command <= 1 ? open(d, command, market, server, "") : addPending(d, command, market, server);
            case 76:
                return close(d, market, server);
            case 77:
                return delete(d, market);
            case 78:
                return addPending(d, 2, market, server);
            case 79:
                return addPending(d, 3, market, server);
            case 81:
                return addPending(d, 4, market, server);
            case 82:
                return addPending(d, 5, market, server);
            case 80:
                return modify(d, market);
            default:
                return Outcome.fail(3, "INVALID_TRADE_PARAMETERS");
        }
    }

    /**
     * Market execution: the order fills at the current Ask (buy) or Bid (sell), whatever price and
     * deviation the request carries.
     */
    Outcome open(JsonObject d, int command, Market market, StubServer server, String comment) {
        Market.Symbol s = market.get(str(d, "s"));
        Outcome check = checkSymbol(s, market);
        if (check != null) return check;
        int volume = (int) num(d, "v");
        if (!volumeOk(s, market, volume)) return Outcome.fail(131, "INVALID_TRADE_VOLUME");
        double price = command == 0 ? s.ask : s.bid;
        double sl = num(d, "l");
        double tp = num(d, "k");
        if (!stopsOk(s, command, command == 0 ? s.bid : s.ask, sl, tp)) return Outcome.fail(130, "INVALID_STOPS");

        Order o = newOrder(s, market, server, command, volume, price, sl, tp);
        o.comment = comment;
        orders.add(o);
        if (money(market)[2] < 0) {
            orders.remove(o);
            return Outcome.fail(134, "NOT_ENOUGH_MONEY");
        }
        Outcome out = new Outcome();
        out.changes.add(new Change(o, 0));
        return out;
    }

    /**
     * A market order to be opened at the time e (y = 1): checked as an order now, then held; the
     * app hears of it when it is opened (a t1 new order).
     */
    private Outcome addTimed(JsonObject d, int command, Market market, StubServer server) {
        Market.Symbol s = market.get(str(d, "s"));
        if (s == null) return Outcome.fail(4106, "UNKNOWN_SYMBOL");
        int volume = (int) num(d, "v");
        if (!volumeOk(s, market, volume)) return Outcome.fail(131, "INVALID_TRADE_VOLUME");
        long at = market.parseTime(str(d, "e"));
        if (at <= System.currentTimeMillis()) return Outcome.fail(147, "INVALID_EXPIRATION");
        Order o = newOrder(s, market, server, command, volume, 0, num(d, "l"), num(d, "k"));
        o.expiry = at;
        o.expiration = market.time(at);
        timed.add(o);
        return new Outcome();
    }

    private Outcome addPending(JsonObject d, int command, Market market, StubServer server) {
        Market.Symbol s = market.get(str(d, "s"));
        Outcome check = checkSymbol(s, market);
        if (check != null) return check;
        int volume = (int) num(d, "v");
        if (!volumeOk(s, market, volume)) return Outcome.fail(131, "INVALID_TRADE_VOLUME");
        double price = Market.round(num(d, "p"), s.digits);
        if (!pendingPriceOk(s, command, price)) return Outcome.fail(129, "INVALID_PRICE");
        double sl = num(d, "l");
        double tp = num(d, "k");
        if (!stopsOk(s, command % 2 == 0 ? 0 : 1, price, sl, tp)) return Outcome.fail(130, "INVALID_STOPS");

        Order o = newOrder(s, market, server, command, volume, price, sl, tp);
        Outcome expiry = setExpiry(o, d, market);
        if (expiry != null) return expiry;
        orders.add(o);
        Outcome out = new Outcome();
        out.changes.add(new Change(o, 0));
        return out;
    }

    /**
     * Closes all of a position, or part of it: the closed part keeps the order id and the rest goes
     * on as a new order, as MT4 does.
     */
    Outcome close(JsonObject d, Market market, StubServer server) {
        Order o = find(str(d, "i"));
        if (o == null || !isMarket(o)) return Outcome.fail(4108, "INVALID_TICKET");
        Market.Symbol s = market.get(o.symbol);
        if (!market.isOpen(s, System.currentTimeMillis())) return Outcome.fail(132, "MARKET_CLOSED");
        int volume = (int) num(d, "v");
        if (volume <= 0) volume = o.volume;
        if (volume > o.volume || (volume < o.volume && !volumeOk(s, market, volume))) {
            return Outcome.fail(131, "INVALID_TRADE_VOLUME");
        }
        Outcome out = new Outcome();
        if (volume < o.volume) {
            Order rest = newOrder(s, market, server, o.command, o.volume - volume, o.openPrice, o.stopLoss, o.takeProfit);
            rest.openTime = o.openTime;
            rest.comment = isTicket(o) ? o.comment : "from #" + o.id;
            o.volume = volume;
            orders.add(rest);
            out.changes.add(new Change(closeOrder(o, market, "partial close"), 1));
            out.changes.add(new Change(rest, 0));
        } else {
            out.changes.add(new Change(closeOrder(o, market, o.comment), 1));
        }
        return out;
    }

    private Outcome delete(JsonObject d, Market market) {
        Order o = find(str(d, "i"));
        if (o == null || isMarket(o)) return Outcome.fail(4108, "INVALID_TICKET");
        if (!market.isOpen(market.get(o.symbol), System.currentTimeMillis())) return Outcome.fail(132, "MARKET_CLOSED");
        Outcome out = new Outcome();
        out.changes.add(new Change(closeOrder(o, market, "deleted"), 1));
        return out;
    }

    /**
     * A pending order may change its price, stops and expiry; a position only its stops.
     */
    private Outcome modify(JsonObject d, Market market) {
        Order o = find(str(d, "i"));
        if (o == null) return Outcome.fail(4108, "INVALID_TICKET");
        Market.Symbol s = market.get(o.symbol);
        if (!market.isOpen(s, System.currentTimeMillis())) return Outcome.fail(132, "MARKET_CLOSED");
        double sl = num(d, "l");
        double tp = num(d, "k");
        if (isMarket(o)) {
            if (!stopsOk(s, o.command, o.command == 0 ? s.bid : s.ask, sl, tp)) return Outcome.fail(130, "INVALID_STOPS");
        } else {
            double price = d.has("p") && num(d, "p") > 0 ? Market.round(num(d, "p"), s.digits) : o.openPrice;
            if (price != o.openPrice && !pendingPriceOk(s, o.command, price)) return Outcome.fail(129, "INVALID_PRICE");
            if (!stopsOk(s, o.command % 2 == 0 ? 0 : 1, price, sl, tp)) return Outcome.fail(130, "INVALID_STOPS");
            Outcome expiry = setExpiry(o, d, market);
            if (expiry != null) return expiry;
            o.openPrice = price;
        }
        o.stopLoss = Market.round(sl, s.digits);
        o.takeProfit = Market.round(tp, s.digits);
        Outcome out = new Outcome();
        out.changes.add(new Change(o, 2));
        return out;
    }

    /*------------------------- price moves -------------------------*/

    /**
     * Runs after every quote step: fills pending orders whose price is reached, deletes expired ones,
     * and closes positions whose stop loss or take profit is hit.
     */
    List<Change> onTick(Market market, long now) {
        List<Change> changes = new ArrayList<>();
        for (Order o : new ArrayList<>(timed)) {
            if (now < o.expiry) continue;
            timed.remove(o);
            Market.Symbol s = market.get(o.symbol);
            if (!market.isOpen(s, now)) continue;
            o.openPrice = o.command == 0 ? s.ask : s.bid;
            o.openTime = market.time(now);
            o.expiry = -1;
            o.expiration = NO_TIME;
            double price = o.command == 0 ? s.bid : s.ask;
            if (!stopsOk(s, o.command, price, o.stopLoss, o.takeProfit)) {
                o.stopLoss = 0;
                o.takeProfit = 0;
            }
            orders.add(o);
            if (money(market)[2] < 0) {
                orders.remove(o);
            } else {
                changes.add(new Change(o, 0));
            }
        }
        for (Order o : new ArrayList<>(orders)) {
            Market.Symbol s = market.get(o.symbol);
            if (!s.moved || !market.isOpen(s, now)) continue;
            if (isMarket(o)) {
                double price = o.command == 0 ? s.bid : s.ask;
                boolean buy = o.command == 0;
                if (o.stopLoss > 0 && (buy ? price <= o.stopLoss : price >= o.stopLoss)) {
                    changes.add(new Change(closeOrder(o, market, "[sl]"), 1));
                } else if (o.takeProfit > 0 && (buy ? price >= o.takeProfit : price <= o.takeProfit)) {
                    changes.add(new Change(closeOrder(o, market, "[tp]"), 1));
                }
            } else if (o.expiry > 0 && now >= o.expiry) {
                changes.add(new Change(closeOrder(o, market, "expiration"), 1));
            } else if (reached(o, s)) {
                o.command = o.command % 2 == 0 ? 0 : 1;
                o.openPrice = o.command == 0 ? s.ask : s.bid;
                o.openTime = market.time(now);
                if (money(market)[2] < 0) {
                    changes.add(new Change(closeOrder(o, market, "[no money]"), 1));
                } else {
                    changes.add(new Change(o, 0));
                }
            }
        }
        return changes;
    }

    private boolean reached(Order o, Market.Symbol s) {
        switch (o.command) {
            case 2: return s.ask <= o.openPrice;
            case 3: return s.bid >= o.openPrice;
            case 4: return s.ask >= o.openPrice;
            case 5: return s.bid <= o.openPrice;
            default: return false;
        }
    }

    /*------------------------- helpers -------------------------*/

    /**
     * Takes the order out of the open list into the history; a position's profit goes to the
     * balance.
     */
    private Order closeOrder(Order o, Market market, String comment) {
        Market.Symbol s = market.get(o.symbol);
        if (isMarket(o)) {
            o.closePrice = o.command == 0 ? s.bid : s.ask;
            o.profit = Market.round(market.profit(s, o.command, o.openPrice, o.volume), 2);
            if (!isTicket(o)) balance = Market.round(balance + o.profit + o.swaps + o.commission, 2);
        } else {
            o.closePrice = o.command % 2 == 0 ? s.ask : s.bid;
            o.profit = 0;
        }
        o.closeTime = market.time(System.currentTimeMillis());
        if (!isTicket(o)) o.comment = comment;
        orders.remove(o);
        history.add(o);
        return o;
    }

    /**
     * A balance operation (command 6) in the history: a deposit or withdrawal of amount, with the
     * comment the money flow reads (Deposit, Withdrawal, 模拟…). booked = false records money the
     * balance already holds.
     */
    Order balanceRecord(double amount, String comment, boolean booked, Market market, StubServer server) {
        Order o = new Order();
        o.id = server.nextOrderId();
        o.symbol = "";
        o.command = 6;
        o.profit = Market.round(amount, 2);
        o.openTime = o.closeTime = market.time(System.currentTimeMillis());
        o.comment = comment;
        history.add(o);
        if (booked) balance = Market.round(balance + amount, 2);
        return o;
    }

    private Order newOrder(Market.Symbol s, Market market, StubServer server, int command, int volume, double price, double sl, double tp) {
        Order o = new Order();
        o.id = server.nextOrderId();
        o.symbol = s.name;
        o.digits = s.digits;
        o.command = command;
        o.volume = volume;
        o.openPrice = price;
        o.stopLoss = Market.round(sl, s.digits);
        o.takeProfit = Market.round(tp, s.digits);
        o.openTime = market.time(System.currentTimeMillis());
        return o;
    }

    private Outcome checkSymbol(Market.Symbol s, Market market) {
        if (s == null) return Outcome.fail(4106, "UNKNOWN_SYMBOL");
        JsonObject security = security(s, market);
        if (!market.group.get("a").getAsBoolean() || !security.get("t").getAsBoolean()) {
            return Outcome.fail(133, "TRADE_DISABLED");
        }
        if (!market.isOpen(s, System.currentTimeMillis())) return Outcome.fail(132, "MARKET_CLOSED");
        return null;
    }

    private JsonObject security(Market.Symbol s, Market market) {
        return market.group.getAsJsonArray("s").get(s.groupIndex).getAsJsonObject();
    }

    /**
     * Within the group's min/max lots (i/a, in 0.01 lot) and on its step (p).
     */
    private boolean volumeOk(Market.Symbol s, Market market, int volume) {
        JsonObject sec = security(s, market);
        int min = sec.get("i").getAsInt();
        int max = sec.get("a").getAsInt();
        int step = Math.max(1, sec.get("p").getAsInt());
        return volume >= min && volume <= max && (volume - min) % step == 0;
    }

    /**
     * Stop loss and take profit (0 = none) at least StopsLevel points from the price they are set
     * against, on the proper side: below for a buy's stop loss, above for its take profit.
     */
    private boolean stopsOk(Market.Symbol s, int side, double price, double sl, double tp) {
        double dist = s.stopsLevel * s.point - s.point / 2;
        if (side == 0) {
            return (sl <= 0 || sl <= price - dist) && (tp <= 0 || tp >= price + dist);
        }
        return (sl <= 0 || sl >= price + dist) && (tp <= 0 || tp <= price - dist);
    }

    /**
     * Buy limit at or below Ask − StopsLevel, sell limit at or above Bid + StopsLevel, buy stop at or
     * above Ask + StopsLevel, sell stop at or below Bid − StopsLevel.
     */
    private boolean pendingPriceOk(Market.Symbol s, int command, double price) {
        double dist = s.stopsLevel * s.point - s.point / 2;
        if (price <= 0) return false;
        switch (command) {
            case 2: return price <= s.ask - dist;
            case 3: return price >= s.bid + dist;
            case 4: return price >= s.ask + dist;
            case 5: return price <= s.bid - dist;
            default: return false;
        }
    }

    /**
     * y = 1 asks for an expiry at e, allowed only when the group enables it and e is still ahead.
     */
    private Outcome setExpiry(Order o, JsonObject d, Market market) {
        if ((int) num(d, "y") != 1) {
            o.expiry = -1;
            o.expiration = NO_TIME;
            return null;
        }
        long at = market.parseTime(str(d, "e"));
        if (!market.group.get("e").getAsBoolean() || at <= System.currentTimeMillis()) {
            return Outcome.fail(147, "INVALID_EXPIRATION");
        }
        o.expiry = at;
        o.expiration = market.time(at);
        return null;
    }

    Order find(String id) {
        for (Order o : orders) {
            if (o.id.equals(id)) return o;
        }
        return null;
    }

    /**
     * A field the app may send as a number or as a string ("" and missing read as 0).
     */
    static double num(JsonObject d, String key) {
        JsonElement e = d.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String str(JsonObject d, String key) {
        JsonElement e = d.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
