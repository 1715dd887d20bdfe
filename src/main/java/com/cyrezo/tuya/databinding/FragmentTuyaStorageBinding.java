/*
 * Holds typed references to twelve views of the fragment_tuya_storage layout, in two parallel
 * sets, cloud and sd card, each with an ImageView, a Space, two TextViews and two plain Views.
 * inflate builds the tree and passes its root to bind. bind finds each id in turn and either
 * builds an instance with every field non-null or throws NullPointerException naming the first
 * absent id. The root must be a ConstraintLayout, since bind casts it after the lookups.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentTuyaStorageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivSdCard;

  @NonNull
  public final Space spacerCloud;

  @NonNull
  public final Space spacerSdCard;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvCloudStatus;

  @NonNull
  public final TextView tvSdCard;

  @NonNull
  public final TextView tvSdCardStatus;

  /**
   * Typed only as View, so bind accepts any view class under this id, and callers needing a
   * subclass must cast it themselves.
   */
  @NonNull
  public final View vCloud;

  @NonNull
  public final View vCloudBg;

  @NonNull
  public final View vSdCard;

  @NonNull
  public final View vSdCardBg;

  /**
   * Argument order in bind must match this list exactly; several parameters share a type, so a
   * swapped pair would compile and silently bind the wrong view.
   */
  private FragmentTuyaStorageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCloud,
      @NonNull ImageView ivSdCard, @NonNull Space spacerCloud, @NonNull Space spacerSdCard,
      @NonNull TextView tvCloud, @NonNull TextView tvCloudStatus, @NonNull TextView tvSdCard,
      @NonNull TextView tvSdCardStatus, @NonNull View vCloud, @NonNull View vCloudBg,
      @NonNull View vSdCard, @NonNull View vSdCardBg) {
    this.rootView = rootView;
    this.ivCloud = ivCloud;
    this.ivSdCard = ivSdCard;
    this.spacerCloud = spacerCloud;
    this.spacerSdCard = spacerSdCard;
    this.tvCloud = tvCloud;
    this.tvCloudStatus = tvCloudStatus;
    this.tvSdCard = tvSdCard;
    this.tvSdCardStatus = tvSdCardStatus;
    this.vCloud = vCloud;
    this.vCloudBg = vCloudBg;
    this.vSdCard = vSdCard;
    this.vSdCardBg = vSdCardBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when given, it still supplies
   * LayoutParams for the root, because LayoutInflater receives it with attachToRoot set to false.
   */
  @NonNull
  public static FragmentTuyaStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tuya_storage, parent, false);
    // Attached before bind runs, so a failing bind leaves the root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaStorageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing: with
      // both tv_cloud and v_sd_card absent, the message names tv_cloud.
      id = R.id.iv_cloud;
      ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud == null) {
        break missingId;
      }

      id = R.id.iv_sd_card;
      ImageView ivSdCard = ViewBindings.findChildViewById(rootView, id);
      if (ivSdCard == null) {
        break missingId;
      }

      id = R.id.spacer_cloud;
      Space spacerCloud = ViewBindings.findChildViewById(rootView, id);
      if (spacerCloud == null) {
        break missingId;
      }

      id = R.id.spacer_sd_card;
      Space spacerSdCard = ViewBindings.findChildViewById(rootView, id);
      if (spacerSdCard == null) {
        break missingId;
      }

      id = R.id.tv_cloud;
      TextView tvCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.tv_cloud_status;
      TextView tvCloudStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudStatus == null) {
        break missingId;
      }

      id = R.id.tv_sd_card;
      TextView tvSdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSdCard == null) {
        break missingId;
      }

      id = R.id.tv_sd_card_status;
      TextView tvSdCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSdCardStatus == null) {
        break missingId;
      }

      id = R.id.v_cloud;
      View vCloud = ViewBindings.findChildViewById(rootView, id);
      if (vCloud == null) {
        break missingId;
      }

      id = R.id.v_cloud_bg;
      View vCloudBg = ViewBindings.findChildViewById(rootView, id);
      if (vCloudBg == null) {
        break missingId;
      }

      id = R.id.v_sd_card;
      View vSdCard = ViewBindings.findChildViewById(rootView, id);
      if (vSdCard == null) {
        break missingId;
      }

      id = R.id.v_sd_card_bg;
      View vSdCardBg = ViewBindings.findChildViewById(rootView, id);
      if (vSdCardBg == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all twelve lookups, so a root of another type is
      // rejected with ClassCastException only once every id has been found.
      return new FragmentTuyaStorageBinding((ConstraintLayout) rootView, ivCloud, ivSdCard,
          spacerCloud, spacerSdCard, tvCloud, tvCloudStatus, tvSdCard, tvSdCardStatus, vCloud,
          vCloudBg, vSdCard, vSdCardBg);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the
    // missing view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
