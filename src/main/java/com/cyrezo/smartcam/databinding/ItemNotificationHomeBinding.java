/*
 * Binds the item_notification_home layout: a ConstraintLayout root with two ImageViews and two
 * TextViews. bind looks up the four children and throws with the name of the first missing ID. The
 * root is exposed twice: through the public rootView field and through the private root field
 * behind getRoot. Both fields end up pointing at the same ConstraintLayout.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;

public final class ItemNotificationHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivIsread;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * This field is not found by ID. bind takes it from the root by a cast, so it is always
   * identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTime;

  private ItemNotificationHomeBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivIsread, @NonNull ImageView ivThumbnail,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvDescription, @NonNull TextView tvTime) {
    this.root = root;
    this.ivIsread = ivIsread;
    this.ivThumbnail = ivThumbnail;
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNotificationHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply only layout parameters. addView then attaches on
    // request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_notification_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationHomeBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // For example, if iv_isread is found but iv_thumbnail is not, id is R.id.iv_thumbnail on exit
    // and the root cast below never runs.
    missingId: {
      id = R.id.iv_isread;
      ImageView ivIsread = ViewBindings.findChildViewById(rootView, id);
      if (ivIsread == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // Because this cast sits between lookups, a missing iv_isread or iv_thumbnail is reported
      // first. A root that is not a ConstraintLayout then throws ClassCastException before
      // tv_description is searched.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the getRoot value and once as the public
      // rootView field.
      return new ItemNotificationHomeBinding((ConstraintLayout) rootView, ivIsread, ivThumbnail,
          rootView_, tvDescription, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
