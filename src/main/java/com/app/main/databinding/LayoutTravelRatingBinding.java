/*
 * Collects the seven views of the rating card into final fields in one lookup pass, so screens
 * read the rating bar, the two tag lists and the text views without calling findViewById
 * themselves. inflate always ends in bind, and bind either returns a complete binding or throws,
 * so no field is ever null.
 */
package com.app.main.databinding;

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
 * Views of layout_travel_rating, the driver rating card of a finished trip.
 */
public final class LayoutTravelRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView rvEvaluationTags;

  @NonNull
  public final RecyclerView rvFeedbackTags;

  @NonNull
  public final TextView tvHotline;

  @NonNull
  public final TextView tvRatingDesc;

  @NonNull
  public final TextView tvRatingHint;

  @NonNull
  public final TextView tvSubmit;

  private LayoutTravelRatingBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ratingBar,
      @NonNull RecyclerView rvEvaluationTags, @NonNull RecyclerView rvFeedbackTags,
      @NonNull TextView tvHotline, @NonNull TextView tvRatingDesc, @NonNull TextView tvRatingHint,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.rvEvaluationTags = rvEvaluationTags;
    this.rvFeedbackTags = rvFeedbackTags;
    this.tvHotline = tvHotline;
    this.tvRatingDesc = tvRatingDesc;
    this.tvRatingHint = tvRatingHint;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTravelRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_width and layout_height are not applied until the card
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_travel_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the message names the first
      // one in this sequence. For example, a card lacking both rv_feedback_tags and tv_submit
      // reports rv_feedback_tags.
      id = R.id.rating_bar;
      // findViewById searches the whole tree under rootView, including rootView itself, so these
      // views may sit at any depth of the card.
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rv_evaluation_tags;
      RecyclerView rvEvaluationTags = rootView.findViewById(id);
      if (rvEvaluationTags == null) {
        break missingId;
      }

      id = R.id.rv_feedback_tags;
      RecyclerView rvFeedbackTags = rootView.findViewById(id);
      if (rvFeedbackTags == null) {
        break missingId;
      }

      id = R.id.tv_hotline;
      TextView tvHotline = rootView.findViewById(id);
      if (tvHotline == null) {
        break missingId;
      }

      id = R.id.tv_rating_desc;
      TextView tvRatingDesc = rootView.findViewById(id);
      if (tvRatingDesc == null) {
        break missingId;
      }

      id = R.id.tv_rating_hint;
      TextView tvRatingHint = rootView.findViewById(id);
      if (tvRatingHint == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new LayoutTravelRatingBinding((LinearLayout) rootView, ratingBar, rvEvaluationTags,
          rvFeedbackTags, tvHotline, tvRatingDesc, tvRatingHint, tvSubmit);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
