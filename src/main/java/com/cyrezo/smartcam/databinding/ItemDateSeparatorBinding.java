/*
 * Binds the item_date_separator layout, a ConstraintLayout root with one TextView, tv_notif_date.
 * inflate builds the view tree and passes the root to bind. bind looks up that single child and
 * throws a NullPointerException naming its resource ID if it is absent.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;

public final class ItemDateSeparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNotifDate;

  private ItemDateSeparatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNotifDate) {
    this.rootView = rootView;
    this.tvNotifDate = tvNotifDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that parent only contributes layout parameters. An
    // explicit addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_date_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateSeparatorBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the labeled block still works the same way: breaking out skips the
    // return and leaves id set for the error message below.
    missingId: {
      id = R.id.tv_notif_date;
      TextView tvNotifDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifDate == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemDateSeparatorBinding((ConstraintLayout) rootView, tvNotifDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
