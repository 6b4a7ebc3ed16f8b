// Stand-in for UMeng share's UMImage [com.umeng.socialize] (not served on Maven Central):
// an image to share, here a drawable resource of the app.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final Context context;
    private final int resId;

    /**
     * UMeng also builds a UMImage from a URL, File or Bitmap, but this stub takes only a resource.
     */
    public UMImage(Context context, int resId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.resId = resId;
    }

    @Override
    public String toString() {
        return "UMImage{" + context.getResources().getResourceName(resId) + '}';
    }
}
