/*
 * Exposes Umeng push and WeChat sharing to React Native as the native module "UmModule", and each
 * method reports back through one JS callback with a single string. Push setup initializes the
 * Umeng SDK once, guarded by UMConfigure.isInit. It then registers with PushAgent and, after a
 * successful registration, registers the vendor push channels and returns the device token.
 * Enabling and disabling push go through the same PushAgent. The share methods repeat the one-time
 * init guard, then open a share panel limited to WeChat with either plain text or a web card.
 */
package com.milaro.app.um;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;
import com.umeng.message.common.UPushNotificationChannel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UmModule extends ReactContextBaseJavaModule {
    public UmModule(ReactApplicationContext context) {
        super(context);
     // The share API is obtained with the React context as soon as the module is built.
     UMShareAPI.get(context);

    }

    @Override
    public String getName() {
        return "UmModule";
    }

    @ReactMethod
    public void init(Callback callback){
        try {
            // The isInit check keeps repeated JS calls from initializing the SDK twice; the share
            // methods use the same check, so they work even if init was never called.
            if(!UMConfigure.isInit){
                UMConfigure.init(getCurrentActivity(), "YOUR_UMENG_APPKEY", "hulizhushou", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
            }
            UPushNotificationChannel.getDefaultMode(getCurrentActivity());
            UPushNotificationChannel.getSilenceMode(getCurrentActivity());

            PushAgent mPushAgent = PushAgent.getInstance(getCurrentActivity());

            // Registration completes asynchronously, and the callback is invoked from exactly one
            // of onSuccess or onFailure, since a React Native Callback can be invoked only once.
            mPushAgent.register(new UPushRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    // register successful
                    MiPushRegistar.register(getCurrentActivity(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY",false);
                    HuaWeiRegister.register(getCurrentActivity());
                    OppoRegister.register(getCurrentActivity(), "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
                    VivoRegister.register(getCurrentActivity());
                    HonorRegister.register(getCurrentActivity());
                    // Vendor channels register only after Umeng registration succeeds; JS receives
                    // the device token as the only argument.
                    callback.invoke(deviceToken);
                }

                @Override
                public void onFailure(String code, String message) {
                    // With code "-1" and message "timeout", JS receives "注册推送失败...-1,timeout";
                    // because success also yields a plain string, JS must tell the cases apart by
                    // their content.
                    callback.invoke("注册推送失败..."+code+","+message);

                }
            });


        }catch (Exception e){
            // Only exceptions thrown synchronously before register returns reach this catch;
            // registration failures arrive through onFailure instead.
            callback.invoke("分享失败："+e.getMessage());
        }
    }
    @ReactMethod
    public void enablePush(Callback callback){
      // The result reaches JS only as a fixed string; the failure code and message are dropped.
      PushAgent.getInstance(getCurrentActivity()).enable(new UPushSettingCallback() {
            @Override
            public void onSuccess() {
                callback.invoke("打开通知成功");
            }

            @Override
            public void onFailure(String code, String message) {
                callback.invoke("打开通知失败");

            }
        });
    }
    @ReactMethod
    public void disablePush(Callback callback){
      // As in enablePush, JS gets a fixed success or failure string and no error details.
      PushAgent.getInstance(getCurrentActivity()).disable(new UPushSettingCallback() {
          @Override
          public void onSuccess() {
              callback.invoke("关闭通知成功");
          }

          @Override
          public void onFailure(String code, String message) {
              callback.invoke("关闭通知失败");
          }
      });
    }

    @ReactMethod
    public void shareText(String title,String message,Callback callback){
        try {
            if(!UMConfigure.isInit){
                UMConfigure.init(getCurrentActivity(), "YOUR_UMENG_APPKEY", "hulizhushou", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
            }

            // Every listener method is empty, so the outcome of the share is never reported back
            // to JS.
            UMShareListener mShareListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onResult(SHARE_MEDIA platform) {

                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {

                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {

                }
            };
            new ShareAction(getCurrentActivity()).withText(message).setDisplayList(SHARE_MEDIA.WEIXIN).setCallback(mShareListener).open();
            // This runs right after open() returns, so "Share success!!" means the panel was
            // shown, not that anything was shared.
            callback.invoke("Share success!!");
        }catch (Exception e){
            callback.invoke("分享失败："+e.getMessage());

        }
    }

    @ReactMethod
    public void shareUrl(String message,String title,String description,String url,String thumb,Callback callback){
        try {
            if(!UMConfigure.isInit){
                UMConfigure.init(getCurrentActivity(), "YOUR_UMENG_APPKEY", "hulizhushou", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
            }
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setDescription(description);//描述
            // An empty thumb string leaves the card without an image; any other value is handed to
            // UMImage as it is.
            if(!thumb.isEmpty()){
                web.setThumb(new UMImage(getCurrentActivity(),thumb));
            };
            UMShareListener mShareListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onResult(SHARE_MEDIA platform) {

                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {

                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {

                }
            };
            // The web card carries url, title and description; the message argument is not placed
            // in the card.
            new ShareAction(getCurrentActivity()).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN).setCallback(mShareListener).open();

            callback.invoke("Share success!!");
        }catch (Exception e){
            callback.invoke("分享失败："+e.getMessage());

        }
    }
}
