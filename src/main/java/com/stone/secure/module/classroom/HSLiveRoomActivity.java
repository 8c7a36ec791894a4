/*
 * Runs the live classroom screen: it logs into the live service, fetches the default room, then
 * starts playback, the course line, chat history and the chat socket. loadData chains login into
 * getDefaultRoom, and getDefaultRoom starts the four follow-up calls only after it has stored
 * room, since each of them reads room.id. liveUser and mWebSocket decide whether sending is
 * possible. Incoming socket messages arrive off the UI thread and are posted to the adapter. Own
 * messages are added locally on a successful send and filtered out when they come back from the
 * socket.
 */
package com.stone.secure.module.classroom;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.live.ChatMsgBean;
import com.stone.secure.bean.live.DefultLiveRoomBean;
import com.stone.secure.bean.live.DefultVideoBean;
import com.stone.secure.bean.live.HistoryChatBean;
import com.stone.secure.bean.live.LiveUserBean;
import com.stone.secure.bean.live.TimetableBean;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.StringCallback;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.view.CustomPlayer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 直播课堂：进入默认直播间，播放直播流，显示课程、历史聊天，聊天消息走直播的WebSocket收发
 */
public class HSLiveRoomActivity extends BaseActivity {

    /**
     * 公聊消息类型（私聊为11）
     */
    private static final int TYPE_PUBLIC_CHAT = 1;
    /**
     * 进入时加载的历史聊天条数
     */
    private static final String HISTORY_SIZE = "20";

    @BindView(R.id.customPlayer)
    CustomPlayer customPlayer;
    @BindView(R.id.tv_room_info)
    TextView tvRoomInfo;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Chat list in display order: history is inserted at the front, while socket messages and own
     * messages are appended at the end.
     */
    private BaseQuickAdapter<ChatMsgBean, BaseViewHolder> mAdapter;

    /**
     * Stays null when login fails, which skips the socket connection and blocks sending.
     */
    private LiveUserBean liveUser;
    /**
     * Set only once the default room has a non-empty id; until then, sending reports that chat is
     * not connected.
     */
    private DefultLiveRoomBean.ContentBean room;

    private final OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * Null until connectChat succeeds in opening a socket, and reset to null on failure or
     * destroy; the send path treats null as not connected.
     */
    private WebSocket mWebSocket;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hs_live_room;
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("直播间");
    }

    @Override
    public String getScreenName() {
        return "直播间";
    }

    @Override
    protected void initViews() {
        mAdapter = new BaseQuickAdapter<ChatMsgBean, BaseViewHolder>(R.layout.item_live_chat, new ArrayList<ChatMsgBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, ChatMsgBean item) {
                // A missing name still renders the full-width colon, and a message without param
                // shows empty text.
                helper.setText(R.id.tv_name, (TextUtils.isEmpty(item.sname) ? "" : item.sname) + "：")
                        .setText(R.id.tv_content, item.param == null ? "" : item.param.TXT);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        showLoadingDialog("正在进入直播间...");
        // 先登录直播间拿到用户和token，再取默认房间；登录失败也能看直播和历史聊天，只是不能发言
        RxHttpManager.loginLiveRoom(new StringCallback() {
            @Override
            public void onSuccess(String result) {
                liveUser = JsonUtil.fromJson(result, LiveUserBean.class);
                getDefaultRoom();
            }

            @Override
            public void onFailure(Exception e) {
                showToast(e.getMessage());
                getDefaultRoom();
            }
        });
    }

    private void getDefaultRoom() {
        RxHttpManager.getDefaultBroom(new StringCallback() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingDialog();
                DefultLiveRoomBean bean = JsonUtil.fromJson(result, DefultLiveRoomBean.class);
                // Without a room id nothing below runs: no playback, no chat, and room stays null.
                if (bean == null || bean.content == null || TextUtils.isEmpty(bean.content.id)) {
                    showToast("暂无直播");
                    return;
                }
                room = bean.content;
                if (!TextUtils.isEmpty(room.name)) {
                    mTitle.setText(room.name);
                }
                // Shows the intro at first; getTimetable may later replace this text with the
                // course line.
                tvRoomInfo.setText(room.intro);
                // All four calls read room, so they must follow its assignment; connectChat also
                // relies on liveUser, which the login callback has already set by this point.
                playVideo();
                getTimetable();
                getChatHistory();
                connectChat();
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 有直播流地址就播直播流，没有就播房间的默认视频
     */
    private void playVideo() {
        // A mobile stream URL takes priority, and no default-video request is made in that case.
        if (room.param != null && !TextUtils.isEmpty(room.param.mobileurl)) {
            customPlayer.setVideoPath(room.param.mobileurl);
            return;
        }
        RxHttpManager.getDefaultVideo(room.id, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                DefultVideoBean bean = JsonUtil.fromJson(result, DefultVideoBean.class);
                // Only the first entry's fpath is used; an empty list or empty path leaves the
                // player without a source.
                if (bean != null && !SysUtil.isEmpty(bean.content) && !TextUtils.isEmpty(bean.content.get(0).fpath)) {
                    customPlayer.setVideoPath(bean.content.get(0).fpath);
                }
            }

            @Override
            public void onFailure(Exception e) {
                HsLogUtil.e(TAG, "getDefaultVideo: " + e.getMessage());
            }
        });
    }

    private void getTimetable() {
        // An empty user id is sent when login failed or returned no user.
        String userId = liveUser != null && liveUser.user != null ? liveUser.user.id : "";
        RxHttpManager.getTimetable(room.id, userId, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                TimetableBean bean = JsonUtil.fromJson(result, TimetableBean.class);
                if (bean != null && bean.liveClass != null && !TextUtils.isEmpty(bean.liveClass.name)) {
                    // For example, class "Math" with onLineNum 35 shows "当前课程：Math    在线人数：35".
                    tvRoomInfo.setText("当前课程：" + bean.liveClass.name + "    在线人数：" + bean.onLineNum);
                }
            }

            @Override
            public void onFailure(Exception e) {
                HsLogUtil.e(TAG, "getTimetable: " + e.getMessage());
            }
        });
    }

    private void getChatHistory() {
        RxHttpManager.getChatHistory(room.id, 1, HISTORY_SIZE, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                HistoryChatBean bean = JsonUtil.fromJson(result, HistoryChatBean.class);
                if (bean != null && bean.content != null) {
                    // 历史消息排在连接后收到的新消息之前
                    mAdapter.getData().addAll(0, bean.content);
                    mAdapter.notifyDataSetChanged();
                    scrollToBottom();
                }
            }

            @Override
            public void onFailure(Exception e) {
                HsLogUtil.e(TAG, "getChatHistory: " + e.getMessage());
            }
        });
    }

    /**
     * 连接直播聊天，收到的每条文本是一条ChatMsgBean
     */
    private void connectChat() {
        // Without a token the room is read-only: no socket is opened, and sending shows the
        // not-connected toast.
        if (liveUser == null || TextUtils.isEmpty(liveUser.token)) {
            return;
        }
        String url = Api.BaseDefaultApi.LIVE_WSS + "?token=" + liveUser.token + "&broomid=" + room.id;
        Request request = new Request.Builder().url(url).build();
        // OkHttp calls these listener methods on its own background thread, so adapter changes are
        // posted with runOnUiThread.
        mWebSocket = mOkHttpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                final ChatMsgBean msg;
                try {
                    // Text that cannot be parsed is logged and dropped, so the listener keeps
                    // running.
                    msg = JsonUtil.fromJson(text, ChatMsgBean.class);
                } catch (Exception e) {
                    HsLogUtil.e(TAG, "chat message: " + text);
                    return;
                }
                // 自己发的消息发送时已加到列表
                if (msg == null || msg.param == null || isSelf(msg)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The Runnable may run after the activity has begun finishing, so it is
                        // skipped in that case.
                        if (mAdapter != null && !isFinishing()) {
                            mAdapter.addData(msg);
                            scrollToBottom();
                        }
                    }
                });
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                HsLogUtil.e(TAG, "直播聊天连接出错: " + t);
                // Clears the field only if it still points at this socket, so a newer connection
                // is left in place.
                if (webSocket == mWebSocket) {
                    mWebSocket = null;
                }
            }
        });
    }

    private boolean isSelf(ChatMsgBean msg) {
        // Matches the sender id against the logged-in user id; a null user id never matches, so
        // every message is shown.
        return liveUser != null && liveUser.user != null && liveUser.user.id != null && liveUser.user.id.equals(msg.sid);
    }

    @OnClick(R.id.tv_send)
    public void onClick(View view) {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
            return;
        }
        // A local copy keeps the null check and the send on the same socket, even if onFailure
        // clears the field on another thread in between.
        WebSocket webSocket = mWebSocket;
        if (webSocket == null || room == null || liveUser == null || liveUser.user == null) {
            showToast("聊天服务未连接，请稍后重试");
            return;
        }
        ChatMsgBean msg = new ChatMsgBean();
        msg.broomid = room.id;
        msg.sid = liveUser.user.id;
        msg.sname = liveUser.user.nick;
        msg.smtaccr = liveUser.user.mtaccr;
        // Timestamp in epoch milliseconds from the device clock.
        msg.type = TYPE_PUBLIC_CHAT;
        msg.ut = System.currentTimeMillis();
        msg.param = new ChatMsgBean.TextBean();
        msg.param.TXT = content;
        // OkHttp's send returns false once the socket is closing or its outgoing queue is full.
        // Only an accepted message is shown locally, and its echo is later dropped by isSelf.
        if (webSocket.send(JsonUtil.toJson(msg))) {
            mAdapter.addData(msg);
            scrollToBottom();
            etContent.setText("");
            SysUtil.hideKeyboard(etContent);
        } else {
            showToast("发送失败，请稍后重试");
        }
    }

    private void scrollToBottom() {
        // Prevents scrolling to position -1 when the list is empty.
        if (mAdapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback while the screen is not in the foreground; nothing resumes it here.
        customPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        if (mWebSocket != null) {
            // Sends close code 1000 (normal closure) and clears the field so no later send uses
            // the closed socket.
            mWebSocket.close(1000, null);
            mWebSocket = null;
        }
        customPlayer.release();
        super.onDestroy();
    }
}
