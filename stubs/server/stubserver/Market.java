// Stands in for the app's backend (quote feed of the quote/trade WebSocket server): symbols and trading
// sessions from seed.json, prices from a random walk over the seed prices.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

/**
 * Symbols, live prices and the account-currency rules of the quote side. The money rules are the
 * app's own (TradeUtil.getContractUnit, PLAndMarginComputeTransformUtil, TradeFragment.computerMoney),
 * so the figures the server sends agree with what the app shows.
 */
public class Market {

    /**
     * The app's SymbolConst.listDefault(): these symbols use ContractSize and the hedged margin rule.
     */
    static final List<String> DEFAULT_SYMBOLS = Arrays.asList("GOLD", "SILVER", "PA", "PL", "DollarIndex", "XTIUSD", "USOIL");

    public static class Symbol {
        String name;
        JsonObject seed;          // the seed entry, sent as the t5 entry with the live fields added
        int digits;
        double point;
        double contractSize;
        double initialMargin;
        double hedgedMargin;
        double percentage;
        int profitCalMode;
        double tickSize;
        double tickValue;
        int stopsLevel;
        int spread;               // points
        int groupIndex;
        String currency;          // profit currency
        double seedBid;
        double bid, ask, high, low, open, close;
        String tickTime;
        List<String[]> sessions;  // {open, close} "HH:mm:ss", the same every day
        boolean moved;
        boolean held;             // set by a test: the random walk leaves it
    }

    final Map<String, Symbol> symbols = new LinkedHashMap<>();
    final JsonObject group;
    final JsonObject serverInfo;
    final JsonArray holidays;
    final TimeZone zone;
    private final Random random = new Random();

    Market(JsonObject seed) {
        serverInfo = seed.getAsJsonObject("server");
        group = seed.getAsJsonObject("group");
        holidays = seed.getAsJsonArray("holidays");
        int tz = serverInfo.get("timeZone").getAsInt() + (serverInfo.get("summer").getAsBoolean() ? 1 : 0);
        zone = TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", tz));
        JsonArray defaultSessions = seed.getAsJsonArray("sessions");
        for (JsonElement e : seed.getAsJsonArray("symbols")) {
            JsonObject o = e.getAsJsonObject();
            Symbol s = new Symbol();
            s.name = o.get("n").getAsString();
            s.seed = o;
            s.digits = o.get("d").getAsInt();
            s.point = o.get("p").getAsDouble();
            s.contractSize = o.get("z").getAsDouble();
            s.initialMargin = o.get("i").getAsDouble();
            s.hedgedMargin = o.get("h").getAsDouble();
            s.percentage = o.get("pt").getAsDouble();
            s.profitCalMode = o.get("pc").getAsInt();
            s.tickSize = o.get("ts").getAsDouble();
            s.tickValue = o.get("tv").getAsDouble();
            s.stopsLevel = o.get("j").getAsInt();
            s.spread = o.get("y").getAsInt();
            s.groupIndex = o.get("g").getAsInt();
            s.currency = o.get("c").getAsString();
            s.seedBid = o.get("b").getAsDouble();
            s.sessions = new ArrayList<>();
            for (JsonElement p : o.has("sessions") ? o.getAsJsonArray("sessions") : defaultSessions) {
                s.sessions.add(new String[]{p.getAsJsonArray().get(0).getAsString(), p.getAsJsonArray().get(1).getAsString()});
            }
            setBid(s, s.seedBid);
            s.open = s.close = s.high = s.low = s.bid;
            symbols.put(s.name, s);
        }
    }

    Symbol get(String name) {
        return name == null ? null : symbols.get(name);
    }

    void setBid(Symbol s, double bid) {
        s.bid = round(bid, s.digits);
        s.ask = round(s.bid + s.spread * s.point, s.digits);
        s.high = Math.max(s.high, s.bid);
        s.low = s.low == 0 ? s.bid : Math.min(s.low, s.bid);
        s.tickTime = time(System.currentTimeMillis());
        s.moved = true;
    }

    /**
     * One step of the random walk: about half the symbols move, by a few points, pulled gently back
     * towards the seed price so that a long run does not drift away.
     */
    void tick() {
        for (Symbol s : symbols.values()) {
            if (!s.held && random.nextBoolean()) {
                double step = random.nextGaussian() * s.seedBid * 0.00003 + (s.seedBid - s.bid) * 0.002;
                if (Math.abs(step) < s.point) {
                    step = random.nextBoolean() ? s.point : -s.point;
                }
                setBid(s, s.bid + step);
            }
        }
    }

    /**
     * A "yyyy-MM-ddTHH:mm:ss" time in the server zone, the form every socket message uses.
     */
    String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(zone);
        return format.format(new Date(millis));
    }

    /**
     * Reads a time the app sends ("yyyy-MM-dd HH:mm:ss", with or without the T, or unix seconds) in
     * the server zone; -1 when it can't be read.
     */
    long parseTime(String value) {
        if (value == null || value.trim().isEmpty()) return -1;
        String s = value.trim().replace('T', ' ');
        if (s.startsWith(" ")) s = s.substring(1);
        if (s.matches("\\d+")) return Long.parseLong(s) * 1000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(zone);
        try {
            return format.parse(s).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Inside one of the symbol's daily sessions (server zone; a close of 00:00:00 means the end of
     * the day) and outside every holiday of the symbol or of "All".
     */
    boolean isOpen(Symbol s, long now) {
        for (JsonElement e : holidays) {
            JsonObject h = e.getAsJsonObject();
            String who = h.get("s").getAsString();
            boolean always = h.has("a") && h.get("a").getAsBoolean();
            if (!always && (who.equals("All") || who.equals(s.name))
                    && now >= h.get("f").getAsLong() * 1000 && now <= h.get("t").getAsLong() * 1000) {
                return false;
            }
        }
        Calendar c = Calendar.getInstance(zone);
        c.setTimeInMillis(now);
        int sec = c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
        for (String[] p : s.sessions) {
            int open = seconds(p[0]);
            int close = seconds(p[1]);
            if (close == 0) close = 24 * 3600;
            if (open <= close ? sec >= open && sec < close : sec >= open || sec < close) {
                return true;
            }
        }
        return false;
    }

    private static int seconds(String hms) {
        String[] t = hms.split(":");
        return Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + Integer.parseInt(t[2]);
    }

    /**
     * TradeUtil.getContractUnit: TickValue / TickSize for a non-default symbol with profit mode 2,
     * else the contract size.
     */
    double contractUnit(Symbol s) {
        if (!DEFAULT_SYMBOLS.contains(s.name) && s.profitCalMode == 2) {
            return s.tickValue / s.tickSize;
        }
        return s.contractSize;
    }

    /**
     * Profit of a position in the group currency. Non-default symbols earn in their profit currency
     * and are converted the way PLAndMarginComputeTransformUtil.transformPL routes them: through the
     * pair of that currency with the group currency, or in two legs through USD.
     */
    double profit(Symbol s, int command, double openPrice, int volume) {
        double lots = volume / 100.0;
        double value = command == 0 ? (s.bid - openPrice) * lots * contractUnit(s) : (openPrice - s.ask) * lots * contractUnit(s);
        if (DEFAULT_SYMBOLS.contains(s.name)) {
            return value;
        }
        return convert(value, s.currency, group.get("c").getAsString());
    }

    double convert(double value, String from, String to) {
        Double rate = rate(from, to);
        if (rate != null) return value * rate;
        // two legs through USD, only when both exist
        Double toUsd = rate(from, "USD");
        Double fromUsd = rate("USD", to);
        if (toUsd != null && fromUsd != null) return value * toUsd * fromUsd;
        return value;
    }

    private Double rate(String from, String to) {
        if (from.equals(to)) return 1.0;
        if (symbols.containsKey(from + to)) return symbols.get(from + to).bid;
        if (symbols.containsKey(to + from)) return 1 / symbols.get(to + from).bid;
        return null;
    }

    /**
     * Margin held by the positions on one symbol, as TradeFragment.computerMoney sums it: default
     * symbols pay HedgedMargin / leverage per matched lot and InitialMargin / leverage per net lot;
     * the others pay, for the larger side only, lots × InitialMargin / 100 / leverage × Percentage
     * (PLAndMarginComputeTransformUtil.computeMarginFormula).
     */
    double margin(Symbol s, double buyLots, double sellLots, double leverage) {
        if (DEFAULT_SYMBOLS.contains(s.name)) {
            double net = Math.abs(buyLots - sellLots);
            double hedged = 2.0 * Math.min(buyLots, sellLots);
            return hedged * s.hedgedMargin / leverage + net * s.initialMargin / leverage;
        }
        return Math.max(buyLots, sellLots) * s.initialMargin / 100.0 / leverage * s.percentage;
    }

    static double round(double value, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(value * f) / f;
    }

    /*------------------------- socket messages -------------------------*/

    /**
     * t5: every symbol with its live prices; "t" holds the 7 day lists (Sunday first) of sessions.
     */
    JsonObject symbolsMessage() {
        JsonArray list = new JsonArray();
        for (Symbol s : symbols.values()) {
            JsonObject o = s.seed.deepCopy();
            o.remove("sessions");
            o.addProperty("a", s.ask);
            o.addProperty("b", s.bid);
            o.addProperty("w", s.high);
            o.addProperty("l", s.low);
            o.addProperty("op", s.open);
            o.addProperty("cl", s.close);
            o.addProperty("u", 2);
            o.addProperty("v", true);
            o.addProperty("ti", s.tickTime);
            JsonArray week = new JsonArray();
            for (int day = 0; day < 7; day++) {
                JsonArray periods = new JsonArray();
                for (String[] p : s.sessions) {
                    JsonObject period = new JsonObject();
                    period.addProperty("o", p[0]);
                    period.addProperty("c", p[1]);
                    periods.add(period);
                }
                week.add(periods);
            }
            o.add("t", week);
            list.add(o);
        }
        JsonObject m = new JsonObject();
        m.addProperty("t", 5);
        m.add("d", list);
        return m;
    }

    /**
     * t0 with the given symbols' prices, or null when none of them moved.
     */
    JsonObject quotesMessage(Iterable<String> names, boolean onlyMoved) {
        JsonArray list = new JsonArray();
        for (String name : names) {
            Symbol s = symbols.get(name);
            if (s == null || (onlyMoved && !s.moved)) continue;
            JsonObject q = new JsonObject();
            q.addProperty("Symbol", s.name);
            q.addProperty("Bid", s.bid);
            q.addProperty("Ask", s.ask);
            q.addProperty("TickTime", s.tickTime);
            list.add(q);
        }
        if (list.size() == 0) return null;
        JsonObject m = new JsonObject();
        m.addProperty("t", 0);
        m.add("d", list);
        return m;
    }

    /**
     * t6: the trading group; the same rules for every account.
     */
    JsonObject groupMessage() {
        JsonObject m = new JsonObject();
        m.addProperty("t", 6);
        m.add("d", group);
        return m;
    }

    /**
     * t15: server zone, trading-day end and holidays.
     */
    JsonObject serverMessage() {
        JsonObject d = new JsonObject();
        d.addProperty("h", serverInfo.get("endHour").getAsInt());
        d.addProperty("m", serverInfo.get("endMinute").getAsInt());
        d.addProperty("d", serverInfo.get("summer").getAsBoolean());
        d.addProperty("z", serverInfo.get("timeZone").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonElement e : holidays) {
            JsonObject h = e.getAsJsonObject().deepCopy();
            h.addProperty("f", h.get("f").getAsString());
            h.addProperty("t", h.get("t").getAsString());
            list.add(h);
        }
        d.add("l", list);
        JsonObject m = new JsonObject();
        m.addProperty("t", 15);
        m.add("d", d);
        return m;
    }
}
