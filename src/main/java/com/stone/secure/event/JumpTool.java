/*
 * Links an outgoing Intent to a callback so that the screen it opens can send data back. request
 * stores the callback under a random UUID, which it also writes into the Intent's jump_uuid extra.
 * Later, a response overload called from the opened Activity or Fragment reads that extra from its
 * launching Intent and passes the result Intent to the stored callback. Both calls must use the
 * same JumpTool instance, because the callbacks live only in its map.
 */
package com.stone.secure.event;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.UUID;

/**
 * 简单方式的Intent数据交互
 */
public class JumpTool {
    public interface JumpCall {
        //返回目标界面传回来的数据
        void onCall(Intent inTent);
    }

    private HashMap<String, JumpCall> map = new HashMap<>();

    //请求数据
    public void request(Intent intent, JumpCall jumpCall) {
        //拼接
        String uuid = UUID.randomUUID().toString();
        intent.putExtra("jump_uuid", uuid);
        //缓存
        map.put(uuid, jumpCall);
    }

    //目标界面结束的反馈数据
    public void response(Activity responseActivity, Intent responseIntent) {
        String uuid = responseActivity.getIntent().getStringExtra("jump_uuid");
        if (TextUtils.isEmpty(uuid)) {
            //uuid 无效
            Log.d("test", "uuid 无效");
            return;
        }
        // Using remove rather than get means each callback fires at most once, so a repeated
        // response finds nothing.
        JumpCall remove = map.remove(uuid);
        if (remove != null) {
            remove.onCall(responseIntent);
        }
    }

    //fragment的Response
    public void response(Fragment responseFagment, Intent responseIntent) {
        String uuid = responseFagment.getActivity().getIntent().getStringExtra("jump_uuid");
        if (TextUtils.isEmpty(uuid)) {
            //uuid 无效
            Log.d("test", "uuid 无效");
            return;
        }
        JumpCall remove = map.remove(uuid);
        if (remove != null) {
            remove.onCall(responseIntent);
        }
    }
}
