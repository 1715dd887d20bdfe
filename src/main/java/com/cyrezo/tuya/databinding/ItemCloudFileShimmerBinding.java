/*
 * Binds the item_cloud_file_shimmer layout and exposes only its ConstraintLayout root, since
 * nothing inside it is looked up. inflate creates the view and passes it to bind, which rejects a
 * null root and casts it.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyrezo.tuya.R;

public final class ItemCloudFileShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemCloudFileShimmerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudFileShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudFileShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the view is added to parent after inflation, so parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.item_cloud_file_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudFileShimmerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ItemCloudFileShimmerBinding((ConstraintLayout) rootView);
  }
}
