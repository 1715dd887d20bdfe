/*
 * Gives typed references to the five child views of the fragment_tuya_patrol_mode layout:
 * btnCancel and btnSave as TextViews, a CardView, a RecyclerView and a separator View. As in the
 * other bindings here, inflate builds the tree and bind finds each id in alphabetical order,
 * creating the binding only when all are present. btn_cancel, btn_save, cv_action and separator
 * are the same R.id constants that FragmentTuyaPatrolScheduleModeBinding looks up, so code
 * handling those four fields can treat both bindings alike.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentTuyaPatrolModeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A TextView rather than a Button; setting a click listener on it makes it clickable, and the
     * same holds for btnSave.
     */
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final CardView cvAction;

    /**
     * Only the view is bound; no adapter is assigned here, so the list shows nothing until a
     * caller sets one.
     */
    @NonNull
    public final RecyclerView rvPatrolMode;

    @NonNull
    public final View separator;

    private FragmentTuyaPatrolModeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnCancel, @NonNull TextView btnSave, @NonNull CardView cvAction,
            @NonNull RecyclerView rvPatrolMode, @NonNull View separator) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.cvAction = cvAction;
        this.rvPatrolMode = rvPatrolMode;
        this.separator = separator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTuyaPatrolModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTuyaPatrolModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left false so bind receives the inflated root, not parent; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_tuya_patrol_mode, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTuyaPatrolModeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // With all five ids present the block returns from inside and the throw below is skipped.
        // Otherwise id names the first absent view: if only cv_action and separator are missing,
        // cv_action is reported.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_save;
            TextView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.cv_action;
            CardView cvAction = ViewBindings.findChildViewById(rootView, id);
            if (cvAction == null) {
                break missingId;
            }

            id = R.id.rv_patrol_mode;
            RecyclerView rvPatrolMode = ViewBindings.findChildViewById(rootView, id);
            if (rvPatrolMode == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // Casting the root last means a root that is not a ConstraintLayout, but has every id
            // present, throws ClassCastException here.
            return new FragmentTuyaPatrolModeBinding((ConstraintLayout) rootView, btnCancel, btnSave,
                    cvAction, rvPatrolMode, separator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
