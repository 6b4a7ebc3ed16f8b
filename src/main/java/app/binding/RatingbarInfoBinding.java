/*
 * Turns the layout_ratingbar_info tree into one object with a typed field for each of its seven
 * required views. inflate builds the tree and calls bind, which looks each id up under the given
 * root and casts it to the declared type. bind returns an instance only when every view exists and
 * throws on the first one missing. The instance holds no state beyond these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;

/**
 * Views of layout_ratingbar_info, the rating card of a finished taxi trip.
 */
public final class RatingbarInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView rvLevel;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvEvaluateTitle;

  @NonNull
  public final TextView tvHotline;

  @NonNull
  public final TextView tvRatingLabel;

  /**
   * Parameters follow the same order in which bind finds the views, and bind has already checked
   * each argument for null.
   */
  private RatingbarInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull RatingBar ratingBar, @NonNull RecyclerView rvLevel, @NonNull RecyclerView rvTag,
      @NonNull TextView tvEvaluateTitle, @NonNull TextView tvHotline,
      @NonNull TextView tvRatingLabel) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ratingBar = ratingBar;
    this.rvLevel = rvLevel;
    this.rvTag = rvTag;
    this.tvEvaluateTitle = tvEvaluateTitle;
    this.tvHotline = tvHotline;
    this.tvRatingLabel = tvRatingLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingbarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching, so the root
    // keeps no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingbarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ratingbar_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingbarInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // findViewById is generic, so its result is cast to the declared type at this assignment; a
      // view of another class under btn_submit throws ClassCastException here instead of taking
      // the missing-view path.
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rv_level;
      // rv_level and rv_tag are separate ids, each bound to its own RecyclerView field; bind only
      // checks that they exist and does not attach adapters or layout managers.
      RecyclerView rvLevel = rootView.findViewById(id);
      if (rvLevel == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = rootView.findViewById(id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_title;
      TextView tvEvaluateTitle = rootView.findViewById(id);
      if (tvEvaluateTitle == null) {
        break missingId;
      }

      id = R.id.tv_hotline;
      TextView tvHotline = rootView.findViewById(id);
      if (tvHotline == null) {
        break missingId;
      }

      id = R.id.tv_rating_label;
      TextView tvRatingLabel = rootView.findViewById(id);
      if (tvRatingLabel == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new RatingbarInfoBinding((LinearLayout) rootView, btnSubmit, ratingBar, rvLevel, rvTag,
          tvEvaluateTitle, tvHotline, tvRatingLabel);
    }
    // If btn_submit, rating_bar and rv_level are found but rv_tag is not, id was last set to
    // rv_tag's id. The message then names rv_tag even if tv_hotline is also missing, because only
    // the first gap in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
