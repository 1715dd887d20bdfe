/*
 * Holds typed references to the views of the fragment_tuya_sd_card layout, so callers reach them
 * through fields instead of their own id lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind searches for each required id under that root in a fixed order and
 * stops at the first one that is absent, throwing an exception that names it. bind calls the
 * private constructor only when all forty-one lookups succeed, so every public field of a returned
 * instance is non-null. The fields are final, so a binding keeps pointing at the same view objects
 * for its whole life.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.cyrezo.tuya.R;

public final class FragmentTuyaSdCardBinding implements ViewBinding {
  /**
   * Top-level view of the layout: the same object that was passed to bind, narrowed to
   * ConstraintLayout. It is private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Space draws nothing and only takes up room; this field and the other Space fields let
   * callers change that room, such as its size or visibility, at run time.
   */
  @NonNull
  public final Space amountCapacitySpacer;

  /**
   * Fields typed only as View, like this one and the other bg and v fields, accept any view class
   * under their id, so callers that need a specific subclass must cast them themselves.
   */
  @NonNull
  public final View bgAmountCapacity;

  @NonNull
  public final View bgRecording;

  @NonNull
  public final View bgRecordingMode;

  @NonNull
  public final View bgRemainingCapacity;

  @NonNull
  public final View bgSchedule;

  @NonNull
  public final View bgUsedCapacity;

  /**
   * Declared as AppCompatButton, so if the view under btn_format_sd were of an unrelated class,
   * the typed assignment in bind would throw ClassCastException rather than return a binding.
   */
  @NonNull
  public final AppCompatButton btnFormatSd;

  /**
   * A ConstraintLayout Group is not drawn itself; setting its visibility or elevation applies that
   * value to each view it references in the layout, so one call can change several views together.
   */
  @NonNull
  public final Group groupAmountCapacity;

  @NonNull
  public final Group groupRecording;

  @NonNull
  public final Group groupRecordingMode;

  @NonNull
  public final Group groupRemainingCapacity;

  @NonNull
  public final Group groupSchedule;

  @NonNull
  public final Group groupUsedCapacity;

  @NonNull
  public final ImageView ivArrowRecordingMode;

  @NonNull
  public final ImageView ivArrowSchedule;

  @NonNull
  public final Space recordingModeSpacer;

  @NonNull
  public final Space recordingSpacer;

  @NonNull
  public final Space remainingCapacitySpacer;

  @NonNull
  public final Space scheduleSpacer;

  /**
   * Typed as the SwitchButton from the com.suke.widget library, so its API is that library's and
   * not the platform Switch's.
   */
  @NonNull
  public final SwitchButton switchRecording;

  @NonNull
  public final TextView tvAmountCapacity;

  @NonNull
  public final TextView tvRecording;

  @NonNull
  public final TextView tvRecordingMode;

  @NonNull
  public final TextView tvRemainingCapacity;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvStatusAmountCapacity;

  @NonNull
  public final TextView tvStatusRecordingMode;

  @NonNull
  public final TextView tvStatusRemainingCapacity;

  @NonNull
  public final TextView tvStatusUsedCapacity;

  @NonNull
  public final TextView tvTitleCapacity;

  @NonNull
  public final TextView tvTitleStorageSetting;

  @NonNull
  public final TextView tvUsedCapacity;

  @NonNull
  public final Space usedCapacitySpacer;

  @NonNull
  public final View vAmountCapacity;

  @NonNull
  public final View vRecording;

  @NonNull
  public final View vRecordingMode;

  @NonNull
  public final View vRemainingCapacity;

  @NonNull
  public final View vSchedule;

  @NonNull
  public final View vSwitchRecording;

  @NonNull
  public final View vUsedCapacity;

  /**
   * Private so instances come only from bind, which has already checked each argument for null;
   * this constructor does no checks of its own and just stores the references. Several parameters
   * share the View or TextView type, so the argument order in bind must match this list exactly: a
   * swapped pair of same-typed arguments would still compile but bind the wrong views.
   */
  private FragmentTuyaSdCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space amountCapacitySpacer, @NonNull View bgAmountCapacity, @NonNull View bgRecording,
      @NonNull View bgRecordingMode, @NonNull View bgRemainingCapacity, @NonNull View bgSchedule,
      @NonNull View bgUsedCapacity, @NonNull AppCompatButton btnFormatSd,
      @NonNull Group groupAmountCapacity, @NonNull Group groupRecording,
      @NonNull Group groupRecordingMode, @NonNull Group groupRemainingCapacity,
      @NonNull Group groupSchedule, @NonNull Group groupUsedCapacity,
      @NonNull ImageView ivArrowRecordingMode, @NonNull ImageView ivArrowSchedule,
      @NonNull Space recordingModeSpacer, @NonNull Space recordingSpacer,
      @NonNull Space remainingCapacitySpacer, @NonNull Space scheduleSpacer,
      @NonNull SwitchButton switchRecording, @NonNull TextView tvAmountCapacity,
      @NonNull TextView tvRecording, @NonNull TextView tvRecordingMode,
      @NonNull TextView tvRemainingCapacity, @NonNull TextView tvSchedule,
      @NonNull TextView tvStatusAmountCapacity, @NonNull TextView tvStatusRecordingMode,
      @NonNull TextView tvStatusRemainingCapacity, @NonNull TextView tvStatusUsedCapacity,
      @NonNull TextView tvTitleCapacity, @NonNull TextView tvTitleStorageSetting,
      @NonNull TextView tvUsedCapacity, @NonNull Space usedCapacitySpacer,
      @NonNull View vAmountCapacity, @NonNull View vRecording, @NonNull View vRecordingMode,
      @NonNull View vRemainingCapacity, @NonNull View vSchedule, @NonNull View vSwitchRecording,
      @NonNull View vUsedCapacity) {
    this.rootView = rootView;
    this.amountCapacitySpacer = amountCapacitySpacer;
    this.bgAmountCapacity = bgAmountCapacity;
    this.bgRecording = bgRecording;
    this.bgRecordingMode = bgRecordingMode;
    this.bgRemainingCapacity = bgRemainingCapacity;
    this.bgSchedule = bgSchedule;
    this.bgUsedCapacity = bgUsedCapacity;
    this.btnFormatSd = btnFormatSd;
    this.groupAmountCapacity = groupAmountCapacity;
    this.groupRecording = groupRecording;
    this.groupRecordingMode = groupRecordingMode;
    this.groupRemainingCapacity = groupRemainingCapacity;
    this.groupSchedule = groupSchedule;
    this.groupUsedCapacity = groupUsedCapacity;
    this.ivArrowRecordingMode = ivArrowRecordingMode;
    this.ivArrowSchedule = ivArrowSchedule;
    this.recordingModeSpacer = recordingModeSpacer;
    this.recordingSpacer = recordingSpacer;
    this.remainingCapacitySpacer = remainingCapacitySpacer;
    this.scheduleSpacer = scheduleSpacer;
    this.switchRecording = switchRecording;
    this.tvAmountCapacity = tvAmountCapacity;
    this.tvRecording = tvRecording;
    this.tvRecordingMode = tvRecordingMode;
    this.tvRemainingCapacity = tvRemainingCapacity;
    this.tvSchedule = tvSchedule;
    this.tvStatusAmountCapacity = tvStatusAmountCapacity;
    this.tvStatusRecordingMode = tvStatusRecordingMode;
    this.tvStatusRemainingCapacity = tvStatusRemainingCapacity;
    this.tvStatusUsedCapacity = tvStatusUsedCapacity;
    this.tvTitleCapacity = tvTitleCapacity;
    this.tvTitleStorageSetting = tvTitleStorageSetting;
    this.tvUsedCapacity = tvUsedCapacity;
    this.usedCapacitySpacer = usedCapacitySpacer;
    this.vAmountCapacity = vAmountCapacity;
    this.vRecording = vRecording;
    this.vRecordingMode = vRecordingMode;
    this.vRemainingCapacity = vRemainingCapacity;
    this.vSchedule = vSchedule;
    this.vSwitchRecording = vSwitchRecording;
    this.vUsedCapacity = vUsedCapacity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root with its narrower ConstraintLayout type, which the ViewBinding interface
    // permits through a covariant return, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentTuyaSdCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build LayoutParams from, so the
    // root's layout_ attributes are dropped; use the three-argument form when the target container
    // is known.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView; a non-null parent still gives the root its LayoutParams even when not
   * attaching.
   */
  @NonNull
  public static FragmentTuyaSdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here and attaching is done by hand below, because LayoutInflater
    // returns the parent, not the new view, when it attaches, and bind needs the new view itself.
    View root = inflater.inflate(R.layout.fragment_tuya_sd_card, parent, false);
    // Attaching happens before bind, so if bind then throws for a missing view, the root is
    // already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one made by inflate, such as a view that already exists. It
   * throws NullPointerException naming the first absent id, or ClassCastException when a found
   * view or the root is not of its field's type.
   */
  @NonNull
  public static FragmentTuyaSdCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before searching, so that on a break id still holds the id that failed
    // and the code after this block can turn it into a name.
    missingId: {
      // Lookups follow the alphabetical order of the field names. When several views are absent,
      // only the first in this order is reported: with bg_recording and tv_schedule both missing,
      // the message names bg_recording.
      id = R.id.amount_capacity_spacer;
      // findChildViewById returns null when nothing under rootView carries this id; its generic
      // result is cast to the declared type of the variable at this assignment.
      Space amountCapacitySpacer = ViewBindings.findChildViewById(rootView, id);
      if (amountCapacitySpacer == null) {
        break missingId;
      }

      id = R.id.bg_amount_capacity;
      View bgAmountCapacity = ViewBindings.findChildViewById(rootView, id);
      if (bgAmountCapacity == null) {
        break missingId;
      }

      id = R.id.bg_recording;
      View bgRecording = ViewBindings.findChildViewById(rootView, id);
      if (bgRecording == null) {
        break missingId;
      }

      id = R.id.bg_recording_mode;
      View bgRecordingMode = ViewBindings.findChildViewById(rootView, id);
      if (bgRecordingMode == null) {
        break missingId;
      }

      id = R.id.bg_remaining_capacity;
      View bgRemainingCapacity = ViewBindings.findChildViewById(rootView, id);
      if (bgRemainingCapacity == null) {
        break missingId;
      }

      id = R.id.bg_schedule;
      View bgSchedule = ViewBindings.findChildViewById(rootView, id);
      if (bgSchedule == null) {
        break missingId;
      }

      id = R.id.bg_used_capacity;
      View bgUsedCapacity = ViewBindings.findChildViewById(rootView, id);
      if (bgUsedCapacity == null) {
        break missingId;
      }

      id = R.id.btn_format_sd;
      AppCompatButton btnFormatSd = ViewBindings.findChildViewById(rootView, id);
      if (btnFormatSd == null) {
        break missingId;
      }

      id = R.id.group_amount_capacity;
      Group groupAmountCapacity = ViewBindings.findChildViewById(rootView, id);
      if (groupAmountCapacity == null) {
        break missingId;
      }

      id = R.id.group_recording;
      Group groupRecording = ViewBindings.findChildViewById(rootView, id);
      if (groupRecording == null) {
        break missingId;
      }

      id = R.id.group_recording_mode;
      Group groupRecordingMode = ViewBindings.findChildViewById(rootView, id);
      if (groupRecordingMode == null) {
        break missingId;
      }

      id = R.id.group_remaining_capacity;
      Group groupRemainingCapacity = ViewBindings.findChildViewById(rootView, id);
      if (groupRemainingCapacity == null) {
        break missingId;
      }

      id = R.id.group_schedule;
      Group groupSchedule = ViewBindings.findChildViewById(rootView, id);
      if (groupSchedule == null) {
        break missingId;
      }

      id = R.id.group_used_capacity;
      Group groupUsedCapacity = ViewBindings.findChildViewById(rootView, id);
      if (groupUsedCapacity == null) {
        break missingId;
      }

      id = R.id.iv_arrow_recording_mode;
      ImageView ivArrowRecordingMode = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRecordingMode == null) {
        break missingId;
      }

      id = R.id.iv_arrow_schedule;
      ImageView ivArrowSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowSchedule == null) {
        break missingId;
      }

      id = R.id.recording_mode_spacer;
      Space recordingModeSpacer = ViewBindings.findChildViewById(rootView, id);
      if (recordingModeSpacer == null) {
        break missingId;
      }

      id = R.id.recording_spacer;
      Space recordingSpacer = ViewBindings.findChildViewById(rootView, id);
      if (recordingSpacer == null) {
        break missingId;
      }

      id = R.id.remaining_capacity_spacer;
      Space remainingCapacitySpacer = ViewBindings.findChildViewById(rootView, id);
      if (remainingCapacitySpacer == null) {
        break missingId;
      }

      id = R.id.schedule_spacer;
      Space scheduleSpacer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSpacer == null) {
        break missingId;
      }

      id = R.id.switch_recording;
      // A view of another class under switch_recording fails with ClassCastException at this
      // assignment, before any later id is checked.
      SwitchButton switchRecording = ViewBindings.findChildViewById(rootView, id);
      if (switchRecording == null) {
        break missingId;
      }

      id = R.id.tv_amount_capacity;
      TextView tvAmountCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountCapacity == null) {
        break missingId;
      }

      id = R.id.tv_recording;
      TextView tvRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvRecording == null) {
        break missingId;
      }

      id = R.id.tv_recording_mode;
      TextView tvRecordingMode = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingMode == null) {
        break missingId;
      }

      id = R.id.tv_remaining_capacity;
      TextView tvRemainingCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingCapacity == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_status_amount_capacity;
      TextView tvStatusAmountCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusAmountCapacity == null) {
        break missingId;
      }

      id = R.id.tv_status_recording_mode;
      TextView tvStatusRecordingMode = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusRecordingMode == null) {
        break missingId;
      }

      id = R.id.tv_status_remaining_capacity;
      TextView tvStatusRemainingCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusRemainingCapacity == null) {
        break missingId;
      }

      id = R.id.tv_status_used_capacity;
      TextView tvStatusUsedCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusUsedCapacity == null) {
        break missingId;
      }

      id = R.id.tv_title_capacity;
      TextView tvTitleCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCapacity == null) {
        break missingId;
      }

      id = R.id.tv_title_storage_setting;
      TextView tvTitleStorageSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStorageSetting == null) {
        break missingId;
      }

      id = R.id.tv_used_capacity;
      TextView tvUsedCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedCapacity == null) {
        break missingId;
      }

      id = R.id.used_capacity_spacer;
      Space usedCapacitySpacer = ViewBindings.findChildViewById(rootView, id);
      if (usedCapacitySpacer == null) {
        break missingId;
      }

      id = R.id.v_amount_capacity;
      View vAmountCapacity = ViewBindings.findChildViewById(rootView, id);
      if (vAmountCapacity == null) {
        break missingId;
      }

      id = R.id.v_recording;
      View vRecording = ViewBindings.findChildViewById(rootView, id);
      if (vRecording == null) {
        break missingId;
      }

      id = R.id.v_recording_mode;
      View vRecordingMode = ViewBindings.findChildViewById(rootView, id);
      if (vRecordingMode == null) {
        break missingId;
      }

      id = R.id.v_remaining_capacity;
      View vRemainingCapacity = ViewBindings.findChildViewById(rootView, id);
      if (vRemainingCapacity == null) {
        break missingId;
      }

      id = R.id.v_schedule;
      View vSchedule = ViewBindings.findChildViewById(rootView, id);
      if (vSchedule == null) {
        break missingId;
      }

      id = R.id.v_switch_recording;
      View vSwitchRecording = ViewBindings.findChildViewById(rootView, id);
      if (vSwitchRecording == null) {
        break missingId;
      }

      id = R.id.v_used_capacity;
      View vUsedCapacity = ViewBindings.findChildViewById(rootView, id);
      if (vUsedCapacity == null) {
        break missingId;
      }

      // Reached only when all forty-one searches found a view. The cast of rootView to
      // ConstraintLayout happens here, after every search, so a root of another type is rejected
      // with ClassCastException only once all ids were found.
      return new FragmentTuyaSdCardBinding((ConstraintLayout) rootView, amountCapacitySpacer,
          bgAmountCapacity, bgRecording, bgRecordingMode, bgRemainingCapacity, bgSchedule,
          bgUsedCapacity, btnFormatSd, groupAmountCapacity, groupRecording, groupRecordingMode,
          groupRemainingCapacity, groupSchedule, groupUsedCapacity, ivArrowRecordingMode,
          ivArrowSchedule, recordingModeSpacer, recordingSpacer, remainingCapacitySpacer,
          scheduleSpacer, switchRecording, tvAmountCapacity, tvRecording, tvRecordingMode,
          tvRemainingCapacity, tvSchedule, tvStatusAmountCapacity, tvStatusRecordingMode,
          tvStatusRemainingCapacity, tvStatusUsedCapacity, tvTitleCapacity, tvTitleStorageSetting,
          tvUsedCapacity, usedCapacitySpacer, vAmountCapacity, vRecording, vRecordingMode,
          vRemainingCapacity, vSchedule, vSwitchRecording, vUsedCapacity);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry, so the
    // message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to handle it; a layout that
    // lacks a required view fails at bind instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
