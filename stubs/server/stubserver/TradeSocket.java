// Stands in for the app's backend (the quote/trade WebSocket server): one client connection on
// /quote (guests), /trade (real accounts) or /demotrade (demo accounts).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The protocol of jobs-trading.md §P as the app's SocketManager reads it. The client logs in with
 * t7; the server answers t8 and then sends t6 group, t5 symbols, t15 server time, t1 open and
 * pending orders and t2 history. t21 sets the symbols whose t0 quotes are pushed; t14 pings need
 * no answer (any traffic keeps the client's ping timer quiet); a t3 trade request gets t4, then a
 * t1 delta and a t11 account refresh.
 */
public class TradeSocket extends WebSocketListener {

    private final StubServer server;
    private final String path;
    private WebSocket socket;
    /**
     * The logged-in account, null for a guest or before t7.
     */
    Account account;
    private String token;
    private final Set<String> subscribed = new LinkedHashSet<>();

    TradeSocket(StubServer server, String path) {
        this.server = server;
        this.path = path;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        socket = webSocket;
        server.sockets.add(this);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        JsonObject m;
        try {
            m = new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            StubServer.log(path + " unreadable: " + text);
            return;
        }
        int type = m.has("t") ? m.get("t").getAsInt() : -1;
        if (type != 14) {
            StubServer.log(path + " <- " + text);
        }
        synchronized (server) {
            switch (type) {
                case 7:
                    login(m.has("d") ? m.getAsJsonObject("d") : new JsonObject());
                    break;
                case 21:
                    subscribe(m.get("d"));
                    break;
                case 3:
                    trade(m.has("d") ? m.getAsJsonObject("d") : new JsonObject());
                    break;
                default:
                    // t14 ping and anything else: nothing to answer
                    break;
            }
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
        drop();
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        drop();
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        drop();
    }

    void close() {
        if (socket != null) socket.close(1001, "server stopping");
        drop();
    }

    private void drop() {
        server.sockets.remove(this);
        if (token != null) {
            synchronized (server) {
                server.socketTokens.remove(token);
            }
        }
    }

    /**
     * t7: without "l" a guest session; with it the account must exist on this server's side (real on
     * /trade, demo on /demotrade, either on /quote), not be frozen, and take the password.
     */
    private void login(JsonObject d) {
        String login = Account.str(d, "l");
        token = UUID.randomUUID().toString().replace("-", "");
        if (login == null || login.isEmpty()) {
            account = null;
            JsonObject info = new JsonObject();
            info.addProperty("l", 0);
            info.addProperty("t", token);
            info.addProperty("c", 0);
            info.addProperty("b", 0);
            info.addProperty("e", 0);
            info.addProperty("m", 0);
            info.addProperty("f", 0);
            info.addProperty("g", "guest");
            info.addProperty("h", server.seed.get("defaultLeverage").getAsDouble());
            send(result(8, 0, info));
        } else {
            Account a = server.accounts.get(login);
            boolean sideOk = a != null && (path.equals("/quote") || a.real == path.equals("/trade"));
            if (!sideOk || !a.password.equals(Account.str(d, "p"))) {
                send(result(8, 65, "账号或密码错误"));
                return;
            }
            if (a.frozen) {
                send(result(8, 64, "账户已被禁用"));
                return;
            }
            account = a;
            server.socketTokens.put(token, a.number);
            send(result(8, 0, a.info(server.market, token)));
        }
        send(server.market.groupMessage());
        send(server.market.symbolsMessage());
        send(server.market.serverMessage());
        send(orders(1, account == null ? null : account.orders, false));
        send(orders(2, account == null ? null : account.history, true));
    }

    /**
     * t21: the client sends the whole list each time; unknown names are left out.
     */
    private void subscribe(JsonElement d) {
        if (d == null || !d.isJsonArray()) return;
        subscribed.clear();
        for (JsonElement e : d.getAsJsonArray()) {
            if (server.market.get(e.getAsString()) != null) subscribed.add(e.getAsString());
        }
        JsonObject quotes = server.market.quotesMessage(subscribed, false);
        if (quotes != null) send(quotes);
    }

    private void trade(JsonObject d) {
        if (account == null) {
            send(result(4, 133, "TRADE_DISABLED"));
            return;
        }
        Account.Outcome out = account.trade(d, server.market, server);
        send(result(4, out.result, out.text));
        if (out.result == 0) {
            for (TradeSocket s : server.sockets) {
                if (s.account == account) s.sendChanges(out.changes);
            }
        }
    }

    /**
     * A t1 delta with the changed orders and a t11 refresh of the account's money.
     */
    void sendChanges(List<Account.Change> changes) {
        account.money(server.market);
        JsonArray list = new JsonArray();
        for (Account.Change c : changes) {
            list.add(account.orderJson(c.order, c.operation, false));
        }
        JsonObject m = new JsonObject();
        m.addProperty("t", 1);
        m.add("d", list);
        send(m);
        send(result(11, 0, account.info(server.market, token)));
    }

    /**
     * t0 for the subscribed symbols that moved in this step.
     */
    void sendQuotes() {
        if (subscribed.isEmpty()) return;
        JsonObject quotes = server.market.quotesMessage(subscribed, true);
        if (quotes != null) send(quotes);
    }

    private JsonObject orders(int type, List<Account.Order> list, boolean history) {
        JsonArray d = new JsonArray();
        if (list != null) {
            if (!history) account.money(server.market);
            for (Account.Order o : list) {
                d.add(account.orderJson(o, 0, history));
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("t", type);
        m.add("d", d);
        return m;
    }

    private static JsonObject result(int type, int r, Object d) {
        JsonObject m = new JsonObject();
        m.addProperty("t", type);
        m.addProperty("r", r);
        m.add("d", StubServer.GSON.toJsonTree(d));
        return m;
    }

    private void send(JsonObject message) {
        String text = StubServer.GSON.toJson(message);
        int type = message.get("t").getAsInt();
        if (type != 0) {
            StubServer.log(path + " -> " + (text.length() > 300 ? text.substring(0, 300) + "…" : text));
        }
        if (socket != null) socket.send(text);
    }
}
