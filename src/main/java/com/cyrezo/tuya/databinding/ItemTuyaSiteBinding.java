/*
 * Gives typed access to the four views of a saved-site row, either by inflating the row layout or
 * by binding an existing view. bind() looks up btn_delete, btn_edit, iv_site_preview and
 * tv_site_name in that order. It builds the binding only when all four are present; otherwise it
 * throws, naming the first missing id.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;
import com.tuya.drawee.view.DecryptImageView;

/**
 * One saved PTZ site: its preview, its name, and the edit and delete buttons.
 */
public final class ItemTuyaSiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnEdit;

  /**
   * The preview is a DecryptImageView from com.tuya.drawee.view, so the layout must declare that
   * class under iv_site_preview.
   */
  @NonNull
  public final DecryptImageView ivSitePreview;

  @NonNull
  public final TextView tvSiteName;

  private ItemTuyaSiteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnDelete,
      @NonNull ImageButton btnEdit, @NonNull DecryptImageView ivSitePreview,
      @NonNull TextView tvSiteName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.ivSitePreview = ivSitePreview;
    this.tvSiteName = tvSiteName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuyaSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuyaSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tuya_site, parent, false);
    // addView needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuyaSiteBinding bind(@NonNull View rootView) {
    // Holds the id being checked; after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.iv_site_preview;
      // A view of another class under this id throws ClassCastException rather than the
      // missing-view exception.
      DecryptImageView ivSitePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivSitePreview == null) {
        break missingId;
      }

      id = R.id.tv_site_name;
      TextView tvSiteName = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteName == null) {
        break missingId;
      }

      return new ItemTuyaSiteBinding((ConstraintLayout) rootView, btnDelete, btnEdit, ivSitePreview,
          tvSiteName);
    }
    // With btn_edit missing, the message reads Missing required view with ID:
    // com.cyrezo.tuya:id/btn_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
