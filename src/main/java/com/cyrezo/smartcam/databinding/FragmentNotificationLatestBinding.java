/*
 * Inflates or wraps fragment_notification_latest and resolves its four required children into
 * final fields. Both inflate overloads end in bind, which checks the children in a fixed order and
 * builds the holder only when all four are present, throwing otherwise.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;

/**
 * Binds the latest-notifications panel of the Home tab.
 */
public final class FragmentNotificationLatestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view with id lv_home_notif must be a LinearLayout or subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout lvHomeNotif;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final TextView tvMore;

  private FragmentNotificationLatestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lvHomeNotif, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvNotification, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.lvHomeNotif = lvHomeNotif;
    this.progressBar = progressBar;
    this.rvNotification = rvNotification;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationLatestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it; the root is added
    // to parent only by the addView below.
    View root = inflater.inflate(R.layout.fragment_notification_latest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationLatestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lv_home_notif;
      LinearLayout lvHomeNotif = ViewBindings.findChildViewById(rootView, id);
      if (lvHomeNotif == null) {
        break missingId;
      }

      // progress_bar and rv_notification share ids with fragment_notification, which works because
      // each lookup searches only below its own rootView.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_notification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new FragmentNotificationLatestBinding((LinearLayout) rootView, lvHomeNotif, progressBar, rvNotification, tvMore);
    }
    // Example: if only tv_more is absent, three checks pass and the message ends in id/tv_more. If
    // lv_home_notif is absent, nothing else is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
