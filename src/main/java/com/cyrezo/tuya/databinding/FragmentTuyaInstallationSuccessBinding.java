/*
 * Holds typed, non-null references to the eleven child views of one inflated layout whose root is
 * a ConstraintLayout, among them two EditText fields, a ProgressBar and two Space views. Both
 * inflate overloads end in bind. bind finds each child by id, in declaration order, and throws
 * NullPointerException naming the first one that is absent. When all are present, it passes them
 * to a private constructor that only stores them. getRoot then returns the view that bind was
 * given.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentTuyaInstallationSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCompleted;

  /**
   * Typed as EditText, so callers can read or set the entered text directly without casting.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etZone;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Space views draw nothing, yet bind still requires them; removing one from the layout makes
   * bind throw even though nothing visible changes.
   */
  @NonNull
  public final Space progressBarSpacer;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only once every
   * lookup has succeeded.
   */
  private FragmentTuyaInstallationSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCompleted, @NonNull EditText etName, @NonNull EditText etZone,
      @NonNull ImageView ivDevice, @NonNull ProgressBar progressBar,
      @NonNull Space progressBarSpacer, @NonNull Space space, @NonNull TextView tvMessage,
      @NonNull TextView tvNetwork, @NonNull TextView tvPassword, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCompleted = btnCompleted;
    this.etName = etName;
    this.etZone = etZone;
    this.ivDevice = ivDevice;
    this.progressBar = progressBar;
    this.progressBarSpacer = progressBarSpacer;
    this.space = space;
    this.tvMessage = tvMessage;
    this.tvNetwork = tvNetwork;
    this.tvPassword = tvPassword;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaInstallationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching; the caller decides
    // where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaInstallationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout's own root view; addView
    // then attaches it only when asked, and it throws NullPointerException if attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.fragment_tuya_installation_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaInstallationSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup assigns id before searching, so at any break id names exactly the view that was
    // not found; for example, if only space is missing, the first six lookups pass and the message
    // names space.
    missingId: {
      id = R.id.btn_completed;
      Button btnCompleted = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleted == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_zone;
      EditText etZone = ViewBindings.findChildViewById(rootView, id);
      if (etZone == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      // The id is written as it appears in the generated resources, in camel case unlike the
      // others, and renaming it in the layout means changing this reference too.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_spacer;
      Space progressBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSpacer == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_network;
      TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetwork == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast and the typed locals above all throw ClassCastException if the layout's
      // classes differ from the declared ones, so changing a view's class in the layout means
      // changing its field here as well.
      return new FragmentTuyaInstallationSuccessBinding((ConstraintLayout) rootView, btnCompleted,
          etName, etZone, ivDevice, progressBar, progressBarSpacer, space, tvMessage, tvNetwork,
          tvPassword, tvTitle);
    }
    // getResourceName turns the raw id into a readable package:type/entry name for the exception
    // message; the block above can only fall through to here by a break, so id always holds a real
    // lookup id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
