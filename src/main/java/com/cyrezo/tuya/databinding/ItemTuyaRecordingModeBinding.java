/*
 * Binds the item_tuya_recording_mode layout, a ConstraintLayout row with a checkbox, a mode
 * TextView and a plain View, to final typed fields. Each inflate overload ends in bind, which
 * finds the three children in order. It either returns a binding holding all of them or throws
 * with the resource name of the first it cannot find.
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

public final class ItemTuyaRecordingModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbMode;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final View vMode;

  private ItemTuyaRecordingModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbMode, @NonNull TextView tvMode, @NonNull View vMode) {
    this.rootView = rootView;
    this.cbMode = cbMode;
    this.tvMode = tvMode;
    this.vMode = vMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuyaRecordingModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuyaRecordingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by inflate, so bind receives the row root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tuya_recording_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuyaRecordingModeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Example: only v_mode is absent. Both earlier lookups succeed, the third breaks out here, and
    // the message names v_mode.
    missingId: {
      id = R.id.cb_mode;
      AppCompatCheckBox cbMode = ViewBindings.findChildViewById(rootView, id);
      if (cbMode == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.v_mode;
      View vMode = ViewBindings.findChildViewById(rootView, id);
      if (vMode == null) {
        break missingId;
      }

      return new ItemTuyaRecordingModeBinding((ConstraintLayout) rootView, cbMode, tvMode, vMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
