/*
 * Binds the item_gallery layout: a ConstraintLayout root with a CheckBox, a ConstraintLayout
 * Group, two ImageViews, a TextView and a plain View, each held in a public final field. inflate
 * builds the hierarchy and passes its root to bind. bind resolves the six children in field order.
 * It either returns a binding with every field set or throws with the first missing ID.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;

public final class ItemGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  /**
   * A Group draws nothing itself; it is a ConstraintLayout helper whose visibility is applied to
   * the views it references, yet it is found by ID like any other child.
   */
  @NonNull
  public final Group groupDuration;

  @NonNull
  public final ImageView icPlay;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final TextView tvDuration;

  /**
   * Held as a plain View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View vDuration;

  private ItemGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull Group groupDuration, @NonNull ImageView icPlay, @NonNull ImageView imgPhoto,
      @NonNull TextView tvDuration, @NonNull View vDuration) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.groupDuration = groupDuration;
    this.icPlay = icPlay;
    this.imgPhoto = imgPhoto;
    this.tvDuration = tvDuration;
    this.vDuration = vDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent shape the layout parameters without adding the view. The
    // optional addView afterwards attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups stop at the first null. If both ic_play and tv_duration were absent, id would be
    // R.id.ic_play when the block exits. Only that name appears in the exception, and the later
    // lookups never run.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.group_duration;
      Group groupDuration = ViewBindings.findChildViewById(rootView, id);
      if (groupDuration == null) {
        break missingId;
      }

      id = R.id.ic_play;
      ImageView icPlay = ViewBindings.findChildViewById(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.v_duration;
      View vDuration = ViewBindings.findChildViewById(rootView, id);
      if (vDuration == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemGalleryBinding((ConstraintLayout) rootView, cbSelect, groupDuration, icPlay,
          imgPhoto, tvDuration, vDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
