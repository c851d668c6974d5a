/*
 * Gives React Native its host. Developer support is off, so the app loads the JavaScript bundle
 * packed into it rather than one from a development server. Native modules come from three
 * packages: the core one, the screenshot blocker and the app's own.
 */
package com.milaro.app;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.milaro.app.reactpackage.AppModulesPackage;
import com.milaro.app.reactpackage.RNForbidShotPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

    // React Native loads its native libraries itself, so there is no SoLoader.init here.
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // AppStart reads this list by reflection, so a package added here also reaches the
            // tests.
            return Arrays.<ReactPackage>asList(new MainReactPackage(), new RNForbidShotPackage(), new AppModulesPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }
}
