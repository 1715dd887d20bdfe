/*
 * Holds typed references to the views of the fragment_home layout, whose root is a
 * CustomSwipeRefreshLayout. Both inflate overloads inflate that layout and hand its root to bind.
 * bind finds five child views by id, takes the refresh layout from the root itself, and throws
 * with the name of the first missing id. The fields are final, so a binding always points at the
 * views it was built from.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;
import com.cyrezo.smartcam.common.utils.customviews.CustomSwipeRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final CustomSwipeRefreshLayout rootView;

  @NonNull
  public final FragmentContainerView frameDevice;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final FragmentContainerView notificationContainer;

  /**
   * This is the same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final View viewPeekHeight;

  /**
   * Only bind calls this constructor. The two FragmentContainerView parameters share a type, so
   * swapping them in bind would still compile.
   */
  private FragmentHomeBinding(@NonNull CustomSwipeRefreshLayout rootView,
      @NonNull FragmentContainerView frameDevice, @NonNull CircleImageView ivAvatar,
      @NonNull FragmentContainerView notificationContainer,
      @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull TextView tvGreeting,
      @NonNull View viewPeekHeight) {
    this.rootView = rootView;
    this.frameDevice = frameDevice;
    this.ivAvatar = ivAvatar;
    this.notificationContainer = notificationContainer;
    this.swipeRefresh = swipeRefresh;
    this.tvGreeting = tvGreeting;
    this.viewPeekHeight = viewPeekHeight;
  }

  @Override
  @NonNull
  public CustomSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is handled below, so bind always
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.frame_device;
      FragmentContainerView frameDevice = ViewBindings.findChildViewById(rootView, id);
      if (frameDevice == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.notification_container;
      FragmentContainerView notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so there is no lookup and no id for this view. A
      // root of another type fails here with ClassCastException before the remaining lookups run.
      CustomSwipeRefreshLayout swipeRefresh = (CustomSwipeRefreshLayout) rootView;

      id = R.id.tv_greeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.view_peekHeight;
      View viewPeekHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewPeekHeight == null) {
        break missingId;
      }

      // Both root arguments are the same object, so getRoot() and swipeRefresh always refer to one
      // view.
      return new FragmentHomeBinding((CustomSwipeRefreshLayout) rootView, frameDevice, ivAvatar,
          notificationContainer, swipeRefresh, tvGreeting, viewPeekHeight);
    }
    // Resolves the stored id to its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
