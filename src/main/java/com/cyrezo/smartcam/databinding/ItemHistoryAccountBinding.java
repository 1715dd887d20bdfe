/*
 * Binds the item_history_account layout, whose root is a CardView rather than a ConstraintLayout.
 * The root holds a CircleImageView from the de.hdodenhof library and five TextViews. inflate
 * builds the view tree and passes it to bind, which resolves all six children before it constructs
 * the binding. getRoot returns the root typed as CardView. A layout missing any of these IDs makes
 * bind throw instead of returning a partly filled binding.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemHistoryAccountBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The lookup result is cast to CircleImageView on assignment in bind. The view with this ID in
   * the layout must therefore be that class or a subclass, or a ClassCastException follows.
   */
  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvIpAddress;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  private ItemHistoryAccountBinding(@NonNull CardView rootView,
      @NonNull CircleImageView ivProfile, @NonNull TextView tvDevice,
      @NonNull TextView tvIpAddress, @NonNull TextView tvLocation, @NonNull TextView tvMessage,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.tvDevice = tvDevice;
    this.tvIpAddress = tvIpAddress;
    this.tvLocation = tvLocation;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only borrows parent's layout parameters. Attachment, if
    // requested, goes through addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_history_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryAccountBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Each step sets id before searching, so a break carries the failing ID out. For example, with
    // iv_profile and tv_device present but tv_ip_address missing, the exception names
    // tv_ip_address, and tv_location, tv_message and tv_name are never searched.
    missingId: {
      id = R.id.iv_profile;
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_ip_address;
      TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast to CardView matches getRoot's return type; a root of any other class throws
      // ClassCastException.
      return new ItemHistoryAccountBinding((CardView) rootView, ivProfile, tvDevice, tvIpAddress,
          tvLocation, tvMessage, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
