/*
 * Binds the activity_tuya_playback layout, holding a TuyaCameraView, playback and date buttons,
 * preview cards, progress bars, Groups and text views, to typed fields. inflate builds the tree
 * and passes the root to bind, which looks views up by ID in field order and stops with a
 * NullPointerException naming the first required ID that is absent. Five views, btn_download,
 * group_seeker, scroll_view, sw_playback_resource and tv_download_progress, are looked up without
 * a check, so those fields may be null while every other field is non-null. Callers must
 * null-check those five before use.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cyrezo.smartcam.common.utils.customviews.PalybackResourceSwitch;
import com.cyrezo.tuya.R;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;

public final class ActivityTuyaPlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgError;

  @NonNull
  public final TextView btnDatePicker;

  /**
   * Null when the inflated layout has no btn_download view; set listeners or text only after a
   * null check.
   */
  @Nullable
  public final MaterialButton btnDownload;

  @NonNull
  public final ImageButton btnFastForward;

  @NonNull
  public final ImageButton btnFastRewind;

  @NonNull
  public final ImageButton btnFullscreen;

  @NonNull
  public final TextView btnNextDate;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final ImageButton btnPreviewSs;

  @NonNull
  public final TextView btnPreviousDate;

  @NonNull
  public final ImageButton btnRecord;

  @NonNull
  public final ImageButton btnScreenshot;

  @NonNull
  public final TuyaCameraView cameraVideoView;

  @NonNull
  public final CardView cardPreviewSs;

  @NonNull
  public final CardView cvNextDate;

  @NonNull
  public final CardView cvPreviewSs;

  @NonNull
  public final CardView cvPreviousDate;

  @NonNull
  public final FrameLayout frameTimeBar;

  /**
   * A ConstraintLayout Group, so changing its visibility changes the visibility of every view it
   * references rather than drawing anything itself.
   */
  @NonNull
  public final Group groupError;

  @NonNull
  public final Group groupPlaybackControl;

  @NonNull
  public final Group groupRecordTimePlayback;

  /**
   * Null when the layout lacks group_seeker; unlike the three Groups above, its absence does not
   * make bind fail.
   */
  @Nullable
  public final Group groupSeeker;

  @NonNull
  public final ImageView ivFrame1;

  @NonNull
  public final ImageView ivFrame2;

  @NonNull
  public final ImageView ivFrame3;

  @NonNull
  public final ImageView ivFrame4;

  @NonNull
  public final ImageView ivRecordTimePlayback;

  @NonNull
  public final ProgressBar pgCamera;

  @NonNull
  public final ProgressBar pgTimeBar;

  /**
   * Typed as ConstraintLayout, so the view with ID rv_preview_ss must be one; a view of another
   * type causes a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ConstraintLayout rvPreviewSs;

  /**
   * Null when the layout has no scroll_view; bind never checks it.
   */
  @Nullable
  public final ScrollView scrollView;

  /**
   * Null when the layout has no sw_playback_resource; the type is the project's own custom view,
   * used by name as it stands.
   */
  @Nullable
  public final PalybackResourceSwitch swPlaybackResource;

  /**
   * Null when the layout has no tv_download_progress.
   */
  @Nullable
  public final TextView tvDownloadProgress;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvScreenshot;

  @NonNull
  public final TextView tvTimeSeek;

  @NonNull
  public final View viewController;

  /**
   * Private; only bind calls it, and bind can pass null only for the five parameters marked
   * Nullable. The parameter order must match the argument order in bind exactly, since many
   * neighbours share a type.
   */
  private ActivityTuyaPlaybackBinding(@NonNull ConstraintLayout rootView, @NonNull View bgError,
      @NonNull TextView btnDatePicker, @Nullable MaterialButton btnDownload,
      @NonNull ImageButton btnFastForward, @NonNull ImageButton btnFastRewind,
      @NonNull ImageButton btnFullscreen, @NonNull TextView btnNextDate,
      @NonNull ImageButton btnPlayPause, @NonNull ImageButton btnPreviewSs,
      @NonNull TextView btnPreviousDate, @NonNull ImageButton btnRecord,
      @NonNull ImageButton btnScreenshot, @NonNull TuyaCameraView cameraVideoView,
      @NonNull CardView cardPreviewSs, @NonNull CardView cvNextDate,
      @NonNull CardView cvPreviewSs, @NonNull CardView cvPreviousDate,
      @NonNull FrameLayout frameTimeBar, @NonNull Group groupError,
      @NonNull Group groupPlaybackControl, @NonNull Group groupRecordTimePlayback,
      @Nullable Group groupSeeker, @NonNull ImageView ivFrame1, @NonNull ImageView ivFrame2,
      @NonNull ImageView ivFrame3, @NonNull ImageView ivFrame4,
      @NonNull ImageView ivRecordTimePlayback, @NonNull ProgressBar pgCamera,
      @NonNull ProgressBar pgTimeBar, @NonNull ConstraintLayout rvPreviewSs,
      @Nullable ScrollView scrollView, @Nullable PalybackResourceSwitch swPlaybackResource,
      @Nullable TextView tvDownloadProgress, @NonNull TextView tvError,
      @NonNull TextView tvRecordTime, @NonNull TextView tvScreenshot, @NonNull TextView tvTimeSeek,
      @NonNull View viewController) {
    this.rootView = rootView;
    this.bgError = bgError;
    this.btnDatePicker = btnDatePicker;
    this.btnDownload = btnDownload;
    this.btnFastForward = btnFastForward;
    this.btnFastRewind = btnFastRewind;
    this.btnFullscreen = btnFullscreen;
    this.btnNextDate = btnNextDate;
    this.btnPlayPause = btnPlayPause;
    this.btnPreviewSs = btnPreviewSs;
    this.btnPreviousDate = btnPreviousDate;
    this.btnRecord = btnRecord;
    this.btnScreenshot = btnScreenshot;
    this.cameraVideoView = cameraVideoView;
    this.cardPreviewSs = cardPreviewSs;
    this.cvNextDate = cvNextDate;
    this.cvPreviewSs = cvPreviewSs;
    this.cvPreviousDate = cvPreviousDate;
    this.frameTimeBar = frameTimeBar;
    this.groupError = groupError;
    this.groupPlaybackControl = groupPlaybackControl;
    this.groupRecordTimePlayback = groupRecordTimePlayback;
    this.groupSeeker = groupSeeker;
    this.ivFrame1 = ivFrame1;
    this.ivFrame2 = ivFrame2;
    this.ivFrame3 = ivFrame3;
    this.ivFrame4 = ivFrame4;
    this.ivRecordTimePlayback = ivRecordTimePlayback;
    this.pgCamera = pgCamera;
    this.pgTimeBar = pgTimeBar;
    this.rvPreviewSs = rvPreviewSs;
    this.scrollView = scrollView;
    this.swPlaybackResource = swPlaybackResource;
    this.tvDownloadProgress = tvDownloadProgress;
    this.tvError = tvError;
    this.tvRecordTime = tvRecordTime;
    this.tvScreenshot = tvScreenshot;
    this.tvTimeSeek = tvTimeSeek;
    this.viewController = viewController;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed for attaching; the addView below does it instead, so a null parent
    // with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_tuya_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaPlaybackBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup first stores its ID in id and leaves this labeled block at the first
    // null, so after the block id names the view that was missing and the views after it are never
    // looked up.
    missingId: {
      id = R.id.bg_error;
      View bgError = ViewBindings.findChildViewById(rootView, id);
      if (bgError == null) {
        break missingId;
      }

      id = R.id.btn_date_picker;
      TextView btnDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (btnDatePicker == null) {
        break missingId;
      }

      // Optional in some layout variants
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, R.id.btn_download);

      // The btn_download lookup above neither updates id nor checks for null, so it can never
      // cause a break, and id still describes a required view whenever the block is left.
      id = R.id.btn_fast_forward;
      ImageButton btnFastForward = ViewBindings.findChildViewById(rootView, id);
      if (btnFastForward == null) {
        break missingId;
      }

      id = R.id.btn_fast_rewind;
      ImageButton btnFastRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnFastRewind == null) {
        break missingId;
      }

      id = R.id.btn_fullscreen;
      ImageButton btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btn_next_date;
      TextView btnNextDate = ViewBindings.findChildViewById(rootView, id);
      if (btnNextDate == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_preview_ss;
      ImageButton btnPreviewSs = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewSs == null) {
        break missingId;
      }

      id = R.id.btn_previous_date;
      TextView btnPreviousDate = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousDate == null) {
        break missingId;
      }

      id = R.id.btn_record;
      ImageButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_screenshot;
      ImageButton btnScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenshot == null) {
        break missingId;
      }

      id = R.id.camera_video_view;
      TuyaCameraView cameraVideoView = ViewBindings.findChildViewById(rootView, id);
      if (cameraVideoView == null) {
        break missingId;
      }

      // Three CardViews and several TextViews follow in a row; findChildViewById casts to whatever
      // type the local variable has, so a view of a different type in the layout fails with
      // ClassCastException instead of the missing-view exception.
      id = R.id.card_preview_ss;
      CardView cardPreviewSs = ViewBindings.findChildViewById(rootView, id);
      if (cardPreviewSs == null) {
        break missingId;
      }

      id = R.id.cv_next_date;
      CardView cvNextDate = ViewBindings.findChildViewById(rootView, id);
      if (cvNextDate == null) {
        break missingId;
      }

      id = R.id.cv_preview_ss;
      CardView cvPreviewSs = ViewBindings.findChildViewById(rootView, id);
      if (cvPreviewSs == null) {
        break missingId;
      }

      id = R.id.cv_previous_date;
      CardView cvPreviousDate = ViewBindings.findChildViewById(rootView, id);
      if (cvPreviousDate == null) {
        break missingId;
      }

      id = R.id.frame_time_bar;
      FrameLayout frameTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (frameTimeBar == null) {
        break missingId;
      }

      id = R.id.group_error;
      Group groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      id = R.id.group_playback_control;
      Group groupPlaybackControl = ViewBindings.findChildViewById(rootView, id);
      if (groupPlaybackControl == null) {
        break missingId;
      }

      id = R.id.group_record_time_playback;
      Group groupRecordTimePlayback = ViewBindings.findChildViewById(rootView, id);
      if (groupRecordTimePlayback == null) {
        break missingId;
      }

      // Optional like btn_download: the ID is passed inline, id is left unchanged and the result
      // is not checked, so a layout without group_seeker still binds with groupSeeker null.
      Group groupSeeker = ViewBindings.findChildViewById(rootView, R.id.group_seeker);

      id = R.id.iv_frame1;
      ImageView ivFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame1 == null) {
        break missingId;
      }

      id = R.id.iv_frame2;
      ImageView ivFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame2 == null) {
        break missingId;
      }

      id = R.id.iv_frame3;
      ImageView ivFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame3 == null) {
        break missingId;
      }

      id = R.id.iv_frame4;
      ImageView ivFrame4 = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame4 == null) {
        break missingId;
      }

      id = R.id.iv_record_time_playback;
      ImageView ivRecordTimePlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordTimePlayback == null) {
        break missingId;
      }

      id = R.id.pg_camera;
      ProgressBar pgCamera = ViewBindings.findChildViewById(rootView, id);
      if (pgCamera == null) {
        break missingId;
      }

      id = R.id.pg_time_bar;
      ProgressBar pgTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (pgTimeBar == null) {
        break missingId;
      }

      id = R.id.rv_preview_ss;
      ConstraintLayout rvPreviewSs = ViewBindings.findChildViewById(rootView, id);
      if (rvPreviewSs == null) {
        break missingId;
      }

      // Same optional pattern for scroll_view, sw_playback_resource and tv_download_progress; none
      // of the three can end the bind, whatever their value.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);

      PalybackResourceSwitch swPlaybackResource =
          ViewBindings.findChildViewById(rootView, R.id.sw_playback_resource);

      TextView tvDownloadProgress =
          ViewBindings.findChildViewById(rootView, R.id.tv_download_progress);

      // Required lookups resume here; if tv_error is absent, id was set just above, so the message
      // names tv_error and not one of the optional views before it.
      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_screenshot;
      TextView tvScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenshot == null) {
        break missingId;
      }

      id = R.id.tv_time_seek;
      TextView tvTimeSeek = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSeek == null) {
        break missingId;
      }

      id = R.id.view_controller;
      View viewController = ViewBindings.findChildViewById(rootView, id);
      if (viewController == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException. The arguments
      // follow the constructor's parameter order, and because many neighbours share a type
      // (ImageButton, TextView, CardView, Group), a swapped pair would still compile while binding
      // the wrong view to a field.
      return new ActivityTuyaPlaybackBinding((ConstraintLayout) rootView, bgError, btnDatePicker,
          btnDownload, btnFastForward, btnFastRewind, btnFullscreen, btnNextDate, btnPlayPause,
          btnPreviewSs, btnPreviousDate, btnRecord, btnScreenshot, cameraVideoView, cardPreviewSs,
          cvNextDate, cvPreviewSs, cvPreviousDate, frameTimeBar, groupError, groupPlaybackControl,
          groupRecordTimePlayback, groupSeeker, ivFrame1, ivFrame2, ivFrame3, ivFrame4,
          ivRecordTimePlayback, pgCamera, pgTimeBar, rvPreviewSs, scrollView, swPlaybackResource,
          tvDownloadProgress, tvError, tvRecordTime, tvScreenshot, tvTimeSeek, viewController);
    }
    // Reached only by a break; getResourceName turns id into its resource name, so a layout
    // lacking view_controller fails with a message ending in that ID's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
