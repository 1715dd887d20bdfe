/*
 * Binds the item_choose_brand layout: a ConstraintLayout root holding a CardView and an ImageView,
 * exposed as public final fields. inflate creates the view hierarchy and hands its root to bind.
 * bind looks up both children and fails with the resource name of the first one it cannot find.
 * Callers get either a binding with both fields set or an exception, never a binding with null
 * fields.
 */
package com.cyrezo.smartcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.smartcam.R;

public final class ItemChooseBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView brandCard;

  @NonNull
  public final ImageView brandIcon;

  private ItemChooseBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView brandCard, @NonNull ImageView brandIcon) {
    this.rootView = rootView;
    this.brandCard = brandCard;
    this.brandIcon = brandIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so parent only shapes the layout
    // parameters. Attaching happens through addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_choose_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseBrandBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump past the return while id still holds the ID
    // just searched. For example, if brand_card is found but brand_icon is not, id is
    // R.id.brand_icon when the block exits.
    missingId: {
      id = R.id.brand_card;
      CardView brandCard = ViewBindings.findChildViewById(rootView, id);
      if (brandCard == null) {
        break missingId;
      }

      id = R.id.brand_icon;
      ImageView brandIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandIcon == null) {
        break missingId;
      }

      return new ItemChooseBrandBinding((ConstraintLayout) rootView, brandCard, brandIcon);
    }
    // getResourceName turns the integer ID into its full resource name, so the message names the
    // view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
