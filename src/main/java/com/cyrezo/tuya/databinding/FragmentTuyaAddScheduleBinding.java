/*
 * Gives typed access to the twelve views of the fragment_tuya_add_schedule layout, which mix
 * platform, AndroidX and Material Components widgets: a MaterialButton, three CardViews, a
 * SwitchMaterial, a TimePicker and six TextViews. inflate builds the view tree and delegates to
 * bind. bind resolves each id below the root in a fixed order and constructs the binding only when
 * all twelve resolve. A missing view stops the scan at the first gap, so later views are not
 * checked, and it surfaces as a NullPointerException whose message carries that view's resource
 * name.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cyrezo.tuya.R;

public final class FragmentTuyaAddScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final CardView cardCondition;

  @NonNull
  public final CardView cardNotification;

  @NonNull
  public final CardView cardRecurring;

  /**
   * A Material Components switch; its checked state is read and changed through the CompoundButton
   * API.
   */
  @NonNull
  public final SwitchMaterial switchNotification;

  /**
   * A platform TimePicker; this binding only holds the reference, so the chosen hour and minute
   * are read from the widget itself.
   */
  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView tvConditionDesc;

  @NonNull
  public final TextView tvConditionLabel;

  @NonNull
  public final TextView tvNotificationInfo;

  @NonNull
  public final TextView tvNotificationLabel;

  @NonNull
  public final TextView tvRecurringDesc;

  @NonNull
  public final TextView tvRecurringLabel;

  /**
   * Takes every child already resolved; it is private, so bind is the only path that creates an
   * instance.
   */
  private FragmentTuyaAddScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull CardView cardCondition,
      @NonNull CardView cardNotification, @NonNull CardView cardRecurring,
      @NonNull SwitchMaterial switchNotification, @NonNull TimePicker timePicker,
      @NonNull TextView tvConditionDesc, @NonNull TextView tvConditionLabel,
      @NonNull TextView tvNotificationInfo, @NonNull TextView tvNotificationLabel,
      @NonNull TextView tvRecurringDesc, @NonNull TextView tvRecurringLabel) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cardCondition = cardCondition;
    this.cardNotification = cardNotification;
    this.cardRecurring = cardRecurring;
    this.switchNotification = switchNotification;
    this.timePicker = timePicker;
    this.tvConditionDesc = tvConditionDesc;
    this.tvConditionLabel = tvConditionLabel;
    this.tvNotificationInfo = tvNotificationInfo;
    this.tvNotificationLabel = tvNotificationLabel;
    this.tvRecurringDesc = tvRecurringDesc;
    this.tvRecurringLabel = tvRecurringLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaAddScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaAddScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root even when a
    // parent is supplied; the parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_tuya_add_schedule, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaAddScheduleBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported.
    int id;
    // Labeled block: every lookup breaks out of it on null, while full success returns from
    // inside, so the two lines after it form the failure path only.
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.card_condition;
      CardView cardCondition = ViewBindings.findChildViewById(rootView, id);
      if (cardCondition == null) {
        break missingId;
      }

      id = R.id.card_notification;
      CardView cardNotification = ViewBindings.findChildViewById(rootView, id);
      if (cardNotification == null) {
        break missingId;
      }

      id = R.id.card_recurring;
      CardView cardRecurring = ViewBindings.findChildViewById(rootView, id);
      if (cardRecurring == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      // The lookup's return type is inferred from the variable, so a view with this id that is not
      // a SwitchMaterial throws ClassCastException here instead of the missing-view error.
      SwitchMaterial switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.time_picker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tv_condition_desc;
      TextView tvConditionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionDesc == null) {
        break missingId;
      }

      id = R.id.tv_condition_label;
      TextView tvConditionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionLabel == null) {
        break missingId;
      }

      id = R.id.tv_notification_info;
      TextView tvNotificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationInfo == null) {
        break missingId;
      }

      id = R.id.tv_notification_label;
      TextView tvNotificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationLabel == null) {
        break missingId;
      }

      id = R.id.tv_recurring_desc;
      TextView tvRecurringDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringDesc == null) {
        break missingId;
      }

      id = R.id.tv_recurring_label;
      TextView tvRecurringLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringLabel == null) {
        break missingId;
      }

      // All twelve references are non-null at this point, matching the @NonNull fields; the root
      // cast throws ClassCastException if the layout root is another type.
      return new FragmentTuyaAddScheduleBinding((ConstraintLayout) rootView, btnSave, cardCondition,
          cardNotification, cardRecurring, switchNotification, timePicker, tvConditionDesc,
          tvConditionLabel, tvNotificationInfo, tvNotificationLabel, tvRecurringDesc,
          tvRecurringLabel);
    }
    // Example: if the first eleven views exist but tv_recurring_label does not, id still equals
    // R.id.tv_recurring_label and the message names id/tv_recurring_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
