/*
 * Holds typed references to the five child views of the item_sharing_device layout so callers skip
 * repeated lookups. Both inflate methods load the layout and pass its root to bind. bind resolves
 * each child id in a fixed order and throws on the first one it cannot find. A built instance only
 * exposes its final fields, and each field is set once in the private constructor.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;

public final class ItemSharingDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelect;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivPerangkat;

  @NonNull
  public final TextView tvPerangkat;

  @NonNull
  public final View vPerangkat;

  /**
   * Private so instances come only from bind, after every required child has been found.
   */
  private ItemSharingDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbSelect, @NonNull View divider, @NonNull ImageView ivPerangkat,
      @NonNull TextView tvPerangkat, @NonNull View vPerangkat) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.divider = divider;
    this.ivPerangkat = ivPerangkat;
    this.tvPerangkat = tvPerangkat;
    this.vPerangkat = vPerangkat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and is not attached; the
    // caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the inflated root, not the
    // parent, is what gets bound; parent still supplies layout params and must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_sharing_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharingDeviceBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error message.
    int id;
    // Each lookup writes its id before testing, so after a break id names the missing view; for
    // example, if cb_select and divider are found but iv_perangkat is not, the message carries
    // iv_perangkat's resource name.
    missingId: {
      id = R.id.cb_select;
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_perangkat;
      ImageView ivPerangkat = ViewBindings.findChildViewById(rootView, id);
      if (ivPerangkat == null) {
        break missingId;
      }

      id = R.id.tv_perangkat;
      TextView tvPerangkat = ViewBindings.findChildViewById(rootView, id);
      if (tvPerangkat == null) {
        break missingId;
      }

      id = R.id.v_perangkat;
      View vPerangkat = ViewBindings.findChildViewById(rootView, id);
      if (vPerangkat == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ItemSharingDeviceBinding((ConstraintLayout) rootView, cbSelect, divider,
          ivPerangkat, tvPerangkat, vPerangkat);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
