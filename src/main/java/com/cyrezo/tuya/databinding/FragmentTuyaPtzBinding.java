/*
 * Gives typed references to the twelve child views of the fragment_tuya_ptz layout. These are four
 * ImageButtons, an ImageView background, a FloatingActionButton, the ivPatrol/tvPatrol and
 * ivSite/tvSite image and text pairs, a Guideline and a plain View. inflate builds the tree
 * without attaching it, adds it to parent when asked, and passes the root to bind. bind looks up
 * the ids alphabetically and builds the binding only if all are found. The binding attaches no
 * listeners and changes no view; it only holds the references for callers.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyrezo.tuya.R;

public final class FragmentTuyaPtzBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgPtz;

    /**
     * The four direction buttons are independent ImageButtons; any press handling must be attached
     * to each one by a caller.
     */
    @NonNull
    public final ImageButton btnPtzBottom;

    @NonNull
    public final ImageButton btnPtzLeft;

    @NonNull
    public final ImageButton btnPtzRight;

    @NonNull
    public final ImageButton btnPtzUp;

    /**
     * Typed as the Material FloatingActionButton, so calls such as show and hide come from that
     * class.
     */
    @NonNull
    public final FloatingActionButton fabSite;

    /**
     * Held as a plain View, unlike verticalGuideline, so Guideline methods such as
     * setGuidelinePercent are not available through this field.
     */
    @NonNull
    public final View horizontalGuidline;

    @NonNull
    public final ImageView ivPatrol;

    @NonNull
    public final ImageView ivSite;

    /**
     * tv_patrol is also an id in fragment_tuya_patrol; each binding searches only its own root's
     * tree, so the two fields refer to different TextViews.
     */
    @NonNull
    public final TextView tvPatrol;

    @NonNull
    public final TextView tvSite;

    /**
     * A ConstraintLayout Guideline is never drawn; moving it with its setters shifts every view
     * constrained to it.
     */
    @NonNull
    public final Guideline verticalGuideline;

    private FragmentTuyaPtzBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgPtz,
            @NonNull ImageButton btnPtzBottom, @NonNull ImageButton btnPtzLeft,
            @NonNull ImageButton btnPtzRight, @NonNull ImageButton btnPtzUp,
            @NonNull FloatingActionButton fabSite, @NonNull View horizontalGuidline,
            @NonNull ImageView ivPatrol, @NonNull ImageView ivSite, @NonNull TextView tvPatrol,
            @NonNull TextView tvSite, @NonNull Guideline verticalGuideline) {
        this.rootView = rootView;
        this.bgPtz = bgPtz;
        this.btnPtzBottom = btnPtzBottom;
        this.btnPtzLeft = btnPtzLeft;
        this.btnPtzRight = btnPtzRight;
        this.btnPtzUp = btnPtzUp;
        this.fabSite = fabSite;
        this.horizontalGuidline = horizontalGuidline;
        this.ivPatrol = ivPatrol;
        this.ivSite = ivSite;
        this.tvPatrol = tvPatrol;
        this.tvSite = tvSite;
        this.verticalGuideline = verticalGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTuyaPtzBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTuyaPtzBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that bind gets the inflated root rather than parent, which only
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_tuya_ptz, parent, false);
        // A null parent with attachToParent true fails at addView with NullPointerException,
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTuyaPtzBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each id is stored before its lookup, so a break leaves the failing one. With bg_ptz and
        // vertical_guideline both absent, bg_ptz is checked first and named.
        missingId: {
            id = R.id.bg_ptz;
            ImageView bgPtz = ViewBindings.findChildViewById(rootView, id);
            if (bgPtz == null) {
                break missingId;
            }

            id = R.id.btn_ptz_bottom;
            ImageButton btnPtzBottom = ViewBindings.findChildViewById(rootView, id);
            if (btnPtzBottom == null) {
                break missingId;
            }

            id = R.id.btn_ptz_left;
            ImageButton btnPtzLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnPtzLeft == null) {
                break missingId;
            }

            id = R.id.btn_ptz_right;
            ImageButton btnPtzRight = ViewBindings.findChildViewById(rootView, id);
            if (btnPtzRight == null) {
                break missingId;
            }

            id = R.id.btn_ptz_up;
            ImageButton btnPtzUp = ViewBindings.findChildViewById(rootView, id);
            if (btnPtzUp == null) {
                break missingId;
            }

            id = R.id.fab_site;
            FloatingActionButton fabSite = ViewBindings.findChildViewById(rootView, id);
            if (fabSite == null) {
                break missingId;
            }

            id = R.id.horizontal_guidline;
            // The variable is a plain View, so any view class under this id is accepted without a
            // cast.
            View horizontalGuidline = ViewBindings.findChildViewById(rootView, id);
            if (horizontalGuidline == null) {
                break missingId;
            }

            id = R.id.iv_patrol;
            ImageView ivPatrol = ViewBindings.findChildViewById(rootView, id);
            if (ivPatrol == null) {
                break missingId;
            }

            id = R.id.iv_site;
            ImageView ivSite = ViewBindings.findChildViewById(rootView, id);
            if (ivSite == null) {
                break missingId;
            }

            id = R.id.tv_patrol;
            TextView tvPatrol = ViewBindings.findChildViewById(rootView, id);
            if (tvPatrol == null) {
                break missingId;
            }

            id = R.id.tv_site;
            TextView tvSite = ViewBindings.findChildViewById(rootView, id);
            if (tvSite == null) {
                break missingId;
            }

            id = R.id.vertical_guideline;
            // Assigning to Guideline casts the result, so another view class under this id throws
            // ClassCastException instead of the missing-view error.
            Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
            if (verticalGuideline == null) {
                break missingId;
            }

            // The root cast runs last, so a root that is not a ConstraintLayout fails here even
            // when all twelve ids exist.
            return new FragmentTuyaPtzBinding((ConstraintLayout) rootView, bgPtz, btnPtzBottom,
                    btnPtzLeft, btnPtzRight, btnPtzUp, fabSite, horizontalGuidline, ivPatrol, ivSite,
                    tvPatrol, tvSite, verticalGuideline);
        }
        // Only reached by a break; the full resource name of the failing id goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
