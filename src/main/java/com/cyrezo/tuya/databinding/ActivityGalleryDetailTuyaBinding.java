/*
 * Holds only the ConstraintLayout root of the activity_gallery_detail_tuya layout and exposes no
 * child views. Callers either inflate the layout through a factory or wrap an existing view with
 * bind, and getRoot is the only accessor.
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

public final class ActivityGalleryDetailTuyaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityGalleryDetailTuyaBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryDetailTuyaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryDetailTuyaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; it must be non-null if attachToParent
    // is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_gallery_detail_tuya, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryDetailTuyaBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast below and be stored, so it is rejected here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityGalleryDetailTuyaBinding((ConstraintLayout) rootView);
  }
}
