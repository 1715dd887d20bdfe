/*
 * Binds the item_sharing layout: a CardView root containing a ConstraintLayout, two ImageViews and
 * a TextView. inflate builds the view tree and passes the root to bind. bind resolves the four
 * children in field order and returns a binding with all of them set. If a child is absent, it
 * throws a NullPointerException naming the first absent ID.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;

public final class ItemSharingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is a ConstraintLayout nested inside the CardView root. findChildViewById searches each
   * child's whole subtree, so the other bound views may sit inside it and still be found.
   */
  @NonNull
  public final ConstraintLayout clSharing;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSharing;

  @NonNull
  public final TextView tvNameAccount;

  private ItemSharingBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clSharing,
      @NonNull ImageView ivArrow, @NonNull ImageView ivSharing, @NonNull TextView tvNameAccount) {
    this.rootView = rootView;
    this.clSharing = clSharing;
    this.ivArrow = ivArrow;
    this.ivSharing = ivSharing;
    this.tvNameAccount = tvNameAccount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only shapes the layout parameters. When attachToParent
    // is true, addView is called on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharingBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // If iv_sharing is missing, id is R.id.iv_sharing on exit and tv_name_account is never
    // searched.
    missingId: {
      id = R.id.cl_sharing;
      ConstraintLayout clSharing = ViewBindings.findChildViewById(rootView, id);
      if (clSharing == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_sharing;
      ImageView ivSharing = ViewBindings.findChildViewById(rootView, id);
      if (ivSharing == null) {
        break missingId;
      }

      id = R.id.tv_name_account;
      TextView tvNameAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAccount == null) {
        break missingId;
      }

      // The root must be a CardView to match getRoot's type; any other class throws
      // ClassCastException here.
      return new ItemSharingBinding((CardView) rootView, clSharing, ivArrow, ivSharing,
          tvNameAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
