// Stand-in for Umeng's web-link share.
package com.umeng.socialize.media;

import android.content.Intent;

public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /**
     * Umeng's UMWeb has no such method; it is shared through ShareAction.withMedia.
     */
    public void addTo(Intent intent) {
        intent.putExtra(Intent.EXTRA_TEXT, url).putExtra(Intent.EXTRA_SUBJECT, title).putExtra("description", description);
        if (thumb != null) {
            intent.putExtra(Intent.EXTRA_STREAM, thumb.uri);
        }
    }
}
