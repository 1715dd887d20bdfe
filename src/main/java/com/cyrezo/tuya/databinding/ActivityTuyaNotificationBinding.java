/*
 * Binds the views of the activity_tuya_notification layout to typed fields. inflate turns the
 * layout into a view tree and hands its root to bind, which looks up each child by ID and builds
 * the holder only when every lookup succeeds. bind can also be called on its own for a tree
 * inflated elsewhere. Callers read the public final fields and put getRoot() on screen; the class
 * keeps no other state.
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

public final class ActivityTuyaNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconNotif;

  @NonNull
  public final TextView tvAktifitas;

  @NonNull
  public final TextView tvAktifitasTitle;

  @NonNull
  public final TextView tvPerangkat;

  @NonNull
  public final TextView tvPerangkatHeader;

  @NonNull
  public final TextView tvWaktu;

  @NonNull
  public final TextView tvWaktuHeader;

  @NonNull
  public final View viewSeparator;

  /**
   * Private, so an instance comes only from bind, and only after all eight child views have been
   * found non-null.
   */
  private ActivityTuyaNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconNotif, @NonNull TextView tvAktifitas,
      @NonNull TextView tvAktifitasTitle, @NonNull TextView tvPerangkat,
      @NonNull TextView tvPerangkatHeader, @NonNull TextView tvWaktu,
      @NonNull TextView tvWaktuHeader, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.ivIconNotif = ivIconNotif;
    this.tvAktifitas = tvAktifitas;
    this.tvAktifitasTitle = tvAktifitasTitle;
    this.tvPerangkat = tvPerangkat;
    this.tvPerangkatHeader = tvPerangkatHeader;
    this.tvWaktu = tvWaktu;
    this.tvWaktuHeader = tvWaktuHeader;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so inflation never adds the root by itself; the explicit
    // addView below does that, which means parent must be non-null whenever attachToParent is true
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_tuya_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup the ID is stored in id, and the block is left at the first null, so
    // afterwards id names exactly the view that was missing; lookups run in field order and stop
    // at that first failure.
    missingId: {
      id = R.id.iv_icon_notif;
      ImageView ivIconNotif = ViewBindings.findChildViewById(rootView, id);
      if (ivIconNotif == null) {
        break missingId;
      }

      id = R.id.tv_aktifitas;
      TextView tvAktifitas = ViewBindings.findChildViewById(rootView, id);
      if (tvAktifitas == null) {
        break missingId;
      }

      id = R.id.tv_aktifitas_title;
      TextView tvAktifitasTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAktifitasTitle == null) {
        break missingId;
      }

      id = R.id.tv_perangkat;
      TextView tvPerangkat = ViewBindings.findChildViewById(rootView, id);
      if (tvPerangkat == null) {
        break missingId;
      }

      id = R.id.tv_perangkat_header;
      TextView tvPerangkatHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPerangkatHeader == null) {
        break missingId;
      }

      id = R.id.tv_waktu;
      TextView tvWaktu = ViewBindings.findChildViewById(rootView, id);
      if (tvWaktu == null) {
        break missingId;
      }

      id = R.id.tv_waktu_header;
      TextView tvWaktuHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvWaktuHeader == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTuyaNotificationBinding((ConstraintLayout) rootView, ivIconNotif,
          tvAktifitas, tvAktifitasTitle, tvPerangkat, tvPerangkatHeader, tvWaktu, tvWaktuHeader,
          viewSeparator);
    }
    // Reached only through a break; it turns the numeric ID into its resource name, so a layout
    // without tv_waktu fails with a message ending in that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
