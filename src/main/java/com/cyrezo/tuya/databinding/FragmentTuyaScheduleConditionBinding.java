/*
 * Binds the schedule-condition fragment layout and exposes its cancel button, OK button and
 * condition list as final fields. inflate builds the view tree and hands its root to bind. bind
 * resolves the three children in order and either returns the filled holder or throws, naming the
 * first missing id.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cyrezo.tuya.R;

public final class FragmentTuyaScheduleConditionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton btnCancel;

  public final MaterialButton btnOk;

  public final RecyclerView rvCondition;

  private FragmentTuyaScheduleConditionBinding(ConstraintLayout rootView,
      AppCompatButton btnCancel, MaterialButton btnOk, RecyclerView rvCondition) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.rvCondition = rvCondition;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentTuyaScheduleConditionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTuyaScheduleConditionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the layout's own top view. Attaching is
    // done by hand on the next lines, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tuya_schedule_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTuyaScheduleConditionBinding bind(View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run cancel, then OK, then the list. If both buttons were missing, only btn_cancel
    // would be reported, because the block is left at the first null.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.rv_condition;
      RecyclerView rvCondition = ViewBindings.findChildViewById(rootView, id);
      if (rvCondition == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentTuyaScheduleConditionBinding((ConstraintLayout) rootView, btnCancel,
          btnOk, rvCondition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
