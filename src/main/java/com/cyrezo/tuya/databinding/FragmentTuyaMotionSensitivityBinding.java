/*
 * Binds the motion sensitivity layout's four children (a progress bar, a RecyclerView, a spacer
 * and a title text) to final fields. inflate inflates the layout and hands its root to bind. bind
 * looks the children up in a fixed order and throws a NullPointerException naming the first
 * missing id, so an instance exists only when all four were found.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentTuyaMotionSensitivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView rvMotionSensitivityLevel;

  @NonNull
  public final Space spacerProgressbar;

  @NonNull
  public final TextView tvTitle;

  private FragmentTuyaMotionSensitivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull RecyclerView rvMotionSensitivityLevel,
      @NonNull Space spacerProgressbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.rvMotionSensitivityLevel = rvMotionSensitivityLevel;
    this.spacerProgressbar = spacerProgressbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaMotionSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true requires a non-null parent, because parent.addView is called
   * on it; with false, parent only supplies the root's layout params.
   */
  @NonNull
  public static FragmentTuyaMotionSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tuya_motion_sensitivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaMotionSensitivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The progressbar and spacer_progressbar ids are also looked up by the night vision binding,
      // but each search is confined to the given root, so the same ids in another inflated layout
      // never match here.
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rv_motion_sensitivity_level;
      RecyclerView rvMotionSensitivityLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvMotionSensitivityLevel == null) {
        break missingId;
      }

      id = R.id.spacer_progressbar;
      Space spacerProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (spacerProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all four lookups succeed, so a root of
      // another class fails with ClassCastException rather than with the missing-view error.
      return new FragmentTuyaMotionSensitivityBinding((ConstraintLayout) rootView, progressbar,
          rvMotionSensitivityLevel, spacerProgressbar, tvTitle);
    }
    // id still holds the lookup that failed; for example, when only the title is absent it is
    // R.id.tv_title, and the message ends in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
