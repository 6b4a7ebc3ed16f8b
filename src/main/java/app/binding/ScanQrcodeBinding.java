/*
 * Binds the scan_qrcode layout: an included title bar, the flash image and the scanner view, all
 * required. inflate builds the tree and passes it to bind. bind checks the three ids in order and
 * wraps the included title bar in its own binding. It returns an instance, or throws naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.welvevio.kqcj.R;

/**
 * Views of scan_qrcode: the camera scanner and the torch button.
 */
public final class ScanQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitlebarBinding includeTitle;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ZXingView zxingView;

  private ScanQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitlebarBinding includeTitle, @NonNull ImageView ivFlash,
      @NonNull ZXingView zxingView) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.ivFlash = ivFlash;
    this.zxingView = zxingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.scan_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanQrcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_title;
      // include_title is fetched as a plain View because its inner views are left to
      // LayoutTitlebarBinding.bind.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // Built before iv_flash and zxing_view are checked, so any exception from the nested bind
      // comes first.
      LayoutTitlebarBinding binding_includeTitle = LayoutTitlebarBinding.bind(includeTitle);

      id = R.id.iv_flash;
      ImageView ivFlash = rootView.findViewById(id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.zxing_view;
      // Typed as ZXingView, so the view under zxing_view must be that class or a subclass;
      // anything else fails the generic findViewById cast with ClassCastException.
      ZXingView zxingView = rootView.findViewById(id);
      if (zxingView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new ScanQrcodeBinding((LinearLayout) rootView, binding_includeTitle, ivFlash,
          zxingView);
    }
    // id holds whichever of the three lookups broke out, so the message names include_title,
    // iv_flash or zxing_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
