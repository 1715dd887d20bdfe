/*
 * Binds the motion detection layout's child views to typed final fields, so callers reach each
 * child without looking it up themselves. Either inflate overload inflates the layout resource and
 * passes its root to bind. bind looks up each required child by id in a fixed order and calls the
 * private constructor only after every lookup succeeds. An absent child stops the lookups and
 * raises a NullPointerException naming its id, so an instance exists only when all twenty-five
 * children were found. Every field is set once in the constructor and never reassigned, so one
 * instance maps to one inflated view tree.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.cyrezo.tuya.R;

/**
 * Every public field is final and points into the single tree under rootView, so inflating the
 * layout again needs a new binding; an old instance would keep acting on the views of the earlier
 * tree.
 */
public final class FragmentTuyaMotionDetectionBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as ConstraintLayout; bind casts the given root
   * to that type, so a layout whose root is any other class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space addScheduleSpacer;

  @NonNull
  public final View bgAddSchedule;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, so changing
   * this group's visibility also changes those views and can override visibility set on them one
   * by one.
   */
  @NonNull
  public final Group groupAddSchedule;

  @NonNull
  public final LinearLayout llAlarmSensitivityLevel;

  @NonNull
  public final LinearLayout llMotion;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Space progressBarSpacer;

  @NonNull
  public final RelativeLayout rlHumanBodyFiltering;

  @NonNull
  public final RelativeLayout rlMotionTracking;

  /**
   * SwitchButton comes from the com.suke.widget library, so its checked-state and listener methods
   * are that library's, not those of the platform Switch.
   */
  @NonNull
  public final SwitchButton switchAlarm;

  @NonNull
  public final SwitchButton switchHumanBodyFiltering;

  @NonNull
  public final SwitchButton switchMotionTracking;

  @NonNull
  public final TextView tvAddSchedule;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvAlarmTimerSettingsTitle;

  /**
   * Typed as ImageButton despite its prefix, so TextView methods such as setText cannot be called
   * on it.
   */
  @NonNull
  public final ImageButton tvArrowAddSchedule;

  @NonNull
  public final TextView tvHumanBodyFiltering;

  @NonNull
  public final TextView tvMotionMode;

  @NonNull
  public final TextView tvMotionTitle;

  @NonNull
  public final TextView tvMotionTracking;

  @NonNull
  public final TextView tvStatusMotionMode;

  @NonNull
  public final View vAddSchedule;

  @NonNull
  public final View vSwitchAlarm;

  @NonNull
  public final View vSwitchHumanBodyFiltering;

  @NonNull
  public final View vSwitchMotionTracking;

  /**
   * Private, so the only way to get an instance is bind, called directly or through inflate. The
   * argument order must match the call at the end of bind, since many parameters share a type and
   * a swapped pair would still compile.
   */
  private FragmentTuyaMotionDetectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space addScheduleSpacer, @NonNull View bgAddSchedule,
      @NonNull Group groupAddSchedule, @NonNull LinearLayout llAlarmSensitivityLevel,
      @NonNull LinearLayout llMotion, @NonNull ProgressBar progressBar,
      @NonNull Space progressBarSpacer, @NonNull RelativeLayout rlHumanBodyFiltering,
      @NonNull RelativeLayout rlMotionTracking, @NonNull SwitchButton switchAlarm,
      @NonNull SwitchButton switchHumanBodyFiltering, @NonNull SwitchButton switchMotionTracking,
      @NonNull TextView tvAddSchedule, @NonNull TextView tvAlarm,
      @NonNull TextView tvAlarmTimerSettingsTitle, @NonNull ImageButton tvArrowAddSchedule,
      @NonNull TextView tvHumanBodyFiltering, @NonNull TextView tvMotionMode,
      @NonNull TextView tvMotionTitle, @NonNull TextView tvMotionTracking,
      @NonNull TextView tvStatusMotionMode, @NonNull View vAddSchedule, @NonNull View vSwitchAlarm,
      @NonNull View vSwitchHumanBodyFiltering, @NonNull View vSwitchMotionTracking) {
    this.rootView = rootView;
    this.addScheduleSpacer = addScheduleSpacer;
    this.bgAddSchedule = bgAddSchedule;
    this.groupAddSchedule = groupAddSchedule;
    this.llAlarmSensitivityLevel = llAlarmSensitivityLevel;
    this.llMotion = llMotion;
    this.progressBar = progressBar;
    this.progressBarSpacer = progressBarSpacer;
    this.rlHumanBodyFiltering = rlHumanBodyFiltering;
    this.rlMotionTracking = rlMotionTracking;
    this.switchAlarm = switchAlarm;
    this.switchHumanBodyFiltering = switchHumanBodyFiltering;
    this.switchMotionTracking = switchMotionTracking;
    this.tvAddSchedule = tvAddSchedule;
    this.tvAlarm = tvAlarm;
    this.tvAlarmTimerSettingsTitle = tvAlarmTimerSettingsTitle;
    this.tvArrowAddSchedule = tvArrowAddSchedule;
    this.tvHumanBodyFiltering = tvHumanBodyFiltering;
    this.tvMotionMode = tvMotionMode;
    this.tvMotionTitle = tvMotionTitle;
    this.tvMotionTracking = tvMotionTracking;
    this.tvStatusMotionMode = tvStatusMotionMode;
    this.vAddSchedule = vAddSchedule;
    this.vSwitchAlarm = vSwitchAlarm;
    this.vSwitchHumanBodyFiltering = vSwitchHumanBodyFiltering;
    this.vSwitchMotionTracking = vSwitchMotionTracking;
  }

  /**
   * Returns the root that was handed to bind; after inflate with attachToParent true, this is the
   * inflated layout, not the parent it was added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_ attributes on the layout's root are not turned into
   * layout params, and whoever adds the view later decides its size.
   */
  @NonNull
  public static FragmentTuyaMotionDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true requires a non-null parent, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static FragmentTuyaMotionDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params for the root while the call still
    // returns the root itself; with true, inflate would return parent, and bind would then search
    // the wrong view.
    View root = inflater.inflate(R.layout.fragment_tuya_motion_detection, parent, false);
    // addView keeps the layout params inflate just built from parent, so the root's size
    // attributes survive the manual attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in the order listed, and only the first missing one is reported even if
   * later ones are missing too. Example: with tv_alarm absent, the thirteen lookups before it
   * succeed, id is left at R.id.tv_alarm, and the message ends in id/tv_alarm.
   */
  @NonNull
  public static FragmentTuyaMotionDetectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.add_schedule_spacer;
      // findChildViewById searches only below rootView, not rootView itself. Its result is cast to
      // the declared type, so a child with this id but another class fails with ClassCastException
      // instead of counting as missing.
      Space addScheduleSpacer = ViewBindings.findChildViewById(rootView, id);
      if (addScheduleSpacer == null) {
        break missingId;
      }

      id = R.id.bg_add_schedule;
      View bgAddSchedule = ViewBindings.findChildViewById(rootView, id);
      if (bgAddSchedule == null) {
        break missingId;
      }

      id = R.id.group_add_schedule;
      Group groupAddSchedule = ViewBindings.findChildViewById(rootView, id);
      if (groupAddSchedule == null) {
        break missingId;
      }

      id = R.id.ll_alarm_sensitivity_level;
      LinearLayout llAlarmSensitivityLevel = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSensitivityLevel == null) {
        break missingId;
      }

      id = R.id.ll_motion;
      LinearLayout llMotion = ViewBindings.findChildViewById(rootView, id);
      if (llMotion == null) {
        break missingId;
      }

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

      id = R.id.rl_human_body_filtering;
      RelativeLayout rlHumanBodyFiltering = ViewBindings.findChildViewById(rootView, id);
      if (rlHumanBodyFiltering == null) {
        break missingId;
      }

      id = R.id.rl_motion_tracking;
      RelativeLayout rlMotionTracking = ViewBindings.findChildViewById(rootView, id);
      if (rlMotionTracking == null) {
        break missingId;
      }

      id = R.id.switch_alarm;
      SwitchButton switchAlarm = ViewBindings.findChildViewById(rootView, id);
      if (switchAlarm == null) {
        break missingId;
      }

      id = R.id.switch_human_body_filtering;
      SwitchButton switchHumanBodyFiltering = ViewBindings.findChildViewById(rootView, id);
      if (switchHumanBodyFiltering == null) {
        break missingId;
      }

      id = R.id.switch_motion_tracking;
      SwitchButton switchMotionTracking = ViewBindings.findChildViewById(rootView, id);
      if (switchMotionTracking == null) {
        break missingId;
      }

      id = R.id.tv_add_schedule;
      TextView tvAddSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSchedule == null) {
        break missingId;
      }

      id = R.id.tv_alarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_alarm_timer_settings_title;
      TextView tvAlarmTimerSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTimerSettingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_arrow_add_schedule;
      ImageButton tvArrowAddSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvArrowAddSchedule == null) {
        break missingId;
      }

      id = R.id.tv_human_body_filtering;
      TextView tvHumanBodyFiltering = ViewBindings.findChildViewById(rootView, id);
      if (tvHumanBodyFiltering == null) {
        break missingId;
      }

      id = R.id.tv_motion_mode;
      TextView tvMotionMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionMode == null) {
        break missingId;
      }

      id = R.id.tv_motion_title;
      TextView tvMotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionTitle == null) {
        break missingId;
      }

      id = R.id.tv_motion_tracking;
      TextView tvMotionTracking = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionTracking == null) {
        break missingId;
      }

      id = R.id.tv_status_motion_mode;
      TextView tvStatusMotionMode = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMotionMode == null) {
        break missingId;
      }

      id = R.id.v_add_schedule;
      View vAddSchedule = ViewBindings.findChildViewById(rootView, id);
      if (vAddSchedule == null) {
        break missingId;
      }

      id = R.id.v_switch_alarm;
      View vSwitchAlarm = ViewBindings.findChildViewById(rootView, id);
      if (vSwitchAlarm == null) {
        break missingId;
      }

      id = R.id.v_switch_human_body_filtering;
      View vSwitchHumanBodyFiltering = ViewBindings.findChildViewById(rootView, id);
      if (vSwitchHumanBodyFiltering == null) {
        break missingId;
      }

      id = R.id.v_switch_motion_tracking;
      View vSwitchMotionTracking = ViewBindings.findChildViewById(rootView, id);
      if (vSwitchMotionTracking == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null. The cast of rootView happens
      // here, after the lookups, so a wrong root class is detected only once every child has been
      // found.
      return new FragmentTuyaMotionDetectionBinding((ConstraintLayout) rootView, addScheduleSpacer,
          bgAddSchedule, groupAddSchedule, llAlarmSensitivityLevel, llMotion, progressBar,
          progressBarSpacer, rlHumanBodyFiltering, rlMotionTracking, switchAlarm,
          switchHumanBodyFiltering, switchMotionTracking, tvAddSchedule, tvAlarm,
          tvAlarmTimerSettingsTitle, tvArrowAddSchedule, tvHumanBodyFiltering, tvMotionMode,
          tvMotionTitle, tvMotionTracking, tvStatusMotionMode, vAddSchedule, vSwitchAlarm,
          vSwitchHumanBodyFiltering, vSwitchMotionTracking);
    }
    // Reached only through a break, with id holding the first lookup that failed; getResourceName
    // turns it into a package:type/entry name for the message. The local String may share its name
    // with the block label because Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound object; views
    // found before the failure are simply dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
