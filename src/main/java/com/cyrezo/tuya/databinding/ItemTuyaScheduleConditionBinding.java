/*
 * Gives typed access to the checkbox and label of one condition row. inflate creates the row
 * without attaching it, adds it to the parent when asked, and always passes it to bind(). bind()
 * checks cb_confirm before tv_label and throws for the first id that is absent.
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

/**
 * Holds the checkbox and label of one schedule condition choice (ON/OFF or a day); both ids must
 * exist under the root, or bind() throws.
 */
public final class ItemTuyaScheduleConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under cb_confirm must be an AppCompatCheckBox or a subclass, or the lookup's cast
   * throws.
   */
  @NonNull
  public final AppCompatCheckBox cbConfirm;

  @NonNull
  public final TextView tvLabel;

  private ItemTuyaScheduleConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbConfirm, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.cbConfirm = cbConfirm;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuyaScheduleConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuyaScheduleConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tuya_schedule_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout without these ids fails at inflate time.
    return bind(root);
  }

  @NonNull
  public static ItemTuyaScheduleConditionBinding bind(@NonNull View rootView) {
    // The first id without a view is the one named in the exception.
    int id;
    missingId: {
      // If both views are missing, only cb_confirm is named, since it is checked first.
      id = R.id.cb_confirm;
      AppCompatCheckBox cbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirm == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemTuyaScheduleConditionBinding((ConstraintLayout) rootView, cbConfirm, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
