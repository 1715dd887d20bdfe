/*
 * Inflates or wraps fragment_notification and resolves its twelve required children into final
 * fields in one pass. inflate creates the views under an optional parent and hands the root to
 * bind. bind checks the children one at a time, and only a complete set reaches the constructor,
 * so the action bar, filter bar, list and status views are all non-null together. Visibility,
 * listeners and data are left to the caller.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;

/**
 * Binds the Notification tab: its header with menu, selection and filter bars, list, empty view and spinner.
 */
public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * actionMode is bound as a LinearLayout, so the view with id action_mode must be that class or a
   * subclass.
   */
  @NonNull
  public final LinearLayout actionMode;

  @NonNull
  public final TextView btnCancel;

  /**
   * btnCancelFilter and btnMenu are ImageViews, while btnCancel, btnDelete and btnSelectAll are
   * TextViews. Changing a widget class in the layout means changing the matching field type, or
   * bind throws ClassCastException on assignment.
   */
  @NonNull
  public final ImageView btnCancelFilter;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final RecyclerView rvNotification;

  /**
   * swRefresh must be an androidx SwipeRefreshLayout, enforced the same way by the cast on
   * assignment in bind.
   */
  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final TextView tvFilter;

  private FragmentNotificationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionMode, @NonNull TextView btnCancel, @NonNull ImageView btnCancelFilter, @NonNull TextView btnDelete, @NonNull ImageView btnMenu, @NonNull TextView btnSelectAll, @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlEmpty, @NonNull RelativeLayout rlFilter, @NonNull RecyclerView rvNotification, @NonNull SwipeRefreshLayout swRefresh, @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.actionMode = actionMode;
    this.btnCancel = btnCancel;
    this.btnCancelFilter = btnCancelFilter;
    this.btnDelete = btnDelete;
    this.btnMenu = btnMenu;
    this.btnSelectAll = btnSelectAll;
    this.progressBar = progressBar;
    this.rlEmpty = rlEmpty;
    this.rlFilter = rlFilter;
    this.rvNotification = rvNotification;
    this.swRefresh = swRefresh;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. attachToParent false there keeps
    // the inflater from adding the root, which the addView below does when asked.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run in the order shown, which follows the ids alphabetically from
    // action_mode to tv_filter. That order decides which id is reported when several are missing.
    missingId: {
      id = R.id.action_mode;
      LinearLayout actionMode = ViewBindings.findChildViewById(rootView, id);
      if (actionMode == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_cancel_filter;
      ImageView btnCancelFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelFilter == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rl_filter;
      RelativeLayout rlFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlFilter == null) {
        break missingId;
      }

      id = R.id.rv_notification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.sw_refresh;
      SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swRefresh == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass; the cast then requires the layout's root to be
      // a LinearLayout.
      return new FragmentNotificationBinding((LinearLayout) rootView, actionMode, btnCancel, btnCancelFilter, btnDelete, btnMenu, btnSelectAll, progressBar, rlEmpty, rlFilter, rvNotification, swRefresh, tvFilter);
    }
    // Example: a layout lacking both rl_empty and tv_filter passes the first seven checks and
    // breaks at rl_empty, so the message ends in id/rl_empty; tv_filter is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
