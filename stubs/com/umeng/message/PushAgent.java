// Stand-in for Umeng's push agent: with no push server here, it registers this device itself.
package com.umeng.message;

import android.content.Context;
import android.provider.Settings;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context app;
    private String deviceToken;
    private boolean enabled;

    private PushAgent(Context app) {
        this.app = app;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        if (!UMConfigure.isInit) {
            callback.onFailure("-1", "UMConfigure.init has not run");
            return;
        }
        String device = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        byte[] key = (device + "/" + UMConfigure.sAppkey).getBytes(StandardCharsets.UTF_8);
        deviceToken = UUID.nameUUIDFromBytes(key).toString().replace("-", "");
        enabled = true;
        callback.onSuccess(deviceToken);
    }

    public void enable(UPushSettingCallback callback) {
        switchPush(true, callback);
    }

    public void disable(UPushSettingCallback callback) {
        switchPush(false, callback);
    }

    private void switchPush(boolean on, UPushSettingCallback callback) {
        if (deviceToken == null) {
            callback.onFailure("-2", "the device is not registered");
            return;
        }
        enabled = on;
        callback.onSuccess();
    }
}
