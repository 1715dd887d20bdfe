/*
 * Binds the popup_ptz layout to typed fields. It is a RelativeLayout holding a background image,
 * four direction ImageButtons, a close button, a title card and two guide views. inflate produces
 * a detached or parent-attached root and hands it to bind, which looks up the nine children in a
 * fixed order and throws on the first absent one. Only a fully resolved set of views reaches the
 * private constructor.
 */
package com.cyrezo.smartcam.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.common.R;

public final class PopupPtzBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgPtz;

  @NonNull
  public final ImageButton btPtzBottom;

  @NonNull
  public final ImageButton btPtzLeft;

  @NonNull
  public final ImageButton btPtzRight;

  @NonNull
  public final ImageButton btPtzUp;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final CardView cvTitle;

  /**
   * Declared as View, unlike verticalGuideline, so the lookup accepts any view class carrying
   * horizontal_guidline.
   */
  @NonNull
  public final View horizontalGuidline;

  /**
   * Typed as Guideline, so a view of another class with this ID throws ClassCastException during
   * bind.
   */
  @NonNull
  public final Guideline verticalGuideline;

  private PopupPtzBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgPtz,
      @NonNull ImageButton btPtzBottom, @NonNull ImageButton btPtzLeft,
      @NonNull ImageButton btPtzRight, @NonNull ImageButton btPtzUp, @NonNull ImageButton btnClose,
      @NonNull CardView cvTitle, @NonNull View horizontalGuidline,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.bgPtz = bgPtz;
    this.btPtzBottom = btPtzBottom;
    this.btPtzLeft = btPtzLeft;
    this.btPtzRight = btPtzRight;
    this.btPtzUp = btPtzUp;
    this.btnClose = btnClose;
    this.cvTitle = cvTitle;
    this.horizontalGuidline = horizontalGuidline;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPtzBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller receives a root that is not yet in
    // any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The explicit addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_ptz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPtzBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view ID is reported.
    int id;
    missingId: {
      id = R.id.bg_ptz;
      // Lookups search the root's descendants, not the root itself. bg_ptz is tried first, so it
      // is the ID reported when the root has no children or is not a ViewGroup.
      ImageView bgPtz = ViewBindings.findChildViewById(rootView, id);
      if (bgPtz == null) {
        break missingId;
      }

      id = R.id.bt_ptz_bottom;
      ImageButton btPtzBottom = ViewBindings.findChildViewById(rootView, id);
      if (btPtzBottom == null) {
        break missingId;
      }

      id = R.id.bt_ptz_left;
      ImageButton btPtzLeft = ViewBindings.findChildViewById(rootView, id);
      if (btPtzLeft == null) {
        break missingId;
      }

      id = R.id.bt_ptz_right;
      ImageButton btPtzRight = ViewBindings.findChildViewById(rootView, id);
      if (btPtzRight == null) {
        break missingId;
      }

      id = R.id.bt_ptz_up;
      ImageButton btPtzUp = ViewBindings.findChildViewById(rootView, id);
      if (btPtzUp == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cv_title;
      CardView cvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvTitle == null) {
        break missingId;
      }

      id = R.id.horizontal_guidline;
      View horizontalGuidline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuidline == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all nine lookups; if any lookup failed, control has
      // already left the block and the cast never happens.
      return new PopupPtzBinding((RelativeLayout) rootView, bgPtz, btPtzBottom, btPtzLeft,
          btPtzRight, btPtzUp, btnClose, cvTitle, horizontalGuidline, verticalGuideline);
    }
    // If bt_ptz_left and btn_close are both absent, id stops at R.id.bt_ptz_left because it is
    // checked earlier, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
