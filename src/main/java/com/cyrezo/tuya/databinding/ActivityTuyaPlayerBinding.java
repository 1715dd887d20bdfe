/*
 * Holds typed references to the views of the activity_tuya_player layout, so callers don't repeat
 * id lookups. Either inflate overload inflates the layout without attaching it, optionally adds it
 * to the given parent, and hands the root to bind. bind looks up every id beneath the root and
 * throws a NullPointerException naming the first required view that is missing. Otherwise it
 * passes every result to the private constructor, which stores them in final fields. The root must
 * be a SwipeRefreshLayout, and it is exposed both through getRoot and through the swipeRefresh
 * field.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.cyrezo.tuya.R;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;

public final class ActivityTuyaPlayerBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; bind sets it from the same object it casts for swipeRefresh,
   * so the two always refer to one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @Nullable
  public final ImageView basePtzSmall;

  @Nullable
  public final ImageView bgZoomLandscape;

  @Nullable
  public final ImageButton btZoomMin;

  @Nullable
  public final ImageButton btZoomPlus;

  @Nullable
  public final MaterialButton btnActivateCloud;

  @Nullable
  public final TextView btnBackCtrl;

  @NonNull
  public final ImageButton btnCapture;

  @NonNull
  public final ImageButton btnFullscreen;

  @NonNull
  public final ImageButton btnInvert;

  @NonNull
  public final ImageButton btnPlayback;

  @NonNull
  public final ImageView btnPreviewShot;

  @NonNull
  public final ImageButton btnPtz;

  @Nullable
  public final ImageButton btnPtzBottom;

  @Nullable
  public final ImageButton btnPtzLeft;

  @Nullable
  public final ImageButton btnPtzRight;

  @Nullable
  public final ImageButton btnPtzUp;

  @NonNull
  public final ImageButton btnRecord;

  @NonNull
  public final ImageButton btnSound;

  @NonNull
  public final ImageButton btnSpeak;

  @Nullable
  public final ImageButton btnTalkAction;

  @NonNull
  public final TextView btnVideoQualitySelector;

  @NonNull
  public final ImageButton btnZoom;

  @NonNull
  public final CardView cardPreviewShot;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references; optional
   * here, unlike groupRecordTimer.
   */
  @Nullable
  public final Group groupPtz;

  @NonNull
  public final Group groupRecordTimer;

  @Nullable
  public final Group groupZoom;

  @Nullable
  public final ImageView icCloudBanner;

  @NonNull
  public final ImageView ivPtzDirection;

  @NonNull
  public final ImageView ivRecordTime;

  /**
   * Camera view from the Tuya camera middleware library; required, so bind fails if the layout
   * lacks live_stream_player.
   */
  @NonNull
  public final TuyaCameraView liveStreamPlayer;

  @NonNull
  public final LinearLayout llQuality;

  @NonNull
  public final LinearLayout lytPinchIndicator;

  @Nullable
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ProgressBar pbPlayerLoading;

  @NonNull
  public final RelativeLayout rlRealPlay;

  @Nullable
  public final RecyclerView rvCloudFiles;

  @Nullable
  public final ShimmerFrameLayout shimmer;

  /**
   * Not a child lookup: bind casts the root itself, so this is the same instance getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @Nullable
  public final ImageView talkbackAnimation;

  @NonNull
  public final TextView tvDisablePrivateMode;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHd;

  @Nullable
  public final TextView tvPtz;

  @NonNull
  public final TextView tvRecordTime;

  @Nullable
  public final TextView tvRecording;

  @NonNull
  public final TextView tvSd;

  @Nullable
  public final TextView tvSpeak;

  @Nullable
  public final TextView tvZoom;

  @Nullable
  public final CardView viewCloud;

  /**
   * Declared as plain View, so only View methods are reachable without a cast; required, unlike
   * viewError.
   */
  @NonNull
  public final View viewController;

  @Nullable
  public final View viewError;

  /**
   * Only bind calls this constructor. Many parameters share a type, such as the ImageButtons and
   * TextViews, so swapping two arguments in that call would still compile and silently bind the
   * wrong views; keep the call in the same order as this list.
   */
  private ActivityTuyaPlayerBinding(@NonNull SwipeRefreshLayout rootView,
      @Nullable ImageView basePtzSmall, @Nullable ImageView bgZoomLandscape,
      @Nullable ImageButton btZoomMin, @Nullable ImageButton btZoomPlus,
      @Nullable MaterialButton btnActivateCloud, @Nullable TextView btnBackCtrl,
      @NonNull ImageButton btnCapture, @NonNull ImageButton btnFullscreen,
      @NonNull ImageButton btnInvert, @NonNull ImageButton btnPlayback,
      @NonNull ImageView btnPreviewShot, @NonNull ImageButton btnPtz,
      @Nullable ImageButton btnPtzBottom, @Nullable ImageButton btnPtzLeft,
      @Nullable ImageButton btnPtzRight, @Nullable ImageButton btnPtzUp,
      @NonNull ImageButton btnRecord, @NonNull ImageButton btnSound, @NonNull ImageButton btnSpeak,
      @Nullable ImageButton btnTalkAction, @NonNull TextView btnVideoQualitySelector,
      @NonNull ImageButton btnZoom, @NonNull CardView cardPreviewShot, @Nullable Group groupPtz,
      @NonNull Group groupRecordTimer, @Nullable Group groupZoom, @Nullable ImageView icCloudBanner,
      @NonNull ImageView ivPtzDirection, @NonNull ImageView ivRecordTime,
      @NonNull TuyaCameraView liveStreamPlayer, @NonNull LinearLayout llQuality,
      @NonNull LinearLayout lytPinchIndicator, @Nullable ConstraintLayout parentLayout,
      @NonNull ProgressBar pbPlayerLoading, @NonNull RelativeLayout rlRealPlay,
      @Nullable RecyclerView rvCloudFiles, @Nullable ShimmerFrameLayout shimmer,
      @NonNull SwipeRefreshLayout swipeRefresh, @Nullable ImageView talkbackAnimation,
      @NonNull TextView tvDisablePrivateMode, @NonNull TextView tvError, @NonNull TextView tvHd,
      @Nullable TextView tvPtz, @NonNull TextView tvRecordTime, @Nullable TextView tvRecording,
      @NonNull TextView tvSd, @Nullable TextView tvSpeak, @Nullable TextView tvZoom,
      @Nullable CardView viewCloud, @NonNull View viewController, @Nullable View viewError) {
    this.rootView = rootView;
    this.basePtzSmall = basePtzSmall;
    this.bgZoomLandscape = bgZoomLandscape;
    this.btZoomMin = btZoomMin;
    this.btZoomPlus = btZoomPlus;
    this.btnActivateCloud = btnActivateCloud;
    this.btnBackCtrl = btnBackCtrl;
    this.btnCapture = btnCapture;
    this.btnFullscreen = btnFullscreen;
    this.btnInvert = btnInvert;
    this.btnPlayback = btnPlayback;
    this.btnPreviewShot = btnPreviewShot;
    this.btnPtz = btnPtz;
    this.btnPtzBottom = btnPtzBottom;
    this.btnPtzLeft = btnPtzLeft;
    this.btnPtzRight = btnPtzRight;
    this.btnPtzUp = btnPtzUp;
    this.btnRecord = btnRecord;
    this.btnSound = btnSound;
    this.btnSpeak = btnSpeak;
    this.btnTalkAction = btnTalkAction;
    this.btnVideoQualitySelector = btnVideoQualitySelector;
    this.btnZoom = btnZoom;
    this.cardPreviewShot = cardPreviewShot;
    this.groupPtz = groupPtz;
    this.groupRecordTimer = groupRecordTimer;
    this.groupZoom = groupZoom;
    this.icCloudBanner = icCloudBanner;
    this.ivPtzDirection = ivPtzDirection;
    this.ivRecordTime = ivRecordTime;
    this.liveStreamPlayer = liveStreamPlayer;
    this.llQuality = llQuality;
    this.lytPinchIndicator = lytPinchIndicator;
    this.parentLayout = parentLayout;
    this.pbPlayerLoading = pbPlayerLoading;
    this.rlRealPlay = rlRealPlay;
    this.rvCloudFiles = rvCloudFiles;
    this.shimmer = shimmer;
    this.swipeRefresh = swipeRefresh;
    this.talkbackAnimation = talkbackAnimation;
    this.tvDisablePrivateMode = tvDisablePrivateMode;
    this.tvError = tvError;
    this.tvHd = tvHd;
    this.tvPtz = tvPtz;
    this.tvRecordTime = tvRecordTime;
    this.tvRecording = tvRecording;
    this.tvSd = tvSd;
    this.tvSpeak = tvSpeak;
    this.tvZoom = tvZoom;
    this.viewCloud = viewCloud;
    this.viewController = viewController;
    this.viewError = viewError;
  }

  /**
   * Returns the layout root, narrowed to SwipeRefreshLayout by the covariant return type, so no
   * cast is needed to use its refresh API.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the inflater cannot apply layout_
   * attributes from the root element against a parent.
   */
  @NonNull
  public static ActivityTuyaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent; parent is still passed so the root gets layout params built from it, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_tuya_player, parent, false);
    // When attachToParent is true, parent must not be null, or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a required view is missing, the layout has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view; optional views may be null.
    int id;
    // Every lookup, optional or required, assigns id just before it runs, and a required miss
    // breaks right after its own lookup, so id never holds an optional view's id when the message
    // is built.
    missingId: {
      id = R.id.base_ptz_small;
      // No check follows, so whatever the lookup returns, null included, goes straight into the
      // constructor as basePtzSmall.
      ImageView basePtzSmall = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bg_zoom_landscape;
      ImageView bgZoomLandscape = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bt_zoom_min;
      ImageButton btZoomMin = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bt_zoom_plus;
      ImageButton btZoomPlus = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_activate_cloud;
      MaterialButton btnActivateCloud = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_back_ctrl;
      TextView btnBackCtrl = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_capture;
      ImageButton btnCapture = ViewBindings.findChildViewById(rootView, id);
      // Required checks run in field order, so only the first missing one is reported; for
      // example, if btn_capture and btn_record are both absent, the message names btn_capture.
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_fullscreen;
      ImageButton btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btn_invert;
      ImageButton btnInvert = ViewBindings.findChildViewById(rootView, id);
      if (btnInvert == null) {
        break missingId;
      }

      id = R.id.btn_playback;
      ImageButton btnPlayback = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayback == null) {
        break missingId;
      }

      id = R.id.btn_preview_shot;
      ImageView btnPreviewShot = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewShot == null) {
        break missingId;
      }

      id = R.id.btn_ptz;
      ImageButton btnPtz = ViewBindings.findChildViewById(rootView, id);
      if (btnPtz == null) {
        break missingId;
      }

      id = R.id.btn_ptz_bottom;
      ImageButton btnPtzBottom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_ptz_left;
      ImageButton btnPtzLeft = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_ptz_right;
      ImageButton btnPtzRight = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_ptz_up;
      ImageButton btnPtzUp = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_record;
      ImageButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_sound;
      ImageButton btnSound = ViewBindings.findChildViewById(rootView, id);
      if (btnSound == null) {
        break missingId;
      }

      id = R.id.btn_speak;
      ImageButton btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.btn_talk_action;
      ImageButton btnTalkAction = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_video_quality_selector;
      TextView btnVideoQualitySelector = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoQualitySelector == null) {
        break missingId;
      }

      id = R.id.btn_zoom;
      ImageButton btnZoom = ViewBindings.findChildViewById(rootView, id);
      if (btnZoom == null) {
        break missingId;
      }

      id = R.id.card_preview_shot;
      CardView cardPreviewShot = ViewBindings.findChildViewById(rootView, id);
      if (cardPreviewShot == null) {
        break missingId;
      }

      id = R.id.group_ptz;
      Group groupPtz = ViewBindings.findChildViewById(rootView, id);

      id = R.id.group_record_timer;
      Group groupRecordTimer = ViewBindings.findChildViewById(rootView, id);
      if (groupRecordTimer == null) {
        break missingId;
      }

      id = R.id.group_zoom;
      Group groupZoom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ic_cloud_banner;
      ImageView icCloudBanner = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_ptz_direction;
      ImageView ivPtzDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzDirection == null) {
        break missingId;
      }

      id = R.id.iv_record_time;
      ImageView ivRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordTime == null) {
        break missingId;
      }

      id = R.id.live_stream_player;
      TuyaCameraView liveStreamPlayer = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamPlayer == null) {
        break missingId;
      }

      id = R.id.ll_quality;
      LinearLayout llQuality = ViewBindings.findChildViewById(rootView, id);
      if (llQuality == null) {
        break missingId;
      }

      id = R.id.lyt_pinch_indicator;
      LinearLayout lytPinchIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lytPinchIndicator == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pb_player_loading;
      ProgressBar pbPlayerLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbPlayerLoading == null) {
        break missingId;
      }

      id = R.id.rl_real_play;
      RelativeLayout rlRealPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlRealPlay == null) {
        break missingId;
      }

      id = R.id.rv_cloud_files;
      RecyclerView rvCloudFiles = ViewBindings.findChildViewById(rootView, id);

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);

      // The root itself is cast, not looked up. If it is not a SwipeRefreshLayout, this throws
      // ClassCastException, but only when every required view checked above was found, since those
      // failures break out first.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.talkback_animation;
      ImageView talkbackAnimation = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_disable_private_mode;
      TextView tvDisablePrivateMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDisablePrivateMode == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_hd;
      TextView tvHd = ViewBindings.findChildViewById(rootView, id);
      if (tvHd == null) {
        break missingId;
      }

      id = R.id.tv_ptz;
      TextView tvPtz = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_recording;
      TextView tvRecording = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_sd;
      TextView tvSd = ViewBindings.findChildViewById(rootView, id);
      if (tvSd == null) {
        break missingId;
      }

      id = R.id.tv_speak;
      TextView tvSpeak = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_zoom;
      TextView tvZoom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_cloud;
      CardView viewCloud = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_controller;
      View viewController = ViewBindings.findChildViewById(rootView, id);
      // This is the last required check; view_error after it is optional, so once this passes,
      // bind can no longer throw NullPointerException.
      if (viewController == null) {
        break missingId;
      }

      id = R.id.view_error;
      View viewError = ViewBindings.findChildViewById(rootView, id);

      // Reached only when every required lookup succeeded; the root is cast again here for the
      // rootView field.
      return new ActivityTuyaPlayerBinding((SwipeRefreshLayout) rootView, basePtzSmall,
          bgZoomLandscape, btZoomMin, btZoomPlus, btnActivateCloud, btnBackCtrl, btnCapture,
          btnFullscreen, btnInvert, btnPlayback, btnPreviewShot, btnPtz, btnPtzBottom, btnPtzLeft,
          btnPtzRight, btnPtzUp, btnRecord, btnSound, btnSpeak, btnTalkAction,
          btnVideoQualitySelector, btnZoom, cardPreviewShot, groupPtz, groupRecordTimer, groupZoom,
          icCloudBanner, ivPtzDirection, ivRecordTime, liveStreamPlayer, llQuality,
          lytPinchIndicator, parentLayout, pbPlayerLoading, rlRealPlay, rvCloudFiles, shimmer,
          swipeRefresh, talkbackAnimation, tvDisablePrivateMode, tvError, tvHd, tvPtz,
          tvRecordTime, tvRecording, tvSd, tvSpeak, tvZoom, viewCloud, viewController, viewError);
    }
    // getResourceName turns the numeric id into its package:type/entry name, of the form
    // package:id/btn_capture, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled with NullPointerException, so callers that want to recover from a
    // layout missing a required view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
