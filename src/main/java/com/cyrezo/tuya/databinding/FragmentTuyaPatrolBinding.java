/*
 * Gives typed, ready-found references to every view in the fragment_tuya_patrol layout, so callers
 * can use fields instead of searching by id. Both inflate methods build the view tree and pass its
 * root to bind. bind looks up twenty-two child ids in alphabetical order and calls the private
 * constructor only when all of them are found. A failed lookup ends bind with a
 * NullPointerException naming that id, so a binding object either holds every view or is never
 * created. All fields are final and set once, and getRoot returns the ConstraintLayout the lookups
 * were made under.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.cyrezo.tuya.R;

public final class FragmentTuyaPatrolBinding implements ViewBinding {
    /**
     * The root passed to bind, stored after the cast to ConstraintLayout; getRoot returns this
     * same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgPatrol;

    @NonNull
    public final View bgPatrolMode;

    @NonNull
    public final View bgSchedulePatrol;

    /**
     * A ConstraintLayout Group: setting its visibility applies to each view it references, so
     * several views can be shown or hidden through this one field. groupPatrolMode and
     * groupSchedulePatrol work the same way.
     */
    @NonNull
    public final Group groupPatrol;

    @NonNull
    public final Group groupPatrolMode;

    @NonNull
    public final Group groupSchedulePatrol;

    @NonNull
    public final Space patrolModeSpacer;

    @NonNull
    public final Space patrolSpacer;

    @NonNull
    public final Space schedulePatrolSpacer;

    /**
     * Typed as SwitchButton from the com.suke.widget library rather than a platform switch, so its
     * checked state and listeners use that class's methods.
     */
    @NonNull
    public final SwitchButton switchPatrol;

    /**
     * Held as an ImageView, as is tvArrowSchedulePatrol, so TextView methods are not available on
     * either field.
     */
    @NonNull
    public final ImageView tvArrowPatrolMode;

    @NonNull
    public final ImageView tvArrowSchedulePatrol;

    @NonNull
    public final TextView tvInfoPatrol;

    @NonNull
    public final TextView tvPatrol;

    @NonNull
    public final TextView tvPatrolMode;

    @NonNull
    public final TextView tvPatrolModeStatus;

    @NonNull
    public final TextView tvSchedulePatrol;

    @NonNull
    public final TextView tvSchedulePatrolStatus;

    @NonNull
    public final View vPatrol;

    @NonNull
    public final View vPatrolMode;

    @NonNull
    public final View vSchedulePatrol;

    @NonNull
    public final View vSwitchPatrol;

    /**
     * Private, so instances exist only through bind, which has already found every argument; each
     * parameter is stored unchanged in the field of the same name.
     */
    private FragmentTuyaPatrolBinding(@NonNull ConstraintLayout rootView, @NonNull View bgPatrol,
            @NonNull View bgPatrolMode, @NonNull View bgSchedulePatrol, @NonNull Group groupPatrol,
            @NonNull Group groupPatrolMode, @NonNull Group groupSchedulePatrol,
            @NonNull Space patrolModeSpacer, @NonNull Space patrolSpacer,
            @NonNull Space schedulePatrolSpacer, @NonNull SwitchButton switchPatrol,
            @NonNull ImageView tvArrowPatrolMode, @NonNull ImageView tvArrowSchedulePatrol,
            @NonNull TextView tvInfoPatrol, @NonNull TextView tvPatrol,
            @NonNull TextView tvPatrolMode, @NonNull TextView tvPatrolModeStatus,
            @NonNull TextView tvSchedulePatrol, @NonNull TextView tvSchedulePatrolStatus,
            @NonNull View vPatrol, @NonNull View vPatrolMode, @NonNull View vSchedulePatrol,
            @NonNull View vSwitchPatrol) {
        this.rootView = rootView;
        this.bgPatrol = bgPatrol;
        this.bgPatrolMode = bgPatrolMode;
        this.bgSchedulePatrol = bgSchedulePatrol;
        this.groupPatrol = groupPatrol;
        this.groupPatrolMode = groupPatrolMode;
        this.groupSchedulePatrol = groupSchedulePatrol;
        this.patrolModeSpacer = patrolModeSpacer;
        this.patrolSpacer = patrolSpacer;
        this.schedulePatrolSpacer = schedulePatrolSpacer;
        this.switchPatrol = switchPatrol;
        this.tvArrowPatrolMode = tvArrowPatrolMode;
        this.tvArrowSchedulePatrol = tvArrowSchedulePatrol;
        this.tvInfoPatrol = tvInfoPatrol;
        this.tvPatrol = tvPatrol;
        this.tvPatrolMode = tvPatrolMode;
        this.tvPatrolModeStatus = tvPatrolModeStatus;
        this.tvSchedulePatrol = tvSchedulePatrol;
        this.tvSchedulePatrolStatus = tvSchedulePatrolStatus;
        this.vPatrol = vPatrol;
        this.vPatrolMode = vPatrolMode;
        this.vSchedulePatrol = vSchedulePatrol;
        this.vSwitchPatrol = vSwitchPatrol;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without
     * casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no layout params are generated for the root and it is attached
     * to nothing.
     */
    @NonNull
    public static FragmentTuyaPatrolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTuyaPatrolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach: with true it would return parent instead of the
        // inflated root, and bind would then search and cast the wrong view. Parent is still
        // passed so it can supply layout params.
        View root = inflater.inflate(R.layout.fragment_tuya_patrol, parent, false);
        // When attachToParent is true, parent must be non-null; with null, addView throws
        // NullPointerException before any binding is made.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a view is missing, bind throws after the root has already been added to parent when
        // attachToParent was true.
        return bind(root);
    }

    /**
     * Needs a root whose descendants contain all twenty-two ids; the root view itself is not
     * matched, only the views below it.
     */
    @NonNull
    public static FragmentTuyaPatrolBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each id is stored before its lookup so a break leaves the failing one in id. For
        // example, if tv_info_patrol is absent, the twelve earlier lookups succeed and the
        // thirteenth breaks with id equal to R.id.tv_info_patrol. The later ids are never checked,
        // so a second absent view further down goes unreported.
        missingId: {
            id = R.id.bg_patrol;
            // findChildViewById returns null rather than throwing when no view under rootView has
            // the id. Here the target is a plain View, so any view class is accepted.
            View bgPatrol = ViewBindings.findChildViewById(rootView, id);
            if (bgPatrol == null) {
                break missingId;
            }

            id = R.id.bg_patrol_mode;
            View bgPatrolMode = ViewBindings.findChildViewById(rootView, id);
            if (bgPatrolMode == null) {
                break missingId;
            }

            id = R.id.bg_schedule_patrol;
            View bgSchedulePatrol = ViewBindings.findChildViewById(rootView, id);
            if (bgSchedulePatrol == null) {
                break missingId;
            }

            id = R.id.group_patrol;
            // Assigning to a Group variable casts the generic result, so a view with this id but
            // another class throws ClassCastException instead of taking the missing-view path.
            Group groupPatrol = ViewBindings.findChildViewById(rootView, id);
            if (groupPatrol == null) {
                break missingId;
            }

            id = R.id.group_patrol_mode;
            Group groupPatrolMode = ViewBindings.findChildViewById(rootView, id);
            if (groupPatrolMode == null) {
                break missingId;
            }

            id = R.id.group_schedule_patrol;
            Group groupSchedulePatrol = ViewBindings.findChildViewById(rootView, id);
            if (groupSchedulePatrol == null) {
                break missingId;
            }

            id = R.id.patrol_mode_spacer;
            Space patrolModeSpacer = ViewBindings.findChildViewById(rootView, id);
            if (patrolModeSpacer == null) {
                break missingId;
            }

            id = R.id.patrol_spacer;
            Space patrolSpacer = ViewBindings.findChildViewById(rootView, id);
            if (patrolSpacer == null) {
                break missingId;
            }

            id = R.id.schedule_patrol_spacer;
            Space schedulePatrolSpacer = ViewBindings.findChildViewById(rootView, id);
            if (schedulePatrolSpacer == null) {
                break missingId;
            }

            id = R.id.switch_patrol;
            SwitchButton switchPatrol = ViewBindings.findChildViewById(rootView, id);
            if (switchPatrol == null) {
                break missingId;
            }

            id = R.id.tv_arrow_patrol_mode;
            ImageView tvArrowPatrolMode = ViewBindings.findChildViewById(rootView, id);
            if (tvArrowPatrolMode == null) {
                break missingId;
            }

            id = R.id.tv_arrow_schedule_patrol;
            ImageView tvArrowSchedulePatrol = ViewBindings.findChildViewById(rootView, id);
            if (tvArrowSchedulePatrol == null) {
                break missingId;
            }

            id = R.id.tv_info_patrol;
            TextView tvInfoPatrol = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoPatrol == null) {
                break missingId;
            }

            id = R.id.tv_patrol;
            TextView tvPatrol = ViewBindings.findChildViewById(rootView, id);
            if (tvPatrol == null) {
                break missingId;
            }

            id = R.id.tv_patrol_mode;
            TextView tvPatrolMode = ViewBindings.findChildViewById(rootView, id);
            if (tvPatrolMode == null) {
                break missingId;
            }

            id = R.id.tv_patrol_mode_status;
            TextView tvPatrolModeStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPatrolModeStatus == null) {
                break missingId;
            }

            id = R.id.tv_schedule_patrol;
            TextView tvSchedulePatrol = ViewBindings.findChildViewById(rootView, id);
            if (tvSchedulePatrol == null) {
                break missingId;
            }

            id = R.id.tv_schedule_patrol_status;
            TextView tvSchedulePatrolStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSchedulePatrolStatus == null) {
                break missingId;
            }

            id = R.id.v_patrol;
            View vPatrol = ViewBindings.findChildViewById(rootView, id);
            if (vPatrol == null) {
                break missingId;
            }

            id = R.id.v_patrol_mode;
            View vPatrolMode = ViewBindings.findChildViewById(rootView, id);
            if (vPatrolMode == null) {
                break missingId;
            }

            id = R.id.v_schedule_patrol;
            View vSchedulePatrol = ViewBindings.findChildViewById(rootView, id);
            if (vSchedulePatrol == null) {
                break missingId;
            }

            id = R.id.v_switch_patrol;
            View vSwitchPatrol = ViewBindings.findChildViewById(rootView, id);
            if (vSwitchPatrol == null) {
                break missingId;
            }

            // The root cast runs only after all lookups pass, so a tree with every id but a root
            // that is not a ConstraintLayout fails here with ClassCastException.
            return new FragmentTuyaPatrolBinding((ConstraintLayout) rootView, bgPatrol,
                    bgPatrolMode, bgSchedulePatrol, groupPatrol, groupPatrolMode,
                    groupSchedulePatrol, patrolModeSpacer, patrolSpacer, schedulePatrolSpacer,
                    switchPatrol, tvArrowPatrolMode, tvArrowSchedulePatrol, tvInfoPatrol, tvPatrol,
                    tvPatrolMode, tvPatrolModeStatus, tvSchedulePatrol, tvSchedulePatrolStatus,
                    vPatrol, vPatrolMode, vSchedulePatrol, vSwitchPatrol);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException reports the missing view even though nothing was dereferenced; with
        // the example above the message ends in id/tv_info_patrol.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
