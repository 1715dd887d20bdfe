/*
 * Holds typed references to the views of the fragment_input_serial layout, whose root is a
 * ScrollView. Both inflate overloads inflate that layout and pass its root to bind. bind resolves
 * nine child views by id, in order from btnOkInputsn down to tv_error, and throws naming the first
 * id it cannot find. A returned binding therefore always has every field set.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;

public final class FragmentInputSerialBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnOkInputsn;

  @NonNull
  public final EditText etSerial;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView subtitleInput;

  @NonNull
  public final TextView titleInput;

  @NonNull
  public final TextView titleVerify;

  @NonNull
  public final TextView tvError;

  /**
   * Only bind calls this constructor. With four TextViews and two EditTexts among the parameters,
   * a reordered argument in bind would compile and bind the wrong view.
   */
  private FragmentInputSerialBinding(@NonNull ScrollView rootView, @NonNull Button btnOkInputsn,
      @NonNull EditText etSerial, @NonNull EditText etVerifyCode, @NonNull ImageView ivIllustration,
      @NonNull Space space, @NonNull TextView subtitleInput, @NonNull TextView titleInput,
      @NonNull TextView titleVerify, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnOkInputsn = btnOkInputsn;
    this.etSerial = etSerial;
    this.etVerifyCode = etVerifyCode;
    this.ivIllustration = ivIllustration;
    this.space = space;
    this.subtitleInput = subtitleInput;
    this.titleInput = titleInput;
    this.titleVerify = titleVerify;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputSerialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; adding the root to a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below so the value handed to
    // bind stays the ScrollView root.
    View root = inflater.inflate(R.layout.fragment_input_serial, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputSerialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its id, so after a break, id names the missing view. When several
    // are missing, the one checked earliest is reported.
    missingId: {
      // The ids mix naming styles, for example btnOkInputsn and et_serial. Each must match the
      // layout's id exactly, or the lookup returns null and bind throws.
      id = R.id.btnOkInputsn;
      Button btnOkInputsn = ViewBindings.findChildViewById(rootView, id);
      if (btnOkInputsn == null) {
        break missingId;
      }

      id = R.id.et_serial;
      EditText etSerial = ViewBindings.findChildViewById(rootView, id);
      if (etSerial == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_illustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.subtitleInput;
      TextView subtitleInput = ViewBindings.findChildViewById(rootView, id);
      if (subtitleInput == null) {
        break missingId;
      }

      id = R.id.titleInput;
      TextView titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.title_verify;
      TextView titleVerify = ViewBindings.findChildViewById(rootView, id);
      if (titleVerify == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // This point is reached only after all nine lookups succeed. The cast fails with
      // ClassCastException if the passed view is not a ScrollView.
      return new FragmentInputSerialBinding((ScrollView) rootView, btnOkInputsn, etSerial,
          etVerifyCode, ivIllustration, space, subtitleInput, titleInput, titleVerify, tvError);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
