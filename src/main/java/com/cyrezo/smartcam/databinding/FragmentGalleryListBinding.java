/*
 * Holds typed references to the views of the fragment_gallery_list layout, whose root must be a
 * ConstraintLayout. Both inflate overloads build the view tree from that layout and pass its root
 * to bind. bind looks up nine child views by id in a fixed order and throws an exception naming
 * the first id it cannot find. Every reference is final and set once in the private constructor,
 * so a binding exists only when every view was found.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;

public final class FragmentGalleryListBinding implements ViewBinding {
  /**
   * The layout root is kept private and is reached through getRoot, the accessor the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvActionMode;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final Space progressbarSpacer;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final Space rvSpacer;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvNoItem;

  /**
   * Only bind calls this constructor. Several parameters share a type (three TextViews, two
   * Spaces), so a swapped argument in bind would still compile and silently bind the wrong view.
   */
  private FragmentGalleryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvActionMode, @NonNull ProgressBar progressbar,
      @NonNull Space progressbarSpacer, @NonNull RecyclerView rvGallery, @NonNull Space rvSpacer,
      @NonNull View separator, @NonNull TextView tvCancel, @NonNull TextView tvDelete,
      @NonNull TextView tvNoItem) {
    this.rootView = rootView;
    this.cvActionMode = cvActionMode;
    this.progressbar = progressbar;
    this.progressbarSpacer = progressbarSpacer;
    this.rvGallery = rvGallery;
    this.rvSpacer = rvSpacer;
    this.separator = separator;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvNoItem = tvNoItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and the caller must add
    // getRoot() to its own hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, because inflating with attach set to true would return the parent, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_gallery_list, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so after a break, id holds the view that was not
    // found. The step order decides which id is reported when several views are missing.
    missingId: {
      id = R.id.cv_action_mode;
      CardView cvActionMode = ViewBindings.findChildViewById(rootView, id);
      if (cvActionMode == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.progressbar_spacer;
      Space progressbarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (progressbarSpacer == null) {
        break missingId;
      }

      id = R.id.rv_gallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.rv_spacer;
      Space rvSpacer = ViewBindings.findChildViewById(rootView, id);
      if (rvSpacer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_no_item;
      TextView tvNoItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNoItem == null) {
        break missingId;
      }

      // This point is reached only after all nine lookups succeed. The cast requires the passed
      // view to be a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentGalleryListBinding((ConstraintLayout) rootView, cvActionMode, progressbar,
          progressbarSpacer, rvGallery, rvSpacer, separator, tvCancel, tvDelete, tvNoItem);
    }
    // Turns the numeric id into its resource name. For example, if rv_gallery is absent, the
    // message ends with that view's full resource name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
