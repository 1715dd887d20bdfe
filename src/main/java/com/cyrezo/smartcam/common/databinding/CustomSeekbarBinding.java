/*
 * Wraps one inflated custom_seekbar layout, a FrameLayout root holding a bar, its progress view, a
 * thumb, and min and max placeholder images. inflate creates the root and hands it to bind. bind
 * looks up each required child in a fixed order and passes them to the private constructor only
 * when none is missing. container and the root are the same FrameLayout object.
 */
package com.cyrezo.smartcam.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.common.R;

public final class CustomSeekbarBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object stored in container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View barBackground;

  @NonNull
  public final CardView barCardView;

  @NonNull
  public final View barProgress;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView maxPlaceholder;

  @NonNull
  public final FrameLayout maxPlaceholderLayout;

  @NonNull
  public final ImageView minPlaceholder;

  @NonNull
  public final FrameLayout minPlaceholderLayout;

  @NonNull
  public final FrameLayout thumb;

  @NonNull
  public final ImageView thumbPlaceholder;

  private CustomSeekbarBinding(@NonNull FrameLayout rootView, @NonNull View barBackground,
      @NonNull CardView barCardView, @NonNull View barProgress, @NonNull FrameLayout container,
      @NonNull ImageView maxPlaceholder, @NonNull FrameLayout maxPlaceholderLayout,
      @NonNull ImageView minPlaceholder, @NonNull FrameLayout minPlaceholderLayout,
      @NonNull FrameLayout thumb, @NonNull ImageView thumbPlaceholder) {
    this.rootView = rootView;
    this.barBackground = barBackground;
    this.barCardView = barCardView;
    this.barProgress = barProgress;
    this.container = container;
    this.maxPlaceholder = maxPlaceholder;
    this.maxPlaceholderLayout = maxPlaceholderLayout;
    this.minPlaceholder = minPlaceholder;
    this.minPlaceholderLayout = minPlaceholderLayout;
    this.thumb = thumb;
    this.thumbPlaceholder = thumbPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params from it, and the add happens
    // below. With inflate(inflater), parent is null, so the root gets no parent-derived params.
    View root = inflater.inflate(R.layout.custom_seekbar, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSeekbarBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view ID is reported.
    int id;
    missingId: {
      id = R.id.barBackground;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself. When the root is not a ViewGroup, every lookup returns null and barBackground is
      // the ID reported.
      View barBackground = ViewBindings.findChildViewById(rootView, id);
      if (barBackground == null) {
        break missingId;
      }

      id = R.id.barCardView;
      CardView barCardView = ViewBindings.findChildViewById(rootView, id);
      if (barCardView == null) {
        break missingId;
      }

      id = R.id.barProgress;
      View barProgress = ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }

      // The root is the container, so no lookup is made for it. This cast runs before the later
      // lookups, so a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.maxPlaceholder;
      ImageView maxPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (maxPlaceholder == null) {
        break missingId;
      }

      id = R.id.maxPlaceholderLayout;
      FrameLayout maxPlaceholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxPlaceholderLayout == null) {
        break missingId;
      }

      id = R.id.minPlaceholder;
      ImageView minPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (minPlaceholder == null) {
        break missingId;
      }

      id = R.id.minPlaceholderLayout;
      FrameLayout minPlaceholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (minPlaceholderLayout == null) {
        break missingId;
      }

      id = R.id.thumb;
      FrameLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.thumbPlaceholder;
      ImageView thumbPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (thumbPlaceholder == null) {
        break missingId;
      }

      return new CustomSeekbarBinding((FrameLayout) rootView, barBackground, barCardView,
          barProgress, container, maxPlaceholder, maxPlaceholderLayout, minPlaceholder,
          minPlaceholderLayout, thumb, thumbPlaceholder);
    }
    // id holds the last ID tried. If barProgress is absent, id stops at R.id.barProgress, and
    // getResourceName gives a name of the form package:id/barProgress for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
