/*
 * Inflates or wraps one item_camera row and resolves its five required children into final fields.
 * Both inflate overloads end in bind, which checks them in a fixed order and builds the holder
 * only when all are present, so every row binding carries the same complete set of views.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;

/**
 * Binds one camera row of item_camera; frame_camera and iv_online sit directly in the ConstraintLayout root.
 */
public final class ItemCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget with id bg_online satisfies bind; unlike the other fields,
   * no class check applies to it.
   */
  @NonNull
  public final View bgOnline;

  @NonNull
  public final FrameLayout frameCamera;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvCameraName;

  private ItemCameraBinding(@NonNull ConstraintLayout rootView, @NonNull View bgOnline, @NonNull FrameLayout frameCamera, @NonNull ImageView ivOnline, @NonNull ImageView ivThumbnail, @NonNull TextView tvCameraName) {
    this.rootView = rootView;
    this.bgOnline = bgOnline;
    this.frameCamera = frameCamera;
    this.ivOnline = ivOnline;
    this.ivThumbnail = ivThumbnail;
    this.tvCameraName = tvCameraName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the root gets layout params for that parent but is
    // not added to it, leaving placement to whoever owns the parent.
    View root = inflater.inflate(R.layout.item_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_online;
      View bgOnline = ViewBindings.findChildViewById(rootView, id);
      if (bgOnline == null) {
        break missingId;
      }

      // The lookup searches all descendants below the root, so views placed directly in the
      // ConstraintLayout and deeper ones are found alike.
      id = R.id.frame_camera;
      FrameLayout frameCamera = ViewBindings.findChildViewById(rootView, id);
      if (frameCamera == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_camera_name;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      // All five children were found; the root itself must be a ConstraintLayout or this cast
      // throws.
      return new ItemCameraBinding((ConstraintLayout) rootView, bgOnline, frameCamera, ivOnline, ivThumbnail, tvCameraName);
    }
    // Example: a row layout missing iv_thumbnail passes bg_online, frame_camera and iv_online,
    // then breaks, and the message ends in id/iv_thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
