/*
 * Binds the item_tuya_multiview_player layout: a ConstraintLayout holding a Tuya camera view
 * inside a RelativeLayout frame, a loading ProgressBar, and an error panel with a message and a
 * refresh icon. inflate builds the tree and calls bind, which resolves six children by id in order
 * and throws, naming the first missing one. rootLayout is not looked up; it is the root itself, so
 * it and getRoot() return the same object.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;

public final class ItemTuyaMultiviewPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * Typed as the SDK's TuyaCameraView, so the view under live_stream_player must be that class for
   * the assignment cast to succeed.
   */
  @NonNull
  public final TuyaCameraView liveStreamPlayer;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ProgressBar pbPlayerLoading;

  @NonNull
  public final RelativeLayout playerFrame;

  /**
   * Same object as rootView. bind assigns it from the root cast rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvErrorMessage;

  private ItemTuyaMultiviewPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRefresh, @NonNull TuyaCameraView liveStreamPlayer,
      @NonNull LinearLayout llError, @NonNull ProgressBar pbPlayerLoading,
      @NonNull RelativeLayout playerFrame, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.liveStreamPlayer = liveStreamPlayer;
    this.llError = llError;
    this.pbPlayerLoading = pbPlayerLoading;
    this.playerFrame = playerFrame;
    this.rootLayout = rootLayout;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuyaMultiviewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuyaMultiviewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false, so the returned view is the item root, which bind must cast to
    // ConstraintLayout. Attaching is done with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tuya_multiview_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuyaMultiviewPlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The six lookups follow the order of the field declarations, skipping rootLayout. A layout
    // with no ll_error and no tv_error_message reports ll_error, since it is checked earlier.
    missingId: {
      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.live_stream_player;
      TuyaCameraView liveStreamPlayer = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamPlayer == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.pb_player_loading;
      ProgressBar pbPlayerLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbPlayerLoading == null) {
        break missingId;
      }

      id = R.id.player_frame;
      RelativeLayout playerFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerFrame == null) {
        break missingId;
      }

      // No lookup is made for this one. It is the root cast to ConstraintLayout, the same cast
      // used for rootView in the constructor call below.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      return new ItemTuyaMultiviewPlayerBinding((ConstraintLayout) rootView, ivRefresh,
          liveStreamPlayer, llError, pbPlayerLoading, playerFrame, rootLayout, tvErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
