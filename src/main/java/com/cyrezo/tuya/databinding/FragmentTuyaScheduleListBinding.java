/*
 * Binds the schedule-list fragment layout, giving typed access to its add button, progress bar,
 * schedule list and two spacers. inflate creates the tree without attaching it, optionally adds it
 * to the parent, then calls bind. bind looks up each of the five children and builds the holder.
 * If any child is missing, it instead throws a NullPointerException carrying the first missing
 * id's resource name. Instances hold nothing beyond these view references.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cyrezo.tuya.R;

public final class FragmentTuyaScheduleListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton btnAdd;

  public final ProgressBar progressbar;

  /**
   * Both spacers are required just like the visible views, so a layout that drops either one fails
   * in bind.
   */
  public final Space progressbarSpacer;

  public final RecyclerView rvSchedule;

  public final Space rvSpacer;

  private FragmentTuyaScheduleListBinding(ConstraintLayout rootView, MaterialButton btnAdd,
      ProgressBar progressbar, Space progressbarSpacer, RecyclerView rvSchedule, Space rvSpacer) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.progressbar = progressbar;
    this.progressbarSpacer = progressbarSpacer;
    this.rvSchedule = rvSchedule;
    this.rvSpacer = rvSpacer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentTuyaScheduleListBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  public static FragmentTuyaScheduleListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tuya_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTuyaScheduleListBinding bind(View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Views are checked in field order: btn_add, progressbar, progressbar_spacer, rv_schedule,
    // rv_spacer. With rv_schedule and rv_spacer both absent, id ends as R.id.rv_schedule and that
    // name is the one reported.
    missingId: {
      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.progressbar_spacer;
      Space progressbarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (progressbarSpacer == null) {
        break missingId;
      }

      id = R.id.rv_schedule;
      RecyclerView rvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rvSchedule == null) {
        break missingId;
      }

      id = R.id.rv_spacer;
      Space rvSpacer = ViewBindings.findChildViewById(rootView, id);
      if (rvSpacer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentTuyaScheduleListBinding((ConstraintLayout) rootView, btnAdd, progressbar,
          progressbarSpacer, rvSchedule, rvSpacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
