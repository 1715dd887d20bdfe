package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;

/**
 * Binds the two rows of the help screen.
 */
public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vFaq;

  @NonNull
  public final TextView vLiveChat;

  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView vFaq, @NonNull TextView vLiveChat) {
    this.rootView = rootView;
    this.vFaq = vFaq;
    this.vLiveChat = vLiveChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_faq;
      TextView vFaq = ViewBindings.findChildViewById(rootView, id);
      if (vFaq == null) {
        break missingId;
      }

      id = R.id.v_live_chat;
      TextView vLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (vLiveChat == null) {
        break missingId;
      }

      return new ActivityHelpBinding((LinearLayout) rootView, vFaq, vLiveChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
