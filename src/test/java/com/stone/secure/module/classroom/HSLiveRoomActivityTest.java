/*
 * Runs through the live classroom end to end against the stub server. A real account enters the
 * room, and the test waits for its chat history, title, current class and video stream. It then
 * sends messages both ways with a second viewer joined straight over the live service's HTTP and
 * WebSocket interfaces. A blank message must be refused with a toast. The viewer's token from
 * Room/Enter opens the socket for room 1001, and every text frame it receives is queued in heard.
 * That queue lets the test check what the room sends out for the app's message and how the app
 * lists the viewer's message.
 */
package com.stone.secure.module.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.interactive.Screens;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** L7: the live classroom: the room, its class, the chat history and the live chat. */
@RunWith(AppTestRunner.class)
public class HSLiveRoomActivityTest {

    @Test
    public void theRoomPlaysShowsItsClassAndHistoryAndChatsBothWays() throws Exception {
        Screens.signInReal();
        ActivityController<HSLiveRoomActivity> controller = Robolectric.buildActivity(HSLiveRoomActivity.class).setup();
        HSLiveRoomActivity room = controller.get();
        // History, class and stream load asynchronously, so each one is awaited separately for up
        // to 10000 ms.
        Waits.until("the chat history", 10000, () -> Screens.texts(room.recyclerView).contains("今晚20:30美国初请失业金人数，注意波动。"));
        assertEquals("黄金直播间", ((TextView) room.findViewById(R.id.tv_title)).getText().toString());
        Waits.until("the class", 10000, () -> room.tvRoomInfo.getText().toString().startsWith("当前课程："));
        // The player's first child is the VideoView. Its shadow records the path it was given,
        // which is checked against the stub server's lesson URL.
        VideoView video = (VideoView) ((ViewGroup) room.customPlayer).getChildAt(0);
        Waits.until("the stream", 10000, () -> shadowOf(video).getVideoPath() != null);
        assertTrue(shadowOf(video).getVideoPath().startsWith(StubServer.shared().url() + "/xa/video/lesson.mp4"));

        // A single space counts as no content.
        room.etContent.setText(" ");
        room.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // another viewer in the room, as the live service's own clients join it
        OkHttpClient http = new OkHttpClient();
        String enter = "{\"username\":\"device-0427\",\"nick\":\"游客0427\",\"conner\":\"null\"}";
        String token;
        try (Response r = http.newCall(new Request.Builder().url(StubServer.shared().url() + "/live/api/Room/Enter")
                .post(RequestBody.create(MediaType.parse("application/json"), enter)).build()).execute()) {
            token = new JsonParser().parse(r.body().string()).getAsJsonObject().get("token").getAsString();
        }
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        // Replacing "http" with "ws" turns the stub server's base URL into its WebSocket address.
        WebSocket other = http.newWebSocket(new Request.Builder().url(StubServer.shared().url().replace("http", "ws")
                + "/live?token=" + token + "&broomid=1001").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                heard.add(text);
            }
        });

        // Waits out the app's guard against a second tap on send soon after the first one.
        Screens.pastDoubleTapGuard();
        room.etContent.setText("老师，黄金今天还能做多吗？");
        room.findViewById(R.id.tv_send).performClick();
        // The input is cleared as soon as the message is sent.
        assertEquals("", room.etContent.getText().toString());
        Waits.until("my message in the list", 10000, () -> Screens.texts(room.recyclerView).contains("老师，黄金今天还能做多吗？"));
        // Waits up to 10 seconds for the frame the room sends out for the app's message.
        JsonObject got = new JsonParser().parse(heard.poll(10, TimeUnit.SECONDS)).getAsJsonObject();
        assertEquals("老师，黄金今天还能做多吗？", got.getAsJsonObject("param").get("TXT").getAsString());
        // The sender name arrives masked, not as the full account.
        assertEquals("81****01", got.get("sname").getAsString());

        // A frame of type 1 for the room's broomid carries the text in param.TXT, in the same
        // shape as the frame checked above.
        other.send("{\"type\":1,\"broomid\":\"1001\",\"param\":{\"TXT\":\"我也想问这个\"}}");
        Waits.until("the other viewer's message", 10000, () -> Screens.texts(room.recyclerView).contains("我也想问这个"));
        List<String> lines = Screens.texts(room.recyclerView);
        // In the list, the sender's nickname line comes directly before the message text.
        assertEquals("游客0427：", lines.get(lines.indexOf("我也想问这个") - 1));
        other.close(1000, null);
        // Closing the socket and destroying the activity stops both sides of the chat before the
        // next test.
        controller.pause().stop().destroy();
    }
}
