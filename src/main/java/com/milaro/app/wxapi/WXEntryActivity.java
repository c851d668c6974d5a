/*
 * Acts as the WeChat callback activity: it forwards activity results to Umeng's share API and
 * releases that API when the activity is destroyed.
 */
package com.milaro.app.wxapi;

import android.content.Intent;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    UMShareAPI.get(this).release();
  }
}
