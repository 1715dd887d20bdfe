package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;

/**
 * Binds the sharing-account form: username, password, relation, the camera list and Save.
 */
public final class ActivitySharedDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final AutoCompleteTextView editRelasi;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final RecyclerView rvDevices;

  private ActivitySharedDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave, @NonNull EditText editPassword, @NonNull AutoCompleteTextView editRelasi, @NonNull EditText editUsername, @NonNull RecyclerView rvDevices) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editPassword = editPassword;
    this.editRelasi = editRelasi;
    this.editUsername = editUsername;
    this.rvDevices = rvDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shared_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_relasi;
      AutoCompleteTextView editRelasi = ViewBindings.findChildViewById(rootView, id);
      if (editRelasi == null) {
        break missingId;
      }

      id = R.id.edit_username;
      EditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      return new ActivitySharedDetailBinding((LinearLayout) rootView, btnSave, editPassword, editRelasi, editUsername, rvDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
