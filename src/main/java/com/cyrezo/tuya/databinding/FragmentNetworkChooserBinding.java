/*
 * Gives typed access to the views of the fragment_network_chooser layout: a Button, two
 * AppCompatEditText fields for the network name and password, a password toggle ImageView and two
 * label TextViews. inflate creates the tree and delegates to bind. bind can also be called on a
 * tree inflated elsewhere, as long as every id it looks up sits below the given root.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentNetworkChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etSsid;

  @NonNull
  public final ImageView ivPasswordToggle;

  @NonNull
  public final TextView tvNetworkNameLabel;

  @NonNull
  public final TextView tvNetworkPasswordLabel;

  private FragmentNetworkChooserBinding(@NonNull ConstraintLayout rootView, @NonNull Button btNext,
      @NonNull AppCompatEditText etPassword, @NonNull AppCompatEditText etSsid,
      @NonNull ImageView ivPasswordToggle, @NonNull TextView tvNetworkNameLabel,
      @NonNull TextView tvNetworkPasswordLabel) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.etPassword = etPassword;
    this.etSsid = etSsid;
    this.ivPasswordToggle = ivPasswordToggle;
    this.tvNetworkNameLabel = tvNetworkNameLabel;
    this.tvNetworkPasswordLabel = tvNetworkPasswordLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes produce no LayoutParams and the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_network_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkChooserBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported.
    int id;
    // A successful pass returns from inside this block; any break skips that return and falls
    // through to the throw below.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id of the view that
      // was not found.
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.et_password;
      // The result is cast to AppCompatEditText by type inference, so a view with this id of an
      // unrelated type throws ClassCastException rather than the missing-view error.
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_ssid;
      AppCompatEditText etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.iv_password_toggle;
      ImageView ivPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordToggle == null) {
        break missingId;
      }

      id = R.id.tv_network_name_label;
      TextView tvNetworkNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_network_password_label;
      TextView tvNetworkPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkPasswordLabel == null) {
        break missingId;
      }

      return new FragmentNetworkChooserBinding((ConstraintLayout) rootView, btNext, etPassword,
          etSsid, ivPasswordToggle, tvNetworkNameLabel, tvNetworkPasswordLabel);
    }
    // Example: if bt_next and et_password are found but et_ssid is not, id equals R.id.et_ssid and
    // the message ends with the full resource name, in the form package:id/et_ssid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
