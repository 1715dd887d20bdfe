/*
 * Inflates or wraps fragment_camera_list and resolves seven required children into final fields.
 * inflate creates the views and hands the root to bind, which checks the children in a fixed
 * order. bind constructs the holder only when every one is present, so callers never hold a null
 * field.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds the camera list, its count, layout switch, shimmer placeholders and empty view of fragment_camera_list.
 */
public final class FragmentCameraListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listCameras;

  /**
   * Both shimmer placeholder layouts are required together; a layout that drops either one fails
   * in bind even if the other is present.
   */
  @NonNull
  public final LinearLayout lytShimmerGrid;

  @NonNull
  public final LinearLayout lytShimmerList;

  @NonNull
  public final TextView noCameras;

  /**
   * findChildViewById returns its result unchecked. If the view at shimmer_view_container is not a
   * ShimmerFrameLayout, the assignment in bind throws ClassCastException instead of reporting a
   * missing id.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView sumCamera;

  @NonNull
  public final ImageView swLayout;

  private FragmentCameraListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listCameras, @NonNull LinearLayout lytShimmerGrid, @NonNull LinearLayout lytShimmerList, @NonNull TextView noCameras, @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView sumCamera, @NonNull ImageView swLayout) {
    this.rootView = rootView;
    this.listCameras = listCameras;
    this.lytShimmerGrid = lytShimmerGrid;
    this.lytShimmerList = lytShimmerList;
    this.noCameras = noCameras;
    this.shimmerViewContainer = shimmerViewContainer;
    this.sumCamera = sumCamera;
    this.swLayout = swLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_list, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater, so the root is appended as parent's
      // last child and keeps the layout params the inflater built.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraListBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before searching, so whichever check breaks out, id names exactly
    // the view that failed.
    missingId: {
      id = R.id.list_cameras;
      RecyclerView listCameras = ViewBindings.findChildViewById(rootView, id);
      if (listCameras == null) {
        break missingId;
      }

      id = R.id.lyt_shimmer_grid;
      LinearLayout lytShimmerGrid = ViewBindings.findChildViewById(rootView, id);
      if (lytShimmerGrid == null) {
        break missingId;
      }

      id = R.id.lyt_shimmer_list;
      LinearLayout lytShimmerList = ViewBindings.findChildViewById(rootView, id);
      if (lytShimmerList == null) {
        break missingId;
      }

      id = R.id.no_cameras;
      TextView noCameras = ViewBindings.findChildViewById(rootView, id);
      if (noCameras == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.sum_camera;
      TextView sumCamera = ViewBindings.findChildViewById(rootView, id);
      if (sumCamera == null) {
        break missingId;
      }

      id = R.id.sw_layout;
      ImageView swLayout = ViewBindings.findChildViewById(rootView, id);
      if (swLayout == null) {
        break missingId;
      }

      // The root cast requires the top view of fragment_camera_list to be a LinearLayout.
      return new FragmentCameraListBinding((LinearLayout) rootView, listCameras, lytShimmerGrid, lytShimmerList, noCameras, shimmerViewContainer, sumCamera, swLayout);
    }
    // Example: with everything but sw_layout present, six checks pass and the message names
    // sw_layout. If no_cameras and sum_camera were both absent, only no_cameras is reported
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
