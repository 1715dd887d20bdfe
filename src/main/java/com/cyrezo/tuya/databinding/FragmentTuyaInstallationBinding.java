/*
 * Inflates the installation progress layout and collects its six required children: the Cancel
 * button, the animation image, three StepperView steps and the timer text. bind() looks up each id
 * under the root in a fixed order and leaves the labelled block on the first miss. It builds the
 * binding only when all six are found. Every inflate overload goes through bind(), so the layout
 * and this class must keep the same ids.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;
import com.cyrezo.tuya.presentation.adddevice.installation.view.StepperView;

/**
 * Binds fragment_tuya_installation: the countdown, its animation, the three steps and Cancel.
 */
public final class FragmentTuyaInstallationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivAnimation;

  @NonNull
  public final StepperView step1;

  @NonNull
  public final StepperView step2;

  @NonNull
  public final StepperView step3;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private: instances come only from bind(), after every view has been found.
   */
  private FragmentTuyaInstallationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel,
      @NonNull ImageView ivAnimation,
      @NonNull StepperView step1,
      @NonNull StepperView step2,
      @NonNull StepperView step3,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivAnimation = ivAnimation;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaInstallationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaInstallationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tuya_installation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaInstallationBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      // The order is btn_cancel, iv_animation, step1, step2, step3, tv_timer; if step2 and
      // tv_timer are both missing, only step2 is named.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_animation;
      ImageView ivAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = R.id.step1;
      // The lookup returns the declared type, so a view of another class under step1 throws
      // ClassCastException instead of breaking out.
      StepperView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      StepperView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      StepperView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another class throws ClassCastException.
      return new FragmentTuyaInstallationBinding((LinearLayout) rootView,
          btnCancel,
          ivAnimation,
          step1,
          step2,
          step3,
          tvTimer);
    }
    // Turns the stored id into its resource name for the message, such as
    // com.cyrezo.tuya:id/tv_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
