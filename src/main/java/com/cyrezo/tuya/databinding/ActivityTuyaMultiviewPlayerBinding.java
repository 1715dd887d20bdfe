/*
 * Collects typed references to the twenty-five child views of the activity_tuya_multiview_player
 * layout. Twelve of these must exist and thirteen may be missing. bind resolves them in field
 * order and breaks out on the first absent required view, while optional lookups store whatever is
 * found, null included. Callers must null-check every @Nullable field before use, since whether
 * those views exist depends on the inflated layout resource. The required fields are non-null on
 * any built instance.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ActivityTuyaMultiviewPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCapture;

  @NonNull
  public final ImageButton btnFullscreen;

  /**
   * Typed as ImageView, unlike the other btn fields, so only ImageView methods are available on it
   * without a cast.
   */
  @NonNull
  public final ImageView btnPreviewShot;

  @NonNull
  public final ImageButton btnRecord;

  @NonNull
  public final ImageButton btnSound;

  @NonNull
  public final ImageButton btnSpeak;

  @NonNull
  public final CardView cardPreviewShot;

  /**
   * Stored as null when cv_channel is not present in the inflated layout, so check before use.
   */
  @Nullable
  public final CardView cvChannel;

  /**
   * Optional like cvChannel; a null here means the inflated layout has no iv_back.
   */
  @Nullable
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRecordTime;

  @Nullable
  public final LinearLayout llChannel;

  @NonNull
  public final LinearLayout llRecordingTimer;

  @Nullable
  public final LinearLayout llToolbar;

  /**
   * The channel radio buttons, their group and the matching labels are each looked up
   * independently in bind, so any subset of them may be null; finding one says nothing about the
   * others.
   */
  @Nullable
  public final RadioButton rb16Channel;

  @Nullable
  public final RadioButton rb4Channel;

  @Nullable
  public final RadioButton rb9Channel;

  @Nullable
  public final RadioGroup rgChannel;

  @NonNull
  public final RecyclerView rvCamera;

  @Nullable
  public final TextView tv16Channel;

  @Nullable
  public final TextView tv4Channel;

  @Nullable
  public final TextView tv9Channel;

  @Nullable
  public final TextView tvCameraName;

  @Nullable
  public final TextView tvChannel;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final View viewController;

  /**
   * Argument order must match the call in bind exactly; many parameters share a type, so a
   * reordering would compile and silently swap views.
   */
  private ActivityTuyaMultiviewPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCapture, @NonNull ImageButton btnFullscreen,
      @NonNull ImageView btnPreviewShot, @NonNull ImageButton btnRecord,
      @NonNull ImageButton btnSound, @NonNull ImageButton btnSpeak,
      @NonNull CardView cardPreviewShot, @Nullable CardView cvChannel, @Nullable ImageView ivBack,
      @NonNull ImageView ivRecordTime, @Nullable LinearLayout llChannel,
      @NonNull LinearLayout llRecordingTimer, @Nullable LinearLayout llToolbar,
      @Nullable RadioButton rb16Channel, @Nullable RadioButton rb4Channel,
      @Nullable RadioButton rb9Channel, @Nullable RadioGroup rgChannel,
      @NonNull RecyclerView rvCamera, @Nullable TextView tv16Channel, @Nullable TextView tv4Channel,
      @Nullable TextView tv9Channel, @Nullable TextView tvCameraName, @Nullable TextView tvChannel,
      @NonNull TextView tvRecordTime, @NonNull View viewController) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.btnFullscreen = btnFullscreen;
    this.btnPreviewShot = btnPreviewShot;
    this.btnRecord = btnRecord;
    this.btnSound = btnSound;
    this.btnSpeak = btnSpeak;
    this.cardPreviewShot = cardPreviewShot;
    this.cvChannel = cvChannel;
    this.ivBack = ivBack;
    this.ivRecordTime = ivRecordTime;
    this.llChannel = llChannel;
    this.llRecordingTimer = llRecordingTimer;
    this.llToolbar = llToolbar;
    this.rb16Channel = rb16Channel;
    this.rb4Channel = rb4Channel;
    this.rb9Channel = rb9Channel;
    this.rgChannel = rgChannel;
    this.rvCamera = rvCamera;
    this.tv16Channel = tv16Channel;
    this.tv4Channel = tv4Channel;
    this.tv9Channel = tv9Channel;
    this.tvCameraName = tvCameraName;
    this.tvChannel = tvChannel;
    this.tvRecordTime = tvRecordTime;
    this.viewController = viewController;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaMultiviewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaMultiviewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; the explicit addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tuya_multiview_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaMultiviewPlayerBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error message;
    // views absent from some layout variants are allowed to be null.
    int id;
    // Each required lookup sets id before testing, so a break leaves id naming the view that was
    // missing.
    missingId: {
      id = R.id.btn_capture;
      ImageButton btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_fullscreen;
      ImageButton btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btn_preview_shot;
      ImageView btnPreviewShot = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewShot == null) {
        break missingId;
      }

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

      id = R.id.card_preview_shot;
      CardView cardPreviewShot = ViewBindings.findChildViewById(rootView, id);
      if (cardPreviewShot == null) {
        break missingId;
      }

      // Optional lookups pass the id directly and never assign id, so the reported name always
      // comes from a required view, never an optional one.
      CardView cvChannel = ViewBindings.findChildViewById(rootView, R.id.cv_channel);

      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);

      // For example, if the first seven required views are found but iv_record_time is missing,
      // the break happens here and the message names iv_record_time, even though cv_channel and
      // iv_back were looked up just before.
      id = R.id.iv_record_time;
      ImageView ivRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordTime == null) {
        break missingId;
      }

      LinearLayout llChannel = ViewBindings.findChildViewById(rootView, R.id.ll_channel);

      id = R.id.ll_recording_timer;
      LinearLayout llRecordingTimer = ViewBindings.findChildViewById(rootView, id);
      if (llRecordingTimer == null) {
        break missingId;
      }

      // Null when the inflated layout has no ll_toolbar; no exception is raised for it.
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, R.id.ll_toolbar);

      RadioButton rb16Channel = ViewBindings.findChildViewById(rootView, R.id.rb_16_channel);

      RadioButton rb4Channel = ViewBindings.findChildViewById(rootView, R.id.rb_4_channel);

      RadioButton rb9Channel = ViewBindings.findChildViewById(rootView, R.id.rb_9_channel);

      RadioGroup rgChannel = ViewBindings.findChildViewById(rootView, R.id.rg_channel);

      // Required even though it sits among optional channel lookups; its absence ends bind with
      // rv_camera in the message.
      id = R.id.rv_camera;
      RecyclerView rvCamera = ViewBindings.findChildViewById(rootView, id);
      if (rvCamera == null) {
        break missingId;
      }

      // The three count labels and the two lookups after them are optional too, so each may be
      // null independently.
      TextView tv16Channel = ViewBindings.findChildViewById(rootView, R.id.tv_16_channel);

      TextView tv4Channel = ViewBindings.findChildViewById(rootView, R.id.tv_4_channel);

      TextView tv9Channel = ViewBindings.findChildViewById(rootView, R.id.tv_9_channel);

      TextView tvCameraName = ViewBindings.findChildViewById(rootView, R.id.tv_camera_name);

      TextView tvChannel = ViewBindings.findChildViewById(rootView, R.id.tv_channel);

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.view_controller;
      View viewController = ViewBindings.findChildViewById(rootView, id);
      if (viewController == null) {
        break missingId;
      }

      // Only required views are guaranteed non-null at this point; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityTuyaMultiviewPlayerBinding((ConstraintLayout) rootView, btnCapture,
          btnFullscreen, btnPreviewShot, btnRecord, btnSound, btnSpeak, cardPreviewShot, cvChannel,
          ivBack, ivRecordTime, llChannel, llRecordingTimer, llToolbar, rb16Channel, rb4Channel,
          rb9Channel, rgChannel, rvCamera, tv16Channel, tv4Channel, tv9Channel, tvCameraName,
          tvChannel, tvRecordTime, viewController);
    }
    // getResourceName turns the last required id that was assigned into its full resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
