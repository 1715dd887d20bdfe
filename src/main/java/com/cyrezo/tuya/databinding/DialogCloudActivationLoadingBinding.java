/*
 * Binds the dialog_cloud_activation_loading layout: a LinearLayout root that must contain the
 * ImageView img_loading. inflate inflates without attaching, optionally adds the root to the
 * parent, and calls bind, which checks that one view and builds the binding.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class DialogCloudActivationLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required; bind throws NullPointerException naming img_loading if it is missing.
   */
  @NonNull
  public final ImageView imgLoading;

  private DialogCloudActivationLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLoading) {
    this.rootView = rootView;
    this.imgLoading = imgLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudActivationLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudActivationLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cloud_activation_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so on failure the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static DialogCloudActivationLoadingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so the code after it can still read the id that failed.
    int id;
    missingId: {
      id = R.id.img_loading;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogCloudActivationLoadingBinding((LinearLayout) rootView, imgLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
