// Stand-in for Umeng's share image.
package com.umeng.socialize.media;

import android.content.Context;
import android.net.Uri;

public class UMImage {
    final Uri uri;

    public UMImage(Context context, String url) {
        this.uri = Uri.parse(url);
    }
}
