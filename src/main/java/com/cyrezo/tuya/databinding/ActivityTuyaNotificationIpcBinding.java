/*
 * Binds the activity_tuya_notification_ipc layout to typed fields. inflate builds the view tree
 * and passes its root to bind, which finds the playback button, the SimpleDraweeView preview and
 * four text views by ID and wraps them, with the ConstraintLayout root, in a holder. A missing
 * view ends the bind with an exception naming that ID, so a returned binding has all six fields
 * non-null.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrezo.tuya.R;

public final class ActivityTuyaNotificationIpcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPlayback;

  @NonNull
  public final SimpleDraweeView ivPreview;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is its only caller and calls it only after all six lookups return non-null.
   */
  private ActivityTuyaNotificationIpcBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPlayback, @NonNull SimpleDraweeView ivPreview, @NonNull TextView tvDate,
      @NonNull TextView tvError, @NonNull TextView tvFrom, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPlayback = btnPlayback;
    this.ivPreview = ivPreview;
    this.tvDate = tvDate;
    this.tvError = tvError;
    this.tvFrom = tvFrom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaNotificationIpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaNotificationIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params while inflating; attaching happens on the next lines,
    // so attachToParent true with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_tuya_notification_ipc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaNotificationIpcBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and the block is left on the first null, so id always holds the
    // ID of the view that was not found, e.g. btn_playback when the very first lookup fails and no
    // later one runs.
    missingId: {
      id = R.id.btn_playback;
      Button btnPlayback = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayback == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      SimpleDraweeView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityTuyaNotificationIpcBinding((ConstraintLayout) rootView, btnPlayback,
          ivPreview, tvDate, tvError, tvFrom, tvTitle);
    }
    // Only reached by a break; the message carries the resource name of id rather than its bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
