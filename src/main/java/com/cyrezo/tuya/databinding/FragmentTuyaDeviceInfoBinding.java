/*
 * Holds typed, non-null references to the views of one inflated layout, so callers can reach them
 * without repeated id lookups. Either inflate overload inflates the layout, may add the root to a
 * parent, and hands the root to bind. bind looks up sixteen child views by id in a fixed order and
 * throws on the first one it cannot find. Once all are found, it calls the private constructor,
 * which only stores the references. The object keeps no other state, and getRoot returns the same
 * view that bind received.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentTuyaDeviceInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind supplies it by casting the view it was
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgProgress;

  @NonNull
  public final Button btnUpgrade;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references in the layout, so
   * changing this one view can show or hide several others together.
   */
  @NonNull
  public final Group groupProgress;

  @NonNull
  public final ProgressBar progressUpdate;

  @NonNull
  public final TextView tvCurrentLatest;

  @NonNull
  public final TextView tvCurrentLatestValue;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvCurrentVersionValue;

  @NonNull
  public final TextView tvDevId;

  @NonNull
  public final TextView tvDevIdValue;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvIpValue;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvMacValue;

  @NonNull
  public final TextView tvProgressNote;

  @NonNull
  public final TextView tvProgressPercentage;

  /**
   * Only bind calls this, after every lookup has succeeded, so each public field is non-null for
   * the object's whole life.
   */
  private FragmentTuyaDeviceInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View bgProgress,
      @NonNull Button btnUpgrade, @NonNull Group groupProgress,
      @NonNull ProgressBar progressUpdate, @NonNull TextView tvCurrentLatest,
      @NonNull TextView tvCurrentLatestValue, @NonNull TextView tvCurrentVersion,
      @NonNull TextView tvCurrentVersionValue, @NonNull TextView tvDevId,
      @NonNull TextView tvDevIdValue, @NonNull TextView tvIp, @NonNull TextView tvIpValue,
      @NonNull TextView tvMac, @NonNull TextView tvMacValue, @NonNull TextView tvProgressNote,
      @NonNull TextView tvProgressPercentage) {
    this.rootView = rootView;
    this.bgProgress = bgProgress;
    this.btnUpgrade = btnUpgrade;
    this.groupProgress = groupProgress;
    this.progressUpdate = progressUpdate;
    this.tvCurrentLatest = tvCurrentLatest;
    this.tvCurrentLatestValue = tvCurrentLatestValue;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvCurrentVersionValue = tvCurrentVersionValue;
    this.tvDevId = tvDevId;
    this.tvDevIdValue = tvDevIdValue;
    this.tvIp = tvIp;
    this.tvIpValue = tvIpValue;
    this.tvMac = tvMac;
    this.tvMacValue = tvMacValue;
    this.tvProgressNote = tvProgressNote;
    this.tvProgressPercentage = tvProgressPercentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the exact view passed to bind, not a copy, so it can be attached, detached or
    // searched like any other view.
    return rootView;
  }

  @NonNull
  public static FragmentTuyaDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root element of the layout have nothing to
    // build layout params from, so the caller must set them if they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to addView so that root is always the inflated view, never the parent that inflate
    // would return if it attached.
    View root = inflater.inflate(R.layout.fragment_tuya_device_info, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaDeviceInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in declaration order, so when several views are missing only the first is
    // reported; if bg_progress exists but btn_upgrade does not, the loop stops at the second
    // lookup with id still holding R.id.btn_upgrade.
    missingId: {
      id = R.id.bg_progress;
      // The result is cast to the declared local type, so a view that has the right id but a
      // different class fails here with ClassCastException rather than being skipped.
      View bgProgress = ViewBindings.findChildViewById(rootView, id);
      if (bgProgress == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.group_progress;
      Group groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.progress_update;
      ProgressBar progressUpdate = ViewBindings.findChildViewById(rootView, id);
      if (progressUpdate == null) {
        break missingId;
      }

      id = R.id.tv_current_latest;
      TextView tvCurrentLatest = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLatest == null) {
        break missingId;
      }

      id = R.id.tv_current_latest_value;
      TextView tvCurrentLatestValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLatestValue == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_current_version_value;
      TextView tvCurrentVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersionValue == null) {
        break missingId;
      }

      id = R.id.tv_dev_id;
      TextView tvDevId = ViewBindings.findChildViewById(rootView, id);
      if (tvDevId == null) {
        break missingId;
      }

      id = R.id.tv_dev_id_value;
      TextView tvDevIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDevIdValue == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_ip_value;
      TextView tvIpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIpValue == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_mac_value;
      TextView tvMacValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMacValue == null) {
        break missingId;
      }

      id = R.id.tv_progress_note;
      TextView tvProgressNote = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressNote == null) {
        break missingId;
      }

      id = R.id.tv_progress_percentage;
      TextView tvProgressPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercentage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // even when every child lookup succeeded.
      return new FragmentTuyaDeviceInfoBinding((ConstraintLayout) rootView, bgProgress, btnUpgrade,
          groupProgress, progressUpdate, tvCurrentLatest, tvCurrentLatestValue, tvCurrentVersion,
          tvCurrentVersionValue, tvDevId, tvDevIdValue, tvIp, tvIpValue, tvMac, tvMacValue,
          tvProgressNote, tvProgressPercentage);
    }
    // getResourceName yields a package:type/entry name rather than the raw integer, so the message
    // names the missing view; an id the resources cannot resolve makes this line throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
