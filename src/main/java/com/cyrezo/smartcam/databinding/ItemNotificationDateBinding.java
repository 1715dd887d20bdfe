/*
 * Binds the item_notification_date layout, whose root is itself a TextView with no children to
 * look up. bind checks the root for null and casts it, so rootView and tvNotificationDate refer to
 * the same object.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrezo.smartcam.R;

public final class ItemNotificationDateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView, so a change made through either field affects the one
   * view.
   */
  @NonNull
  public final TextView tvNotificationDate;

  private ItemNotificationDateBinding(@NonNull TextView rootView,
      @NonNull TextView tvNotificationDate) {
    this.rootView = rootView;
    this.tvNotificationDate = tvNotificationDate;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent's layout parameters. addView attaches the view when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationDateBinding bind(@NonNull View rootView) {
    // A null root throws at once, with the message rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView; otherwise this cast throws ClassCastException.
    TextView tvNotificationDate = (TextView) rootView;

    return new ItemNotificationDateBinding((TextView) rootView, tvNotificationDate);
  }
}
