/*
 * Binds the view_palyback_resource layout, a ConstraintLayout with two AppCompatImageView children
 * for the cloud and SD-card sources, to typed fields. bind requires both children and checks
 * resource_cloud first. inflate routes each freshly inflated root through bind.
 */
package com.cyrezo.smartcam.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.common.R;

public final class ViewPalybackResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView resourceCloud;

  @NonNull
  public final AppCompatImageView resourceSdCard;

  private ViewPalybackResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView resourceCloud, @NonNull AppCompatImageView resourceSdCard) {
    this.rootView = rootView;
    this.resourceCloud = resourceCloud;
    this.resourceSdCard = resourceSdCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPalybackResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPalybackResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The addView below does so only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_palyback_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPalybackResourceBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view ID is reported.
    int id;
    missingId: {
      id = R.id.resource_cloud;
      // A root that is not a ViewGroup makes both lookups fail, so resource_cloud is the ID
      // reported.
      AppCompatImageView resourceCloud = ViewBindings.findChildViewById(rootView, id);
      if (resourceCloud == null) {
        break missingId;
      }

      id = R.id.resource_sd_card;
      AppCompatImageView resourceSdCard = ViewBindings.findChildViewById(rootView, id);
      if (resourceSdCard == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after both lookups, so a wrong root type surfaces as
      // ClassCastException only when both children exist.
      return new ViewPalybackResourceBinding((ConstraintLayout) rootView, resourceCloud,
          resourceSdCard);
    }
    // If only resource_sd_card is absent, id holds R.id.resource_sd_card and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
