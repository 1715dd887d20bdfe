/*
 * Binds the activity_tuya_camera_setting layout, whose only referenced child is a
 * FragmentContainerView. Inflation always goes through bind, which looks up nav_host_setting under
 * the root. If that view is absent, bind throws with the id's resource name, so navHostSetting is
 * never null on a built instance.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ActivityTuyaCameraSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostSetting;

  private ActivityTuyaCameraSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostSetting) {
    this.rootView = rootView;
    this.navHostSetting = navHostSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, so the
    // returned root is always the inflated view; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_tuya_camera_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaCameraSettingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error message.
    int id;
    // With a single required view the labeled block still gives one exit path; a break leaves id
    // holding nav_host_setting for the message.
    missingId: {
      id = R.id.nav_host_setting;
      FragmentContainerView navHostSetting = ViewBindings.findChildViewById(rootView, id);
      if (navHostSetting == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new ActivityTuyaCameraSettingBinding((ConstraintLayout) rootView, navHostSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
