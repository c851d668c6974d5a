// Stand-in for Umeng's push-click handler.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UmengNotifyClick {
    public static final String EXTRA_MESSAGE = "umeng_message";

    public void onCreate(Activity activity, Intent intent) {
        onNewIntent(intent);
    }

    /** Posts the message, so that it arrives after the activity's onCreate has returned. */
    public void onNewIntent(Intent intent) {
        String json = intent.getStringExtra(EXTRA_MESSAGE);
        if (json == null) {
            return;
        }
        try {
            UMessage message = new UMessage(new JSONObject(json));
            new Handler(Looper.getMainLooper()).post(() -> onMessage(message));
        } catch (JSONException e) {
            Log.w("UmengNotifyClick", "not a push message: " + json, e);
        }
    }

    public abstract void onMessage(UMessage message);
}
