// Stands in for the app's backend (the college part: the Q&A service on /xa, the beginner guides and
// the live-room service on /live with its chat WebSocket): viewpoints and likes, questions with
// images and follow-ups, guide articles, video lessons (a tiny mp4 shipped beside this file), the live
// room, its timetable, chat history and chat.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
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
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.RecordedRequest;
import stubserver.StubServer.Envelope;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Request;

/**
 * The routes of the college screens, seeded from seed-learn.json. The Q&A service answers in the XA
 * envelope; a refusal the app shows in a dialog (daily question limit, a second like) is a success
 * whose SendAskOrViewPointResult carries succeeded=false and the message. The live-room service
 * answers raw JSON beans; its chat socket (/live?token=&broomid=) takes the ChatMsgBean JSON that
 * HSLiveRoomActivity sends and passes it, stamped with the sender and time, to everyone in the room.
 */
class LearnApi {

    static final int MAX_CONTENT = 500;
    static final int MAX_IMAGES = 3;

    static class Standpoint {
        int id;
        String lecturerName;
        String symbolName;
        String direction;
        String content;
        int encouragements;
        long time;
        final Set<String> likedBy = new HashSet<>();
    }

    static class Question {
        int id;
        String account;
        String content;
        String originContent;
        String[] imgUrls;
        long time;
        final List<JsonObject> child = new ArrayList<>();
    }

    private final StubServer server;
    private final JsonObject seed;
    private final List<Standpoint> standpoints = new ArrayList<>();
    private final List<Question> questions = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JsonObject> chat = new ArrayList<>();
    private final Map<String, JsonObject> liveUsers = new HashMap<>();
    private final List<LiveChat> chatSockets = new CopyOnWriteArrayList<>();
    private int nextQuestionId = 6001;
    private long nextChatId = 1;
    private byte[] video;

    private LearnApi(StubServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("standpoints")) {
            JsonObject o = e.getAsJsonObject();
            Standpoint s = new Standpoint();
            s.id = o.get("id").getAsInt();
            s.lecturerName = o.get("lecturerName").getAsString();
            s.symbolName = o.get("symbolName").getAsString();
            s.direction = o.get("direction").getAsString();
            s.content = o.get("content").getAsString();
            s.encouragements = o.get("encouragements").getAsInt();
            s.time = now - o.get("minutesAgo").getAsLong() * 60000;
            standpoints.add(s);
        }
        for (JsonElement e : seed.getAsJsonArray("questions")) {
            JsonObject o = e.getAsJsonObject();
            Question q = new Question();
            q.id = o.get("id").getAsInt();
            q.account = o.get("account").getAsString();
            q.content = o.get("content").getAsString();
            q.time = now - o.get("minutesAgo").getAsLong() * 60000;
            if (o.has("standpointId")) q.originContent = standpoint(o.get("standpointId").getAsInt()).content;
            for (JsonElement c : o.getAsJsonArray("child")) q.child.add(c.getAsJsonObject());
            questions.add(q);
        }
        for (JsonElement e : seed.getAsJsonArray("liveChat")) {
            JsonObject o = e.getAsJsonObject();
            chat.add(chatMessage("t" + o.get("sname").getAsString(), o.get("sname").getAsString(), o.get("TXT").getAsString(),
                    now - o.get("minutesAgo").getAsLong() * 60000));
        }
    }

    static void install(StubServer server) {
        LearnApi api = new LearnApi(server, StubServer.readSeed("seed-learn.json"));
        server.route("/xa/api/Standpoint/Barrages", Envelope.XA, api::barrages);
        server.route("/xa/api/Ask/RealTimeList", Envelope.XA, api::realTimeList);
        server.route("/xa/api/Standpoint/Ask", Envelope.XA, api::standpointAsk);
        server.route("/xa/api/Standpoint/ThumbsUp", Envelope.XA, api::thumbsUp);
        server.route("/xa/api/Ask/List", Envelope.XA, api::askList);
        server.route("/xa/api/Ask/Create", Envelope.XA, api::createAsk);
        server.route("/xa/api/Ask/Append", Envelope.XA, api::appendAsk);
        server.route("/xa/api/Upload/Image", Envelope.RAW, api::uploadImage);
        server.route("/xa/upload", Envelope.RAW, api::uploaded);
        server.route("/xa/api/Video/List", Envelope.XA, api::videoList);
        server.route("/xa/video/lesson.mp4", Envelope.RAW, api::videoFile);
        server.route("/xa/video/cover", Envelope.RAW, api::videoCover);
        server.route("/api/v3/News/BeginnerGuideList", api::guideList);
        server.route("/api/v2/News/BeginnerGuideDetail", api::guideDetail);
        server.route("/live/api/Room/IsLiveBroadcast", Envelope.RAW, api::isLiveBroadcast);
        server.route("/live/api/Room/Enter", Envelope.RAW, api::enterRoom);
        server.route("/live/api/Room/Default", Envelope.RAW, api::defaultRoom);
        server.route("/live/api/Room/DefaultVideo", Envelope.RAW, api::defaultVideo);
        server.route("/live/api/Room/Timetable", Envelope.RAW, api::timetable);
        server.route("/live/api/Chat/History", Envelope.RAW, api::chatHistory);
        server.socket("/live", api::chatSocket);
    }

    /*------------------------- viewpoints -------------------------*/

    private Standpoint standpoint(int id) {
        for (Standpoint s : standpoints) {
            if (s.id == id) return s;
        }
        return null;
    }

    /**
     * The danmu strip of the College tab: the latest viewpoints and questions, newest first.
     */
    private Object barrages(Request r) {
        List<JsonObject> items = new ArrayList<>();
        for (Standpoint s : standpoints.subList(0, Math.min(5, standpoints.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s.id);
            o.addProperty("moduleType", "standpoint");
            o.addProperty("lecturerName", s.lecturerName);
            o.addProperty("content", s.content);
            o.addProperty("createTime", server.market.time(s.time));
            items.add(o);
        }
        for (Question q : questions.subList(0, Math.min(5, questions.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", q.id);
            o.addProperty("moduleType", "questions");
            o.addProperty("account", q.account);
            o.addProperty("content", q.content);
            o.addProperty("createTime", server.market.time(q.time));
            items.add(o);
        }
        items.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return items;
    }

    /**
     * Viewpoints newest first, paged by skipCount/maxResultCount; canEncourage is false once this
     * account or this device has liked it.
     */
    private Object realTimeList(Request r) {
        String account = r.param("Account");
        String device = r.param("EquipmentNumber");
        JsonArray items = new JsonArray();
        for (Standpoint s : page(standpoints, r)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s.id);
            o.addProperty("lecturerName", s.lecturerName);
            o.addProperty("lecturerImgUrl", "");
            o.addProperty("title", s.symbolName + " 看" + s.direction);
            o.addProperty("symbolName", s.symbolName);
            o.addProperty("direction", s.direction);
            o.addProperty("content", s.content);
            o.addProperty("encouragements", s.encouragements);
            o.addProperty("timeDescribe", describe(s.time));
            o.addProperty("canEncourage", !liked(s, account, device));
            items.add(o);
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalCount", standpoints.size());
        result.add("items", items);
        return result;
    }

    private static boolean liked(Standpoint s, String account, String device) {
        return (!account.isEmpty() && s.likedBy.contains("a" + account)) || (!device.isEmpty() && s.likedBy.contains("d" + device));
    }

    private Object thumbsUp(Request r) throws Fail {
        Standpoint s = standpoint(intParam(r, "standpointId"));
        if (s == null) throw new Fail(404, "观点不存在");
        String account = r.param("account");
        String device = r.param("equipmentNumber");
        if (liked(s, account, device)) return answer(false, "已经点过赞了");
        s.likedBy.add("a" + account);
        if (!device.isEmpty()) s.likedBy.add("d" + device);
        s.encouragements++;
        return answer(true, "");
    }

    /**
     * A question on a viewpoint: it goes to the Q&A square with the viewpoint as its origin.
     */
    private Object standpointAsk(Request r) throws Fail {
        Standpoint s = standpoint(intParam(r, "standpointId"));
        if (s == null) throw new Fail(404, "观点不存在");
        return ask(r, s.content, null);
    }

    /*------------------------- questions -------------------------*/

    /**
     * The Q&A square (AboutMe=false) or the asker's own questions (AboutMe=true), newest first.
     * canQuestion: only the asker may add a follow-up question.
     */
    private Object askList(Request r) {
        String account = r.param("Account");
        boolean aboutMe = "true".equalsIgnoreCase(r.param("AboutMe"));
        List<Question> list = new ArrayList<>();
        for (Question q : questions) {
            if (!aboutMe || q.account.equals(account)) list.add(q);
        }
        JsonArray items = new JsonArray();
        for (Question q : page(list, r)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", q.id);
            o.addProperty("name", q.account);
            o.addProperty("content", q.content);
            o.addProperty("timeDescribe", describe(q.time));
            o.addProperty("originContent", q.originContent);
            o.add("imgUrls", StubServer.GSON.toJsonTree(q.imgUrls));
            o.addProperty("canQuestion", q.account.equals(account));
            JsonArray child = new JsonArray();
            for (JsonObject c : q.child) child.add(c);
            o.add("child", child);
            items.add(o);
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalCount", list.size());
        result.add("items", items);
        return result;
    }

    private Object createAsk(Request r) throws Fail {
        String[] imgUrls = null;
        if (r.json != null && r.json.has("imgUrls")) {
            imgUrls = StubServer.GSON.fromJson(r.json.get("imgUrls"), String[].class);
            if (imgUrls.length > MAX_IMAGES) return answer(false, "最多上传" + MAX_IMAGES + "张图片");
        }
        return ask(r, null, imgUrls);
    }

    /**
     * A new question of a known account: 1..500 characters, at most askLimitPerDay a day.
     */
    private Object ask(Request r, String originContent, String[] imgUrls) throws Fail {
        String account = r.param("account");
        Account a = server.accounts.get(account);
        if (a == null) throw new Fail(401, "账号不存在");
        String content = r.param("content").trim();
        if (content.isEmpty()) return answer(false, "请输入提问内容");
        if (content.length() > MAX_CONTENT) return answer(false, "提问内容不能超过" + MAX_CONTENT + "个字符");
        int limit = seed.get("askLimitPerDay").getAsInt();
        long today = startOfDay();
        int asked = 0;
        for (Question q : questions) {
            if (q.account.equals(account) && q.time >= today) asked++;
        }
        if (asked >= limit) return answer(false, "您今天已提问" + limit + "次，请明天再来");
        Question q = new Question();
        q.id = nextQuestionId++;
        q.account = account;
        q.content = content;
        q.originContent = originContent;
        q.imgUrls = imgUrls;
        q.time = System.currentTimeMillis();
        questions.add(0, q);
        return answer(true, "");
    }

    /**
     * A follow-up question, by the asker only; it goes under the question as "追问".
     */
    private Object appendAsk(Request r) throws Fail {
        int id = intParam(r, "questionId");
        String account = r.param("account");
        String content = r.param("content").trim();
        for (Question q : questions) {
            if (q.id != id) continue;
            if (!q.account.equals(account)) return answer(false, "只能追问自己的问题");
            if (content.isEmpty()) return answer(false, "请输入追问内容");
            if (content.length() > MAX_CONTENT) return answer(false, "追问内容不能超过" + MAX_CONTENT + "个字符");
            JsonObject c = new JsonObject();
            c.addProperty("name", account);
            c.addProperty("commitType", "追问");
            c.addProperty("content", content);
            q.child.add(c);
            return answer(true, "");
        }
        throw new Fail(404, "问题不存在");
    }

    /**
     * A multipart upload (part "file"): stored, and served back at the returned URL.
     */
    private Object uploadImage(Request r) {
        byte[] file = filePart(r);
        JsonObject result = new JsonObject();
        JsonObject o = new JsonObject();
        if (file == null || file.length == 0) {
            result.addProperty("success", false);
            result.addProperty("msg", "图片为空");
        } else {
            String name = UUID.randomUUID().toString().replace("-", "");
            uploads.put(name, file);
            result.addProperty("success", true);
            result.addProperty("msg", "");
            result.addProperty("returnUrl", server.url() + "/xa/upload?name=" + name);
        }
        o.addProperty("success", true);
        o.add("result", result);
        return o.toString();
    }

    private Object uploaded(Request r) throws Fail {
        byte[] file = uploads.get(r.param("name"));
        if (file == null) throw new Fail(404, "no such file");
        return file;
    }

    /**
     * The content of the multipart part named "file", or null.
     */
    private static byte[] filePart(Request r) {
        String type = r.header("Content-Type");
        int b = type.indexOf("boundary=");
        if (b < 0) return null;
        byte[] body = r.raw.getBody().readByteArray();
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = 0;
        while ((start = indexOf(body, boundary, start)) >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headEnd < 0 || next < 0) return null;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                byte[] part = new byte[next - 2 - (headEnd + 4)];
                System.arraycopy(body, headEnd + 4, part, 0, part.length);
                return part;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /*------------------------- guides and videos -------------------------*/

    private Object guideList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("guides")) {
            JsonObject g = e.getAsJsonObject();
            if (!g.get("type").getAsString().equals(r.param("type"))) continue;
            JsonObject o = g.deepCopy();
            o.remove("Content");
            o.addProperty("CoverPhotoLink", server.url() + "/xa/video/cover?id=" + g.get("Id").getAsString());
            list.add(o);
        }
        return list;
    }

    private Object guideDetail(Request r) throws Fail {
        for (JsonElement e : seed.getAsJsonArray("guides")) {
            if (e.getAsJsonObject().get("Id").getAsString().equals(r.param("id"))) return e;
        }
        throw new Fail(1, "文章不存在");
    }

    /**
     * The lessons of one level (typeId), paged; every lesson plays the shipped clip.
     */
    private Object videoList(Request r) {
        List<JsonObject> list = new ArrayList<>();
        int n = 0;
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            n++;
            if (v.get("typeId").getAsInt() != intParam(r, "typeId")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", "v" + n);
            o.addProperty("title", v.get("title").getAsString());
            o.addProperty("content", v.get("content").getAsString());
            o.addProperty("videoUrl", server.url() + "/xa/video/lesson.mp4?id=v" + n);
            o.addProperty("imgCover", server.url() + "/xa/video/cover?id=v" + n);
            o.addProperty("displayOrder", String.valueOf(n));
            list.add(o);
        }
        return page(list, r);
    }

    private Object videoFile(Request r) throws Fail {
        try {
            if (video == null) video = StubServer.readFile("lesson.mp4");
        } catch (IOException e) {
            throw new Fail(404, "no video");
        }
        r.replyHeader("Content-Type", "video/mp4");
        return video;
    }

    /**
     * A plain cover: a colour from the id with a white play mark.
     */
    private Object videoCover(Request r) throws Fail {
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(Math.floorMod(r.param("id").hashCode() * 97, 360) / 360f, 0.45f, 0.75f));
        g.fillRect(0, 0, 320, 180);
        g.setColor(Color.WHITE);
        g.fillPolygon(new int[]{140, 140, 190}, new int[]{65, 115, 90}, 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new Fail(500, e.getMessage());
        }
        return out.toByteArray();
    }

    /*------------------------- live room -------------------------*/

    private JsonObject room() {
        return seed.getAsJsonObject("liveRoom");
    }

    /**
     * The timetable entry that is on now, or null.
     */
    private JsonObject classOnAir() {
        Calendar c = Calendar.getInstance(server.market.zone);
        String now = String.format(Locale.US, "%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        for (JsonElement e : seed.getAsJsonArray("timetable")) {
            JsonObject o = e.getAsJsonObject();
            if (now.compareTo(o.get("start").getAsString()) >= 0 && now.compareTo(o.get("end").getAsString()) < 0) return o;
        }
        return null;
    }

    /**
     * LiveRoomBean: the rooms on air now (content empty when none).
     */
    private Object isLiveBroadcast(Request r) {
        JsonObject o = liveBean();
        JsonArray content = new JsonArray();
        if (classOnAir() != null) content.add(roomBean());
        o.add("content", content);
        o.addProperty("totalElements", content.size());
        return o.toString();
    }

    /**
     * Enters the live service with the app's user (username, nick, conner = "true" for a real
     * account): a LiveUserBean with the token the chat socket asks for.
     */
    private Object enterRoom(Request r) throws Fail {
        String username = r.param("username");
        if (username.isEmpty()) throw new Fail(400, "缺少用户名");
        JsonObject user = new JsonObject();
        user.addProperty("id", "u" + username);
        user.addProperty("username", username);
        user.addProperty("nick", r.param("nick").isEmpty() ? username : r.param("nick"));
        user.addProperty("mtaccr", server.accounts.containsKey(username) ? username : "");
        user.addProperty("utype", "true".equals(r.param("conner")) ? "real" : "null".equals(r.param("conner")) ? "guest" : "demo");
        user.addProperty("enabled", true);
        String token = UUID.randomUUID().toString().replace("-", "");
        liveUsers.put(token, user);
        JsonObject o = liveBean();
        o.addProperty("token", token);
        o.add("user", user);
        return o.toString();
    }

    private Object defaultRoom(Request r) {
        JsonObject o = liveBean();
        o.add("content", roomBean());
        return o.toString();
    }

    /**
     * The room, with the stream address while a class is on air (empty otherwise: the app then
     * plays the room's default video).
     */
    private JsonObject roomBean() {
        JsonObject room = room().deepCopy();
        room.addProperty("platid", "1");
        room.addProperty("enabled", true);
        room.addProperty("onLineNum", chatSockets.size());
        JsonObject onAir = classOnAir();
        room.addProperty("liveStatus", onAir == null ? "0" : "1");
        JsonObject param = new JsonObject();
        param.addProperty("mobileurl", onAir == null ? "" : server.url() + "/xa/video/lesson.mp4?live=" + room.get("id").getAsString());
        room.add("param", param);
        return room;
    }

    private Object defaultVideo(Request r) throws Fail {
        if (!room().get("id").getAsString().equals(r.param("id"))) throw new Fail(404, "直播间不存在");
        JsonObject v = new JsonObject();
        v.addProperty("fpath", server.url() + "/xa/video/lesson.mp4?room=" + r.param("id"));
        v.addProperty("fpic", server.url() + "/xa/video/cover?id=room" + r.param("id"));
        JsonArray content = new JsonArray();
        content.add(v);
        JsonObject o = liveBean();
        o.add("content", content);
        o.addProperty("totalElements", 1);
        return o.toString();
    }

    /**
     * TimetableBean: the class on air now, else the next one today (or the first one tomorrow).
     */
    private Object timetable(Request r) throws Fail {
        if (!room().get("id").getAsString().equals(r.param("broom.id"))) throw new Fail(404, "直播间不存在");
        JsonObject onAir = classOnAir();
        JsonObject cls = onAir;
        if (cls == null) {
            Calendar c = Calendar.getInstance(server.market.zone);
            String now = String.format(Locale.US, "%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
            JsonArray table = seed.getAsJsonArray("timetable");
            cls = table.get(0).getAsJsonObject();
            for (JsonElement e : table) {
                if (e.getAsJsonObject().get("start").getAsString().compareTo(now) > 0) {
                    cls = e.getAsJsonObject();
                    break;
                }
            }
        }
        JsonObject liveClass = new JsonObject();
        liveClass.addProperty("id", cls.get("start").getAsString());
        liveClass.addProperty("name", cls.get("name").getAsString() + "（" + cls.get("teacher").getAsString() + " "
                + cls.get("start").getAsString() + "-" + cls.get("end").getAsString() + "）");
        liveClass.addProperty("type", "1");
        JsonObject o = liveBean();
        o.add("liveClass", liveClass);
        o.addProperty("classId", cls.get("start").getAsString());
        o.addProperty("liveStatus", onAir == null ? "0" : "1");
        o.addProperty("onLineNum", chatSockets.size());
        return o.toString();
    }

    /**
     * HistoryChatBean: page 1 is the latest size messages, oldest first.
     */
    private Object chatHistory(Request r) {
        int size = Math.max(1, intParam(r, "size"));
        int page = Math.max(1, intParam(r, "page"));
        List<JsonObject> inRoom = new ArrayList<>();
        for (JsonObject m : chat) {
            if (m.get("broomid").getAsString().equals(r.param("broomid"))) inRoom.add(m);
        }
        int end = Math.max(0, inRoom.size() - (page - 1) * size);
        JsonArray content = new JsonArray();
        for (JsonObject m : inRoom.subList(Math.max(0, end - size), end)) content.add(m);
        JsonObject o = liveBean();
        o.add("content", content);
        o.addProperty("totalElements", inRoom.size());
        return o.toString();
    }

    private JsonObject chatMessage(String sid, String sname, String text, long time) {
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(nextChatId++));
        m.addProperty("broomid", room().get("id").getAsString());
        m.addProperty("sid", sid);
        m.addProperty("sname", sname);
        m.addProperty("type", 1);
        m.addProperty("ut", time);
        JsonObject param = new JsonObject();
        param.addProperty("TXT", text);
        m.add("param", param);
        return m;
    }

    private WebSocketListener chatSocket(RecordedRequest raw) {
        Map<String, String> query = new HashMap<>();
        String target = raw.getPath();
        if (target.contains("?")) {
            for (String pair : target.substring(target.indexOf('?') + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return new LiveChat(query.get("token"), query.get("broomid"));
    }

    /**
     * One chat connection. An unknown token or room is closed at once; a public message (type 1)
     * with text goes to everyone in the room and into the history.
     */
    class LiveChat extends WebSocketListener {
        final String token;
        final String room;
        WebSocket socket;

        LiveChat(String token, String room) {
            this.token = token;
            this.room = room;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (server) {
                if (!liveUsers.containsKey(token) || !room().get("id").getAsString().equals(room)) {
                    webSocket.close(4001, "token or room unknown");
                    return;
                }
                socket = webSocket;
                chatSockets.add(this);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject out;
            synchronized (server) {
                JsonObject user = liveUsers.get(token);
                JsonObject in;
                try {
                    in = new JsonParser().parse(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    StubServer.log("/live unreadable: " + text);
                    return;
                }
                String txt = in.has("param") && in.getAsJsonObject("param").has("TXT") ? in.getAsJsonObject("param").get("TXT").getAsString().trim() : "";
                if (user == null || txt.isEmpty() || (in.has("type") && in.get("type").getAsInt() != 1)) return;
                if (txt.length() > MAX_CONTENT) txt = txt.substring(0, MAX_CONTENT);
                out = chatMessage(user.get("id").getAsString(), user.get("nick").getAsString(), txt, System.currentTimeMillis());
                out.addProperty("smtaccr", user.get("mtaccr").getAsString());
                chat.add(out);
                StubServer.log("/live " + out.get("sname").getAsString() + ": " + txt);
            }
            for (LiveChat c : chatSockets) c.socket.send(out.toString());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            chatSockets.remove(this);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            chatSockets.remove(this);
        }
    }

    /*------------------------- helpers -------------------------*/

    private static JsonObject liveBean() {
        JsonObject o = new JsonObject();
        o.addProperty("Status", 0);
        o.addProperty("message", "");
        return o;
    }

    private static JsonObject answer(boolean succeeded, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("succeeded", succeeded);
        o.addProperty("message", message);
        return o;
    }

    private static <T> List<T> page(List<T> list, Request r) {
        int skip = Math.max(0, intParam(r, "skipCount"));
        int max = intParam(r, "maxResultCount");
        if (max <= 0) max = 10;
        return new ArrayList<>(list.subList(Math.min(skip, list.size()), Math.min(skip + max, list.size())));
    }

    private static int intParam(Request r, String key) {
        try {
            return (int) Double.parseDouble(r.param(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private long startOfDay() {
        Calendar c = Calendar.getInstance(server.market.zone);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * "刚刚", "N分钟前", "N小时前", else the date and time.
     */
    private String describe(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.US);
        format.setTimeZone(server.market.zone);
        return format.format(new Date(time));
    }
}
