/*
 * Binds the fragment_tuya_site layout, whose only required child is a RecyclerView, through the
 * same inflate and bind entry points as the other binding classes here. bind checks that one id
 * and throws a NullPointerException naming it if it is absent, so rvSite is never null on a
 * returned instance.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentTuyaSiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSite;

  private FragmentTuyaSiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSite) {
    this.rootView = rootView;
    this.rvSite = rvSite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the new root rather than parent; attaching is done
    // by hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_tuya_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaSiteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_site;
      RecyclerView rvSite = ViewBindings.findChildViewById(rootView, id);
      if (rvSite == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after the RecyclerView is found, so a root of
      // another type throws ClassCastException here.
      return new FragmentTuyaSiteBinding((ConstraintLayout) rootView, rvSite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
