package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.cyrezo.smartcam.R;

/**
 * Binds activity_add_device, whose root hosts the NavHostFragment of nav_add_device.
 */
public final class ActivityAddDeviceBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView navHostAddDevice;

  private ActivityAddDeviceBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostAddDevice) {
    this.rootView = rootView;
    this.navHostAddDevice = navHostAddDevice;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView navHostAddDevice = (FragmentContainerView) rootView;

    return new ActivityAddDeviceBinding((FragmentContainerView) rootView, navHostAddDevice);
  }
}
