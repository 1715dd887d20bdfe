/*
 * Wraps the root ConstraintLayout of the item_camera_shimmer_grid layout, which has no child views
 * bound, so the binding holds only that root. Both inflate overloads end in bind, which checks
 * only for null and casts. The one-argument inflate builds the view with no parent and never
 * attaches it.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyrezo.smartcam.R;

public final class ItemCameraShimmerGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemCameraShimmerGridBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraShimmerGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraShimmerGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout parameters.
    // When attachToParent is true, addView attaches the view instead, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_camera_shimmer_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraShimmerGridBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a ConstraintLayout.
    return new ItemCameraShimmerGridBinding((ConstraintLayout) rootView);
  }
}
