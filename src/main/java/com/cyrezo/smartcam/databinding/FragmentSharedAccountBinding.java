/*
 * Inflates or wraps fragment_shared_account and resolves five required children into final fields.
 * inflate builds the views and hands the root to bind, which checks cl_create, progress_bar,
 * rv_sharing, swiperefresh and tv_empty in that order. bind constructs the holder only when all
 * are found; the first absent one ends in a NullPointerException naming it.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;

/**
 * Binds the Shared-account tab: the create row, the list in its refresh layout, the empty text and the spinner.
 */
public final class FragmentSharedAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the androidx ConstraintLayout, so the cl_create view must be that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout clCreate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSharing;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView tvEmpty;

  private FragmentSharedAccountBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clCreate, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvSharing, @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.clCreate = clCreate;
    this.progressBar = progressBar;
    this.rvSharing = rvSharing;
    this.swiperefresh = swiperefresh;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharedAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent decides separately whether
    // addView adds the root.
    View root = inflater.inflate(R.layout.fragment_shared_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedAccountBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup and left untouched on break, the error path needs no
    // separate record of which step failed.
    missingId: {
      id = R.id.cl_create;
      ConstraintLayout clCreate = ViewBindings.findChildViewById(rootView, id);
      if (clCreate == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_sharing;
      RecyclerView rvSharing = ViewBindings.findChildViewById(rootView, id);
      if (rvSharing == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Only a complete set of five reaches the constructor; the cast then requires a LinearLayout
      // root.
      return new FragmentSharedAccountBinding((LinearLayout) rootView, clCreate, progressBar, rvSharing, swiperefresh, tvEmpty);
    }
    // Example: with rv_sharing missing, cl_create and progress_bar pass, the third check breaks,
    // and the message ends in id/rv_sharing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
