// Stands in for the app's backend: what the shell asks at start (settings, version check, promotional
// activity, first-launch reports and the account manager's chat).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import stubserver.StubServer.Request;

/**
 * Registers canned answers on the given StubServer for the requests the app makes at start,
 * filling most of them from seed-start.json and pointing every address back at that server. The
 * private constructor leaves install as the only way in, and it binds each route to the new
 * object. Report paths only append "path {params}" to reports and answer true. The /chat socket
 * only sends the seed greeting when it opens. checkVersion passes on the seed's UpgradeType only
 * when compare finds the sent VersionCode lower, treating missing parts as zero, so 1.2 against
 * 1.2.1 gives -1.
 */
class StartApi {

    private final StubServer server;
    private final JsonObject seed = StubServer.readSeed("seed-start.json");
    /** the reports the app sent (activation, behaviour, api logs), in order */
    final List<String> reports = new ArrayList<>();

    private StartApi(StubServer server) {
        this.server = server;
    }

    static StartApi install(StubServer server) {
        StartApi api = new StartApi(server);
        server.route("/api/v2/App/AllSetting", api::allSetting);
        server.route("/api/v3/App/ApprovalMode", r -> false);
        server.route("/api/v2/App/WinterSwitchList", r -> new JsonObject());
        server.route("/api/v2/App/CheckVersion", api::checkVersion);
        server.route("/api/v3/Home/HotActivity", api::hotActivity);
        server.route("/api/v2/User/RCState", r -> server.loggedIn(r).real);
        for (String path : new String[]{"/api/v2/App/OpenApp", "/api/v2/App/ServerApiLog", "/api/v2/Report/Vivo",
                "/api/v2/Report/Mi", "/api/v2/Report/Oppo", "/api/v2/Report/Shenma", "/api/v2/Report/Qihoo360", "/crm"}) {
            server.route(path, api::report);
        }
        server.route("/web/chat.html", StubServer.Envelope.RAW, r -> page("客户经理聊天", api.seed.get("managerGreeting").getAsString()));
        server.route("/web/activity.html", StubServer.Envelope.RAW, r -> page("热门活动", "活动进行中"));
        server.route("/web/img/activity.png", StubServer.Envelope.RAW, r -> StubServer.png(0xFFD2A765));
        server.route(api.seed.getAsJsonObject("version").get("file").getAsString(), StubServer.Envelope.RAW,
                r -> ("stand-in package of version " + api.version().get("VersionCode").getAsString()).getBytes(StandardCharsets.UTF_8));
        server.socket("/chat", r -> api.managerChat());
        return api;
    }

    /** AppSetting: the switches the app reads and its web pages, all on this server */
    private Object allSetting(Request r) {
        JsonObject o = new JsonObject();
        String web = server.url() + "/web";
        o.addProperty("IsUserOpenAccountGiveCoupon", 0);
        o.addProperty("IsEnableAliyunSliderVerify", "0");
        o.addProperty("AppNestingH5AboutUsUrl", web + "/about.html");
        o.addProperty("GoldPointsH5Url", web + "/goldpoints.html");
        o.addProperty("IntegralSystemH5Url", web + "/integral.html");
        o.addProperty("AccountRegisterSystemH5Url", web + "/register.html");
        o.addProperty("WithdrawalRecord", web + "/withdrawal-record.html");
        o.addProperty("DepositRecord", web + "/deposit-record.html");
        o.addProperty("ChatH5Url", web + "/chat.html");
        o.addProperty("ChatWebsocketUrl", server.socketUrl("/chat"));
        o.addProperty("HelpCenterUrl", web + "/help.html");
        o.addProperty("ActivityCenter", web + "/redpacket.html");
        return o;
    }

    private JsonObject version() {
        return seed.getAsJsonObject("version");
    }

    /** VersionInfoEntity: the latest version, and whether this one (VersionCode) must move to it */
    private Object checkVersion(Request r) {
        JsonObject latest = version();
        JsonObject o = new JsonObject();
        o.addProperty("VersionCode", latest.get("VersionCode").getAsString());
        boolean older = compare(r.param("VersionCode"), latest.get("VersionCode").getAsString()) < 0;
        o.addProperty("UpgradeType", older ? latest.get("UpgradeType").getAsInt() : 0);
        o.addProperty("Description", latest.get("Description").getAsString());
        o.addProperty("DownUrls", server.url() + latest.get("file").getAsString());
        o.addProperty("ChannelCode", r.param("ChannelCode"));
        return o;
    }

    static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** HotActivityListResult, read from the whole v3 body: its data = the running activities */
    private Object hotActivity(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("Url", server.url() + a.get("Url").getAsString());
            o.addProperty("Link", server.url() + a.get("Link").getAsString());
            list.add(o);
        }
        return list;
    }

    private Object report(Request r) {
        reports.add(r.path + " " + r.params);
        return true;
    }

    /** The account manager's chat: each text frame is one message for the user; it greets on connect. */
    private WebSocketListener managerChat() {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                webSocket.send(seed.get("managerGreeting").getAsString());
            }
        };
    }

    private static String page(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><p>" + text + "</p></body></html>";
    }
}
