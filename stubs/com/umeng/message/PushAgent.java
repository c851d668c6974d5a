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

    private PushAgent(Context app) {
        this.app = app;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    /**
     * Umeng's agent registers with its push servers; this stub answers at once with an MD5
     * name-based token made from ANDROID_ID and the app key.
     */
    public void register(UPushRegisterCallback callback) {
        if (!UMConfigure.isInit) {
            callback.onFailure("-1", "UMConfigure.init has not run");
            return;
        }
        String device = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        byte[] key = (device + "/" + UMConfigure.sAppkey).getBytes(StandardCharsets.UTF_8);
        deviceToken = UUID.nameUUIDFromBytes(key).toString().replace("-", "");
        callback.onSuccess(deviceToken);
    }

    public void enable(UPushSettingCallback callback) {
        requireRegistration(callback);
    }

    public void disable(UPushSettingCallback callback) {
        requireRegistration(callback);
    }

    /** Push has nothing to deliver here, so switching it on or off only needs a registered device. */
    private void requireRegistration(UPushSettingCallback callback) {
        if (deviceToken == null) {
            callback.onFailure("-2", "the device is not registered");
            return;
        }
        callback.onSuccess();
    }
}
