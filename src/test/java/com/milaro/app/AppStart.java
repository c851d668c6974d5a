/*
 * Runs the app's native modules on the JVM under Robolectric without React Native's bridge.
 * modules builds a ReactApplicationContext on the Robolectric application and makes a given
 * activity its current one. It then pulls the package list out of that application's
 * ReactNativeHost by reflection and keys each package's modules by their JavaScript name. The
 * start test calls the Umeng, WeChat and screenshot methods once each and prints every callback's
 * arguments and the Android log. The output therefore shows what those calls do.
 */
package com.milaro.app;

import static android.view.WindowManager.LayoutParams.FLAG_SECURE;

import android.app.Activity;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.milaro.app.reactpackage.RNForbidShotModule;
import com.milaro.app.um.UmModule;
import com.milaro.app.wxapi.WxModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The README's start command: does the part of React Native's bridge, which can't load on the JVM. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @SuppressWarnings("unchecked")
    public static Map<String, NativeModule> modules(Activity resumed) throws Exception {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // This makes resumed the activity that getCurrentActivity returns inside the modules;
        // passing null leaves them without one, which the tests use for failure paths.
        context.onHostResume(resumed);
        // getPackages is protected, hence the reflection and setAccessible; invoke still
        // dispatches to MainApplication's anonymous override.
        Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
        getPackages.setAccessible(true);
        Map<String, NativeModule> modules = new HashMap<>();
        // The cast needs the Robolectric application to implement ReactApplication, as
        // MainApplication does.
        for (ReactPackage reactPackage : (List<ReactPackage>) getPackages.invoke(((ReactApplication) context.getApplicationContext()).getReactNativeHost())) {
            // A TurboReactPackage hands out its modules through getModule rather than
            // createNativeModules, so such packages are left out; MainApplicationTest expects only
            // the three app modules to remain.
            if (!(reactPackage instanceof TurboReactPackage)) {
                for (NativeModule module : reactPackage.createNativeModules(context)) {
                    modules.put(module.getName(), module);
                }
            }
        }
        return modules;
    }

    /**
     * Wraps a label into a callback that prints it with the arguments, for example print("forbid,
     * FLAG_SECURE").invoke(8192) prints "forbid, FLAG_SECURE -> [8192]".
     */
    private static Callback print(String call) {
        return args -> System.out.println(call + " -> " + Arrays.toString(args));
    }

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Map<String, NativeModule> modules = modules(activity);
        System.out.println("Native modules: " + modules.keySet());
        // From here on, Log calls from the modules, such as WxModule's PayReq details, appear on
        // the console too.
        ShadowLog.stream = System.out;
        UmModule um = (UmModule) modules.get("UmModule");
        um.init(print("init"));
        um.enablePush(print("enablePush"));
        um.disablePush(print("disablePush"));
        um.shareText("Milaro", "Hello", print("shareText"));
        // The empty thumb URL means the shared intent carries no image, as MainApplicationTest
        // checks.
        um.shareUrl("", "Milaro", "Open the app", "https://example.com", "", print("shareUrl"));
        ((WxModule) modules.get("WxModule")).startWeChatPayment(JavaOnlyMap.of("appid", "wx0", "partnerid", "19",
                "prepayid", "wx20", "package", "Sign=WXPay", "noncestr", "5K8", "timestamp", "1412000000", "sign", "C380"));
        RNForbidShotModule shot = (RNForbidShotModule) modules.get("RNForbidShotModule");
        // Robolectric runs the test on the main thread, so runOnUiThread in setSecure applies the
        // flag at once and the next line already sees it.
        shot.forbid();
        // Masking with FLAG_SECURE prints 8192 while screenshots are blocked and 0 after allow.
        print("forbid, FLAG_SECURE").invoke(activity.getWindow().getAttributes().flags & FLAG_SECURE);
        shot.allow();
        print("allow, FLAG_SECURE").invoke(activity.getWindow().getAttributes().flags & FLAG_SECURE);
    }
}
