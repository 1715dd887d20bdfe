/*
 * Runs a camera's live-view screen. The base player class reports connection and stream events
 * through the overridden callbacks, and this class turns them into view-model calls and view
 * changes. User actions in initAction mostly set view-model state, and the LiveData observers in
 * initLiveDataObserver then show or hide the matching views. Talk and PTZ share one pattern: in
 * portrait they open a popup over the controller, and in landscape they show inline views that
 * exist only in that layout. Two members depend on earlier events: popupPtz exists only after
 * showDeviceFeature reports PTZ support, and cloudFilesAdapter exists only after isCloudEnabled
 * first emits true.
 */
package com.cyrezo.tuya.presentation.player

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.cyrezo.smartcam.common.ui.popup.PopupTalk
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.invisible
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.data.Result
import com.cyrezo.tuya.domain.model.CameraDeviceFeature
import com.cyrezo.tuya.presentation.playback.TuyaPlaybackActivity
import com.cyrezo.tuya.presentation.player.ptz.TuyaPopupPtz
import com.cyrezo.tuya.presentation.player.setting.TuyaCameraSettingActivity
import com.cyrezo.tuya.presentation.player.setting.storage.cloud.TuyaCloudStorageActivity
import com.cyrezo.tuya.utils.Constants

import kotlin.math.ceil

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class TuyaPlayerActivity : BaseTuyaPlayerActivity() {

    internal val viewModel by viewModel<TuyaPlayerViewModel>()

    /**
     * Built on first access, which is a talk start in portrait or a back press. popupHeight is
     * measured at that moment and is not recomputed later, even if the layout changes.
     */
    private val popupTalk by lazy {
        PopupTalk(
            this,
            popupHeight
        )
    }

    /**
     * Built on first access by the factory passed to lazy, so nothing is created until some code
     * reads it.
     */
    internal val cloudActivationDialog by lazy(CloudActivationDialogFactory)

    /**
     * Created on first show and then reused. It cannot be cancelled by the user, so only a false
     * value from showCloudActivationLoading closes it. The rotation starts when the dialog is
     * built, not each time it is shown.
     */
    private val cloudActivationLoadingDialog by lazy {
        Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_cloud_activation_loading)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            val imageView = findViewById<ImageView>(R.id.img_loading)!!

            val rotateAnim = AnimationUtils.loadAnimation(this@TuyaPlayerActivity, R.anim.anim_rotate_loading)
            imageView.startAnimation(rotateAnim)
        }
    }

    private lateinit var popupPtz: TuyaPopupPtz

    private lateinit var cloudFilesAdapter: CloudFilesAdapter

    /**
     * Registered as a field, so it is in place before the activity starts, as the activity-result
     * API requires. When the settings screen returns RESULT_OK with action_delete_device set to
     * true, this screen closes because its device no longer exists.
     */
    private val settingResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (result.data?.getBooleanExtra("action_delete_device", false) == true) {
                    finish()
                }
            }
        }

    override fun initView() {
        super.initView()
        // The serial is copied into the view model before the two requests below are started.
        viewModel.deviceSerial = this.deviceSerial
        viewModel.getCameraInfo()
        viewModel.getDeviceData()
    }

    /**
     * Free vertical space below the player and controller: screen height minus action bar, player
     * and controller heights, minus a 25 dp margin rounded up. For example, 2400 − 150 − 600 − 200
     * − ceil(25 × 2.75 = 68.75) = 2400 − 150 − 600 − 200 − 69 = 1381 px.
     */
    private val popupHeight : Int
        get() {
            val displayMetrics = displayMetrics
            return displayMetrics.heightPixels.minus(
                supportActionBar?.height ?: 0
            ).minus(
                binding.rlRealPlay.height
            ).minus(binding.viewController.height).minus(
                ceil(25 * displayMetrics.density).toInt()
            )
        }

    private val displayMetrics : DisplayMetrics
        get() {
            // Reads fresh metrics from the default display on every access. No value is cached.
            val wm = getSystemService(WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val dm = DisplayMetrics()
            display.getMetrics(dm)
            return dm
        }

    override fun initLiveDataObserver() {
        viewModel.deviceName.observe(this) { deviceName ->
            title = deviceName
        }
        viewModel.showPinchIndicator.observe(this) { toShown ->
            if (toShown) {
                binding.lytPinchIndicator.visible()
            } else {
                binding.lytPinchIndicator.gone()
            }
        }
        // Acts only in landscape, since the portrait layout keeps these buttons in a fixed row.
        // Playback always comes back, while talk, PTZ and zoom return only if the device feature
        // supports them.
        viewModel.showCameraFeatureOnLandscape.observe(this) { toShown ->
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (toShown) {
                    binding.btnPlayback.visible()
                    viewModel.deviceFeature?.apply {
                        if (isSupportTalk()) binding.btnSpeak.visible()
                        if (isSupportPtz()) binding.btnPtz.visible()
                        if (isSupportZoom()) binding.btnZoom.visible()
                    }
                } else {
                    binding.btnPtz.gone()
                    binding.btnSpeak.gone()
                    binding.btnZoom.gone()
                    binding.btnPlayback.gone()
                }
            }
        }
        viewModel.showVideoQualityChooser.observe(this) { toShown ->
            if (toShown) {
                binding.llQuality.visible()
            } else {
                binding.llQuality.gone()
            }
        }
        viewModel.isControlEnable.observe(this) {
            binding.btnSpeak.isEnabled = it
            binding.btnPtz.isEnabled = it
            binding.btnZoom.isEnabled = it
            binding.btnPlayback.isEnabled = it
        }
        // The grey tint marks a disabled control. onVideoRecordingStatusChange also tints this
        // button, and whichever call runs last decides its colour.
        viewModel.isRecordControlEnable.observe(this) {
            binding.btnRecord.isEnabled = it
            binding.btnRecord.setColorFilter(
                ContextCompat.getColor(
                    this,
                    if (it) R.color.white else R.color.color_828282
                )
            )
        }
        viewModel.isCaptureControlEnable.observe(this) {
            binding.btnCapture.isEnabled = it
            binding.btnCapture.setColorFilter(
                ContextCompat.getColor(
                    this,
                    if (it) R.color.white else R.color.color_828282
                )
            )
        }
        // Enabled uses red here, not white. onSoundStatusChange sets the same filter from the mute
        // state, and the later call wins.
        viewModel.isMuteControlEnable.observe(this) {
            binding.btnSound.isEnabled = it
            binding.btnSound.setColorFilter(
                ContextCompat.getColor(
                    this,
                    if (it) R.color.primary_red else R.color.color_828282
                )
            )
        }
        viewModel.isFlipControlEnable.observe(this) {
            binding.btnInvert.isEnabled = it
            binding.btnInvert.setColorFilter(
                ContextCompat.getColor(
                    this,
                    if (it) R.color.white else R.color.color_828282
                )
            )
        }
        viewModel.isFullScreenControlEnable.observe(this) {
            binding.btnFullscreen.isEnabled = it
            binding.btnFullscreen.setColorFilter(
                ContextCompat.getColor(
                    this,
                    if (it) R.color.white else R.color.color_828282
                )
            )
        }
        viewModel.isVideoQualityEnable.observe(this) {
            binding.btnVideoQualitySelector.isEnabled = it
        }
        viewModel.recordingTimerStr.observe(this) {
            // A null or empty value keeps the last shown time instead of clearing the label.
            if (!it.isNullOrEmpty())
                binding.tvRecordTime.text = it
        }
        viewModel.flipVideoState.observe(this) {
            binding.btnInvert.setImageDrawable(
                ContextCompat.getDrawable(
                    this, if (it) R.drawable.ic_invert2 else R.drawable.ic_invert
                )
            )
        }
        viewModel.onFlipVideo.observe(this) {
            if (it is Result.Error) {
                Toast.makeText(
                    this, it.errorMessage ?: "Something went wrong!!", Toast.LENGTH_SHORT
                ).show()
            }
        }
        viewModel.onSpeak.observe(this) { onSpeak ->
            viewModel.showCameraFeatureOnLandscape(!onSpeak)
            if (onSpeak) {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    popupTalk.onTalk = TalkStateListener(this)
                    popupTalk.closePopup = SpeakOffAction(this)
                    popupTalk.show(binding.viewController)
                } else {
                    // These views are nullable because only the landscape layout has them. In
                    // portrait the calls do nothing.
                    binding.btnTalkAction?.visible()
                    binding.talkbackAnimation?.visible()
                    binding.btnBackCtrl?.visible()
                }
            } else {
                binding.btnTalkAction?.gone()
                binding.talkbackAnimation?.gone()
                binding.btnBackCtrl?.gone()

            }
        }
        // Same pattern as talk. Closing the popup resets onPtz, which hides the landscape PTZ group
        // through this observer; its edit and back buttons turn site editing on and off.
        viewModel.onPtz.observe(this) { onPtz ->
            viewModel.showCameraFeatureOnLandscape(!onPtz)
            if (onPtz) {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    popupPtz.onBackClick = EditSiteOffAction(this)
                    popupPtz.closePopup = PtzOffAction(this)
                    popupPtz.onEditClick = EditSiteOnAction(this)

                    popupPtz.show(binding.viewController)
                } else {
                    binding.groupPtz?.visible()
                    binding.btnBackCtrl?.visible()
                }
            } else {
                binding.groupPtz?.gone()
                binding.btnBackCtrl?.gone()
            }
        }
        viewModel.onZoom.observe(this) { onZoom ->
            binding.groupZoom?.isVisible = onZoom
        }
        viewModel.onPtzSuccess.observe(this) {
            if (it is Result.Success) {
                // The payload is parsed as a JSON object of datapoint keys. If it holds both the
                // direction and the stop key, the stop check runs second, so the indicator ends
                // hidden.
                val ptzDps: JsonObject = Gson().fromJson(it.data, JsonObject::class.java)
                // 119 is key for PTz Direction
                if (ptzDps.has(Constants.DPID_PTZ)) {
                    binding.ivPtzDirection.visible()
                    setPtzDirectionIv(ptzDps.get(Constants.DPID_PTZ).asString)
                }
                if (ptzDps.has(Constants.DPID_PTZ_STOP)) {
                    binding.ivPtzDirection.gone()
                }
            }
        }
        // Unsupported features lose both their button and label. popupPtz is created only for PTZ
        // devices, and the PTZ button is hidden otherwise, so only a supported device can open it.
        viewModel.showDeviceFeature.observe(this) { deviceFeature: CameraDeviceFeature ->
            if (!deviceFeature.isSupportTalk()) {
                binding.btnSpeak.gone()
                binding.tvSpeak?.gone()
            }
            if (!deviceFeature.isSupportPtz()) {
                binding.btnPtz.gone()
                binding.tvPtz?.gone()
            } else {
                // Every emission builds a new popup with the current popupHeight, replacing any
                // earlier instance.
                popupPtz = TuyaPopupPtz(layoutInflater, binding.root, popupHeight)
            }
            if (!deviceFeature.isSupportZoom()) {
                binding.btnZoom.gone()
                binding.tvZoom?.gone()
            }
            setPositionOfPlayerFeature(deviceFeature)
        }
        // Also copied into the base class field. Leaving private mode does not re-enable controls
        // here: onPrivateModeDisabled reconnects, and onLiveStreamSuccess re-enables them.
        viewModel.isPrivateMode.observe(this) { isPrivateMode ->
            this.isPrivateMode = isPrivateMode
            binding.swipeRefresh.isEnabled = !isPrivateMode
            binding.tvDisablePrivateMode.visibility =
                if (isPrivateMode) View.VISIBLE else View.GONE

            if (isPrivateMode){
                binding.pbPlayerLoading.gone()
                binding.tvError.visible()
                binding.tvError.text =
                    "Kamera sedang dalam Private Mode"

                viewModel.setAllControlEnable(false)
            }
        }
        viewModel.onPrivateModeDisabled.observe(this) {
            // Reconnects the stream only after the view model confirms that private mode is off.
            if (it) connect()
        }
        // Each true value calls setupCloudStorageView again, which assigns a fresh adapter with
        // placeholders and requests the alarm ids again.
        viewModel.isCloudEnabled.observe(this) {
            if (it) {
                binding.viewCloud?.visibility = View.GONE
                binding.rvCloudFiles?.visible()

                setupCloudStorageView()
            } else {
                binding.viewCloud?.visibility = View.VISIBLE
                binding.rvCloudFiles?.gone()
            }
        }
        viewModel.remainingCloudActive.observe(this) {
            // cloudFilesAdapter is assigned only in setupCloudStorageView, which runs on cloud
            // enable. This check keeps the observer from reaching an adapter that has not been
            // assigned.
            if (viewModel.isCloudEnabled.value == true) {
                cloudFilesAdapter.activePeriod = it
            }
        }
        viewModel.showCloudActivationLoading.observe(this) {
            if (it) cloudActivationLoadingDialog.show() else cloudActivationLoadingDialog.dismiss()
        }
        viewModel.notifications.observe(this) {
            // An empty or null list leaves the current entries in place. For example, three
            // notifications give five items: placeholders 0 and 1, then ids 2, 3 and 4 in list
            // order.
            if (!it.isNullOrEmpty()) {
                // the first two entries are placeholders
                val dummyCloudVideoData = mutableListOf<CloudVideoData>()
                dummyCloudVideoData.add(CloudVideoData(0, "", "", ""))
                dummyCloudVideoData.add(CloudVideoData(1, "", "", ""))

                it.forEachIndexed { index, notificationData ->
                    dummyCloudVideoData.add(
                        // ids continue after the two placeholders
                        CloudVideoData(
                            (index + 2),
                            notificationData.picture_shortUrl,
                            notificationData.alarmType,
                            notificationData.alarmTime
                        )
                    )
                }

                cloudFilesAdapter.submitList(dummyCloudVideoData)

            }
        }

        lifecycleScope.launch {
            // The block restarts whenever the lifecycle reaches CREATED and is cancelled on
            // destroy, so the observer lives with the activity.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                with(CloudActivationObserver(this@TuyaPlayerActivity)) { observe() }
            }
        }
    }

    override fun initAction() {
        // ACTION_UP or ACTION_CANCEL stops PTZ whichever arrow was pressed. ACTION_DOWN sends the
        // same direction codes that setPtzDirectionIv maps: "0" up, "4" down, "6" left, "2" right.
        val touchListener: View.OnTouchListener = View.OnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    viewModel.stopPtz()
                }
                MotionEvent.ACTION_DOWN -> {
                    when (view.id) {
                        R.id.btn_ptz_right -> {
                            viewModel.startPtz(Constants.PTZ_RIGHT)
                        }
                        R.id.btn_ptz_left -> {
                            viewModel.startPtz(Constants.PTZ_LEFT)
                        }
                        R.id.btn_ptz_up -> {
                            viewModel.startPtz(Constants.PTZ_UP)
                        }
                        R.id.btn_ptz_bottom -> {
                            viewModel.startPtz(Constants.PTZ_DOWN)
                        }
                    }
                }
            }
            // Returning false lets the button's own touch handling, such as its pressed state,
            // still run after the PTZ command.
            false
        }
        binding.swipeRefresh.setOnRefreshListener {
            // The refresh spinner is cleared at once, because connect() drives its own progress
            // views.
            binding.swipeRefresh.isRefreshing = false
            connect()
        }
        binding.btnVideoQualitySelector.setOnClickListener {
            // A null talk or PTZ state also blocks the tap, since only an explicit false passes.
            // Each tap flips the chooser, and the feature buttons take the opposite visibility.
            if (viewModel.onSpeak.value == false && viewModel.onPtz.value == false) {
                viewModel.showCameraFeatureOnLandscape(binding.llQuality.visibility == View.VISIBLE)
                viewModel.showVideoQualityChooser(binding.llQuality.visibility != View.VISIBLE)
            }
        }
        binding.tvHd.setOnClickListener {
            // onVideoQualityChange treats 4 as HD and any other value as SD, so 2 selects SD.
            setVideoQuality(4)
            viewModel.showVideoQualityChooser(false)
            viewModel.showCameraFeatureOnLandscape(true)
        }
        binding.tvSd.setOnClickListener {
            setVideoQuality(2)
            viewModel.showVideoQualityChooser(false)
            viewModel.showCameraFeatureOnLandscape(true)
        }
        binding.tvDisablePrivateMode.setOnClickListener {
            viewModel.turnOffPrivateMode()
        }

        binding.btnRecord.setOnClickListener {
            localRecord()
        }
        binding.btnCapture.setOnClickListener {
            snapshot()
        }
        binding.btnSound.setOnClickListener {
            mute()
        }
        binding.btnInvert.setOnClickListener {
            viewModel.flipVideo()
        }
        binding.btnFullscreen.setOnClickListener {
            // Talk and PTZ close before the rotation. Their portrait popup and landscape inline
            // views would not match the new orientation.
            if (viewModel.onPtz.value == true) viewModel.setOnPtz(false)
            if (viewModel.onSpeak.value == true) viewModel.setOnSpeak(false)
            // The sensor variants let either landscape or either portrait direction follow the
            // device tilt.
            requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        binding.btnSpeak.setOnClickListener {
            // Talk starts only with the audio permission. Otherwise the tap only asks for it, and
            // the user must tap again afterwards.
            if (isAudioPermissionGranted()) {
                viewModel.setOnSpeak(true)
            } else {
                requestAudioPermission()
            }
        }
        binding.btnPtz.setOnClickListener {
            viewModel.setOnPtz(true)
        }
        // The zoom controls are in the landscape layout only: in portrait the tap turns the player
        // to landscape, as the full-screen button does, and they show there.
        binding.btnZoom.setOnClickListener {
            if (binding.groupZoom == null) {
                viewModel.setOnZoom(true)
                binding.btnFullscreen.performClick()
            } else {
                // A null zoom state counts as off, so the first tap in landscape turns zoom on.
                viewModel.setOnZoom(viewModel.onZoom.value != true)
            }
        }
        // "1" is sent for the plus button and "0" for the minus button.
        binding.btZoomPlus?.setOnClickListener { viewModel.zoom("1") }
        binding.btZoomMin?.setOnClickListener { viewModel.zoom("0") }
        binding.btnPtzLeft?.setOnTouchListener(touchListener)
        binding.btnPtzUp?.setOnTouchListener(touchListener)
        binding.btnPtzRight?.setOnTouchListener(touchListener)
        binding.btnPtzBottom?.setOnTouchListener(touchListener)

        if (binding.btnTalkAction != null) {
            // Push-to-talk: onTalk(true) runs while the button is held and onTalk(false) runs on
            // release or cancel. Returning true on ACTION_DOWN is what keeps the later UP or
            // CANCEL events coming to this listener.
            binding.btnTalkAction?.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // enlarge the talk indicator and animate it while pressed
                        binding.talkbackAnimation?.apply {
                            layoutParams.apply {
                                // The size doubles on press and halves on release or cancel. With
                                // integer math this restores the size exactly, for example
                                // 45 → 90 → 45.
                                height *= 2
                                width *= 2
                            }.also { layoutParams = it }
                        }
                        // A new drawable is loaded on every press, so each press starts its
                        // animation from the first frame.
                        binding.talkbackAnimation?.background =
                            ContextCompat.getDrawable(this, R.drawable.anim_speak)
                        (binding.talkbackAnimation?.background as AnimationDrawable).start()
                        onTalk(true)
                        return@setOnTouchListener true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // stop the animation and restore the original size on release
                        (binding.talkbackAnimation?.background as AnimationDrawable).stop()
                        binding.talkbackAnimation?.apply {
                            layoutParams.apply {
                                height /= 2
                                width /= 2
                            }.also { layoutParams = it }

                        }
                        binding.talkbackAnimation?.background =
                            ContextCompat.getDrawable(this, R.drawable.ic_speak_ready)
                        onTalk(false)
                        return@setOnTouchListener true
                    }
                }
                false
            }
        }

        binding.btnPlayback.setOnClickListener {
            directToPlayback()
        }

        binding.btnBackCtrl?.setOnClickListener {
            // Leaves PTZ or talk mode. The onPtz and onSpeak observers then hide the inline groups
            // and this back button.
            if (viewModel.onPtz.value == true)
                viewModel.setOnPtz(false)
            if (viewModel.onSpeak.value == true) {
                viewModel.setOnSpeak(false)
            }
        }
        binding.btnActivateCloud?.setOnClickListener {
            viewModel.activateCloudRecording()
        }
    }

    /**
     * New params are built on every call, so rules from an earlier direction, such as
     * ALIGN_PARENT_TOP, never carry over. An unknown value changes nothing, and the indicator,
     * already made visible by the caller, keeps its last image and place.
     */
    private fun setPtzDirectionIv(directionValue: String) {
        val relativeLayoutsParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        when (directionValue) {
            Constants.PTZ_UP -> {
                setPtzDirectionParam(relativeLayoutsParams, R.drawable.up_twinkle, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_TOP)
            }
            Constants.PTZ_DOWN -> {
                setPtzDirectionParam(relativeLayoutsParams, R.drawable.down_twinkle, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            Constants.PTZ_LEFT -> {
                setPtzDirectionParam(relativeLayoutsParams, R.drawable.left_twinkle, RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_LEFT)
            }
            Constants.PTZ_RIGHT -> {
                setPtzDirectionParam(relativeLayoutsParams, R.drawable.right_twinkle, RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT)
            }
        }
    }

    /**
     * The two rules give the arrow's position in the player, for example centred horizontally and
     * aligned to the top for up.
     */
    private fun setPtzDirectionParam(relativeLayoutsParams: RelativeLayout.LayoutParams, drawableRes: Int, firstRule: Int, secondRule : Int) {
        binding.ivPtzDirection.setImageResource(drawableRes)
        relativeLayoutsParams.addRule(firstRule)
        relativeLayoutsParams.addRule(secondRule)
        binding.ivPtzDirection.layoutParams = relativeLayoutsParams
    }

    /**
     * Portrait only, since the landscape layout places these buttons by itself. The first branch
     * chains PTZ and playback side by side, and the second chains speak and playback. Every other
     * feature combination keeps the layout as inflated.
     */
    private fun setPositionOfPlayerFeature(deviceFeature: CameraDeviceFeature) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val constraintSet = ConstraintSet()
            // Cloning copies the current constraints, so only the connections changed below differ
            // when applied.
            constraintSet.clone(binding.parentLayout)

            if (!deviceFeature.isSupportTalk() && !deviceFeature.isSupportZoom()) {
                //btn ptz
                constraintSet.connect(R.id.btn_ptz, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(R.id.btn_ptz, ConstraintSet.TOP, R.id.view_controller, ConstraintSet.BOTTOM)
                constraintSet.connect(R.id.btn_ptz, ConstraintSet.END, R.id.btn_playback, ConstraintSet.START)
                constraintSet.connect(R.id.btn_ptz, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                // btn playback
                constraintSet.connect(R.id.btn_playback, ConstraintSet.START, R.id.btn_ptz, ConstraintSet.END)
                constraintSet.connect(R.id.btn_playback, ConstraintSet.TOP, R.id.btn_ptz, ConstraintSet.TOP)
                constraintSet.connect(R.id.btn_playback, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.clear(R.id.btn_playback, ConstraintSet.BOTTOM)
            } else if (!deviceFeature.isSupportPtz() && !deviceFeature.isSupportZoom()) {
                // btn speak
                constraintSet.connect(R.id.btn_speak, ConstraintSet.END, R.id.btn_playback, ConstraintSet.START)
                constraintSet.connect(R.id.btn_speak, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                // btn playback
                constraintSet.connect(R.id.btn_playback, ConstraintSet.START, R.id.btn_speak, ConstraintSet.END)
                constraintSet.connect(R.id.btn_playback, ConstraintSet.TOP, R.id.btn_speak, ConstraintSet.TOP)
                constraintSet.connect(R.id.btn_playback, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.clear(R.id.btn_playback, ConstraintSet.BOTTOM)
            }
            constraintSet.applyTo(binding.parentLayout)
        }
    }

    private fun setupCloudStorageView() {
        // Alarm ids are requested here. The notifications observer later replaces the two
        // placeholders with placeholders plus real entries.
        viewModel.getAlarmIds()

        // The three callbacks open playback at its default time, open the cloud storage screen,
        // and open playback at a chosen file's time.
        cloudFilesAdapter = CloudFilesAdapter(
            {
                directToPlayback()
            },
            {
                val intent = Intent(this, TuyaCloudStorageActivity::class.java).apply {
                    putExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL", deviceSerial)
                    putExtra("com.cyrezo.smartcam.EXTRA_DEVICE_NAME", viewModel.deviceName.value)
                }
                startActivity(intent)
            },
            { cloudFile ->
                directToPlayback(cloudFile.timeInMs)
            }
        )
        binding.rvCloudFiles?.apply {
            setHasFixedSize(true)
            // setHasFixedSize is safe here because the list scrolls horizontally inside a view
            // whose size does not depend on its items.
            layoutManager = LinearLayoutManager(this@TuyaPlayerActivity, RecyclerView.HORIZONTAL, false)
            adapter = cloudFilesAdapter
        }

        // two placeholder entries
        val dummyCloudFile = listOf(
            CloudVideoData(0,"","", ""),
            CloudVideoData(1,"","", "")
        )
        // Shows two empty slots at once, before any notification data arrives.
        cloudFilesAdapter.submitList(dummyCloudFile)
    }

    /**
     * Without an argument this sends 0. A cloud file passes its own time in milliseconds. The
     * device name is taken from the screen title that the deviceName observer sets.
     */
    private fun directToPlayback(alarmTime: Long? = 0L) {
        val intent = Intent(this, TuyaPlaybackActivity::class.java).apply {
            putExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL", deviceSerial)
            putExtra("com.cyrezo.smartcam.EXTRA_DEVICE_NAME", title)
            putExtra("com.cyrezo.smartcam.EXTRA_ALARM_TIME", alarmTime)
        }
        startActivity(intent)
    }

    override fun onResume(){
        // Private mode is checked again on each resume, since it can change while another screen
        // is in front.
        viewModel.getPrivateModeStatus()
        super.onResume()
    }

    override fun onConnecting() {
        // Pull-to-refresh is off while connecting and comes back only on failure. This keeps a
        // second connect from starting during the first.
        binding.swipeRefresh.isEnabled = false
        binding.pbPlayerLoading.visible()
        binding.tvError.gone()
        viewModel.setAllControlEnable(false)
    }

    override fun onLiveStreamSuccess() {
        binding.pbPlayerLoading.gone()
        binding.tvError.gone()
        binding.viewError?.gone()
        viewModel.showPinchIndicator()
        // Controls enable only once the stream is playing, which undoes the disabling done in
        // onConnecting and private mode.
        viewModel.setAllControlEnable(true)
    }

    override fun onLiveStreamFailed(errorCode: Int) {
        binding.swipeRefresh.isEnabled = true
        binding.pbPlayerLoading.gone()
        binding.viewError?.visible()
        binding.tvError.visible()
        // Known codes get their own message, and any other code is shown inside the generic
        // unknown-error text.
        when (errorCode) {
            Constants.DEVICE_OFFLINE -> {
                binding.tvError.text =
                    getString(R.string.tuya_player_text_error_device_offline)
            }
            Constants.LINK_CLOSED_BY_DEVICE -> {
                binding.tvError.text = getString(R.string.tuya_player_text_error_link_closed)
            }
            Constants.CONNECTION_CANCELED -> {
                binding.tvError.text =
                    getString(R.string.tuya_player_text_error_connection_canceled)
            }
            Constants.CONNECTION_TIME_OUT -> {
                binding.tvError.text = getString(R.string.tuya_player_text_error_time_out)
            }
            else -> {
                binding.tvError.text = getString(
                    R.string.tuya_player_text_error_unknown_error, errorCode.toString()
                )
            }
        }
    }

    override fun onVideoQualityChange(videoQuality: Int) {
        if (videoQuality == 4) {
            binding.btnVideoQualitySelector.text = getString(R.string.video_quality_hd)
            binding.tvHd.setBackgroundResource(R.color.color_quality_selected)
            binding.tvSd.setBackgroundResource(android.R.color.transparent)
        } else {
            binding.btnVideoQualitySelector.text = getString(R.string.video_quality_sd)
            binding.tvHd.setBackgroundResource(android.R.color.transparent)
            binding.tvSd.setBackgroundResource(R.color.color_quality_selected)
        }
    }

    override fun onVideoRecordingStatusChange(isOnRecording: Boolean) {
        // Other controls are disabled while recording and enabled again when it stops. The red
        // tint and the timer follow the same flag.
        viewModel.setControlEnableWhenRecording(!isOnRecording)
        binding.btnRecord.setColorFilter(
            ContextCompat.getColor(
                this, if (isOnRecording) R.color.primary_red else R.color.white
            ), PorterDuff.Mode.SRC_IN
        )
        if (isOnRecording) {
            binding.groupRecordTimer.visible()
            viewModel.startRecordingTimer()
        } else {
            binding.groupRecordTimer.gone()
            viewModel.stopRecordingTimer()
        }
    }

    override fun onSoundStatusChange(isMute: Boolean) {
        binding.btnSound.setColorFilter(
            ContextCompat.getColor(
                this, if (isMute) R.color.primary_red else R.color.white
            ), PorterDuff.Mode.SRC_IN
        )
    }

    override fun showSnapshot(thumbPath: String, videoPath: String?, isVideo: Boolean) {
        // A file that cannot be decoded gives null, and then no preview is shown.
        val bitmap = BitmapFactory.decodeFile(thumbPath)
        if (bitmap != null) {
            lifecycleScope.launch {
                // If a preview is already on screen, it is hidden for 250 ms so the new one
                // appears as a separate event.
                if (binding.cardPreviewShot.isVisible) {
                    binding.cardPreviewShot.invisible()
                    delay(250)
                }
                SnapshotPreviewBlock(thumbPath, this@TuyaPlayerActivity, bitmap, isVideo, videoPath).run { execute() }
            }
        }
    }

    override fun supportSpeaker(isSupportSpeaker: Boolean) {
        viewModel.setSupportSpeaker(isSupportSpeaker)
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_player, menu)
        // Calling super keeps the default menu behaviour after adding the player items.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.menu_setting -> {
                val intent = Intent(this, TuyaCameraSettingActivity::class.java)
                intent.putExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL", deviceSerial)
                // Launched through settingResult so a device deletion reported by settings closes
                // this screen.
                settingResult.launch(intent)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        when {
            // The talk popup is checked first. Reading popupTalk here creates it on the first back
            // press if it was never shown.
            popupTalk.isShowing -> {
                popupTalk.close()
            }
            // The isInitialized check is needed because popupPtz exists only for PTZ devices. Back
            // closes the popup only at its root page; otherwise the press goes to the default
            // handling.
            this::popupPtz.isInitialized && popupPtz.isShowing -> {
                if (popupPtz.isRoot) popupPtz.close()
                else super.onBackPressed()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        // The same guard as in onBackPressed: only a created popup is destroyed.
        if (this::popupPtz.isInitialized) popupPtz.destroy()
        super.onDestroy()
    }
}
