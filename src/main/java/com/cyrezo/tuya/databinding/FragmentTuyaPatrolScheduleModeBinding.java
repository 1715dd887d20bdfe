/*
 * Gives typed references to the eleven child views of the fragment_tuya_patrol_schedule_mode
 * layout. It shares btn_cancel, btn_save, cv_action and separator with the patrol mode layout and
 * adds a Group, a NestedScrollView, a RecyclerView, and two TimePickers with title TextViews.
 * Every instance comes from bind, called directly or at the end of an inflate method. bind looks
 * up the ids in alphabetical order and calls the private constructor only when all eleven are
 * found. A missing id ends bind with a NullPointerException carrying that id's resource name, so
 * no binding exists with a null field.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentTuyaPatrolScheduleModeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final CardView cvAction;

    /**
     * A ConstraintLayout Group: its visibility setting applies to each view it references, so the
     * views listed for it in the layout can be hidden or shown together.
     */
    @NonNull
    public final Group groupTimePicker;

    /**
     * Lookups search every depth under the root's direct children, so a view placed inside this
     * scroll view is still found by bind.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * No adapter is set by the binding; the list is empty until a caller assigns one.
     */
    @NonNull
    public final RecyclerView rvPatrolScheduleMode;

    @NonNull
    public final View separator;

    /**
     * timePickerEnd and timePickerStart are separate widgets; nothing here ties the end time to
     * the start time or keeps them in order.
     */
    @NonNull
    public final TimePicker timePickerEnd;

    @NonNull
    public final TimePicker timePickerStart;

    @NonNull
    public final TextView tvTitleTimeEnd;

    @NonNull
    public final TextView tvTitleTimeStart;

    /**
     * Private: only bind calls it, after every lookup has succeeded, and the arguments are stored
     * as given.
     */
    private FragmentTuyaPatrolScheduleModeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnCancel, @NonNull TextView btnSave, @NonNull CardView cvAction,
            @NonNull Group groupTimePicker, @NonNull NestedScrollView nestedScrollView,
            @NonNull RecyclerView rvPatrolScheduleMode, @NonNull View separator,
            @NonNull TimePicker timePickerEnd, @NonNull TimePicker timePickerStart,
            @NonNull TextView tvTitleTimeEnd, @NonNull TextView tvTitleTimeStart) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.cvAction = cvAction;
        this.groupTimePicker = groupTimePicker;
        this.nestedScrollView = nestedScrollView;
        this.rvPatrolScheduleMode = rvPatrolScheduleMode;
        this.separator = separator;
        this.timePickerEnd = timePickerEnd;
        this.timePickerStart = timePickerStart;
        this.tvTitleTimeEnd = tvTitleTimeEnd;
        this.tvTitleTimeStart = tvTitleTimeStart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTuyaPatrolScheduleModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTuyaPatrolScheduleModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflated root, not parent, reaches bind; parent is used only
        // for layout params.
        View root = inflater.inflate(R.layout.fragment_tuya_patrol_schedule_mode, parent, false);
        // Needs a non-null parent here; with null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTuyaPatrolScheduleModeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is reassigned before each lookup, so after a break it holds the failing id. If both
        // time pickers were absent, time_picker_end is checked first and is the one reported.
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

            id = R.id.group_time_picker;
            Group groupTimePicker = ViewBindings.findChildViewById(rootView, id);
            if (groupTimePicker == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.rv_patrol_schedule_mode;
            RecyclerView rvPatrolScheduleMode = ViewBindings.findChildViewById(rootView, id);
            if (rvPatrolScheduleMode == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.time_picker_end;
            // The assignment casts the lookup result to TimePicker, so a different view class
            // under this id throws ClassCastException rather than the missing-view error.
            TimePicker timePickerEnd = ViewBindings.findChildViewById(rootView, id);
            if (timePickerEnd == null) {
                break missingId;
            }

            id = R.id.time_picker_start;
            TimePicker timePickerStart = ViewBindings.findChildViewById(rootView, id);
            if (timePickerStart == null) {
                break missingId;
            }

            id = R.id.tv_title_time_end;
            TextView tvTitleTimeEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTimeEnd == null) {
                break missingId;
            }

            id = R.id.tv_title_time_start;
            TextView tvTitleTimeStart = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTimeStart == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all eleven lookups pass.
            return new FragmentTuyaPatrolScheduleModeBinding((ConstraintLayout) rootView, btnCancel,
                    btnSave, cvAction, groupTimePicker, nestedScrollView, rvPatrolScheduleMode,
                    separator, timePickerEnd, timePickerStart, tvTitleTimeEnd, tvTitleTimeStart);
        }
        // Reached only by a break; the numeric id becomes its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
