/*
 * Inflates the device-type picker layout and looks up its one required child, the RecyclerView.
 * bind() passes that child to the private constructor together with the root. Both inflate
 * overloads end in bind(), so every way in runs the same check.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

/**
 * Binds fragment_select_bardi_device: the grid of device types.
 */
public final class FragmentSelectBardiDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDevices;

  private FragmentSelectBardiDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDevices) {
    this.rootView = rootView;
    this.rvDevices = rvDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectBardiDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectBardiDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_bardi_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectBardiDeviceBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported.
    int id;
    // break missingId skips the return and falls through to the throw, with id still holding the
    // id that was not found.
    missingId: {
      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSelectBardiDeviceBinding((LinearLayout) rootView, rvDevices);
    }
    // getResourceName gives package:type/entry, such as com.cyrezo.tuya:id/rv_devices.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
