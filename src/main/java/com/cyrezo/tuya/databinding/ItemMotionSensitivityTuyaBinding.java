/*
 * Binds the item_motion_sensitivity_tuya layout: a ConstraintLayout root holding a checkbox, a
 * label and a plain View for one sensitivity level. Both inflate overloads end in bind, which
 * resolves the three children in a fixed order. It either builds the binding with all of them or
 * throws, naming the first absent id. The binding keeps the root and children in final fields, so
 * it refers to one inflated view tree for its whole life.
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

public final class ItemMotionSensitivityTuyaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is cast to AppCompatCheckBox on assignment, so a view of another class under
   * this id throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AppCompatCheckBox cbMotionSensitivityLevel;

  @NonNull
  public final TextView tvMotionSensitivityLevel;

  @NonNull
  public final View vMotionSensitivityLevel;

  private ItemMotionSensitivityTuyaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbMotionSensitivityLevel,
      @NonNull TextView tvMotionSensitivityLevel, @NonNull View vMotionSensitivityLevel) {
    this.rootView = rootView;
    this.cbMotionSensitivityLevel = cbMotionSensitivityLevel;
    this.tvMotionSensitivityLevel = tvMotionSensitivityLevel;
    this.vMotionSensitivityLevel = vMotionSensitivityLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMotionSensitivityTuyaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMotionSensitivityTuyaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching happens afterwards, so a true
    // attachToParent with a null parent fails.
    View root = inflater.inflate(R.layout.item_motion_sensitivity_tuya, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMotionSensitivityTuyaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Example: a root missing only the label. The checkbox lookup succeeds, id becomes
    // tv_motion_sensitivity_level, the null result breaks here, and the message names that id.
    missingId: {
      id = R.id.cb_motion_sensitivity_level;
      AppCompatCheckBox cbMotionSensitivityLevel = ViewBindings.findChildViewById(rootView, id);
      if (cbMotionSensitivityLevel == null) {
        break missingId;
      }

      id = R.id.tv_motion_sensitivity_level;
      TextView tvMotionSensitivityLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionSensitivityLevel == null) {
        break missingId;
      }

      id = R.id.v_motion_sensitivity_level;
      View vMotionSensitivityLevel = ViewBindings.findChildViewById(rootView, id);
      if (vMotionSensitivityLevel == null) {
        break missingId;
      }

      return new ItemMotionSensitivityTuyaBinding((ConstraintLayout) rootView,
          cbMotionSensitivityLevel, tvMotionSensitivityLevel, vMotionSensitivityLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
