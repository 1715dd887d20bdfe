/*
 * Binds the activity_tuya_schedule layout, whose root must be a ConstraintLayout containing a
 * FragmentContainerView with id nav_host_schedule. The inflate overloads inflate without
 * attaching, optionally add the root to the parent, then call bind, which checks that single view
 * and builds the binding.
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

public final class ActivityTuyaScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required: bind throws before construction if nav_host_schedule is absent.
   */
  @NonNull
  public final FragmentContainerView navHostSchedule;

  private ActivityTuyaScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostSchedule) {
    this.rootView = rootView;
    this.navHostSchedule = navHostSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tuya_schedule, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaScheduleBinding bind(@NonNull View rootView) {
    // Only one view is required, so a plain if-throw suffices and id needs no outer scope.
    int id = R.id.nav_host_schedule;
    FragmentContainerView navHostSchedule = ViewBindings.findChildViewById(rootView, id);
    if (navHostSchedule == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the root is not a ConstraintLayout; this happens only after the
    // missing-view check has passed.
    return new ActivityTuyaScheduleBinding((ConstraintLayout) rootView, navHostSchedule);
  }
}
