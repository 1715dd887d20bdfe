/*
 * Binds the item_cloud_file layout, a ConstraintLayout with a Fresco SimpleDraweeView photo and a
 * time TextView. Callers either inflate through the factory methods or pass an existing root to
 * bind. Either way, bind resolves both children by id and returns a binding only when both exist.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrezo.tuya.R;

public final class ItemCloudFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView imgPhoto;

  @NonNull
  public final TextView tvTime;

  private ItemCloudFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView imgPhoto, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does that, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_cloud_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudFileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run photo first, then time. The first null result ends the block early and skips
    // construction, and the throw reports that id's resource name.
    missingId: {
      id = R.id.img_photo;
      SimpleDraweeView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new ItemCloudFileBinding((ConstraintLayout) rootView, imgPhoto, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
