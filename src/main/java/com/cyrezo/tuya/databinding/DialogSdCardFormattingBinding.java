/*
 * Gives typed access to the views of the dialog_sd_card_formatting layout: a progress Group, a
 * success ImageView, a ProgressBar and two TextViews under a ConstraintLayout root. Both inflate
 * overloads build the tree and hand its root to bind. bind resolves each child by id and either
 * constructs the binding or throws, so an instance never exists with a null field.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class DialogSdCardFormattingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so setting its visibility changes the visibility of every view it
   * references in the layout.
   */
  @NonNull
  public final Group groupProgress;

  @NonNull
  public final ImageView ivSuccessIllustration;

  @NonNull
  public final ProgressBar progressUpdate;

  @NonNull
  public final TextView tvProgressNote;

  @NonNull
  public final TextView tvProgressPercentage;

  /**
   * Private, so the only way to get an instance is through bind, after all five lookups have
   * succeeded.
   */
  private DialogSdCardFormattingBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupProgress,
      @NonNull ImageView ivSuccessIllustration, @NonNull ProgressBar progressUpdate,
      @NonNull TextView tvProgressNote, @NonNull TextView tvProgressPercentage) {
    this.rootView = rootView;
    this.groupProgress = groupProgress;
    this.ivSuccessIllustration = ivSuccessIllustration;
    this.progressUpdate = progressUpdate;
    this.tvProgressNote = tvProgressNote;
    this.tvProgressPercentage = tvProgressPercentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSdCardFormattingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSdCardFormattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams. attachToRoot
    // is false because inflating with true would return the parent instead of the layout root that
    // bind needs.
    View root = inflater.inflate(R.layout.dialog_sd_card_formatting, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSdCardFormattingBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.group_progress;
      Group groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.iv_success_illustration;
      ImageView ivSuccessIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessIllustration == null) {
        break missingId;
      }

      id = R.id.progress_update;
      ProgressBar progressUpdate = ViewBindings.findChildViewById(rootView, id);
      if (progressUpdate == null) {
        break missingId;
      }

      id = R.id.tv_progress_note;
      TextView tvProgressNote = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressNote == null) {
        break missingId;
      }

      id = R.id.tv_progress_percentage;
      TextView tvProgressPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercentage == null) {
        break missingId;
      }

      // Casts the root, so a layout whose root is not a ConstraintLayout fails here with a
      // ClassCastException.
      return new DialogSdCardFormattingBinding((ConstraintLayout) rootView, groupProgress,
          ivSuccessIllustration, progressUpdate, tvProgressNote, tvProgressPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
