package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;

/**
 * Binds the account-history list, its empty text and spinner.
 */
public final class ActivityHistoryAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvHistoryAccount;

  @NonNull
  public final TextView tvNoHistories;

  private ActivityHistoryAccountBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvHistoryAccount, @NonNull TextView tvNoHistories) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvHistoryAccount = rvHistoryAccount;
    this.tvNoHistories = tvNoHistories;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_history_account;
      RecyclerView rvHistoryAccount = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryAccount == null) {
        break missingId;
      }

      id = R.id.tv_no_histories;
      TextView tvNoHistories = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHistories == null) {
        break missingId;
      }

      return new ActivityHistoryAccountBinding((FrameLayout) rootView, progressBar, rvHistoryAccount, tvNoHistories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
