/*
 * Binds the item_menu_account layout: a ConstraintLayout root holding a View named divider, an
 * ImageView, a Space, a TextView and another plain View. inflate creates the hierarchy and hands
 * the root to bind. bind finds the five children in field order. It returns a binding holding all
 * of them, or throws a NullPointerException carrying the resource name of the first one not found.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;

public final class ItemMenuAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A Space draws nothing; only its size and visibility affect the surrounding layout.
   */
  @NonNull
  public final Space spcMenu;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final View vMenu;

  private ItemMenuAccountBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivIcon, @NonNull Space spcMenu, @NonNull TextView tvMenu,
      @NonNull View vMenu) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.spcMenu = spcMenu;
    this.tvMenu = tvMenu;
    this.vMenu = vMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout parameters here.
    // attachToParent true then calls addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_menu_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuAccountBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // For example, with divider and iv_icon present but spc_menu absent, the break leaves id at
    // R.id.spc_menu, and tv_menu and v_menu are never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.spc_menu;
      Space spcMenu = ViewBindings.findChildViewById(rootView, id);
      if (spcMenu == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.v_menu;
      View vMenu = ViewBindings.findChildViewById(rootView, id);
      if (vMenu == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout; otherwise ClassCastException is
      // thrown here, after all lookups succeeded.
      return new ItemMenuAccountBinding((ConstraintLayout) rootView, divider, ivIcon, spcMenu,
          tvMenu, vMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
