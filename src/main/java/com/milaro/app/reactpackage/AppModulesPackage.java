/*
 * Hands React Native a new UmModule and WxModule each time it builds modules for a context, and no
 * view managers.
 */
package com.milaro.app.reactpackage;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.milaro.app.um.UmModule;
import com.milaro.app.wxapi.WxModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Registers the app's own native modules, UmModule and WxModule. */
public class AppModulesPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(new UmModule(reactContext), new WxModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // An empty list means this package adds no native UI components.
        return Collections.emptyList();
    }
}
