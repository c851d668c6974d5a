/*
 * Handles a push message passed in by the Umeng SDK. The SDK helper gets the launch intent in
 * onCreate and any later intent in onNewIntent, then calls onMessage with the parsed message.
 * onMessage keeps only the payload's "extra" object, saves it as text under "notification_message"
 * in the private "MyPrefs" preferences, then starts MainActivity and closes this activity.
 */
package com.milaro.app.um;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;
import com.milaro.app.MainActivity;

import org.json.JSONObject;

public class MfrMessageActivity extends Activity {

    private static final String TAG = "MfrMessageActivity";
    private SharedPreferences sharedPreferences;

    /**
     * Intent parsing is left to this helper; onMessage does its work only when the raw payload's
     * text is non-empty.
     */
    private final UmengNotifyClick mNotificationClick = new UmengNotifyClick() {
        @Override
        public void onMessage(UMessage message) {
            String customContent = message.getRaw().toString();
            if (!TextUtils.isEmpty(customContent)) {
                // 使用 runOnUiThread 来在主线程中运行
                runOnUiThread(() -> {
                    try {
                        // A payload that is not valid JSON is rethrown as an unchecked exception,
                        // so nothing is stored and MainActivity is not opened.
                        JSONObject customJson = new JSONObject(customContent);
                        // 获取 extra 对象，如果存在
                        JSONObject extra = customJson.optJSONObject("extra");
                        // For example, {"extra":{"id":"7"}} stores {"id":"7"}; a payload with no
                        // "extra" object stores "{}".
                        String extraJsonString = (extra != null) ? extra.toString() : "{}";

                        // Storing before openMain lets MainActivity read the value when it starts.
                        storeMessage(MfrMessageActivity.this,extraJsonString);

                        openMain(MfrMessageActivity.this);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }

                });
            }
        }
    };

    private void navigateToScene() {

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes this activity from the back stack, so pressing back does not return here.
        finish(); // Close this activity
    }

    static void openMain(MfrMessageActivity activity){
        activity.navigateToScene();
    }
    static void storeMessage(MfrMessageActivity activity,String message){
        activity.saveMessageToSharedPreferences(message);
    }
    private void saveMessageToSharedPreferences(String message) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("notification_message", message);
        // commit writes synchronously, so the value is saved before navigation begins.
        editor.commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNotificationClick.onCreate(this, getIntent());
         // sharedPreferences must be set before saveMessageToSharedPreferences runs, or edit() has
         // nothing to call on.
         sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mNotificationClick.onNewIntent(intent);
    }
}
