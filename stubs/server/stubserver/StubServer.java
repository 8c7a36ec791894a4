// Stands in for the app's backend, which can't be had: its HTTP API and its quote/trade WebSocket
// server, run on 127.0.0.1 in-process (tests, the app's start command) or on its own (main).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * One MockWebServer: HTTP requests are routed by path to {@link Route}s, whose payload is wrapped in
 * the envelope the app's callbacks parse; /quote, /trade and /demotrade upgrade to the quote/trade
 * WebSocket ({@link TradeSocket}). All state is in memory, seeded from seed.json. Every lookup and
 * change happens under this object's lock.
 *
 * <pre>
 *   StubServer server = new StubServer().start(0);   // 0 = any free port
 *   server.url();                                      // http://127.0.0.1:PORT
 *   server.lastSmsCode("13800000001");
 *   server.shutdown();
 * </pre>
 */
public class StubServer {

    /**
     * How a route's payload is wrapped, as the app's callbacks read it (jobs-core.md §0):
     * V2 {Code, ErrorDesc, Result}, V3 {ok, code, msg, data} (a failure also carries Code), XA
     * {success, data} or {success:false, error{code, message}}, RAW the payload itself.
     */
    public enum Envelope { V2, V3, XA, RAW }

    /**
     * Reads a request and returns its payload (any object Gson can write, a JsonElement, a String
     * for RAW, or byte[] for an image), or throws {@link Fail}.
     */
    public interface Route {
        Object handle(Request request) throws Fail;
    }

    /**
     * A refused request: its code and text go into the envelope, with an optional payload (login
     * Code 10 carries one).
     */
    public static class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object result;

        public Fail(int code, String message) {
            this(code, message, null);
        }

        public Fail(int code, String message, Object result) {
            super(message);
            this.code = code;
            this.result = result;
        }
    }

    /**
     * What the app sent: the parameters of the query string, the form body and a JSON body, merged
     * (keys as sent, so "relationType " keeps its space), and the headers.
     */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonObject json;
        final RecordedRequest raw;
        final Map<String, String> replyHeaders = new LinkedHashMap<>();

        Request(RecordedRequest raw) {
            this.raw = raw;
            method = raw.getMethod();
            String target = raw.getPath();
            int q = target.indexOf('?');
            path = q < 0 ? target : target.substring(0, q);
            if (q >= 0) {
                parse(target.substring(q + 1), false);
            }
            String type = raw.getHeader("Content-Type");
            String body = raw.getBody().clone().readUtf8(); // the bytes stay readable for uploads
            if (type != null && type.contains("json") && body.trim().startsWith("{")) {
                json = new JsonParser().parse(body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                }
            } else if (!body.isEmpty() && (type == null || !type.startsWith("multipart/"))) {
                parse(body, true);
            }
        }

        /**
         * The query string comes raw from the app (not encoded by it, only by OkHttp where it must
         * be), so a '+' there is a plus; in a form body it is a space.
         */
        private void parse(String s, boolean form) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(key, form), decode(value, form));
            }
        }

        private static String decode(String s, boolean form) {
            try {
                return URLDecoder.decode(form ? s : s.replace("+", "%2B"), "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;
            }
        }

        /**
         * A parameter, "" when absent; the lookup ignores case and surrounding spaces in the key.
         */
        public String param(String key) {
            String v = params.get(key);
            if (v == null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getKey().trim().equalsIgnoreCase(key)) return e.getValue();
                }
            }
            return v == null ? "" : v;
        }

        public String header(String name) {
            String v = raw.getHeader(name);
            return v == null ? "" : v;
        }

        public void replyHeader(String name, String value) {
            replyHeaders.put(name, value);
        }
    }

    /**
     * An HTTP login: the account and the device (IMEI header) it was made from. A later login of the
     * same account from another device replaces it (Code 17 on its next use).
     */
    static class Session {
        final String account;
        final String imei;
        boolean replaced;

        Session(String account, String imei) {
            this.account = account;
            this.imei = imei;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Logger LOG = Logger.getLogger("stub-server");
    // held here: a logger that nobody references may be collected, and its level with it
    private static final Logger WEB_LOG = Logger.getLogger(MockWebServer.class.getName());

    final JsonObject seed;
    final Market market;
    /**
     * The trade routes' own records (pending-order records, used coupons), for tests to read.
     */
    public TradeApi trade;
    RewardsApi rewards;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> socketTokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> emailCodes = new HashMap<>();
    final Map<String, String> pictureCodes = new HashMap<>();
    final List<String> loginNames = new ArrayList<>();
    final List<TradeSocket> sockets = new CopyOnWriteArrayList<>();
    private StartApi startApi;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Envelope> envelopes = new HashMap<>();
    private final Map<String, Function<RecordedRequest, WebSocketListener>> socketRoutes = new HashMap<>();
    private long nextOrderId = 100001;
    private MockWebServer web;
    private ScheduledExecutorService ticker;

    public StubServer() {
        this(readSeed("seed.json"));
    }

    public StubServer(JsonObject seed) {
        this.seed = seed;
        market = new Market(seed);
        addAccounts(seed.getAsJsonArray("accounts"));
        configRoutes();
        AccountApi.install(this);
        startApi = StartApi.install(this);
        HomeApi.install(this);
        LoginApi.install(this);
        LearnApi.install(this);
        MeApi.install(this);
        RewardsApi.install(this);
        TradeApi.install(this);
        FundsApi.install(this);
        MarketApi.install(this);
    }

    /**
     * seed.json from the class path (stubserver/seed.json), else from stubs/server/stubserver/ under
     * the working directory.
     */
    /**
     * Adds seed accounts. Accounts of one phone share a holder (uid); one without a phone is its own.
     */
    void addAccounts(JsonArray list) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.number = o.get("account").getAsString();
            a.password = o.get("password").getAsString();
            a.real = o.get("real").getAsBoolean();
            a.frozen = o.has("frozen") && o.get("frozen").getAsBoolean();
            a.name = o.get("name").getAsString();
            a.mobile = o.get("mobile").getAsString();
            a.email = o.has("email") ? o.get("email").getAsString() : "";
            a.idNumber = o.has("idNumber") ? o.get("idNumber").getAsString() : "";
            a.balance = o.get("balance").getAsDouble();
            a.leverage = o.has("leverage") ? o.get("leverage").getAsDouble() : seed.get("defaultLeverage").getAsDouble();
            a.uid = UUID.nameUUIDFromBytes((a.mobile.isEmpty() ? a.number : a.mobile).getBytes(StandardCharsets.UTF_8)).toString();
            a.startTime = market.time(System.currentTimeMillis()).replace('T', ' ');
            accounts.put(a.number, a);
        }
    }

    /**
     * A seed file shipped beside these classes, read as JSON.
     */
    static JsonObject readSeed(String name) {
        try {
            return new JsonParser().parse(new String(readFile(name), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(name + " not found", e);
        }
    }

    /**
     * A file shipped beside these classes: from the class path, else from stubs/server/stubserver/
     * under the working directory.
     */
    static byte[] readFile(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toByteArray();
            }
        }
        return Files.readAllBytes(new File("stubs/server/stubserver/" + name).toPath());
    }

    /*------------------------- life cycle -------------------------*/

    /**
     * Listens on 127.0.0.1:port (0 = a free port) and starts the quote stream.
     */
    private static StubServer shared;

    /**
     * The one server that the app's tests and start command share, started on a free port the first
     * time it is asked for; the app finds it through the system property "stone.api.host".
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = new StubServer().start(0);
            System.setProperty("stone.api.host", shared.url());
        }
        return shared;
    }

    public StubServer start(int port) throws IOException {
        WEB_LOG.setLevel(Level.WARNING);
        web = new MockWebServer();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return StubServer.this.dispatch(request);
            }
        });
        web.start(InetAddress.getByName("127.0.0.1"), port);
        ticker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stub-server-quotes");
            t.setDaemon(true);
            return t;
        });
        ticker.scheduleAtFixedRate(this::tick, 300, 300, TimeUnit.MILLISECONDS);
        log("listening on " + url());
        return this;
    }

    public void shutdown() throws IOException {
        if (ticker != null) ticker.shutdownNow();
        for (TradeSocket s : sockets) s.close();
        if (web != null) web.shutdown();
    }

    /**
     * http://127.0.0.1:PORT, the base of every address the server hands out.
     */
    public String url() {
        return "http://127.0.0.1:" + web.getPort();
    }

    public int port() {
        return web.getPort();
    }

    String socketUrl(String path) {
        return "ws://127.0.0.1:" + web.getPort() + path;
    }

    /*------------------------- what tests read -------------------------*/

    /**
     * The last SMS code sent to this phone, or null.
     */
    /** What the app reported (activation, behaviour, api logs): "path {params}" each, in order. */
    public synchronized List<String> reports() {
        return new ArrayList<>(startApi.reports);
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /**
     * The last e-mail code (reset link code) sent to this address, or null.
     */
    public synchronized String lastEmailCode(String email) {
        return emailCodes.get(email);
    }

    /**
     * The text of the last picture code drawn for this key (the app's IMEI), or null.
     */
    public synchronized String lastPictureCode(String key) {
        return pictureCodes.get(key);
    }

    /**
     * The login names of every HTTP login tried so far, in order.
     */
    public synchronized List<String> loginNames() {
        return new ArrayList<>(loginNames);
    }

    /**
     * Moves a symbol to this Bid (Ask follows at the symbol's spread) and pushes it like any tick,
     * so a test can reach a price it needs; the random walk leaves the symbol there from then on.
     */
    public synchronized void setBid(String symbol, double bid) {
        market.setBid(market.get(symbol), bid);
        market.get(symbol).held = true;
        afterMove();
    }

    public synchronized double bid(String symbol) {
        return market.get(symbol).bid;
    }

    public synchronized double ask(String symbol) {
        return market.get(symbol).ask;
    }

    /*------------------------- HTTP -------------------------*/

    /**
     * Adds a route; its envelope follows the app's rule for the path: "v2" → V2, else "v3" → V3,
     * else V2.
     */
    public void route(String path, Route route) {
        route(path, path.contains("v2") ? Envelope.V2 : path.contains("v3") ? Envelope.V3 : Envelope.V2, route);
    }

    public void route(String path, Envelope envelope, Route route) {
        routes.put(path, route);
        envelopes.put(path, envelope);
    }

    /** A small solid-colour PNG (ARGB), for the pictures the app loads. */
    static byte[] png(int argb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, argb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * Adds a WebSocket path; each upgrade gets the listener made from its request.
     */
    public void socket(String path, Function<RecordedRequest, WebSocketListener> listener) {
        socketRoutes.put(path, listener);
    }

    private MockResponse dispatch(RecordedRequest raw) {
        String target = raw.getPath();
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        if (path.equals("/quote") || path.equals("/trade") || path.equals("/demotrade")) {
            TradeSocket socket = new TradeSocket(this, path);
            return new MockResponse().withWebSocketUpgrade(socket);
        }
        if (socketRoutes.containsKey(path)) {
            log("socket " + target);
            return new MockResponse().withWebSocketUpgrade(socketRoutes.get(path).apply(raw));
        }
        Route route = routes.get(path);
        if (route == null) {
            log(raw.getMethod() + " " + path + " -> 404");
            return new MockResponse().setResponseCode(404).setBody("no route " + path);
        }
        Request request = new Request(raw);
        Envelope envelope = envelopes.get(path);
        Object payload;
        Fail fail = null;
        try {
            synchronized (this) {
                payload = route.handle(request);
            }
        } catch (Fail f) {
            payload = null;
            fail = f;
        }
        log(request.method + " " + path + " " + request.params + " -> " + (fail == null ? "ok" : fail.code + " " + fail.getMessage()));
        MockResponse response = new MockResponse();
        for (Map.Entry<String, String> h : request.replyHeaders.entrySet()) {
            response.addHeader(h.getKey(), h.getValue());
        }
        if (payload instanceof byte[]) {
            if (!request.replyHeaders.containsKey("Content-Type")) response.setHeader("Content-Type", "image/png");
            return response.setBody(new Buffer().write((byte[]) payload));
        }
        String body = envelope == Envelope.RAW && payload instanceof String ? (String) payload : GSON.toJson(wrap(envelope, payload, fail));
        if (!request.replyHeaders.containsKey("Content-Type")) response.setHeader("Content-Type", "application/json; charset=utf-8");
        return response.setBody(body);
    }

    private static JsonElement wrap(Envelope envelope, Object payload, Fail fail) {
        JsonElement value = fail != null ? GSON.toJsonTree(fail.result) : GSON.toJsonTree(payload);
        int code = fail == null ? 0 : fail.code;
        String message = fail == null ? "" : fail.getMessage();
        JsonObject o = new JsonObject();
        switch (envelope) {
            case V2:
                o.addProperty("Code", code);
                o.addProperty("ErrorDesc", message);
                o.add("Result", value);
                return o;
            case V3:
                o.addProperty("ok", 1);
                o.addProperty("code", code);
                o.addProperty("Code", code);
                o.addProperty("msg", message);
                o.add("data", value);
                return o;
            case XA:
                o.addProperty("success", fail == null);
                if (fail == null) {
                    o.add("data", value);
                } else {
                    JsonObject error = new JsonObject();
                    error.addProperty("code", code);
                    error.addProperty("message", message);
                    o.add("error", error);
                }
                return o;
            default:
                return fail == null ? value : o;
        }
    }

    /**
     * The start-up lists: the API host list (ConfigAPIBean) and the socket lists (ConfigBean), all
     * pointing back at this server.
     */
    private void configRoutes() {
        Route apiServers = request -> {
            JsonObject o = new JsonObject();
            o.add("AppApiServer", list(url()));
            o.add("CookieServer", list(url()));
            o.add("MServer", list(url() + "/web"));
            o.add("CustomerServer", list(url() + "/web/service.html"));
            o.add("CrmServer", list(url() + "/crm"));
            o.add("websiteurl", list(url() + "/web"));
            o.add("PaymentManagerWapUrl", list(url() + "/web/pay.html"));
            o.add("ChatWebsocketUrl", list(socketUrl("/chat")));
            o.add("ZhiboServer", list(url() + "/live"));
            o.add("XiAnHuDongServerUrl", list(url() + "/xa"));
            o.add("LiveAPI", list(url() + "/live"));
            o.add("LiveSocket", list(socketUrl("/live")));
            o.add("ChatH5Url", list(url() + "/web/chat.html"));
            return o;
        };
        route("/api/Config/ApiServers", Envelope.RAW, apiServers);
        route("/api/Config/ApiServersStandby", Envelope.RAW, apiServers);
        route("/api/Config/AppConfig", Envelope.RAW, request -> {
            JsonObject o = new JsonObject();
            o.add("QuoteServer", list(socketUrl("/quote")));
            o.add("TradeServer", tradeServer("/trade"));
            o.add("DemoTradeServer", tradeServer("/demotrade"));
            o.add("TradeInfoServers", list(url()));
            return o;
        });
    }

    private JsonObject tradeServer(String path) {
        JsonObject o = new JsonObject();
        o.addProperty("Separated", false);
        o.add("Quote", list(socketUrl("/quote")));
        o.add("Trade", list(socketUrl(path)));
        o.add("SecureTradeInfos", list(url()));
        return o;
    }

    static JsonArray list(String... items) {
        JsonArray a = new JsonArray();
        for (String s : items) a.add(s);
        return a;
    }

    /*------------------------- shared state -------------------------*/

    /**
     * The account of the request's login: the access-key header of an HTTP login, or the token and
     * login headers of a socket login. Code 17 when that login was replaced from another device.
     */
    Account loggedIn(Request request) throws Fail {
        Session s = sessions.get(request.header("access-key"));
        if (s != null) {
            if (s.replaced) throw new Fail(17, "您的账号已在其他设备登录");
            return accounts.get(s.account);
        }
        String account = socketTokens.get(request.header("token"));
        if (account != null && account.equals(request.header("login"))) {
            return accounts.get(account);
        }
        throw new Fail(1, "请先登录");
    }

    /**
     * Opens an HTTP session for the account and returns its token; sessions of the same account on
     * another device are replaced.
     */
    String openSession(Account a, String imei) {
        for (Session s : sessions.values()) {
            if (s.account.equals(a.number) && !s.imei.equals(imei)) s.replaced = true;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(a.number, imei));
        return token;
    }

    synchronized String nextOrderId() {
        return String.valueOf(nextOrderId++);
    }

    /*------------------------- quote stream -------------------------*/

    private synchronized void tick() {
        try {
            market.tick();
            afterMove();
        } catch (RuntimeException e) {
            LOG.log(Level.WARNING, "tick", e);
        }
    }

    /**
     * Lets every account react to the new prices (pending fills, stops), then pushes t0 to the
     * sockets subscribed to a moved symbol.
     */
    private void afterMove() {
        long now = System.currentTimeMillis();
        for (Account a : accounts.values()) {
            if (a.orders.isEmpty() && a.timed.isEmpty()) continue;
            List<Account.Change> changes = a.onTick(market, now);
            if (!changes.isEmpty()) {
                for (TradeSocket s : sockets) {
                    if (a == s.account) s.sendChanges(changes);
                }
            }
        }
        for (TradeSocket s : sockets) {
            s.sendQuotes();
        }
        for (Market.Symbol s : market.symbols.values()) {
            s.moved = false;
        }
    }

    static void log(String message) {
        System.out.println("[stub-server] " + message);
    }

    /**
     * Runs the server on its own: java stubserver.StubServer [port] (default 8866).
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8866;
        new StubServer().start(port);
    }
}
