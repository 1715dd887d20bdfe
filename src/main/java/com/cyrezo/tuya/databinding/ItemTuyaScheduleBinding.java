/*
 * Gives typed access to one schedule row's views, either by inflating the row layout or by binding
 * an existing view. Both inflate overloads lead to bind(). It looks up switch_condition,
 * tv_schedule_info and tv_time in that order and returns a binding only when all are found.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cyrezo.tuya.R;

/**
 * Holds the on/off switch, the info text and the time of one schedule row; all three ids must
 * exist under the root, or bind() throws.
 */
public final class ItemTuyaScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial switchCondition;

  @NonNull
  public final TextView tvScheduleInfo;

  @NonNull
  public final TextView tvTime;

  private ItemTuyaScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial switchCondition, @NonNull TextView tvScheduleInfo,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.switchCondition = switchCondition;
    this.tvScheduleInfo = tvScheduleInfo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuyaScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuyaScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachToParent true then adds the row, so it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tuya_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuyaScheduleBinding bind(@NonNull View rootView) {
    // The first id without a view is the one named in the exception.
    int id;
    missingId: {
      id = R.id.switch_condition;
      // The view under switch_condition must be a SwitchMaterial or a subclass; any other view
      // class fails the cast with ClassCastException.
      SwitchMaterial switchCondition = ViewBindings.findChildViewById(rootView, id);
      if (switchCondition == null) {
        break missingId;
      }

      id = R.id.tv_schedule_info;
      TextView tvScheduleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleInfo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemTuyaScheduleBinding((ConstraintLayout) rootView, switchCondition,
          tvScheduleInfo, tvTime);
    }
    // If tv_schedule_info is missing, the message ends in :id/tv_schedule_info, whatever else is
    // also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
