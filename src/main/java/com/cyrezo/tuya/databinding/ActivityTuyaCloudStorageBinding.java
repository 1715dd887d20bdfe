/*
 * Gives typed access to the eleven child views of the activity_tuya_cloud_storage layout: one
 * ImageView, nine TextViews and one plain View. Inflating always goes through bind, which resolves
 * the children in field order and stops at the first one that is absent. Every public field of a
 * built instance is therefore non-null. The fields are final and set once in the private
 * constructor, and the object holds no other state.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ActivityTuyaCloudStorageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvJenisPaket;

  @NonNull
  public final TextView tvJenisPaketTitle;

  @NonNull
  public final TextView tvKelebihanTitle;

  @NonNull
  public final TextView tvMasaAktif;

  @NonNull
  public final TextView tvMasaAktifTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final View view;

  /**
   * Parameter order must match the argument order used in bind; nine arguments share the TextView
   * type, so a swap here would still compile and hand callers the wrong label.
   */
  private ActivityTuyaCloudStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDevice, @NonNull TextView tvDescription, @NonNull TextView tvDeviceName,
      @NonNull TextView tvJenisPaket, @NonNull TextView tvJenisPaketTitle,
      @NonNull TextView tvKelebihanTitle, @NonNull TextView tvMasaAktif,
      @NonNull TextView tvMasaAktifTitle, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusTitle, @NonNull View view) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.tvDescription = tvDescription;
    this.tvDeviceName = tvDeviceName;
    this.tvJenisPaket = tvJenisPaket;
    this.tvJenisPaketTitle = tvJenisPaketTitle;
    this.tvKelebihanTitle = tvKelebihanTitle;
    this.tvMasaAktif = tvMasaAktif;
    this.tvMasaAktifTitle = tvMasaAktifTitle;
    this.tvStatus = tvStatus;
    this.tvStatusTitle = tvStatusTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaCloudStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps layout params from the parent while returning the
    // inflated root itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tuya_cloud_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaCloudStorageBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and the first null breaks out with id still set; for example, if
    // the three device views are found but tv_jenis_paket is missing, the exception names
    // tv_jenis_paket and none of the seven later lookups run.
    missingId: {
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_jenis_paket;
      TextView tvJenisPaket = ViewBindings.findChildViewById(rootView, id);
      if (tvJenisPaket == null) {
        break missingId;
      }

      id = R.id.tv_jenis_paket_title;
      TextView tvJenisPaketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJenisPaketTitle == null) {
        break missingId;
      }

      id = R.id.tv_kelebihan_title;
      TextView tvKelebihanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKelebihanTitle == null) {
        break missingId;
      }

      id = R.id.tv_masa_aktif;
      TextView tvMasaAktif = ViewBindings.findChildViewById(rootView, id);
      if (tvMasaAktif == null) {
        break missingId;
      }

      id = R.id.tv_masa_aktif_title;
      TextView tvMasaAktifTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMasaAktifTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      // Typed as plain View, so any view carrying this id satisfies the check regardless of its
      // class.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All eleven lookups have succeeded here; the cast still throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityTuyaCloudStorageBinding((ConstraintLayout) rootView, ivDevice,
          tvDescription, tvDeviceName, tvJenisPaket, tvJenisPaketTitle, tvKelebihanTitle,
          tvMasaAktif, tvMasaAktifTitle, tvStatus, tvStatusTitle, view);
    }
    // Only reached via a break, so id holds the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
