/*
 * Loads images for a media picker through Glide, covering GIFs, album folder covers, grid
 * thumbnails and full-size previews. One shared instance is handed out by getInstance, and the
 * engine keeps no other state. The two preview loaders that take a SubsamplingScaleImageView
 * decode to a Bitmap first. They then use MediaUtils.isLongImg on its size to show either the
 * plain ImageView or the zoomable long-image view, and hide the other. The variant with an
 * OnImageCompleteCallback also reports when loading starts and ends, so a caller can show and hide
 * a progress indicator.
 */
package app.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.welvevio.kqcj.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * <p>描述：Glide加载引擎<br>
 */
public class GlideImageEngine implements ImageEngine {
     
     /**
      * Private so that getInstance is the only way to get an engine.
      */
     private GlideImageEngine() {
     }
     
     /**
      * Created on the first getInstance call and reused for every later call.
      */
     private static GlideImageEngine instance;
     
     /**
      * Double-checked creation: the outer test skips the lock once the instance exists, and the
      * inner test stops a second thread that was waiting on the lock from creating another engine.
      */
     public static GlideImageEngine getInstance() {
          if (instance == null) {
               synchronized (GlideImageEngine.class) {
                    if (instance == null) {
                         instance = new GlideImageEngine();
                    }
               }
          }
          return instance;
     }
     
     /**
      * 加载GIF图片
      */
     @Override
     public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
          // Glide ties the request to the context's lifecycle and to the view, so a new load into
          // the same ImageView replaces the one still running.
          Glide.with(context)
                  .asGif()
                  .load(url)
                  .into(imageView);
     }
     
     /**
      * 加载相册目录
      *
      * @param context   上下文
      * @param url       资源url
      * @param imageView 图片承载控件
      */
     @Override
     public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
          // The 180 by 180 target is scaled by sizeMultiplier 0.5, so the cover is decoded at
          // about 90 by 90 pixels. centerCrop fills that square, and the placeholder shows until
          // the bitmap is ready.
          Glide.with(context)
                  .asBitmap()
                  .load(url)
                  .override(180, 180)
                  .centerCrop()
                  .sizeMultiplier(0.5f)
                  .apply(new RequestOptions()
                          .placeholder(R.drawable.picture_image_placeholder))
                  .into(new BitmapImageViewTarget(imageView) {
                       // Overridden so the bitmap is shown inside a rounded drawable instead of
                       // being set on the view as it is.
                       @Override
                       protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable roundedBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            // RoundedBitmapDrawable takes the radius in pixels, so the corners do
                            // not scale with screen density.
                            roundedBitmapDrawable.setCornerRadius(8);
                            imageView.setImageDrawable(roundedBitmapDrawable);
                       }
                  });
     }
     
     /**
      * 加载图片列表图片
      *
      * @param context   上下文
      * @param url       资源url
      * @param imageView 图片承载控件
      */
     @Override
     public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
          // Grid cells decode at the full 200 by 200 size with no multiplier and are
          // center-cropped to fill the cell.
          Glide.with(context)
                  .load(url)
                  .override(200, 200)
                  .centerCrop()
                  .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                  .into(imageView);
     }
     
     /**
      * Preview loader with progress callbacks: onLoadStarted shows loading, and a failed load or a
      * delivered bitmap hides it again; the listener may be null, and each call checks for that.
      */
     @Override
     public void loadImage(@NonNull Context context, @NonNull String url,
                           @NonNull ImageView imageView, SubsamplingScaleImageView longImageView,
                           final OnImageCompleteCallback listener) {
          Glide.with(context)
                  .asBitmap()
                  .load(url)
                  .into(new ImageViewTarget<Bitmap>(imageView) {
                       
                       @Override
                       public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // The base class clears the target through setResource(null) before
                            // this runs, so the hide callback can fire there too.
                            super.onLoadFailed(errorDrawable);
                            if (listener != null) {
                                 listener.onHideLoading();
                            }
                       }
                       
                       @Override
                       public void onLoadStarted(@Nullable Drawable placeholder) {
                            // The base class sets the placeholder first and passes null to
                            // setResource, which hides loading, and then this call shows it again;
                            // the hide and show come in that order.
                            super.onLoadStarted(placeholder);
                            if (listener != null) {
                                 listener.onShowLoading();
                            }
                       }
                       
                       // Glide also calls this with null when a load starts, fails or is cleared,
                       // so the hide callback runs on each of those, and the null check skips the
                       // view switching for them.
                       @Override
                       protected void setResource(@Nullable Bitmap resource) {
                            if (listener != null) {
                                 listener.onHideLoading();
                            }
                            if (resource != null) {
                                 // Only one of the two views is left visible; the other becomes
                                 // GONE so it takes no layout space.
                                 boolean eqLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                                 longImageView.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
                                 imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
                                 if (eqLongImg) {
                                      // 加载长图
                                      longImageView.setQuickScaleEnabled(true);
                                      longImageView.setZoomEnabled(true);
                                      longImageView.setPanEnabled(true);
                                      // A double tap zooms with a 100 ms animation.
                                      longImageView.setDoubleTapZoomDuration(100);
                                      // At minimum zoom the long image fills the view, cropping
                                      // the overflow instead of shrinking the whole height to fit.
                                      longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                      longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                      // The state puts the view centre at source point (0, 0) with
                                      // no rotation, so a tall image opens at its start and not
                                      // its middle.
                                      longImageView.setImage(ImageSource.bitmap(resource),
                                              new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                                 } else {
                                      // A normal-proportioned bitmap is shown directly in the
                                      // plain ImageView.
                                      imageView.setImageBitmap(resource);
                                 }
                            }
                       }
                  });
     }
     
     /**
      * 加载图片
      *
      * @param context   上下文
      * @param url       资源url
      * @param imageView 图片承载控件
      */
     @Override
     public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
          // No view switching and no callbacks; Glide picks the decoded type and drives the view
          // itself.
          Glide.with(context).load(url).into(imageView);
     }
     
     /**
      * Same view switching as the listener variant, but with no loading callbacks. longImageView
      * must be non-null for any loaded bitmap.
      */
     @Override
     public void loadImage(@NonNull Context context, @NonNull String url,
                           @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {
          Glide.with(context)
                  .asBitmap()
                  .load(url)
                  .into(new ImageViewTarget<Bitmap>(imageView) {
                       @Override
                       protected void setResource(@Nullable Bitmap resource) {
                            // A null bitmap arrives when Glide starts or clears the target, and
                            // leaves both views as they are.
                            if (resource != null) {
                                 boolean eqLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                                 longImageView.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
                                 imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
                                 if (eqLongImg) {
                                      // 加载长图
                                      longImageView.setQuickScaleEnabled(true);
                                      longImageView.setZoomEnabled(true);
                                      longImageView.setPanEnabled(true);
                                      longImageView.setDoubleTapZoomDuration(100);
                                      longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                      longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                      longImageView.setImage(ImageSource.bitmap(resource),
                                              new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                                 } else {
                                      // 普通图片
                                      imageView.setImageBitmap(resource);
                                 }
                            }
                       }
                  });
     }
     
    
}
