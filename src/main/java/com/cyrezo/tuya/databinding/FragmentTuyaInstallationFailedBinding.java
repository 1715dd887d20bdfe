/*
 * Holds typed, non-null references to the five child views of one inflated layout whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout, optionally add it to a parent, and
 * pass the root to bind. bind checks each id in turn and builds the object only when all five are
 * present, otherwise throwing with the name of the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentTuyaInstallationFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the view behind btn_help must be a TextView or one of its
   * subclasses, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView btnHelp;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after all five lookups have returned non-null views.
   */
  private FragmentTuyaInstallationFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnHelp, @NonNull Button btnRetry, @NonNull ImageView ivWarning,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.btnRetry = btnRetry;
    this.ivWarning = ivWarning;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaInstallationFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaInstallationFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params from that parent;
    // attaching, when asked, happens through addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_tuya_installation_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaInstallationFailedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order here decides which id appears in the error; with both iv_warning and tv_title
    // missing, only iv_warning is reported.
    missingId: {
      id = R.id.btn_help;
      TextView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new FragmentTuyaInstallationFailedBinding((ConstraintLayout) rootView, btnHelp,
          btnRetry, ivWarning, tvSubtitle, tvTitle);
    }
    // Turns the integer id left by the break into its resource name so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
