/*
 * Inflates or wraps fragment_choose_brand and exposes its brand RecyclerView as a final field.
 * Both inflate overloads end in bind, so the single required child is checked the same way
 * whichever path created the views.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;

/**
 * Binds fragment_choose_brand: the list of brands.
 */
public final class FragmentChooseBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView brandList;

  private FragmentChooseBrandBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView brandList) {
    this.rootView = rootView;
    this.brandList = brandList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseBrandBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.brand_list;
      // findChildViewById searches below rootView and skips rootView itself, so a root carrying
      // the brand_list id would not satisfy this lookup.
      RecyclerView brandList = ViewBindings.findChildViewById(rootView, id);
      if (brandList == null) {
        break missingId;
      }

      return new FragmentChooseBrandBinding((LinearLayout) rootView, brandList);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message. An id
    // these resources do not know would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
