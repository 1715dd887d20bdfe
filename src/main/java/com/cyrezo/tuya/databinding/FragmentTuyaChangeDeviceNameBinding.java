/*
 * Gives typed access to the fragment_tuya_change_device_name layout: a save Button, an
 * AppCompatEditText, a ProgressBar, a Space and one TextView, under a ConstraintLayout root.
 * inflate creates the tree and passes its root to bind. bind resolves the five children by id in
 * order and builds the binding only when all are found.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentTuyaChangeDeviceNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AppCompatEditText etDeviceName;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A Space takes room in the layout but draws nothing.
   */
  @NonNull
  public final Space progressBarSpacer;

  @NonNull
  public final TextView tvNamaPerangkat;

  private FragmentTuyaChangeDeviceNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull AppCompatEditText etDeviceName,
      @NonNull ProgressBar progressBar, @NonNull Space progressBarSpacer,
      @NonNull TextView tvNamaPerangkat) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etDeviceName = etDeviceName;
    this.progressBar = progressBar;
    this.progressBarSpacer = progressBarSpacer;
    this.tvNamaPerangkat = tvNamaPerangkat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaChangeDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, returning a detached root that the caller must attach
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaChangeDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching is done by addView below, so bind gets the layout root and not
    // parent.
    View root = inflater.inflate(R.layout.fragment_tuya_change_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaChangeDeviceNameBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_device_name;
      AppCompatEditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      // This id is R.id.progressBar, in camel case unlike the other ids, so the layout must
      // declare exactly that name for the lookup to succeed.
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

      id = R.id.tv_nama_perangkat;
      TextView tvNamaPerangkat = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaPerangkat == null) {
        break missingId;
      }

      // Five non-null references reach the private constructor here; the cast needs a
      // ConstraintLayout root.
      return new FragmentTuyaChangeDeviceNameBinding((ConstraintLayout) rootView, btnSave,
          etDeviceName, progressBar, progressBarSpacer, tvNamaPerangkat);
    }
    // Example: with only progress_bar_spacer absent, the first three lookups succeed, id holds
    // R.id.progress_bar_spacer, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
