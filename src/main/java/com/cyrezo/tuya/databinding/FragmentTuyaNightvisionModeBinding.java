/*
 * Binds the night vision mode layout's progress bar, RecyclerView and spacer to final fields. Both
 * inflate overloads end in bind, which looks up the three children in order. A missing child
 * raises a NullPointerException naming the first missing id, so no partly bound instance is ever
 * returned.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentTuyaNightvisionModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * bind finds this list through R.id.rv_motion_mode. A change to that id in the layout resource
   * must also be made in the lookup, or bind throws for it.
   */
  @NonNull
  public final RecyclerView rvMotionMode;

  @NonNull
  public final Space spacerProgressbar;

  private FragmentTuyaNightvisionModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull RecyclerView rvMotionMode,
      @NonNull Space spacerProgressbar) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.rvMotionMode = rvMotionMode;
    this.spacerProgressbar = spacerProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaNightvisionModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaNightvisionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tuya_nightvision_mode, parent, false);
    // Precondition: attachToParent true requires a non-null parent, because parent.addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaNightvisionModeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rv_motion_mode;
      RecyclerView rvMotionMode = ViewBindings.findChildViewById(rootView, id);
      if (rvMotionMode == null) {
        break missingId;
      }

      // This is the last lookup; a missing spacer is still fatal even though the progress bar and
      // list were already found.
      id = R.id.spacer_progressbar;
      Space spacerProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (spacerProgressbar == null) {
        break missingId;
      }

      return new FragmentTuyaNightvisionModeBinding((ConstraintLayout) rootView, progressbar,
          rvMotionMode, spacerProgressbar);
    }
    // Example: if rv_motion_mode is absent, progressbar is found, the second lookup breaks out,
    // the message names id/rv_motion_mode, and spacer_progressbar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
