/*
 * Binds the dialog_alert layout, whose root is a CardView, to typed references for its title,
 * message, illustration, text input, content layout and two buttons. inflate creates the root and
 * passes it to bind. bind checks the seven required children in a fixed order and only then calls
 * the private constructor, so no instance exists with a missing view.
 */
package com.cyrezo.smartcam.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.common.R;

public final class DialogAlertBinding implements ViewBinding {
  /**
   * The root CardView returned by getRoot; bind casts it rather than looking it up by ID.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnNegatif;

  @NonNull
  public final TextView btnPositif;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivIlustration;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogAlertBinding(@NonNull CardView rootView, @NonNull TextView btnNegatif,
      @NonNull TextView btnPositif, @NonNull EditText etInput, @NonNull ImageView ivIlustration,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegatif = btnNegatif;
    this.btnPositif = btnPositif;
    this.etInput = etInput;
    this.ivIlustration = ivIlustration;
    this.rlContent = rlContent;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so layout params can be derived from it. Adding to parent is done
    // explicitly below, only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view ID is reported.
    int id;
    missingId: {
      id = R.id.btn_negatif;
      // The lookup result is cast to the declared type, so a view with this ID but a different
      // class fails with ClassCastException rather than the missing-ID error.
      TextView btnNegatif = ViewBindings.findChildViewById(rootView, id);
      if (btnNegatif == null) {
        break missingId;
      }

      id = R.id.btn_positif;
      TextView btnPositif = ViewBindings.findChildViewById(rootView, id);
      if (btnPositif == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_ilustration;
      ImageView ivIlustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIlustration == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed; if a child is missing, the
      // missing-ID error is thrown and this cast never runs.
      return new DialogAlertBinding((CardView) rootView, btnNegatif, btnPositif, etInput,
          ivIlustration, rlContent, tvMessage, tvTitle);
    }
    // For example, if only tv_message is absent, id stops at R.id.tv_message and the exception
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
