// Stands in for the app's backend (the market part of its HTTP API and its K-line history server):
// candle history, the whitelist, the wind-vane list and levels, and the watch-list groups.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Request;

/**
 * The routes of the market screens, with state in memory: the minute bars of every symbol from the
 * quotes streamed since the server was made (before that, a back-history generated from a seeded
 * walk that ends at the price the server started with) and each account's watch list.
 */
class MarketApi {

    private static final long MINUTE = 60 * 1000L;
    /**
     * Candles per item of a K-line reply, and the deepest back-history served.
     */
    private static final int CHUNK = 500;
    private static final int MAX_BACK = 2000;

    private final StubServer server;
    private final Market market;
    private final JsonObject seed;
    /**
     * Start of the minute the server was made: candles from here on are built from the quotes.
     */
    private final long liveStart;
    private final Map<String, Double> anchors = new HashMap<>();
    /**
     * Symbol → minute start → {open, high, low, close, ticks}.
     */
    private final Map<String, TreeMap<Long, double[]>> minutes = new HashMap<>();
    private final Map<String, LinkedHashSet<String>> customGroups = new HashMap<>();

    private MarketApi(StubServer server) {
        this.server = server;
        this.market = server.market;
        this.seed = StubServer.readSeed("seed-market.json");
        long now = System.currentTimeMillis();
        liveStart = now - now % MINUTE;
        for (Market.Symbol s : market.symbols.values()) {
            anchors.put(s.name, s.bid);
            minutes.put(s.name, new TreeMap<Long, double[]>());
        }
    }

    static void install(StubServer server) {
        MarketApi api = new MarketApi(server);
        server.sockets.add(api.new Recorder());
        server.route("/KLine/KLineRequest", StubServer.Envelope.RAW, api::kline);
        server.route("/api/v3/Trade/WhiteList", api::whiteList);
        server.route("/api/v3/Trade/WindVaneList", api::windVaneList);
        // the app reads "data" from the whole body, as in the v3 envelope (which also carries Code)
        server.route("/api/v2/News/WindWine", StubServer.Envelope.V3, api::windWine);
        server.route("/api/v2/Trade/CustomGroup", api::customGroup);
        server.route("/api/v2/Trade/EditCustomGroup", api::editCustomGroup);
    }

    /**
     * Hears every step of the quote stream the way a client connection does (the server calls
     * sendQuotes after each step, before it clears the moved flags) and keeps it as minute bars.
     */
    private class Recorder extends TradeSocket {
        Recorder() {
            super(server, "/record");
        }

        @Override
        void sendQuotes() {
            long minute = System.currentTimeMillis() / MINUTE * MINUTE;
            for (Market.Symbol s : market.symbols.values()) {
                if (!s.moved) continue;
                double[] bar = minutes.get(s.name).get(minute);
                if (bar == null) {
                    minutes.get(s.name).put(minute, new double[]{s.bid, s.bid, s.bid, s.bid, 1});
                } else {
                    bar[1] = Math.max(bar[1], s.bid);
                    bar[2] = Math.min(bar[2], s.bid);
                    bar[3] = s.bid;
                    bar[4]++;
                }
            }
        }
    }

    /*------------------------- K-line -------------------------*/

    /**
     * The request is {b}: Base64 of the symbol's UTF-8 bytes followed by four little-endian ints,
     * period (minutes), count, start and end (unix seconds); KchartRequestBase64Result packs it.
     * Count 0 asks for every candle from start to end, else for the last count candles up to end.
     * The reply is a JSON array of {b}, each b the Base64 of a JSON array of candles {t, o, h, l, c,
     * v}, oldest first, t in the server zone as the quotes' TickTime.
     */
    private Object kline(Request r) throws Fail {
        byte[] packed;
        try {
            packed = Base64.getDecoder().decode(r.param("b"));
        } catch (IllegalArgumentException e) {
            throw new Fail(1, "bad request");
        }
        if (packed.length < 17) throw new Fail(1, "bad request");
        String name = new String(packed, 0, packed.length - 16, StandardCharsets.UTF_8);
        ByteBuffer ints = ByteBuffer.wrap(packed, packed.length - 16, 16).order(ByteOrder.LITTLE_ENDIAN);
        int period = ints.getInt();
        int count = ints.getInt();
        long start = ints.getInt() * 1000L;
        long end = ints.getInt() * 1000L;
        Market.Symbol s = market.get(name);
        if (s == null || period <= 0) throw new Fail(1, "no such chart");

        List<long[]> times = new ArrayList<>();
        List<double[]> bars = new ArrayList<>();
        candles(s, period, count, start, end, times, bars);
        JsonArray reply = new JsonArray();
        for (int from = 0; from < bars.size(); from += CHUNK) {
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(from + CHUNK, bars.size()); i++) {
                double[] b = bars.get(i);
                JsonObject c = new JsonObject();
                c.addProperty("t", market.time(times.get(i)[0]));
                c.addProperty("o", Market.round(b[0], s.digits));
                c.addProperty("h", Market.round(b[1], s.digits));
                c.addProperty("l", Market.round(b[2], s.digits));
                c.addProperty("c", Market.round(b[3], s.digits));
                c.addProperty("v", (long) b[4]);
                list.add(c);
            }
            JsonObject item = new JsonObject();
            item.addProperty("b", Base64.getEncoder().encodeToString(StubServer.GSON.toJson(list).getBytes(StandardCharsets.UTF_8)));
            reply.add(item);
        }
        return StubServer.GSON.toJson(reply);
    }

    /**
     * Fills times/bars, oldest first, with the candles of the period that begin in [start, end]
     * (start 0: no lower bound), the last count of them when count > 0.
     */
    void candles(Market.Symbol s, int period, int count, long start, long end, List<long[]> times, List<double[]> bars) {
        long first = bucket(liveStart, period);
        // back-history: as deep as the count or the start asks for
        int depth = count;
        if (start > 0) {
            depth = 0;
            for (long t = previous(first, period); t >= start && depth < MAX_BACK; t = previous(t, period)) depth++;
        }
        depth = Math.min(depth, MAX_BACK);
        List<double[]> old = back(s, period, depth);
        long t = first;
        List<long[]> oldTimes = new ArrayList<>();
        for (int i = 0; i < depth; i++) {
            t = previous(t, period);
            oldTimes.add(new long[]{t});
        }
        for (int i = depth - 1; i >= 0; i--) {
            times.add(oldTimes.get(i));
            bars.add(old.get(i));
        }
        // live candles from the minute bars
        long current = -1;
        double[] bar = null;
        for (Map.Entry<Long, double[]> e : minutes.get(s.name).entrySet()) {
            long b = bucket(e.getKey(), period);
            double[] m = e.getValue();
            if (b != current) {
                current = b;
                bar = new double[]{m[0], m[1], m[2], m[3], m[4]};
                times.add(new long[]{b});
                bars.add(bar);
            } else {
                bar[1] = Math.max(bar[1], m[1]);
                bar[2] = Math.min(bar[2], m[2]);
                bar[3] = m[3];
                bar[4] += m[4];
            }
        }
        for (int i = times.size() - 1; i >= 0; i--) {
            long at = times.get(i)[0];
            if (at > end || (start > 0 && at < start)) {
                times.remove(i);
                bars.remove(i);
            }
        }
        while (count > 0 && times.size() > count) {
            times.remove(0);
            bars.remove(0);
        }
    }

    /**
     * The generated candles before the first live one, newest first, each {open, high, low, close,
     * volume}; the same symbol and period always give the same walk. The newest closes at the price the server started with; each older one closes a seeded random
     * step away, pulled back towards the seed price.
     */
    private List<double[]> back(Market.Symbol s, int period, int depth) {
        Random walk = new Random((s.name + "/" + period).hashCode());
        double sigma = s.seedBid * 0.0003 * Math.sqrt(period);
        double close = anchors.get(s.name);
        List<double[]> list = new ArrayList<>();
        for (int i = 0; i < depth; i++) {
            double open = close - walk.nextGaussian() * sigma - (close - s.seedBid) * 0.02;
            double high = Math.max(open, close) + Math.abs(walk.nextGaussian()) * sigma * 0.5;
            double low = Math.min(open, close) - Math.abs(walk.nextGaussian()) * sigma * 0.5;
            double volume = Math.round(20 + Math.abs(walk.nextGaussian()) * 40 * Math.sqrt(period));
            list.add(new double[]{open, high, low, close, volume});
            close = open;
        }
        return list;
    }

    /**
     * Start of the candle of the period that holds the time: whole periods in the server zone up to
     * a day, Monday for W1 (10080), the 1st for MN (43200).
     */
    long bucket(long millis, int period) {
        if (period == 10080 || period == 43200) {
            Calendar c = Calendar.getInstance(market.zone);
            c.setTimeInMillis(millis);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            if (period == 43200) {
                c.set(Calendar.DAY_OF_MONTH, 1);
            } else {
                while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) c.add(Calendar.DAY_OF_MONTH, -1);
            }
            return c.getTimeInMillis();
        }
        long length = period * MINUTE;
        long offset = market.zone.getOffset(millis);
        return Math.floorDiv(millis + offset, length) * length - offset;
    }

    private long previous(long bucketStart, int period) {
        if (period == 10080 || period == 43200) {
            Calendar c = Calendar.getInstance(market.zone);
            c.setTimeInMillis(bucketStart);
            c.add(period == 43200 ? Calendar.MONTH : Calendar.WEEK_OF_YEAR, -1);
            return c.getTimeInMillis();
        }
        return bucketStart - period * MINUTE;
    }

    /*------------------------- lists -------------------------*/

    /**
     * The whitelist groups with the seed symbols' Chinese names; ChannelId (real accounts only)
     * gets the same list.
     */
    private Object whiteList(Request r) {
        JsonArray groups = new JsonArray();
        int sort = 1;
        for (JsonElement e : seed.getAsJsonArray("whitelist")) {
            JsonObject g = e.getAsJsonObject();
            JsonArray symbols = new JsonArray();
            for (JsonElement n : g.getAsJsonArray("Symbols")) {
                Market.Symbol s = market.get(n.getAsString());
                if (s == null) continue;
                JsonObject child = new JsonObject();
                child.addProperty("Value", s.name);
                child.addProperty("Name", s.seed.get("r").getAsString());
                symbols.add(child);
            }
            JsonObject group = new JsonObject();
            group.addProperty("Sort", sort++);
            group.add("SymbolType", g.get("SymbolType"));
            group.add("SymbolTypeName", g.get("SymbolTypeName"));
            group.add("Symbols", symbols);
            groups.add(group);
        }
        JsonObject o = new JsonObject();
        o.add("rpList", groups);
        return o;
    }

    /**
     * The symbols that have a wind vane, each with its levels (windVane).
     */
    private Object windVaneList(Request r) {
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis();
        int id = 1;
        for (JsonElement e : seed.getAsJsonArray("windVane")) {
            JsonObject o = windVane(e.getAsString(), id++, now);
            if (o != null) list.add(o);
        }
        return list;
    }

    /**
     * The wind vane of one variety (varietyName, "XAU/USD" or "XAUUSD"); none for a symbol without
     * one.
     */
    private Object windWine(Request r) {
        String name = r.param("varietyName").replace("/", "");
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis();
        int id = 1;
        for (JsonElement e : seed.getAsJsonArray("windVane")) {
            if (e.getAsString().replace("/", "").equals(name)) {
                JsonObject o = windVane(e.getAsString(), id, now);
                if (o != null) list.add(o);
            }
            id++;
        }
        return list;
    }

    /**
     * Resistance (DragValue) and support (SupportNumber) are the classic pivot levels of the last
     * whole day: P = (H + L + C) / 3, R1 = 2P - L, S1 = 2P - H. Paused outside trading hours.
     */
    private JsonObject windVane(String variety, int id, long now) {
        Market.Symbol s = market.get(variety.replace("/", ""));
        if (s == null) return null;
        List<long[]> times = new ArrayList<>();
        List<double[]> bars = new ArrayList<>();
        candles(s, 1440, 2, 0, now, times, bars);
        double[] day = bars.get(0);
        double pivot = (day[1] + day[2] + day[3]) / 3;
        double resistance = Market.round(2 * pivot - day[2], s.digits);
        double support = Market.round(2 * pivot - day[1], s.digits);
        boolean open = market.isOpen(s, now);
        String date = market.time(times.get(times.size() - 1)[0]).replace('T', ' ');
        JsonObject o = new JsonObject();
        o.addProperty("ID", id);
        o.addProperty("VarietyName", variety);
        o.addProperty("IsOpen", open);
        o.addProperty("DragValue", resistance);
        o.addProperty("SupportNumber", support);
        o.addProperty("CreateDateTime", date);
        o.addProperty("UpdateDateTime", date);
        o.addProperty("Remarks", !open ? "暂停交易" : s.bid >= pivot
                ? "价格位于枢轴点上方，短线偏多，上方关注压力位"
                : "价格位于枢轴点下方，短线偏空，下方关注支撑位");
        return o;
    }

    /*------------------------- watch list -------------------------*/

    private LinkedHashSet<String> group(Account a) {
        LinkedHashSet<String> set = customGroups.get(a.number);
        if (set == null) {
            set = new LinkedHashSet<>();
            for (JsonElement e : seed.getAsJsonArray("customGroup")) set.add(e.getAsString());
            customGroups.put(a.number, set);
        }
        return set;
    }

    private Object customGroup(Request r) throws Fail {
        JsonObject o = new JsonObject();
        o.addProperty("UserSymbols", String.join(",", group(server.loggedIn(r))));
        return o;
    }

    /**
     * IFlag 1 adds, 2 removes; Symbols is one name or several separated by commas.
     */
    private Object editCustomGroup(Request r) throws Fail {
        LinkedHashSet<String> set = group(server.loggedIn(r));
        String flag = r.param("IFlag");
        if (!flag.equals("1") && !flag.equals("2")) throw new Fail(1, "参数错误");
        for (String name : r.param("Symbols").split(",")) {
            if (market.get(name.trim()) == null) throw new Fail(1, "品种不存在");
        }
        for (String name : r.param("Symbols").split(",")) {
            if (flag.equals("1")) {
                set.add(name.trim());
            } else {
                set.remove(name.trim());
            }
        }
        return true;
    }
}
