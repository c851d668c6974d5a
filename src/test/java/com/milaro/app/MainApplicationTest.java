/*
 * Checks the app's native modules through AppStart.modules. Each test gets a fresh Robolectric
 * activity as the current one and a fresh module map. Callbacks append their first argument to
 * got, so one assertion on got checks both which results came and their order. The tests cover
 * module registration, push registration and switching, WeChat sharing through the send intent,
 * the push-click screen, the logged WeChat pay request, the WeChat callback screen and the
 * screenshot flag.
 */
package com.milaro.app;

import static android.view.WindowManager.LayoutParams.FLAG_SECURE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.milaro.app.reactpackage.RNForbidShotModule;
import com.milaro.app.um.MfrMessageActivity;
import com.milaro.app.um.UmModule;
import com.milaro.app.wxapi.WXEntryActivity;
import com.milaro.app.wxapi.WxModule;
import com.umeng.message.UmengNotifyClick;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    /**
     * JUnit makes a new test instance per test method, so got starts empty in each test.
     */
    private final List<Object> got = new ArrayList<>();
    private final Callback callback = args -> got.add(args[0]);
    private Activity activity;
    private Map<String, NativeModule> modules;
    private UmModule um;

    @Before
    public void setUp() throws Exception {
        // setupActivity takes the activity through create, start and resume before modules makes
        // it the React context's current activity.
        activity = Robolectric.setupActivity(Activity.class);
        modules = AppStart.modules(activity);
        um = (UmModule) modules.get("UmModule");
    }

    @Test
    public void hostRegistersEveryModuleUnderItsJsName() {
        // Only the app's three modules appear, because AppStart skips TurboReactPackage packages.
        assertEquals(Set.of("RNForbidShotModule", "UmModule", "WxModule"), modules.keySet());
    }

    @Test
    public void initGivesTheSameDeviceTokenEachTimeAndPushSwitchesOnlyAfterIt() {
        um.enablePush(callback);
        um.disablePush(callback);
        um.init(callback);
        um.init(callback);
        um.enablePush(callback);
        um.disablePush(callback);
        // Thirty-two lowercase hex digits is the name-based UUID the stub PushAgent builds from
        // ANDROID_ID and the app key, with its dashes removed.
        assertTrue(got.get(2).toString().matches("[0-9a-f]{32}"));
        assertEquals(List.of("打开通知失败", "关闭通知失败", got.get(2), got.get(2), "打开通知成功", "关闭通知成功"), got);
    }

    @Test
    public void initWithoutAnActivityReportsAFailure() throws Exception {
        ((UmModule) AppStart.modules(null).get("UmModule")).init(callback);
        assertTrue(got.get(0).toString().startsWith("分享失败："));
    }

    @Test
    public void shareTextHandsTheMessageToWeChat() {
        um.shareText("title", "hello", callback);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("hello", sent.getStringExtra(Intent.EXTRA_TEXT));
        // The callback gets Share success!! once the intent has been sent.
        assertEquals(List.of("Share success!!"), got);
    }

    @Test
    public void shareUrlCarriesTheLinkAndAThumbOnlyWhenGiven() {
        um.shareUrl("m", "Title", "About", "https://a.example", "https://a.example/t.png", callback);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(List.of("https://a.example", "Title", "About"), List.of(sent.getStringExtra(Intent.EXTRA_TEXT),
                sent.getStringExtra(Intent.EXTRA_SUBJECT), sent.getStringExtra("description")));
        assertEquals(Uri.parse("https://a.example/t.png"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        um.shareUrl("m", "Title", "About", "https://a.example", "", callback);
        assertNull(shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
        um.shareUrl("m", "Title", "About", "https://a.example", null, callback);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(got.get(2).toString().startsWith("分享失败："));
    }

    private static Intent click(String message) {
        // Builds the intent a push click delivers, with the message JSON under the extra that the
        // stub UmengNotifyClick reads.
        return new Intent().putExtra(UmengNotifyClick.EXTRA_MESSAGE, message);
    }

    private static void assertStoredAndForwarded(MfrMessageActivity activity, String stored) {
        // MfrMessageActivity must save the text under notification_message in MyPrefs (mode 0 is
        // MODE_PRIVATE), start MainActivity and finish itself.
        assertEquals(stored, activity.getSharedPreferences("MyPrefs", 0).getString("notification_message", null));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushClickStoresItsExtraOrAnEmptyObjectThenOpensMain() {
        String message = "{\"title\":\"t\",\"extra\":{\"page\":\"order\"}}";
        // The message's extra object is stored as its own JSON text, {"page":"order"} here, and a
        // message without extra stores {}.
        assertStoredAndForwarded(Robolectric.buildActivity(MfrMessageActivity.class, click(message)).setup().get(), "{\"page\":\"order\"}");
        assertStoredAndForwarded(Robolectric.buildActivity(MfrMessageActivity.class, click("{}")).setup().get(), "{}");
        // A push reaching a screen that already exists goes through onNewIntent. The stub posts
        // onMessage to the main looper, and idle runs it before the checks.
        MfrMessageActivity again = Robolectric.buildActivity(MfrMessageActivity.class).setup().newIntent(click("{\"extra\":{\"id\":7}}")).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertStoredAndForwarded(again, "{\"id\":7}");
    }

    @Test
    public void paymentSendsThePayReqBuiltFromTheServersKeys() {
        ((WxModule) modules.get("WxModule")).startWeChatPayment(JavaOnlyMap.of("appid", "wx1", "partnerid", "p2",
                "prepayid", "pp3", "package", "Sign=WXPay", "noncestr", "n5", "timestamp", "16", "sign", "S7"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WxModule");
        assertEquals("PayReq details: appId=wx1, partnerId=p2, prepayId=pp3, packageValue=Sign=WXPay, nonceStr=n5,"
                + " timeStamp=16, sign=S7", logs.get(1).msg);
        assertEquals("sendReq result: false", logs.get(2).msg);
    }

    @Test
    public void weChatCallbackScreenFinishesAndReleasesShareOnDestroy() {
        // The callback screen is already finishing after setup, and pause, stop and destroy must
        // still complete; isDestroyed confirms that onDestroy ran.
        ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class).setup();
        assertTrue(controller.get().isFinishing());
        assertTrue(controller.pause().stop().destroy().get().isDestroyed());
    }

    @Test
    public void forbidSetsAndAllowClearsTheSecureFlagOfTheCurrentScreenOnly() throws Exception {
        RNForbidShotModule shot = (RNForbidShotModule) modules.get("RNForbidShotModule");
        shot.forbid();
        assertEquals(FLAG_SECURE, activity.getWindow().getAttributes().flags & FLAG_SECURE);
        shot.allow();
        assertEquals(0, activity.getWindow().getAttributes().flags & FLAG_SECURE);
        ((RNForbidShotModule) AppStart.modules(null).get("RNForbidShotModule")).forbid();
    }
}
