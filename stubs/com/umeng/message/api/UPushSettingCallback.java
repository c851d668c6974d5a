// Stand-in for Umeng's push on/off callback.
package com.umeng.message.api;

public interface UPushSettingCallback {
    void onSuccess();
    void onFailure(String code, String message);
}
