/*
 * Wraps the recording-mode fragment layout so callers reach its progress bar, recording-mode list,
 * spacer and capacity title through typed fields instead of repeated id lookups. Either inflate
 * overload creates the view tree and passes its root to bind. bind looks up each child by id and
 * builds the holder only when all four exist; otherwise it throws, naming the first id it could
 * not find. The private constructor sets the fields once and nothing changes them afterwards.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentTuyaRecordingModeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to ConstraintLayout, so a layout with
   * any other root type fails there with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ProgressBar progressbar;

  public final RecyclerView rvRecordingMode;

  public final Space spacerProgressbar;

  public final TextView tvTitleCapacity;

  private FragmentTuyaRecordingModeBinding(ConstraintLayout rootView, ProgressBar progressbar,
      RecyclerView rvRecordingMode, Space spacerProgressbar, TextView tvTitleCapacity) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.rvRecordingMode = rvRecordingMode;
    this.spacerProgressbar = spacerProgressbar;
    this.tvTitleCapacity = tvTitleCapacity;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentTuyaRecordingModeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTuyaRecordingModeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind needs. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_tuya_recording_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTuyaRecordingModeBinding bind(View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rv_recording_mode;
      RecyclerView rvRecordingMode = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordingMode == null) {
        break missingId;
      }

      id = R.id.spacer_progressbar;
      Space spacerProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (spacerProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_title_capacity;
      TextView tvTitleCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCapacity == null) {
        break missingId;
      }

      return new FragmentTuyaRecordingModeBinding((ConstraintLayout) rootView, progressbar,
          rvRecordingMode, spacerProgressbar, tvTitleCapacity);
    }
    // For example, if progressbar is found but rv_recording_mode is not, id still holds
    // R.id.rv_recording_mode, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
