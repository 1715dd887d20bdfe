/*
 * Binds the item_patrol_schedule layout, a ConstraintLayout row with a checkbox, an info TextView,
 * a schedule-mode TextView and a plain View. Both inflate overloads build the tree and delegate to
 * bind. bind resolves the four children one after another and stores none of them unless all
 * exist; otherwise it throws with the first missing id's resource name. It follows the same shape
 * as the patrol mode row, differing in layout and in three of its four ids.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ItemPatrolScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbPatrolScheduleMode;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPatrolScheduleMode;

  @NonNull
  public final View vPatrolScheduleMode;

  private ItemPatrolScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbPatrolScheduleMode, @NonNull TextView tvInfo,
      @NonNull TextView tvPatrolScheduleMode, @NonNull View vPatrolScheduleMode) {
    this.rootView = rootView;
    this.cbPatrolScheduleMode = cbPatrolScheduleMode;
    this.tvInfo = tvInfo;
    this.tvPatrolScheduleMode = tvPatrolScheduleMode;
    this.vPatrolScheduleMode = vPatrolScheduleMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatrolScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; nothing here adds it to a container or gives it parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatrolScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_patrol_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatrolScheduleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Example: cb_patrol_schedule_mode is present but tv_info is absent. The second lookup returns
    // null, the block exits, and the message names tv_info.
    missingId: {
      id = R.id.cb_patrol_schedule_mode;
      AppCompatCheckBox cbPatrolScheduleMode = ViewBindings.findChildViewById(rootView, id);
      if (cbPatrolScheduleMode == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_patrol_schedule_mode;
      TextView tvPatrolScheduleMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPatrolScheduleMode == null) {
        break missingId;
      }

      id = R.id.v_patrol_schedule_mode;
      View vPatrolScheduleMode = ViewBindings.findChildViewById(rootView, id);
      if (vPatrolScheduleMode == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all four lookups have succeeded.
      return new ItemPatrolScheduleBinding((ConstraintLayout) rootView, cbPatrolScheduleMode,
          tvInfo, tvPatrolScheduleMode, vPatrolScheduleMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
