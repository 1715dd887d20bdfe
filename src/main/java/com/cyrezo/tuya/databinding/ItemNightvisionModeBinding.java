/*
 * Binds the item_nightvision_mode layout, a ConstraintLayout row with a checkbox, a label TextView
 * and a plain View, to final typed fields. Instances come only from bind, reached directly or
 * through either inflate overload. bind looks up the checkbox, label and View in that order and
 * throws on the first that is absent, so a returned binding always has all three.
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

public final class ItemNightvisionModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbNightvisionMode;

  @NonNull
  public final TextView tvNightvisionMode;

  @NonNull
  public final View vNightvisionMode;

  private ItemNightvisionModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbNightvisionMode, @NonNull TextView tvNightvisionMode,
      @NonNull View vNightvisionMode) {
    this.rootView = rootView;
    this.cbNightvisionMode = cbNightvisionMode;
    this.tvNightvisionMode = tvNightvisionMode;
    this.vNightvisionMode = vNightvisionMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNightvisionModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not generate layout params for the root from its layout
    // attributes, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNightvisionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes to the addView below rather than to inflate, so bind always receives the
    // inflated root itself and not the parent.
    View root = inflater.inflate(R.layout.item_nightvision_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNightvisionModeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_nightvision_mode;
      AppCompatCheckBox cbNightvisionMode = ViewBindings.findChildViewById(rootView, id);
      if (cbNightvisionMode == null) {
        break missingId;
      }

      id = R.id.tv_nightvision_mode;
      TextView tvNightvisionMode = ViewBindings.findChildViewById(rootView, id);
      if (tvNightvisionMode == null) {
        break missingId;
      }

      id = R.id.v_nightvision_mode;
      View vNightvisionMode = ViewBindings.findChildViewById(rootView, id);
      if (vNightvisionMode == null) {
        break missingId;
      }

      return new ItemNightvisionModeBinding((ConstraintLayout) rootView, cbNightvisionMode,
          tvNightvisionMode, vNightvisionMode);
    }
    // Reached only through a break, after id was set to the lookup that failed. getResourceName
    // turns that id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
