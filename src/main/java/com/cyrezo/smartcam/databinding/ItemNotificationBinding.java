/*
 * Binds the item_notification layout: a ConstraintLayout root with an AppCompatCheckBox, a Space,
 * two ImageViews and two TextViews. inflate builds the view tree and passes its root to bind. bind
 * resolves all six children and returns a binding only when each one exists; otherwise it throws a
 * NullPointerException with the first missing resource name.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatCheckBox rather than CheckBox. The assignment in bind casts the lookup
   * result, so the view with this ID must be that class or a subclass.
   */
  @NonNull
  public final AppCompatCheckBox cbSelected;

  @NonNull
  public final Space checkSpacer;

  @NonNull
  public final ImageView ivIsread;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  private ItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbSelected, @NonNull Space checkSpacer,
      @NonNull ImageView ivIsread, @NonNull ImageView ivThumbnail, @NonNull TextView tvMessage,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.checkSpacer = checkSpacer;
    this.ivIsread = ivIsread;
    this.ivThumbnail = ivThumbnail;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching, so parent is used only for layout parameters. The
    // explicit addView attaches when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // If cb_selected is missing, the block exits on the first check with id at R.id.cb_selected,
    // and none of the other five lookups run.
    missingId: {
      id = R.id.cb_selected;
      AppCompatCheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.checkSpacer;
      Space checkSpacer = ViewBindings.findChildViewById(rootView, id);
      if (checkSpacer == null) {
        break missingId;
      }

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

      // tv_message is also an ID in item_history_account. findChildViewById searches only under
      // this rootView, so the two layouts do not collide.
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ItemNotificationBinding((ConstraintLayout) rootView, cbSelected, checkSpacer,
          ivIsread, ivThumbnail, tvMessage, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
