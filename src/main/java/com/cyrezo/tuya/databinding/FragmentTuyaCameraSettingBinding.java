/*
 * Binds the fragment_tuya_camera_setting layout to one object that holds a typed, final reference
 * to each view the class looks up by id, under a ScrollView root. Callers can use an inflate
 * overload, which inflates the layout, optionally adds it to a parent and passes the result to
 * bind. They can also call bind directly on a view tree they already have. bind resolves each id
 * beneath the root in a fixed order. It then either passes all the views to the private
 * constructor or throws as soon as one is absent, so an instance never holds a null view.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.cyrezo.tuya.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding keeps pointing at the same views for its whole life. If the view tree is inflated again,
 * a new binding has to be made with bind.
 */
public final class FragmentTuyaCameraSettingBinding implements ViewBinding {
	/**
	 * Held privately and exposed through getRoot. It is the same object that was given to bind,
	 * cast to ScrollView.
	 */
	@NonNull
	private final ScrollView rootView;

	/**
	 * The ten fields starting here are declared as plain View, so only View methods are available
	 * on them without a cast, whatever widget the layout puts under these ids.
	 */
	@NonNull
	public final View bgConfWifi;

	@NonNull
	public final View bgDevice;

	@NonNull
	public final View bgIndicator;

	@NonNull
	public final View bgInfo;

	@NonNull
	public final View bgMotionDetection;

	@NonNull
	public final View bgMultiview;

	@NonNull
	public final View bgNightvisionMode;

	@NonNull
	public final View bgOfflineNotification;

	@NonNull
	public final View bgPrivateMode;

	@NonNull
	public final View bgTimezone;

	/**
	 * Typed as Button. bind assigns the found view to this type, so a different widget under
	 * btn_delete fails with a ClassCastException rather than taking the missing-view path.
	 */
	@NonNull
	public final Button btnDelete;

	/**
	 * Space fields like this one are required too: bind throws if any of them is absent, even
	 * though a Space draws nothing.
	 */
	@NonNull
	public final Space configWifiSpacer;

	@NonNull
	public final Space deviceSpacer;

	/**
	 * These are ConstraintLayout Group fields. A Group applies its visibility to the views it
	 * references, so changing one of them can show or hide several views at once, not just itself.
	 */
	@NonNull
	public final Group groupConfWifi;

	@NonNull
	public final Group groupDeviceName;

	@NonNull
	public final Group groupIndicator;

	@NonNull
	public final Group groupInfo;

	@NonNull
	public final Group groupMotionDetection;

	@NonNull
	public final Group groupMultiview;

	@NonNull
	public final Group groupNightvisionMode;

	@NonNull
	public final Group groupOfflineNotification;

	@NonNull
	public final Group groupPrivateMode;

	@NonNull
	public final Group groupTimezone;

	@NonNull
	public final Space indicatorSpacer;

	@NonNull
	public final Space infoSpacer;

	@NonNull
	public final ImageView ivArrowDevice;

	@NonNull
	public final ImageView ivDevice;

	@NonNull
	public final Space motionDetectionSpacer;

	@NonNull
	public final Space multiviewSpacer;

	@NonNull
	public final Space nightvisionModeSpacer;

	@NonNull
	public final Space offlineNotificationSpacer;

	@NonNull
	public final Space privateModeSpacer;

	/**
	 * Looked up under the id progressBar, the only camelCase id in this class, so the field name
	 * matches its id unchanged.
	 */
	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final Space progressBarSpacer;

	/**
	 * The three SwitchButton fields come from the com.suke.widget library. bind treats them like
	 * any other required view.
	 */
	@NonNull
	public final SwitchButton switchIndicator;

	@NonNull
	public final SwitchButton switchOfflineNotification;

	@NonNull
	public final SwitchButton switchPrivateMode;

	@NonNull
	public final Space timezoneSpacer;

	/**
	 * The tvArrow fields are declared as ImageView even though they share the tv prefix with the
	 * TextView fields below. Code that treats them as text views will not compile.
	 */
	@NonNull
	public final ImageView tvArrowInfo;

	@NonNull
	public final ImageView tvArrowMotionDetection;

	@NonNull
	public final ImageView tvArrowMultiview;

	@NonNull
	public final ImageView tvArrowNightvisionMode;

	@NonNull
	public final ImageView tvArrowTimezone;

	@NonNull
	public final ImageView tvArrowWifi;

	@NonNull
	public final TextView tvConfWifi;

	@NonNull
	public final TextView tvDeviceName;

	@NonNull
	public final TextView tvIndicator;

	@NonNull
	public final TextView tvInfo;

	@NonNull
	public final TextView tvMotionDetection;

	@NonNull
	public final TextView tvMotionDetectionStatus;

	@NonNull
	public final TextView tvMultiview;

	@NonNull
	public final TextView tvNightvisionMode;

	@NonNull
	public final TextView tvNightvisionModeStatus;

	@NonNull
	public final TextView tvNoteNightvision;

	@NonNull
	public final TextView tvOfflineNotification;

	@NonNull
	public final TextView tvPrivateMode;

	@NonNull
	public final TextView tvStatusAconnection;

	@NonNull
	public final TextView tvStorage;

	@NonNull
	public final TextView tvTimezone;

	@NonNull
	public final TextView tvTimezoneTitle;

	/**
	 * The fields starting with v, like the bg fields, are plain View references, and any widget
	 * type under their ids satisfies bind.
	 */
	@NonNull
	public final View vDevice;

	@NonNull
	public final View vIndicator;

	@NonNull
	public final View vInfo;

	@NonNull
	public final View vMotionDetection;

	@NonNull
	public final View vMultiview;

	@NonNull
	public final View vNightvisionMode;

	@NonNull
	public final View vOfflineNotification;

	@NonNull
	public final View vPrivateMode;

	@NonNull
	public final View vSwitchIndicator;

	@NonNull
	public final View vSwitchOfflineNotification;

	@NonNull
	public final View vSwitchPrivateMode;

	@NonNull
	public final View vTimezone;

	@NonNull
	public final View vWifi;

	@NonNull
	public final Space wifiSpacer;

	/**
	 * Private, so bind is its only caller. It receives the root plus one argument per field, in
	 * the same alphabetical order that bind uses. Many neighbouring parameters share the type View
	 * or Space, so swapping two of them at the call in bind would still compile and silently wire
	 * a field to the wrong view. The order here and at that call must be kept in step.
	 */
	private FragmentTuyaCameraSettingBinding(@NonNull ScrollView rootView, @NonNull View bgConfWifi,
			@NonNull View bgDevice, @NonNull View bgIndicator, @NonNull View bgInfo,
			@NonNull View bgMotionDetection, @NonNull View bgMultiview, @NonNull View bgNightvisionMode,
			@NonNull View bgOfflineNotification, @NonNull View bgPrivateMode, @NonNull View bgTimezone,
			@NonNull Button btnDelete, @NonNull Space configWifiSpacer, @NonNull Space deviceSpacer,
			@NonNull Group groupConfWifi, @NonNull Group groupDeviceName, @NonNull Group groupIndicator,
			@NonNull Group groupInfo, @NonNull Group groupMotionDetection, @NonNull Group groupMultiview,
			@NonNull Group groupNightvisionMode, @NonNull Group groupOfflineNotification,
			@NonNull Group groupPrivateMode, @NonNull Group groupTimezone, @NonNull Space indicatorSpacer,
			@NonNull Space infoSpacer, @NonNull ImageView ivArrowDevice, @NonNull ImageView ivDevice,
			@NonNull Space motionDetectionSpacer, @NonNull Space multiviewSpacer,
			@NonNull Space nightvisionModeSpacer, @NonNull Space offlineNotificationSpacer,
			@NonNull Space privateModeSpacer, @NonNull ProgressBar progressBar,
			@NonNull Space progressBarSpacer, @NonNull SwitchButton switchIndicator,
			@NonNull SwitchButton switchOfflineNotification, @NonNull SwitchButton switchPrivateMode,
			@NonNull Space timezoneSpacer, @NonNull ImageView tvArrowInfo,
			@NonNull ImageView tvArrowMotionDetection, @NonNull ImageView tvArrowMultiview,
			@NonNull ImageView tvArrowNightvisionMode, @NonNull ImageView tvArrowTimezone,
			@NonNull ImageView tvArrowWifi, @NonNull TextView tvConfWifi, @NonNull TextView tvDeviceName,
			@NonNull TextView tvIndicator, @NonNull TextView tvInfo, @NonNull TextView tvMotionDetection,
			@NonNull TextView tvMotionDetectionStatus, @NonNull TextView tvMultiview,
			@NonNull TextView tvNightvisionMode, @NonNull TextView tvNightvisionModeStatus,
			@NonNull TextView tvNoteNightvision, @NonNull TextView tvOfflineNotification,
			@NonNull TextView tvPrivateMode, @NonNull TextView tvStatusAconnection,
			@NonNull TextView tvStorage, @NonNull TextView tvTimezone, @NonNull TextView tvTimezoneTitle,
			@NonNull View vDevice, @NonNull View vIndicator, @NonNull View vInfo,
			@NonNull View vMotionDetection, @NonNull View vMultiview, @NonNull View vNightvisionMode,
			@NonNull View vOfflineNotification, @NonNull View vPrivateMode,
			@NonNull View vSwitchIndicator, @NonNull View vSwitchOfflineNotification,
			@NonNull View vSwitchPrivateMode, @NonNull View vTimezone, @NonNull View vWifi,
			@NonNull Space wifiSpacer) {
		// Stores the references as given, with no copying or checking. The non-null guarantee
		// comes from bind, which has already tested each one.
		this.rootView = rootView;
		this.bgConfWifi = bgConfWifi;
		this.bgDevice = bgDevice;
		this.bgIndicator = bgIndicator;
		this.bgInfo = bgInfo;
		this.bgMotionDetection = bgMotionDetection;
		this.bgMultiview = bgMultiview;
		this.bgNightvisionMode = bgNightvisionMode;
		this.bgOfflineNotification = bgOfflineNotification;
		this.bgPrivateMode = bgPrivateMode;
		this.bgTimezone = bgTimezone;
		this.btnDelete = btnDelete;
		this.configWifiSpacer = configWifiSpacer;
		this.deviceSpacer = deviceSpacer;
		this.groupConfWifi = groupConfWifi;
		this.groupDeviceName = groupDeviceName;
		this.groupIndicator = groupIndicator;
		this.groupInfo = groupInfo;
		this.groupMotionDetection = groupMotionDetection;
		this.groupMultiview = groupMultiview;
		this.groupNightvisionMode = groupNightvisionMode;
		this.groupOfflineNotification = groupOfflineNotification;
		this.groupPrivateMode = groupPrivateMode;
		this.groupTimezone = groupTimezone;
		this.indicatorSpacer = indicatorSpacer;
		this.infoSpacer = infoSpacer;
		this.ivArrowDevice = ivArrowDevice;
		this.ivDevice = ivDevice;
		this.motionDetectionSpacer = motionDetectionSpacer;
		this.multiviewSpacer = multiviewSpacer;
		this.nightvisionModeSpacer = nightvisionModeSpacer;
		this.offlineNotificationSpacer = offlineNotificationSpacer;
		this.privateModeSpacer = privateModeSpacer;
		this.progressBar = progressBar;
		this.progressBarSpacer = progressBarSpacer;
		this.switchIndicator = switchIndicator;
		this.switchOfflineNotification = switchOfflineNotification;
		this.switchPrivateMode = switchPrivateMode;
		this.timezoneSpacer = timezoneSpacer;
		this.tvArrowInfo = tvArrowInfo;
		this.tvArrowMotionDetection = tvArrowMotionDetection;
		this.tvArrowMultiview = tvArrowMultiview;
		this.tvArrowNightvisionMode = tvArrowNightvisionMode;
		this.tvArrowTimezone = tvArrowTimezone;
		this.tvArrowWifi = tvArrowWifi;
		this.tvConfWifi = tvConfWifi;
		this.tvDeviceName = tvDeviceName;
		this.tvIndicator = tvIndicator;
		this.tvInfo = tvInfo;
		this.tvMotionDetection = tvMotionDetection;
		this.tvMotionDetectionStatus = tvMotionDetectionStatus;
		this.tvMultiview = tvMultiview;
		this.tvNightvisionMode = tvNightvisionMode;
		this.tvNightvisionModeStatus = tvNightvisionModeStatus;
		this.tvNoteNightvision = tvNoteNightvision;
		this.tvOfflineNotification = tvOfflineNotification;
		this.tvPrivateMode = tvPrivateMode;
		this.tvStatusAconnection = tvStatusAconnection;
		this.tvStorage = tvStorage;
		this.tvTimezone = tvTimezone;
		this.tvTimezoneTitle = tvTimezoneTitle;
		this.vDevice = vDevice;
		this.vIndicator = vIndicator;
		this.vInfo = vInfo;
		this.vMotionDetection = vMotionDetection;
		this.vMultiview = vMultiview;
		this.vNightvisionMode = vNightvisionMode;
		this.vOfflineNotification = vOfflineNotification;
		this.vPrivateMode = vPrivateMode;
		this.vSwitchIndicator = vSwitchIndicator;
		this.vSwitchOfflineNotification = vSwitchOfflineNotification;
		this.vSwitchPrivateMode = vSwitchPrivateMode;
		this.vTimezone = vTimezone;
		this.vWifi = vWifi;
		this.wifiSpacer = wifiSpacer;
	}

	/**
	 * Narrows ViewBinding.getRoot to ScrollView, so callers get the root without casting.
	 */
	@Override
	@NonNull
	public ScrollView getRoot() {
		// Returns the stored reference: the same view each time, never a new one and never null.
		return rootView;
	}

	/**
	 * Inflates with no parent and no attachment. The inflater therefore has no parent to build
	 * LayoutParams for the layout's root, and the caller must attach the returned root view
	 * itself.
	 */
	@NonNull
	public static FragmentTuyaCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * The parent may be null, but only when attachToParent is false. Passing true with a null
	 * parent fails at addView.
	 */
	@NonNull
	public static FragmentTuyaCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflation never attaches here, even when attachToParent is true, so inflate returns the
		// inflated root rather than the parent. Passing the parent still lets the inflater build
		// LayoutParams that match that parent's type.
		View root = inflater.inflate(R.layout.fragment_tuya_camera_setting, parent, false);
		if (attachToParent) {
			// Adding the view after inflation gives the same attached result as letting the
			// inflater attach it, while root stays the inflated ScrollView that bind expects.
			parent.addView(root);
		}
		// bind receives the inflated root, never the parent, so its ScrollView cast and its
		// lookups apply to the layout's own tree.
		return bind(root);
	}

	/**
	 * Works on any view tree whose root is a ScrollView containing all these ids. A root of
	 * another type causes a ClassCastException at the final cast, and only after every lookup has
	 * succeeded.
	 */
	@NonNull
	public static FragmentTuyaCameraSettingBinding bind(@NonNull View rootView) {
		// Each lookup breaks out with the id of the first missing view.
		int id;
		// The labeled block stands in for a chain of nested checks. On success, the return inside
		// the block leaves the method, so the code after the block runs only after a break, with
		// id still holding the id that failed.
		missingId: {
			id = R.id.bg_conf_wifi;
			// findChildViewById searches beneath rootView and returns null when no view has the
			// id. Its generic return type is inferred from the local variable, so a view of the
			// wrong class fails with a ClassCastException at this assignment instead of breaking
			// out.
			View bgConfWifi = ViewBindings.findChildViewById(rootView, id);
			if (bgConfWifi == null) {
				break missingId;
			}

			// Lookups run in alphabetical order of id, so when several views are missing only the
			// first in that order is reported. For example, if bg_device and wifi_spacer are both
			// absent, the message names bg_device.
			id = R.id.bg_device;
			View bgDevice = ViewBindings.findChildViewById(rootView, id);
			if (bgDevice == null) {
				break missingId;
			}

			id = R.id.bg_indicator;
			View bgIndicator = ViewBindings.findChildViewById(rootView, id);
			if (bgIndicator == null) {
				break missingId;
			}

			id = R.id.bg_info;
			View bgInfo = ViewBindings.findChildViewById(rootView, id);
			if (bgInfo == null) {
				break missingId;
			}

			id = R.id.bg_motion_detection;
			View bgMotionDetection = ViewBindings.findChildViewById(rootView, id);
			if (bgMotionDetection == null) {
				break missingId;
			}

			id = R.id.bg_multiview;
			View bgMultiview = ViewBindings.findChildViewById(rootView, id);
			if (bgMultiview == null) {
				break missingId;
			}

			id = R.id.bg_nightvision_mode;
			View bgNightvisionMode = ViewBindings.findChildViewById(rootView, id);
			if (bgNightvisionMode == null) {
				break missingId;
			}

			id = R.id.bg_offline_notification;
			View bgOfflineNotification = ViewBindings.findChildViewById(rootView, id);
			if (bgOfflineNotification == null) {
				break missingId;
			}

			id = R.id.bg_private_mode;
			View bgPrivateMode = ViewBindings.findChildViewById(rootView, id);
			if (bgPrivateMode == null) {
				break missingId;
			}

			// A break skips all later lookups, so after the first miss no further ids are searched
			// for.
			id = R.id.bg_timezone;
			View bgTimezone = ViewBindings.findChildViewById(rootView, id);
			if (bgTimezone == null) {
				break missingId;
			}

			id = R.id.btn_delete;
			Button btnDelete = ViewBindings.findChildViewById(rootView, id);
			if (btnDelete == null) {
				break missingId;
			}

			id = R.id.config_wifi_spacer;
			Space configWifiSpacer = ViewBindings.findChildViewById(rootView, id);
			if (configWifiSpacer == null) {
				break missingId;
			}

			id = R.id.device_spacer;
			Space deviceSpacer = ViewBindings.findChildViewById(rootView, id);
			if (deviceSpacer == null) {
				break missingId;
			}

			// Only the Group itself is checked. The views a Group references in the layout are
			// verified only where they have their own lookup below.
			id = R.id.group_conf_wifi;
			Group groupConfWifi = ViewBindings.findChildViewById(rootView, id);
			if (groupConfWifi == null) {
				break missingId;
			}

			id = R.id.group_device_name;
			Group groupDeviceName = ViewBindings.findChildViewById(rootView, id);
			if (groupDeviceName == null) {
				break missingId;
			}

			id = R.id.group_indicator;
			Group groupIndicator = ViewBindings.findChildViewById(rootView, id);
			if (groupIndicator == null) {
				break missingId;
			}

			id = R.id.group_info;
			Group groupInfo = ViewBindings.findChildViewById(rootView, id);
			if (groupInfo == null) {
				break missingId;
			}

			id = R.id.group_motion_detection;
			Group groupMotionDetection = ViewBindings.findChildViewById(rootView, id);
			if (groupMotionDetection == null) {
				break missingId;
			}

			id = R.id.group_multiview;
			Group groupMultiview = ViewBindings.findChildViewById(rootView, id);
			if (groupMultiview == null) {
				break missingId;
			}

			id = R.id.group_nightvision_mode;
			Group groupNightvisionMode = ViewBindings.findChildViewById(rootView, id);
			if (groupNightvisionMode == null) {
				break missingId;
			}

			id = R.id.group_offline_notification;
			Group groupOfflineNotification = ViewBindings.findChildViewById(rootView, id);
			if (groupOfflineNotification == null) {
				break missingId;
			}

			id = R.id.group_private_mode;
			Group groupPrivateMode = ViewBindings.findChildViewById(rootView, id);
			if (groupPrivateMode == null) {
				break missingId;
			}

			id = R.id.group_timezone;
			Group groupTimezone = ViewBindings.findChildViewById(rootView, id);
			if (groupTimezone == null) {
				break missingId;
			}

			id = R.id.indicator_spacer;
			Space indicatorSpacer = ViewBindings.findChildViewById(rootView, id);
			if (indicatorSpacer == null) {
				break missingId;
			}

			id = R.id.info_spacer;
			Space infoSpacer = ViewBindings.findChildViewById(rootView, id);
			if (infoSpacer == null) {
				break missingId;
			}

			id = R.id.iv_arrow_device;
			ImageView ivArrowDevice = ViewBindings.findChildViewById(rootView, id);
			if (ivArrowDevice == null) {
				break missingId;
			}

			id = R.id.iv_device;
			ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
			if (ivDevice == null) {
				break missingId;
			}

			id = R.id.motion_detection_spacer;
			Space motionDetectionSpacer = ViewBindings.findChildViewById(rootView, id);
			if (motionDetectionSpacer == null) {
				break missingId;
			}

			id = R.id.multiview_spacer;
			Space multiviewSpacer = ViewBindings.findChildViewById(rootView, id);
			if (multiviewSpacer == null) {
				break missingId;
			}

			id = R.id.nightvision_mode_spacer;
			Space nightvisionModeSpacer = ViewBindings.findChildViewById(rootView, id);
			if (nightvisionModeSpacer == null) {
				break missingId;
			}

			id = R.id.offline_notification_spacer;
			Space offlineNotificationSpacer = ViewBindings.findChildViewById(rootView, id);
			if (offlineNotificationSpacer == null) {
				break missingId;
			}

			id = R.id.private_mode_spacer;
			Space privateModeSpacer = ViewBindings.findChildViewById(rootView, id);
			if (privateModeSpacer == null) {
				break missingId;
			}

			// Typed ProgressBar. A different widget under this id fails the assignment with a
			// ClassCastException rather than reaching the missing-view exception.
			id = R.id.progressBar;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			id = R.id.progress_bar_spacer;
			Space progressBarSpacer = ViewBindings.findChildViewById(rootView, id);
			if (progressBarSpacer == null) {
				break missingId;
			}

			// SwitchButton lookups follow the same rule. Because the expected type is a library
			// class, the layout must use that widget or a subclass of it under this id.
			id = R.id.switch_indicator;
			SwitchButton switchIndicator = ViewBindings.findChildViewById(rootView, id);
			if (switchIndicator == null) {
				break missingId;
			}

			id = R.id.switch_offline_notification;
			SwitchButton switchOfflineNotification = ViewBindings.findChildViewById(rootView, id);
			if (switchOfflineNotification == null) {
				break missingId;
			}

			id = R.id.switch_private_mode;
			SwitchButton switchPrivateMode = ViewBindings.findChildViewById(rootView, id);
			if (switchPrivateMode == null) {
				break missingId;
			}

			id = R.id.timezone_spacer;
			Space timezoneSpacer = ViewBindings.findChildViewById(rootView, id);
			if (timezoneSpacer == null) {
				break missingId;
			}

			// The id keeps the tv_ prefix while the expected type is ImageView, so changing this
			// widget in the layout to a TextView would fail here.
			id = R.id.tv_arrow_info;
			ImageView tvArrowInfo = ViewBindings.findChildViewById(rootView, id);
			if (tvArrowInfo == null) {
				break missingId;
			}

			id = R.id.tv_arrow_motion_detection;
			ImageView tvArrowMotionDetection = ViewBindings.findChildViewById(rootView, id);
			if (tvArrowMotionDetection == null) {
				break missingId;
			}

			id = R.id.tv_arrow_multiview;
			ImageView tvArrowMultiview = ViewBindings.findChildViewById(rootView, id);
			if (tvArrowMultiview == null) {
				break missingId;
			}

			id = R.id.tv_arrow_nightvision_mode;
			ImageView tvArrowNightvisionMode = ViewBindings.findChildViewById(rootView, id);
			if (tvArrowNightvisionMode == null) {
				break missingId;
			}

			id = R.id.tv_arrow_timezone;
			ImageView tvArrowTimezone = ViewBindings.findChildViewById(rootView, id);
			if (tvArrowTimezone == null) {
				break missingId;
			}

			id = R.id.tv_arrow_wifi;
			ImageView tvArrowWifi = ViewBindings.findChildViewById(rootView, id);
			if (tvArrowWifi == null) {
				break missingId;
			}

			id = R.id.tv_conf_wifi;
			TextView tvConfWifi = ViewBindings.findChildViewById(rootView, id);
			if (tvConfWifi == null) {
				break missingId;
			}

			id = R.id.tv_device_name;
			TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
			if (tvDeviceName == null) {
				break missingId;
			}

			id = R.id.tv_indicator;
			TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
			if (tvIndicator == null) {
				break missingId;
			}

			id = R.id.tv_info;
			TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
			if (tvInfo == null) {
				break missingId;
			}

			id = R.id.tv_motion_detection;
			TextView tvMotionDetection = ViewBindings.findChildViewById(rootView, id);
			if (tvMotionDetection == null) {
				break missingId;
			}

			id = R.id.tv_motion_detection_status;
			TextView tvMotionDetectionStatus = ViewBindings.findChildViewById(rootView, id);
			if (tvMotionDetectionStatus == null) {
				break missingId;
			}

			id = R.id.tv_multiview;
			TextView tvMultiview = ViewBindings.findChildViewById(rootView, id);
			if (tvMultiview == null) {
				break missingId;
			}

			id = R.id.tv_nightvision_mode;
			TextView tvNightvisionMode = ViewBindings.findChildViewById(rootView, id);
			if (tvNightvisionMode == null) {
				break missingId;
			}

			id = R.id.tv_nightvision_mode_status;
			TextView tvNightvisionModeStatus = ViewBindings.findChildViewById(rootView, id);
			if (tvNightvisionModeStatus == null) {
				break missingId;
			}

			id = R.id.tv_note_nightvision;
			TextView tvNoteNightvision = ViewBindings.findChildViewById(rootView, id);
			if (tvNoteNightvision == null) {
				break missingId;
			}

			id = R.id.tv_offline_notification;
			TextView tvOfflineNotification = ViewBindings.findChildViewById(rootView, id);
			if (tvOfflineNotification == null) {
				break missingId;
			}

			id = R.id.tv_private_mode;
			TextView tvPrivateMode = ViewBindings.findChildViewById(rootView, id);
			if (tvPrivateMode == null) {
				break missingId;
			}

			id = R.id.tv_status_aconnection;
			TextView tvStatusAconnection = ViewBindings.findChildViewById(rootView, id);
			if (tvStatusAconnection == null) {
				break missingId;
			}

			id = R.id.tv_storage;
			TextView tvStorage = ViewBindings.findChildViewById(rootView, id);
			if (tvStorage == null) {
				break missingId;
			}

			id = R.id.tv_timezone;
			TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
			if (tvTimezone == null) {
				break missingId;
			}

			id = R.id.tv_timezone_title;
			TextView tvTimezoneTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTimezoneTitle == null) {
				break missingId;
			}

			// From here to the end, the lookups fill the plain View fields and the last Space, so
			// for the View fields only presence is tested, not widget type.
			id = R.id.v_device;
			View vDevice = ViewBindings.findChildViewById(rootView, id);
			if (vDevice == null) {
				break missingId;
			}

			id = R.id.v_indicator;
			View vIndicator = ViewBindings.findChildViewById(rootView, id);
			if (vIndicator == null) {
				break missingId;
			}

			id = R.id.v_info;
			View vInfo = ViewBindings.findChildViewById(rootView, id);
			if (vInfo == null) {
				break missingId;
			}

			id = R.id.v_motion_detection;
			View vMotionDetection = ViewBindings.findChildViewById(rootView, id);
			if (vMotionDetection == null) {
				break missingId;
			}

			id = R.id.v_multiview;
			View vMultiview = ViewBindings.findChildViewById(rootView, id);
			if (vMultiview == null) {
				break missingId;
			}

			id = R.id.v_nightvision_mode;
			View vNightvisionMode = ViewBindings.findChildViewById(rootView, id);
			if (vNightvisionMode == null) {
				break missingId;
			}

			id = R.id.v_offline_notification;
			View vOfflineNotification = ViewBindings.findChildViewById(rootView, id);
			if (vOfflineNotification == null) {
				break missingId;
			}

			id = R.id.v_private_mode;
			View vPrivateMode = ViewBindings.findChildViewById(rootView, id);
			if (vPrivateMode == null) {
				break missingId;
			}

			id = R.id.v_switch_indicator;
			View vSwitchIndicator = ViewBindings.findChildViewById(rootView, id);
			if (vSwitchIndicator == null) {
				break missingId;
			}

			id = R.id.v_switch_offline_notification;
			View vSwitchOfflineNotification = ViewBindings.findChildViewById(rootView, id);
			if (vSwitchOfflineNotification == null) {
				break missingId;
			}

			id = R.id.v_switch_private_mode;
			View vSwitchPrivateMode = ViewBindings.findChildViewById(rootView, id);
			if (vSwitchPrivateMode == null) {
				break missingId;
			}

			id = R.id.v_timezone;
			View vTimezone = ViewBindings.findChildViewById(rootView, id);
			if (vTimezone == null) {
				break missingId;
			}

			id = R.id.v_wifi;
			View vWifi = ViewBindings.findChildViewById(rootView, id);
			if (vWifi == null) {
				break missingId;
			}

			// The final lookup. Getting past this check means every required view was found.
			id = R.id.wifi_spacer;
			Space wifiSpacer = ViewBindings.findChildViewById(rootView, id);
			if (wifiSpacer == null) {
				break missingId;
			}

			// The only place an instance is created. The ScrollView cast happens here, after all
			// lookups, and the argument list must match the constructor's parameter order exactly.
			return new FragmentTuyaCameraSettingBinding((ScrollView) rootView, bgConfWifi, bgDevice,
					bgIndicator, bgInfo, bgMotionDetection, bgMultiview, bgNightvisionMode,
					bgOfflineNotification, bgPrivateMode, bgTimezone, btnDelete, configWifiSpacer,
					deviceSpacer, groupConfWifi, groupDeviceName, groupIndicator, groupInfo,
					groupMotionDetection, groupMultiview, groupNightvisionMode, groupOfflineNotification,
					groupPrivateMode, groupTimezone, indicatorSpacer, infoSpacer, ivArrowDevice, ivDevice,
					motionDetectionSpacer, multiviewSpacer, nightvisionModeSpacer,
					offlineNotificationSpacer, privateModeSpacer, progressBar, progressBarSpacer,
					switchIndicator, switchOfflineNotification, switchPrivateMode, timezoneSpacer,
					tvArrowInfo, tvArrowMotionDetection, tvArrowMultiview, tvArrowNightvisionMode,
					tvArrowTimezone, tvArrowWifi, tvConfWifi, tvDeviceName, tvIndicator, tvInfo,
					tvMotionDetection, tvMotionDetectionStatus, tvMultiview, tvNightvisionMode,
					tvNightvisionModeStatus, tvNoteNightvision, tvOfflineNotification, tvPrivateMode,
					tvStatusAconnection, tvStorage, tvTimezone, tvTimezoneTitle, vDevice, vIndicator,
					vInfo, vMotionDetection, vMultiview, vNightvisionMode, vOfflineNotification,
					vPrivateMode, vSwitchIndicator, vSwitchOfflineNotification, vSwitchPrivateMode,
					vTimezone, vWifi, wifiSpacer);
		}
		// Reached only through a break. getResourceName turns the numeric id into its full
		// package:type/entry name, such as one ending in id/bg_device, so the message is readable.
		// If the id cannot be resolved in these resources, this call throws
		// Resources.NotFoundException instead.
		String missingId = rootView.getResources().getResourceName(id);
		// Throwing NullPointerException instead of returning null means callers of bind and
		// inflate never receive a partial binding. The message is the fixed prefix followed by the
		// resolved name.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
