/*
 * Holds typed references to the views of the fragment_main layout, whose root is a
 * CoordinatorLayout. Besides a BottomAppBar, a FrameLayout and a FloatingActionButton, it covers
 * four groups of menu views named account, home, notification and shared, each with an ImageView,
 * a LinearLayoutCompat and a TextView field. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up fifteen child views by id and throws naming the first one
 * missing.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyrezo.smartcam.R;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * The root is reached only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final FrameLayout containerFragment;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * There is one icon view per menu name. Each is looked up on its own, so nothing here ties an
   * icon to the LinearLayoutCompat or TextView of the same name beyond the shared naming.
   */
  @NonNull
  public final ImageView ivMenuAccount;

  @NonNull
  public final ImageView ivMenuHome;

  @NonNull
  public final ImageView ivMenuNotification;

  @NonNull
  public final ImageView ivMenuShared;

  /**
   * These four containers are found by their own ids, independently of the icon and label fields
   * with matching names.
   */
  @NonNull
  public final LinearLayoutCompat menuAccount;

  @NonNull
  public final LinearLayoutCompat menuHome;

  @NonNull
  public final LinearLayoutCompat menuNotification;

  @NonNull
  public final LinearLayoutCompat menuShared;

  /**
   * These four label views are matched only by id, like the icons and containers.
   */
  @NonNull
  public final TextView tvMenuAccount;

  @NonNull
  public final TextView tvMenuHome;

  @NonNull
  public final TextView tvMenuNotification;

  @NonNull
  public final TextView tvMenuShared;

  /**
   * Private, so instances come only from bind and every field is non-null. The sixteen parameters
   * must stay in the same order as the call in bind, because groups of four share a type and a
   * swap would still compile.
   */
  private FragmentMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull FrameLayout containerFragment,
      @NonNull FloatingActionButton fab, @NonNull ImageView ivMenuAccount,
      @NonNull ImageView ivMenuHome, @NonNull ImageView ivMenuNotification,
      @NonNull ImageView ivMenuShared, @NonNull LinearLayoutCompat menuAccount,
      @NonNull LinearLayoutCompat menuHome, @NonNull LinearLayoutCompat menuNotification,
      @NonNull LinearLayoutCompat menuShared, @NonNull TextView tvMenuAccount,
      @NonNull TextView tvMenuHome, @NonNull TextView tvMenuNotification,
      @NonNull TextView tvMenuShared) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.containerFragment = containerFragment;
    this.fab = fab;
    this.ivMenuAccount = ivMenuAccount;
    this.ivMenuHome = ivMenuHome;
    this.ivMenuNotification = ivMenuNotification;
    this.ivMenuShared = ivMenuShared;
    this.menuAccount = menuAccount;
    this.menuHome = menuHome;
    this.menuNotification = menuNotification;
    this.menuShared = menuShared;
    this.tvMenuAccount = tvMenuAccount;
    this.tvMenuHome = tvMenuHome;
    this.tvMenuNotification = tvMenuNotification;
    this.tvMenuShared = tvMenuShared;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below so that bind receives the
    // CoordinatorLayout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it holding the view that was not found.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The lookups run as bar, container and fab, then icons, containers and labels, each group
      // in the order account, home, notification, shared. For example, if both iv_menu_home and
      // menu_home are missing, the message names iv_menu_home because it is checked first.
      id = R.id.iv_menu_account;
      ImageView ivMenuAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuAccount == null) {
        break missingId;
      }

      id = R.id.iv_menu_home;
      ImageView ivMenuHome = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuHome == null) {
        break missingId;
      }

      id = R.id.iv_menu_notification;
      ImageView ivMenuNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuNotification == null) {
        break missingId;
      }

      id = R.id.iv_menu_shared;
      ImageView ivMenuShared = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuShared == null) {
        break missingId;
      }

      id = R.id.menu_account;
      LinearLayoutCompat menuAccount = ViewBindings.findChildViewById(rootView, id);
      if (menuAccount == null) {
        break missingId;
      }

      id = R.id.menu_home;
      LinearLayoutCompat menuHome = ViewBindings.findChildViewById(rootView, id);
      if (menuHome == null) {
        break missingId;
      }

      id = R.id.menu_notification;
      LinearLayoutCompat menuNotification = ViewBindings.findChildViewById(rootView, id);
      if (menuNotification == null) {
        break missingId;
      }

      id = R.id.menu_shared;
      LinearLayoutCompat menuShared = ViewBindings.findChildViewById(rootView, id);
      if (menuShared == null) {
        break missingId;
      }

      id = R.id.tv_menu_account;
      TextView tvMenuAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuAccount == null) {
        break missingId;
      }

      id = R.id.tv_menu_home;
      TextView tvMenuHome = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuHome == null) {
        break missingId;
      }

      id = R.id.tv_menu_notification;
      TextView tvMenuNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuNotification == null) {
        break missingId;
      }

      id = R.id.tv_menu_shared;
      TextView tvMenuShared = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuShared == null) {
        break missingId;
      }

      // This point is reached only after all fifteen lookups succeed. The cast throws
      // ClassCastException if the passed view is not a CoordinatorLayout.
      return new FragmentMainBinding((CoordinatorLayout) rootView, bottomAppBar, containerFragment,
          fab, ivMenuAccount, ivMenuHome, ivMenuNotification, ivMenuShared, menuAccount, menuHome,
          menuNotification, menuShared, tvMenuAccount, tvMenuHome, tvMenuNotification, tvMenuShared);
    }
    // Resolves the stored id to its full resource name, so the message identifies the missing view
    // instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
