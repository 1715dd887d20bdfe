/*
 * Binds the popup_talk layout, rooted at a ConstraintLayout, to a close button, a talk button, a
 * title card, an animation image and two text views. inflate creates the root and defers to bind.
 * bind resolves the six children in order and constructs the binding only when every one is found.
 */
package com.cyrezo.smartcam.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.common.R;

public final class PopupTalkBinding implements ViewBinding {
  /**
   * Same object as the inflated root; bind casts it rather than looking it up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnTalk;

  @NonNull
  public final CardView cvTitle;

  @NonNull
  public final ImageView talkbackAnimation;

  @NonNull
  public final TextView tvTalkback;

  @NonNull
  public final TextView tvTitle;

  private PopupTalkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ImageButton btnTalk, @NonNull CardView cvTitle, @NonNull ImageView talkbackAnimation,
      @NonNull TextView tvTalkback, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnTalk = btnTalk;
    this.cvTitle = cvTitle;
    this.talkbackAnimation = talkbackAnimation;
    this.tvTalkback = tvTalkback;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is non-null. Attaching happens only through the
    // addView call, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTalkBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view ID is reported.
    int id;
    missingId: {
      id = R.id.btn_close;
      // Searches the root's children and their descendants. If the root is not a ViewGroup, this
      // first lookup already fails and btn_close is reported.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_talk;
      ImageButton btnTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnTalk == null) {
        break missingId;
      }

      id = R.id.cv_title;
      CardView cvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvTitle == null) {
        break missingId;
      }

      id = R.id.talkback_animation;
      // Bound as a plain ImageView, so any ImageView subclass carrying talkback_animation
      // satisfies the cast.
      ImageView talkbackAnimation = ViewBindings.findChildViewById(rootView, id);
      if (talkbackAnimation == null) {
        break missingId;
      }

      id = R.id.tv_talkback;
      TextView tvTalkback = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkback == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupTalkBinding((ConstraintLayout) rootView, btnClose, btnTalk, cvTitle,
          talkbackAnimation, tvTalkback, tvTitle);
    }
    // With tv_talkback missing, id was last set to R.id.tv_talkback, so the message names that
    // resource and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
