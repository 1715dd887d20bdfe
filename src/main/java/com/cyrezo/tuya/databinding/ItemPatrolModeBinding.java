/*
 * Binds the item_patrol_mode layout: a ConstraintLayout with a checkbox, two TextViews (mode label
 * and info) and a plain View. inflate builds the tree, optionally attaches it to a parent, and
 * passes the root to bind. bind checks four ids in order and throws on the first missing one;
 * otherwise it returns a binding whose fields point into that tree.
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

public final class ItemPatrolModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbPatrolMode;

  /**
   * Found by the id tv_info, which the patrol schedule row also uses. The lookup is limited to
   * this binding's root, so the two rows do not clash.
   */
  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPatrolMode;

  @NonNull
  public final View vPatrolMode;

  private ItemPatrolModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbPatrolMode, @NonNull TextView tvInfo,
      @NonNull TextView tvPatrolMode, @NonNull View vPatrolMode) {
    this.rootView = rootView;
    this.cbPatrolMode = cbPatrolMode;
    this.tvInfo = tvInfo;
    this.tvPatrolMode = tvPatrolMode;
    this.vPatrolMode = vPatrolMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatrolModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatrolModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching, so the returned view is the row itself.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_patrol_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatrolModeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The checks run checkbox, info, mode label, View. If both tv_info and tv_patrol_mode are
    // missing, the message names tv_info because it is checked first.
    missingId: {
      id = R.id.cb_patrol_mode;
      AppCompatCheckBox cbPatrolMode = ViewBindings.findChildViewById(rootView, id);
      if (cbPatrolMode == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_patrol_mode;
      TextView tvPatrolMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPatrolMode == null) {
        break missingId;
      }

      id = R.id.v_patrol_mode;
      View vPatrolMode = ViewBindings.findChildViewById(rootView, id);
      if (vPatrolMode == null) {
        break missingId;
      }

      return new ItemPatrolModeBinding((ConstraintLayout) rootView, cbPatrolMode, tvInfo,
          tvPatrolMode, vPatrolMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
