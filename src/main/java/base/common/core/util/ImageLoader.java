/*
 * A single lazily created instance hands URLs and drawable resource ids to Glide. Every load first
 * passes canLoad, and a refused load returns without touching the ImageView, so it keeps whatever
 * it showed before.
 */
package base.common.core.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

/**
 * Loads images into ImageViews through Glide: a URL or file path (loadImage / load) or a drawable
 * resource, which Glide also plays when it is a GIF.
 */
public class ImageLoader {

    private static volatile ImageLoader instance;

    private ImageLoader() {
    }

    /**
     * Double-checked locking: the volatile field lets threads that skip the lock see the instance
     * written inside it, and the second null check stops two threads from each making one.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public void load(Context context, @DrawableRes int resId, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Glide refuses a load for a screen that is already finishing or destroyed.
     */
    private boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        // Only an Activity context is checked for its state; an application or other context
        // always passes.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
