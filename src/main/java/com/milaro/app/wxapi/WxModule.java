/*
 * Starts a WeChat Pay request for React Native as the native module "WxModule". startWeChatPayment
 * copies seven string fields from the JS map into a PayReq, logs them, and sends the request
 * through an IWXAPI that the constructor creates once per module.
 */
package com.milaro.app.wxapi;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxModule extends ReactContextBaseJavaModule {

    private static final String TAG = "WxModule";
    private IWXAPI api;

    public WxModule(ReactApplicationContext reactContext) {
        super(reactContext);
        api = WXAPIFactory.createWXAPI(reactContext, "YOUR_WECHAT_APP_ID");
    }

    @Override
    public String getName() {
        return "WxModule";
    }

    @ReactMethod
    public void startWeChatPayment(ReadableMap paymentParams) {
        Log.d(TAG, "startWeChatPayment called");
        PayReq request = new PayReq();
        // Map keys must match exactly and are all lowercase, for example "partnerid" rather than
        // "partnerId"; "package" fills packageValue.
        request.appId = paymentParams.getString("appid");
        request.partnerId = paymentParams.getString("partnerid");
        request.prepayId = paymentParams.getString("prepayid");
        request.packageValue = paymentParams.getString("package");
        request.nonceStr = paymentParams.getString("noncestr");
        request.timeStamp = paymentParams.getString("timestamp");
        request.sign = paymentParams.getString("sign");

        // Log the PayReq details
        Log.d(TAG, "PayReq details: appId=" + request.appId
                + ", partnerId=" + request.partnerId
                + ", prepayId=" + request.prepayId
                + ", packageValue=" + request.packageValue
                + ", nonceStr=" + request.nonceStr
                + ", timeStamp=" + request.timeStamp
                + ", sign=" + request.sign);

        // sendReq reports whether the request was handed to WeChat; this result is only logged,
        // because the method returns nothing and takes no callback, so JS learns nothing of the
        // outcome here.
        boolean sendReqResult = api.sendReq(request);
        Log.d(TAG, "sendReq result: " + sendReqResult);
    }
}
