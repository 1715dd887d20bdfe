/*
 * Wraps a layout whose root view is itself the navigation host, so getRoot() and
 * navHostAddTuyaDevice return the same view. Both inflate overloads end in bind(), which only
 * checks for null and casts; it looks up no children.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.cyrezo.tuya.R;

/**
 * Binds activity_add_tuya_device, whose root hosts the NavHostFragment of nav_add_tuya_device.
 */
public final class ActivityAddTuyaDeviceBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView navHostAddTuyaDevice;

  private ActivityAddTuyaDeviceBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostAddTuyaDevice) {
    this.rootView = rootView;
    this.navHostAddTuyaDevice = navHostAddTuyaDevice;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTuyaDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTuyaDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_tuya_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTuyaDeviceBinding bind(@NonNull View rootView) {
    // Kept for Java callers, since @NonNull is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    FragmentContainerView navHostAddTuyaDevice = (FragmentContainerView) rootView;

    return new ActivityAddTuyaDeviceBinding((FragmentContainerView) rootView, navHostAddTuyaDevice);
  }
}
