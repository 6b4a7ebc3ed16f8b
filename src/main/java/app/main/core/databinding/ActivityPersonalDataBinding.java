/*
 * Binds activity_personal_data: a LinearLayout root with an ImageView, five RelativeLayouts, four
 * TextViews and a title bar wrapped in LayoutTitlebarBinding. bind resolves the eleven ids in
 * field order, from iv_head to tv_sex, and binds the title bar as soon as title_layout is found.
 * It builds the instance only after all lookups succeed. Any missing id stops the walk and throws
 * with that id's resource name.
 */
package app.main.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvevio.kqcj.R;
import app.binding.LayoutTitlebarBinding;

/**
 * Views of activity_personal_data.
 */
public final class ActivityPersonalDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  /**
   * Each rl_ id must name a RelativeLayout or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlJob;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlSex;

  /**
   * Holds the nested LayoutTitlebarBinding for id title_layout, not a view.
   */
  @NonNull
  public final LayoutTitlebarBinding titleLayout;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSex;

  /**
   * Eleven views plus the root, in the same order in which bind finds them.
   */
  private ActivityPersonalDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull RelativeLayout rlAge, @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlJob,
      @NonNull RelativeLayout rlName, @NonNull RelativeLayout rlSex,
      @NonNull LayoutTitlebarBinding titleLayout, @NonNull TextView tvAge, @NonNull TextView tvJob,
      @NonNull TextView tvName, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.rlAge = rlAge;
    this.rlHead = rlHead;
    this.rlJob = rlJob;
    this.rlName = rlName;
    this.rlSex = rlSex;
    this.titleLayout = titleLayout;
    this.tvAge = tvAge;
    this.tvJob = tvJob;
    this.tvName = tvName;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root; the caller must place getRoot() itself, for instance with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_head;
      // Looked up first, so a layout missing several views reports iv_head if that is among them.
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rl_age;
      RelativeLayout rlAge = rootView.findViewById(id);
      if (rlAge == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_job;
      RelativeLayout rlJob = rootView.findViewById(id);
      if (rlJob == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = rootView.findViewById(id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_sex;
      RelativeLayout rlSex = rootView.findViewById(id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Accepted as a plain View of any class; LayoutTitlebarBinding.bind receives it.
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Bound mid-walk, so this result exists before tv_age through tv_sex are checked, and it is
      // dropped if any of them is missing.
      LayoutTitlebarBinding binding_titleLayout = LayoutTitlebarBinding.bind(titleLayout);

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView tvJob = rootView.findViewById(id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new ActivityPersonalDataBinding((LinearLayout) rootView, ivHead, rlAge, rlHead, rlJob,
          rlName, rlSex, binding_titleLayout, tvAge, tvJob, tvName, tvSex);
    }
    // With rl_job missing, id is R.id.rl_job here, and rl_name through tv_sex are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException rather than a null binding, so any returned binding has
    // all eleven fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
