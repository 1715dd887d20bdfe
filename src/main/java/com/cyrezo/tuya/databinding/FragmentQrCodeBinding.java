/*
 * Gives typed access to the eight views of the fragment_qr_code layout: a Button, three ImageViews
 * and four TextViews. Every public field is final and set once by the private constructor. Only
 * bind calls that constructor, after each id below the root has resolved; otherwise bind throws
 * and no binding is created.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btHeardPrompt;

  @NonNull
  public final ImageView ivInstruction;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvNoPrompt;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btHeardPrompt,
      @NonNull ImageView ivInstruction, @NonNull ImageView ivLine, @NonNull ImageView ivQrcode,
      @NonNull TextView tvInstruction, @NonNull TextView tvNoPrompt, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btHeardPrompt = btHeardPrompt;
    this.ivInstruction = ivInstruction;
    this.ivLine = ivLine;
    this.ivQrcode = ivQrcode;
    this.tvInstruction = tvInstruction;
    this.tvNoPrompt = tvNoPrompt;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root's concrete
   * type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the result is detached, and its root layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens through addView below, so the returned
    // root is the layout's own view, not the parent.
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported.
    int id;
    // Eight lookups run in field order; the first null exits the block with id still naming that
    // view, and the code after the block only runs on that failure path.
    missingId: {
      id = R.id.bt_heard_prompt;
      Button btHeardPrompt = ViewBindings.findChildViewById(rootView, id);
      if (btHeardPrompt == null) {
        break missingId;
      }

      id = R.id.iv_instruction;
      ImageView ivInstruction = ViewBindings.findChildViewById(rootView, id);
      if (ivInstruction == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_no_prompt;
      TextView tvNoPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPrompt == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, which is what makes the @NonNull
      // fields hold; the cast requires the root to be a ConstraintLayout.
      return new FragmentQrCodeBinding((ConstraintLayout) rootView, btHeardPrompt, ivInstruction,
          ivLine, ivQrcode, tvInstruction, tvNoPrompt, tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // names id/tv_subtitle when only the subtitle view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
