/*
 * Lets JavaScript block and allow screenshots. forbid and allow both go through setSecure, which
 * changes only the FLAG_SECURE bit of the current activity's window.
 */
package com.milaro.app.reactpackage;

import android.app.Activity;
import android.view.WindowManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Blocks and allows screenshots of the current screen through FLAG_SECURE on its window.
 */
public class RNForbidShotModule extends ReactContextBaseJavaModule {

    public RNForbidShotModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNForbidShotModule";
    }

    @ReactMethod
    public void forbid() {
        setSecure(true);
    }

    @ReactMethod
    public void allow() {
        setSecure(false);
    }

    private void setSecure(boolean secure) {
        // With no activity attached to the React context, the request is dropped and JavaScript
        // gets no report.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // Windows are changed on the UI thread, not on the native modules thread that React
            // methods run on. With FLAG_SECURE as the mask, a value of 0 clears only that bit.
            activity.runOnUiThread(() -> activity.getWindow().setFlags(secure ? WindowManager.LayoutParams.FLAG_SECURE : 0,
                    WindowManager.LayoutParams.FLAG_SECURE));
        }
    }
}
