/*
 * Shows several camera streams in a grid and routes one shared set of control buttons to whichever
 * player is currently selected. The view model's camera list becomes TuyaMultiviewPlayer objects
 * handed to MultiviewAdapter, and the adapter reports taps back through onPlayerSelected. That
 * method stores selectedPlayer and ties the button tints to that player's recording, snapshot,
 * mute and talk LiveData. Button enable states, channel chooser visibility, grid span and the
 * recording timer come from view model LiveData. The toolbar reappears on touch or drag and hides
 * 3 seconds later, and each snapshot shows as a preview card for 3 seconds.
 */
package com.cyrezo.tuya.presentation.player.multiview

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityTuyaMultiviewPlayerBinding
import com.cyrezo.tuya.presentation.player.GalleryDetailTuyaActivity
import com.cyrezo.tuya.utils.Constants
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class TuyaMultiviewPlayerActivity : AppCompatActivity() {

    /**
     * Resolved through Koin's viewModel delegate on first access; it supplies the camera list and
     * every control-enable LiveData observed below.
     */
    private val viewModel: TuyaMultiviewPlayerViewModel by viewModel()

    /**
     * Assigned first thing in onCreate; every listener and observer reads it, so touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTuyaMultiviewPlayerBinding

    /**
     * Built lazily so the bound onPlayerSelected reference is attached the first time onCreate
     * sets the adapter; selection changes flow back through that callback.
     */
    private val multiviewAdapter: MultiviewAdapter by lazy {
        MultiviewAdapter(this::onPlayerSelected)
    }

    /**
     * Stays null until the adapter reports a selection; button handlers reach it through ?., so
     * taps do nothing while it is null.
     */
    private var selectedPlayer: TuyaMultiviewPlayer? = null

    /**
     * The single layout manager for the grid; both channel selectors change its span count in
     * place (2, 3 or 4), starting at 2.
     */
    private val gridLayoutManager = GridLayoutManager(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaMultiviewPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Keeps the display awake while the streams are on screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Window chrome is adjusted only when an orientation has been requested, as the fullscreen
        // button does; with SCREEN_ORIENTATION_UNSPECIFIED the flags and action bar stay as they
        // are.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            val attrs = window.attributes
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                supportActionBar?.show()
                // Clearing the fullscreen bit uses AND with the inverted mask, so every other
                // window flag is kept.
                attrs.flags = attrs.flags and (WindowManager.LayoutParams.FLAG_FULLSCREEN.inv())
            } else {
                supportActionBar?.hide()
                // Hide the toolbar a few seconds after entering fullscreen
                lifecycleScope.launch {
                    delay(3000L)
                    binding.llToolbar?.gone()
                }
                attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            }
            // Assigning the edited attributes back is what applies the flag change to the window.
            window.attributes = attrs
        }
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.title = getString(R.string.tuya_multiview_player_title)
        }


        binding.rvCamera.setHasFixedSize(true)
        binding.rvCamera.layoutManager = gridLayoutManager
        binding.rvCamera.adapter = multiviewAdapter
        // ACTION_DOWN shows the toolbar and schedules a hide 3000 ms later, and it alone returns
        // true, marking the event as handled; every other action returns false.
        binding.rvCamera.setOnTouchListener { _, e ->
            when(e.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.llToolbar?.visible()
                    lifecycleScope.launch {
                        delay(3000L)
                        binding.llToolbar?.gone()
                    }
                    true
                }
                else -> {
                    false
                }
            }
        }
        // Dragging reveals the toolbar, and reaching idle schedules the hide 3000 ms later; the
        // settling state changes nothing.
        binding.rvCamera.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                Timber.d("BUDI - onScrollStateChanged - $newState")
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        binding.llToolbar?.visible()
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        lifecycleScope.launch {
                            delay(3000L)
                            binding.llToolbar?.gone()
                        }
                    }
                }
            }
        })

        // Radio views are nullable bindings, present only in some layout variants; a checked id of
        // 4, 9 or 16 channels gives 2, 3 or 4 columns and bolds only the matching label.
        binding.rgChannel?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_4_channel) {
                gridLayoutManager.spanCount = 2
                binding.rvCamera.layoutManager = gridLayoutManager
                binding.rb4Channel?.typeface = ResourcesCompat.getFont(this, R.font.open_sans_bold)
                binding.rb9Channel?.typeface = ResourcesCompat.getFont(this, R.font.open_sans)
                binding.rb16Channel?.typeface = ResourcesCompat.getFont(this, R.font.open_sans)
            } else if (checkedId == R.id.rb_9_channel) {
                gridLayoutManager.spanCount = 3
                binding.rvCamera.layoutManager = gridLayoutManager
                binding.rb4Channel?.typeface = ResourcesCompat.getFont(this, R.font.open_sans)
                binding.rb9Channel?.typeface = ResourcesCompat.getFont(this, R.font.open_sans_bold)
                binding.rb16Channel?.typeface = ResourcesCompat.getFont(this, R.font.open_sans)
            } else if (checkedId == R.id.rb_16_channel) {
                gridLayoutManager.spanCount = 4
                binding.rvCamera.layoutManager = gridLayoutManager
                binding.rb4Channel?.typeface = ResourcesCompat.getFont(this, R.font.open_sans)
                binding.rb9Channel?.typeface = ResourcesCompat.getFont(this, R.font.open_sans)
                binding.rb16Channel?.typeface = ResourcesCompat.getFont(this, R.font.open_sans_bold)
            }
        }

        // Both calls dereference binding, so they must stay after it is inflated.
        initAction()
        setupLiveDataObservation()
    }

    /**
     * Wires the shared buttons; record, capture and sound forward straight to selectedPlayer.
     */
    private fun initAction() {
        binding.btnRecord.setOnClickListener {
            selectedPlayer?.localRecord()
        }
        binding.btnCapture.setOnClickListener {
            selectedPlayer?.snapshot()
        }
        binding.btnSound.setOnClickListener {
            selectedPlayer?.mute()
        }
        binding.btnSpeak.setOnClickListener {
            // With permission, talk is toggled by passing the negation of isOnTalk: false passes
            // true, true passes false, and a null value also passes false because null == false is
            // false.
            if (selectedPlayer?.isAudioPermissionGranted() == true) {
                selectedPlayer?.let {
                    it.onTalk(it.isOnTalk?.value == false)
                }
            } else {
                selectedPlayer?.requestAudioPermission()
            }
        }
        // Controls are disabled, then the orientation flips: portrait requests sensor landscape,
        // anything else requests sensor portrait.
        binding.btnFullscreen.setOnClickListener {
            viewModel.setControlEnable(false)
            requestedOrientation =
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        binding.cvChannel?.setOnClickListener {
            // Toggles the chooser by asking for visible when llChannel is currently hidden; if
            // llChannel is absent from the layout, null == false fails and the chooser is asked to
            // hide.
            viewModel.showChannelChooser(binding.llChannel?.isVisible == false)
        }

        // Each channel option stores its channel count and closes the chooser; the selectedChannel
        // observer then applies the span.
        binding.tv4Channel?.setOnClickListener {
            viewModel.setSelectedChannel(Constants.CHANNEL_4)
            viewModel.showChannelChooser(false)
        }

        binding.tv9Channel?.setOnClickListener {
            viewModel.setSelectedChannel(Constants.CHANNEL_9)
            viewModel.showChannelChooser(false)
        }

        binding.tv16Channel?.setOnClickListener {
            viewModel.setSelectedChannel(Constants.CHANNEL_16)
            viewModel.showChannelChooser(false)
        }

        binding.ivBack?.setOnClickListener { onBackPressed() }
    }

    private fun setupLiveDataObservation() {
        with (viewModel) {
            lifecycleScope.launchWhenCreated {
                lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launch {
                        // Only Resource.Success emissions rebuild the grid; other states leave the
                        // current players in place.
                        cameras.collect {
                            if (it is Resource.Success) {
                                val devices = it.data
                                // One player per device, with only the last index selected: three
                                // devices make index 2 the selected one, and null data gives an
                                // empty list with none selected.
                                val list = devices?.mapIndexed { index, data ->
                                    TuyaMultiviewPlayer(this@TuyaMultiviewPlayerActivity, data.serialNumber,
                                        data.deviceName).apply {
                                        // The last camera starts out selected
                                        if (index == devices.size - 1) {
                                            isSelected = true
                                        }
                                    }
                                } ?: emptyList()

                                // Replacing the adapter list is the single place players are
                                // created; onDestroy later releases whatever list is stored here.
                                multiviewAdapter.players = list
                            }
                        }
                    }
                }
            }
            // Each enable flag drives both isEnabled and the tint, white when enabled and grey
            // when disabled.
            isRecordControlEnable.observe(this@TuyaMultiviewPlayerActivity) {
                binding.btnRecord.isEnabled = it
                binding.btnRecord.setColorFilter(ContextCompat.getColor(this@TuyaMultiviewPlayerActivity, if (it) R.color.white else R.color.color_828282))
            }
            isCaptureControlEnable.observe(this@TuyaMultiviewPlayerActivity) {
                binding.btnCapture.isEnabled = it
                binding.btnCapture.setColorFilter(ContextCompat.getColor(this@TuyaMultiviewPlayerActivity, if (it) R.color.white else R.color.color_828282))
            }
            isMuteControlEnable.observe(this@TuyaMultiviewPlayerActivity) {
                binding.btnSound.isEnabled = it
                // The sound button uses primary red rather than white for its enabled tint.
                binding.btnSound.setColorFilter(ContextCompat.getColor(this@TuyaMultiviewPlayerActivity, if (it) R.color.primary_red else R.color.color_828282))
            }
            isSpeakControlEnable.observe(this@TuyaMultiviewPlayerActivity) {
                binding.btnSpeak.isEnabled = it
                binding.btnSpeak.setColorFilter(ContextCompat.getColor(this@TuyaMultiviewPlayerActivity, if (it) R.color.white else R.color.color_828282))
            }
            isFullScreenControlEnable.observe(this@TuyaMultiviewPlayerActivity) {
                binding.btnFullscreen.isEnabled = it
                binding.btnFullscreen.setColorFilter(ContextCompat.getColor(this@TuyaMultiviewPlayerActivity, if (it) R.color.white else R.color.color_828282))
            }
            showChannelChooser.observe(this@TuyaMultiviewPlayerActivity) {
                binding.llChannel?.visibility = if (it) View.VISIBLE else View.GONE
            }
            // Applied only in landscape; in any other orientation this observer changes nothing.
            selectedChannel.observe(this@TuyaMultiviewPlayerActivity) {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // In horizontal orientation the span count is the number of rows, so CHANNEL_9
                    // lays out 3 rows that scroll sideways.
                    gridLayoutManager.orientation = GridLayoutManager.HORIZONTAL
                    gridLayoutManager.reverseLayout = false
                    when (it) {
                        Constants.CHANNEL_4 -> {
                            gridLayoutManager.spanCount = 2
                            binding.rvCamera.layoutManager = gridLayoutManager

                            binding.tvChannel?.text = getString(R.string.tuya_multiview_player_text_4_channel)
                            binding.tv4Channel?.setBackgroundResource(R.color.color_channel_selected)
                            binding.tv9Channel?.setBackgroundResource(android.R.color.transparent)
                            binding.tv16Channel?.setBackgroundResource(android.R.color.transparent)
                        }
                        Constants.CHANNEL_9 -> {
                            gridLayoutManager.spanCount = 3
                            binding.rvCamera.layoutManager = gridLayoutManager

                            binding.tvChannel?.text = getString(R.string.tuya_multiview_player_text_9_channel)
                            binding.tv4Channel?.setBackgroundResource(android.R.color.transparent)
                            binding.tv9Channel?.setBackgroundResource(R.color.color_channel_selected)
                            binding.tv16Channel?.setBackgroundResource(android.R.color.transparent)
                        }
                        Constants.CHANNEL_16 -> {
                            gridLayoutManager.spanCount = 4
                            binding.rvCamera.layoutManager = gridLayoutManager

                            binding.tvChannel?.text = getString(R.string.tuya_multiview_player_text_16_channel)
                            binding.tv4Channel?.setBackgroundResource(android.R.color.transparent)
                            binding.tv9Channel?.setBackgroundResource(android.R.color.transparent)
                            binding.tv16Channel?.setBackgroundResource(R.color.color_channel_selected)
                        }
                    }
                }
            }
            // Shows the recording timer row only while recording is reported.
            isOnRecording.observe(this@TuyaMultiviewPlayerActivity) {
                binding.llRecordingTimer.visibility = if (it) View.VISIBLE else View.GONE
            }
            recordingTimerStr.observe(this@TuyaMultiviewPlayerActivity) {
                // A null or empty string keeps the last shown time instead of blanking it.
                if (!it.isNullOrEmpty()) binding.tvRecordTime.text = it
            }
        }
    }

    /**
     * Adapter callback that makes player the target of every control button; null clears the
     * selection and greys the buttons.
     */
    fun onPlayerSelected(player: TuyaMultiviewPlayer?){
        selectedPlayer = player

        if (player != null) {
            binding.tvCameraName?.text = selectedPlayer?.deviceName
            // Enabling goes through the view model so the enable observers set both isEnabled and
            // the tints.
            viewModel.setControlEnable(true)

            binding.btnRecord.setColorFilter(
                ContextCompat.getColor(this, R.color.white),
                PorterDuff.Mode.SRC_IN)
        } else {
            viewModel.setControlEnable(false)

            binding.btnRecord.setColorFilter(
                ContextCompat.getColor(this, R.color.color_828282),
                PorterDuff.Mode.SRC_IN)
            binding.btnSound.setColorFilter(
                ContextCompat.getColor(this, R.color.color_828282),
                PorterDuff.Mode.SRC_IN)
            binding.btnSpeak.setColorFilter(
                ContextCompat.getColor(this, R.color.color_828282),
                PorterDuff.Mode.SRC_IN)
        }

        // Subscribes this activity to the new selection's LiveData so the shared buttons mirror
        // its state.
        selectedPlayer?.also {
            // Existing observers on isOnRecording and showSnapshot are removed first, so selecting
            // the same player again does not stack duplicate handlers on those two.
            if (it.isOnRecording.hasObservers()) {
                it.isOnRecording.removeObservers(this)
            }
            if (it.showSnapshot.hasObservers()) {
                it.showSnapshot.removeObservers(this)
            }
            // While recording, the other controls are disabled through the view model, the record
            // button turns red, and sound and speak are greyed.
            it.isOnRecording.observe(this) { isRecordingOn ->
                viewModel.setControlEnableWhenRecording(!isRecordingOn)

                binding.btnRecord.setColorFilter(
                    ContextCompat.getColor(this, if (isRecordingOn) R.color.primary_red else R.color.white),
                    PorterDuff.Mode.SRC_IN)

                // Precedence: recording greys it first; otherwise isMuted of 1 is red and any
                // other value, null included, is white.
                binding.btnSound.setColorFilter(
                    ContextCompat.getColor(this, when {
                        isRecordingOn -> R.color.color_828282
                        it.isMuted.value != 1 -> R.color.white
                        else -> R.color.primary_red
                    }))
                // Recording greys it first; otherwise an active talk is red and false or null is
                // white.
                binding.btnSpeak.setColorFilter(
                    ContextCompat.getColor(this, when {
                        isRecordingOn -> R.color.color_828282
                        it.isOnTalk.value == true -> R.color.primary_red
                        else -> R.color.white
                    }))

                // The view model timer follows the recording flag, feeding recordingTimerStr
                // above.
                if (isRecordingOn) viewModel.startRecordingTimer()
                else viewModel.stopRecordingTimer()
            }

            it.showSnapshot.observe(this) { snapshot ->
                if (!snapshot.isNullOrEmpty()) {
                    // The map must hold path as a String and isVideo as a Boolean, plus
                    // pathThumbnail when isVideo is true; a missing or differently typed entry
                    // makes the cast throw.
                    val path = snapshot["path"] as String
                    val isVideo = (snapshot["isVideo"] as Boolean)
                    val pathThumbnail = if (isVideo) snapshot["pathThumbnail"] as String else ""
                    showSnapshot(
                        path,
                        pathThumbnail,
                        isVideo,
                    )
                }
            }

            // A value of 1 is tinted primary red and every other value white.
            it.isMuted.observe(this) { mute ->
                binding.btnSound.setColorFilter(
                    ContextCompat.getColor(this, when(mute) {
                        1 -> R.color.primary_red
                        else -> R.color.white
                    }),
                    PorterDuff.Mode.SRC_IN)
            }

            it.isOnTalk.observe(this) { onTalk ->
                binding.btnSpeak.setColorFilter(
                    ContextCompat.getColor(this, when {
                        onTalk -> R.color.primary_red
                        else -> R.color.white
                    }),
                    PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * Decodes the preview image, using the thumbnail for videos and the file itself for photos; if
     * decoding yields null, nothing is shown.
     */
    private fun showSnapshot(path: String, pathThumbnail: String, isVideo: Boolean) {
        val bitmap = BitmapFactory.decodeFile(if (isVideo) pathThumbnail else path)
        if (bitmap != null) {
            // The date comes from the last path segment: the greedy regex keeps what follows the
            // final slash, so "/dir/abcdefghijklmnopqrstuv.jpg" gives
            // "abcdefghijklmnopqrstuv.jpg", cut to "abcdefghijklmnopqrs"; a path with no slash
            // stays whole, and a name under 19 characters makes substring throw.
            lifecycleScope.launch {
                // The first 19 characters of the file name hold the capture date
                val date = path.replace(".*/(.*)".toRegex(), "$1")
                    .substring(0, 19)
                binding.btnPreviewShot.setImageBitmap(bitmap)
                // The listener is replaced on every snapshot, so the preview opens the most recent
                // capture; MEDIA_TYPE is 1 for video and 0 for a photo.
                binding.btnPreviewShot.setOnClickListener {
                    val intent = Intent(this@TuyaMultiviewPlayerActivity, GalleryDetailTuyaActivity::class.java).apply {
                        putExtra("GALLERY_MEDIA_PATH", path)
                        putExtra("GALLERY_MEDIA_DATE", date)
                        putExtra("MEDIA_TYPE", if (isVideo) 1 else 0)
                    }
                    startActivity(intent)
                }

                // The preview card stays up for 3 seconds inside the same coroutine, then hides.
                binding.cardPreviewShot.visible()
                delay(3000L)
                binding.cardPreviewShot.gone()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // The action bar's up arrow acts as back.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every player from the last camera list is paused and then destroyed, in that order.
     */
    override fun onDestroy() {
        super.onDestroy()

        multiviewAdapter.players.forEach {
            it.pause()
            it.destroy()
        }
    }
}
