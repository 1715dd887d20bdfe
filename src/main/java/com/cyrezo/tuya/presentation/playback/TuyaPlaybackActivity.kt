/*
 * Plays back recorded camera video from either the SD card or cloud storage, and lets the user
 * seek along a scrollable time bar. The view model holds the chosen resource and the chosen
 * calendar day as LiveData, and the observers below start cloud or SD-card setup and re-query
 * records whenever either one changes. The base class reports back through callbacks: query
 * started, records received, cloud status, playing position and download progress. These callbacks
 * redraw the time bar and the error group, and they set enable flags on the view model, which in
 * turn tint the buttons. The playback layer works in epoch seconds while the time bar works in
 * milliseconds, so every crossing between them multiplies or divides by 1000.
 */
package com.cyrezo.tuya.presentation.playback

import android.Manifest
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.single.DialogOnDeniedPermissionListener
import com.karumi.dexter.listener.single.PermissionListener
import com.cyrezo.smartcam.common.utils.PlaybackResource
import com.cyrezo.smartcam.common.utils.customviews.TimebarView
import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.presentation.player.GalleryDetailTuyaActivity
import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timerulers.yongxiang.com.timerulerslib.views.RecordDataExistTimeSegment

class TuyaPlaybackActivity : BaseTuyaPlaybackActivity() {
    /**
     * Zero means no alarm was passed. A non-zero value picks the initial day in initView and the
     * starting position in onGotRecord.
     */
    private val alarmTime: Long by lazy { intent.getLongExtra("com.cyrezo.smartcam.EXTRA_ALARM_TIME", 0L) }
    private val viewModel: TuyaPlaybackViewModel by viewModel()

    /**
     * Only onGotCloudStatus sets this flag, and it stays false until a status arrives. While it is
     * false, date changes do not query cloud records.
     */
    private var isCloudActive: Boolean = false

    /**
     * Holds the selected day as a zero-padded day-month-year string, rewritten on every calendar
     * emission and passed as-is to downloadPlayback.
     */
    private lateinit var currentSelectedDate: String
    private lateinit var timebar: TimebarView

    /**
     * While true, onPlaying stops moving the bar, so playback progress does not drag it away from
     * under the user's finger.
     */
    private var isTimeBarOnDrag: Boolean = false

    private fun isPortrait() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    override fun initLiveDataObserver() {
        // Every resource value other than CLOUD, including SD card, takes the SD-card path. The
        // switch and the base class are updated before setup begins, so setup sees the new
        // resource.
        viewModel.currentPlaybackResource.observe(this) {
            binding.swPlaybackResource?.setSelectedResource(it)
            setCurrentPlaybackResource(it)
            when (it) {
                PlaybackResource.CLOUD -> initCloudPlayback()
                else -> initSdCardPlayback()
            }
        }

        viewModel.playbackCalendar.observe(this) {
            when (viewModel.currentPlaybackResource.value) {
                // When the cloud service is not yet confirmed active, no query is made here,
                // because onGotCloudStatus runs its own query for the current calendar once the
                // service is active.
                PlaybackResource.CLOUD -> if (isCloudActive) queryRecordCloudByDate(it)
                else -> queryRecordSdCardByDate(it)
            }

            currentSelectedDate = SimpleDateFormat(
                "dd-MM-yyyy",
                Locale.getDefault()
            ).format(it.timeInMillis)

            binding.btnDatePicker.text = viewModel.dateFormat.format(
                it.timeInMillis
            )
        }

        viewModel.recordingTimerStr.observe(this) {
            // Null or empty values are ignored, so the label keeps the last shown time.
            if (!it.isNullOrEmpty()) binding.tvRecordTime.text = it
        }

        viewModel.isRecordControlEnable.observe(this) { enable ->
            binding.btnRecord.apply {
                isEnabled = enable
                // Disabled buttons are greyed out, and the same white or grey rule is repeated for
                // the capture and fullscreen buttons below.
                setColorFilter(
                    ContextCompat.getColor(
                        this@TuyaPlaybackActivity,
                        if (enable) R.color.white else R.color.color_828282
                    )
                )
            }
        }

        viewModel.isCaptureControlEnable.observe(this) { enable ->
            binding.btnScreenshot.apply {
                isEnabled = enable
                setColorFilter(
                    ContextCompat.getColor(
                        this@TuyaPlaybackActivity,
                        if (enable) R.color.white else R.color.color_828282
                    )
                )
            }
        }

        viewModel.isFullScreenControlEnable.observe(this) { enable ->
            binding.btnFullscreen.apply {
                isEnabled = enable
                setColorFilter(
                    ContextCompat.getColor(
                        this@TuyaPlaybackActivity,
                        if (enable) R.color.white else R.color.color_828282
                    )
                )
            }
        }

        viewModel.isBtnPreviousDateControlEnable.observe(this) { enable ->
            binding.btnPreviousDate.apply {
                isEnabled = enable
            }
        }

        viewModel.isBtnNextDateControlEnable.observe(this) { enable ->
            val selectedDate = viewModel.dateFormat.format(viewModel.playbackCalendar.value?.timeInMillis)
            binding.btnNextDate.apply {
                isEnabled = enable && selectedDate != viewModel.currentDate
            }
        }

        viewModel.isBtnDatePickerControlEnable.observe(this) { enable ->
            binding.btnDatePicker.apply {
                isEnabled = enable
            }
        }

        viewModel.isBtnDownloadEnable.observe(this) { enable ->
            binding.btnDownload?.apply {
                isEnabled = enable
                // The download button is outlined instead of tinted, so its enabled state is shown
                // through the stroke colour.
                setStrokeColorResource(
                    if (enable) R.color.primary_red
                    else R.color.color_dbdbdb
                )
            }
        }
    }

    override fun initView() {
        super.initView()
        title = intent.getStringExtra("com.cyrezo.smartcam.EXTRA_DEVICE_NAME")

        binding.swPlaybackResource?.setOnResourceChangedListener { type -> viewModel.setCurrentPlaybackResource(type) }

        // The time bar is built before the first date is selected, because the record callbacks
        // that follow write to the lateinit timebar.
        initTimeBar()

        // For example, an alarm extra opens the alarm's day, while a missing extra (0) opens
        // today.
        val initDateMillis =
            if (alarmTime != 0L) alarmTime else System.currentTimeMillis()

        viewModel.onDateSelected(initDateMillis)
    }

    override fun initAction() {
        super.initAction()

        binding.btnPlayPause.setOnClickListener { pauseOrPlay() }
        binding.btnFastForward.setOnClickListener { forwardPlayback() }
        binding.btnFastRewind.setOnClickListener { rewindPlayback() }
        binding.btnRecord.setOnClickListener { localRecord() }
        binding.btnScreenshot.setOnClickListener { snapshot() }
        binding.btnFullscreen.setOnClickListener {
            // Switches between sensor landscape and sensor portrait, depending on the current
            // orientation.
            requestedOrientation =
                if (isPortrait()) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        binding.btnPreviousDate.setOnClickListener {
            viewModel.onPreviousDateClick()
        }
        binding.btnNextDate.setOnClickListener {
            viewModel.onNextDateClick()
        }
        binding.btnDatePicker.setOnClickListener {
            // The calendar is copied so that the picker's edits never mutate the calendar held in
            // the LiveData value.
            val currCalendar = Calendar.getInstance()
            currCalendar.timeInMillis = (viewModel.playbackCalendar.value
                ?: Calendar.getInstance()).timeInMillis

            val datePickerDialog = DatePickerDialog(
                this,
                { _, year, month, day ->
                    currCalendar.set(Calendar.YEAR, year)
                    currCalendar.set(Calendar.MONTH, month)
                    currCalendar.set(Calendar.DAY_OF_MONTH, day)
                    viewModel.onDateSelected(currCalendar.timeInMillis)
                },
                currCalendar.get(Calendar.YEAR),
                currCalendar.get(Calendar.MONTH),
                currCalendar.get(Calendar.DAY_OF_MONTH)
            )
            if (viewModel.currentPlaybackResource.value == PlaybackResource.CLOUD) {
                // startDateCloud is stored in seconds, and it is multiplied by 1000 because the
                // picker limits are in milliseconds.
                datePickerDialog.datePicker.minDate = viewModel.startDateCloud * 1000
            }

            // Future days cannot be picked for either resource.
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            datePickerDialog.show()
        }

        binding.btnDownload?.setOnClickListener {
            if (isStoragePermissionGranted()) {
                // The time bar position is converted from milliseconds to whole seconds before
                // being passed to the download call.
                val currentTimeInSecond = (timebar.currentTimeInMillisecond / 1000).toInt()
                downloadPlayback(currentTimeInSecond, currentSelectedDate)
            } else {
                requestStoragePermission()
            }
        }
    }

    private fun initTimeBar() {
        var timeBarMode = 2
        timebar = TimebarView(ContextThemeWrapper(this, R.style.time_bar_style)).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            background = ColorDrawable(Color.WHITE)
        }
        binding.frameTimeBar.addView(timebar)
        timebar.setOnBarScaledListener { newMode -> timeBarMode = newMode }
        // Dragging only updates the time label. Playback is re-seeked once, when the move
        // finishes, and that seek is skipped while a download is running.
        timebar.setOnBarMoveListener(object : TimebarView.OnBarMoveListener {
            override fun onBarMove(minTime: Long, maxTime: Long, currentTime: Long) {
                binding.tvTimeSeek.text = viewModel.jamFormat.format(currentTime)
            }

            override fun onBarMoveFinish(minTime: Long, maxTime: Long, currentTime: Long) {
                if (!isOnDownload) {
                    if (viewModel.currentPlaybackResource.value == PlaybackResource.CLOUD) {
                        startCloudPlayback((currentTime / 1000).toInt())
                    } else {
                        startPlayback((currentTime / 1000).toInt())
                    }
                }
            }

            override fun onDrag(isDrag: Boolean) {
                isTimeBarOnDrag = isDrag
            }
        })
        timebar.setBackgroundColor(ContextCompat.getColor(this, R.color.time_bar))
        timebar.setMode(timeBarMode)
        // Keep the parent from stealing touch events while the time bar is being dragged
        timebar.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.parent.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // The listener returns true and so consumes the event, which means the bar's own touch
            // handling has to be invoked by hand here.
            v.onTouchEvent(event)
            true
        }
    }

    private fun isStoragePermissionGranted(): Boolean {
        // On API 29 (Q) and later, this check reports true even when write permission is not
        // granted.
        return if (
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) true
        else Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    private fun requestStoragePermission() {
        val permissionDeniedListener: PermissionListener =
            DialogOnDeniedPermissionListener.Builder.withContext(this)
                .withTitle("Storage Permission")
                .withMessage(getString(R.string.required_permission_denied))
                .withButtonText(R.string.ok)
                .build()

        // The listener only reacts to a denial, by showing a dialog. A grant does not start the
        // download, so the user has to tap download again.
        Dexter.withContext(this)
            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(permissionDeniedListener)
            .check()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // Home triggers back navigation and still falls through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onConnectP2PSuccess() {
        // Use the playback calendar from the ViewModel, or today if none is set
        queryRecordSdCardByDate(viewModel.playbackCalendar.value ?: Calendar.getInstance())
    }

    override fun onQueryRecord() {
        // Shows both spinners and disables every control until a record or failure callback
        // arrives.
        binding.pgCamera.visible()
        binding.pgTimeBar.visible()
        binding.groupError.gone()

        viewModel.setCameraControlEnable(false)
        viewModel.setDateControlEnable(false)
    }

    override fun onGotRecord(tuyaRecordResult: TuyaRecordResult) {
        binding.pgCamera.gone()
        binding.pgTimeBar.gone()

        //records exists
        if (tuyaRecordResult.items.size > 0) {
            binding.groupError.gone()

            viewModel.setCameraControlEnable(true)
            viewModel.setDateControlEnable(true)
            // Record bounds arrive in seconds and are scaled to milliseconds for the time bar.
            val records = tuyaRecordResult.items.map {
                RecordDataExistTimeSegment(
                    it.startTime * 1000L,
                    it.endTime * 1000L
                )
            }.toMutableList()
            if (records.isNotEmpty()) {
                //first and last records start/endtime
                val minTime = records.first().startTimeInMillisecond
                val maxTime = records.last().endTimeInMillisecond
                val fiveMinMillisecond = 300000L
                //init timebar
                val currentTime =
                    if (alarmTime != 0L && alarmTime in minTime..(maxTime + fiveMinMillisecond)) alarmTime
                    else records.last().startTimeInMillisecond

                timebar.initTimebarLengthAndPosition(
                    minTime,
                    maxTime + fiveMinMillisecond,
                    currentTime
                )

                binding.tvTimeSeek.text = viewModel.jamFormat.format(currentTime)

                //play video
                if (viewModel.currentPlaybackResource.value == PlaybackResource.CLOUD) {
                    startCloudPlayback((currentTime / 1000).toInt())
                } else {
                    startPlayback((currentTime / 1000).toInt())
                }
            }
            // The time bar receives the record segments after its length and position are set.
            timebar.setRecordDataExistTimeClipsList(records)

        } else {
            //records is empty
            pausePlayback()
            binding.groupError.visible()
            binding.tvError.text = "Tidak ada rekaman pada tanggal tersebut"
            timebar.setRecordDataExistTimeClipsList(mutableListOf())

            viewModel.setCameraControlEnable(false)
            viewModel.setDateControlEnable(true)
        }
    }

    override fun onQueryRecordFailed(errCode: Int) {
        binding.pgCamera.gone()
        binding.pgTimeBar.gone()
        binding.groupError.visible()
        binding.tvError.text = "Gagal mendapatkan rekaman. Error code: [$errCode]"
        timebar.setRecordDataExistTimeClipsList(mutableListOf())

        viewModel.setCameraControlEnable(false)
        viewModel.setDateControlEnable(true)
    }

    override fun onGotCloudStatus(status: CloudStatusBean) {
        binding.pgCamera.gone()
        binding.pgTimeBar.gone()

        // Status 10001 is shown as not purchased and 10011 as expired. Both also disable date
        // controls, since there is nothing to browse.
        if (status.status == 10001 || status.status == 10011) {
            isCloudActive = false
            binding.groupError.visible()
            val errorMessage =
                if (status.status == 10001) "The cloud storage service is not purchased."
                else "The cloud storage service has expired."
            binding.tvError.text = errorMessage
            timebar.setRecordDataExistTimeClipsList(mutableListOf())

            viewModel.setCameraControlEnable(false)
            viewModel.setDateControlEnable(false)
        } else {
            isCloudActive =  true
            binding.groupError.gone()

            viewModel.setCameraControlEnable(true)
            viewModel.setDateControlEnable(true)

            // The cloud day range is requested alongside the record query for the current
            // calendar, or for today when none is set.
            getCloudDays()
            queryRecordCloudByDate(viewModel.playbackCalendar.value ?: Calendar.getInstance())
        }
    }

    override fun onGotCloudStatusError(errMsg: String?) {
        binding.pgCamera.gone()
        binding.pgTimeBar.gone()

        binding.groupError.visible()
        binding.tvError.text = errMsg
        timebar.setRecordDataExistTimeClipsList(mutableListOf())

        viewModel.setCameraControlEnable(false)
        // Unlike the not-purchased and expired statuses, a status error leaves the date controls
        // enabled.
        viewModel.setDateControlEnable(true)
    }

    override fun onGotCloudDays(startDate: Long, endDate: Long) {
        // Cloud playback goes back at most seven days
        val startDateCloudTemp = System.currentTimeMillis()/1000 - (7*24*3600)
        viewModel.startDateCloud = if (startDate < startDateCloudTemp) startDateCloudTemp else startDate
        viewModel.endDateCloud = endDate
    }

    /**
     * The timestamp is in seconds. Work is posted to the UI thread because the view updates below
     * must happen there.
     */
    override fun onPlaying(timestamp: Long) {
        if (!isTimeBarOnDrag) {
            runOnUiThread {
                val currentTime = timestamp * 1000L
                timebar.currentTime = currentTime
                binding.tvTimeSeek.text = viewModel.jamFormat.format(currentTime)
            }
        }
    }

    override fun onVideoRecordingStatusChange(isOnRecording: Boolean) {
        // Camera controls are switched off while recording and back on when recording stops.
        viewModel.setCameraControlEnableWhenRecording(!isOnRecording)

        binding.btnRecord.setColorFilter(
            ContextCompat.getColor(this,
                if (isOnRecording) R.color.primary_red
                else R.color.white),
            PorterDuff.Mode.SRC_IN
        )

        // During recording, the record-time group replaces the seeker and the view model's timer
        // drives tvRecordTime.
        if (isOnRecording) {
            binding.apply {
                groupRecordTimePlayback.visible()
                groupSeeker?.gone()
            }
            viewModel.startRecordingTimer()
        } else {
            binding.apply {
                groupRecordTimePlayback.gone()
                groupSeeker?.visible()
            }
            viewModel.stopRecordingTimer()
        }
    }

    override fun showSnapshot(thumbPath: String, videoPath: String?, isVideo: Boolean) {
        val thumbBitmap = BitmapFactory.decodeFile(thumbPath)
        if (thumbBitmap != null) {
            lifecycleScope.launch {
                // Everything up to the last slash is stripped to get the file name, and its first
                // 19 characters are taken as the date. Names shorter than 19 characters give a
                // null date.
                val rawDate = Regex(""".*/(.*)""").replace(thumbPath, "$1")
                val date = if (rawDate.length >= 19) rawDate.substring(0, 19) else null
                binding.btnPreviewSs.setImageBitmap(thumbBitmap)
                binding.btnPreviewSs.setOnClickListener {
                    val intent = Intent(this@TuyaPlaybackActivity, GalleryDetailTuyaActivity::class.java).apply {
                            putExtra("GALLERY_MEDIA_PATH", if (isVideo) videoPath else thumbPath)
                            putExtra("GALLERY_MEDIA_DATE", date)
                            putExtra("MEDIA_TYPE", if (isVideo) 1 else 0)
                        }
                    startActivity(intent)
                }

                binding.cardPreviewSs.visible()
                // The preview card is hidden after three seconds. The coroutine belongs to
                // lifecycleScope, so it ends with the activity.
                delay(3000)
                binding.cardPreviewSs.gone()
            }
        }
    }

    private fun forwardPlayback() {
        // Seeks 10 seconds ahead of the bar's position, in whole seconds. For example, 12:00:05
        // becomes 12:00:15. The target is not limited to the recorded range.
        val targetTime = timebar.currentTimeInMillisecond + 10000
        if (viewModel.currentPlaybackResource.value == PlaybackResource.CLOUD) startCloudPlayback((targetTime / 1000).toInt())
        else startPlayback((targetTime / 1000).toInt())
    }

    private fun rewindPlayback() {
        val targetTime = timebar.currentTimeInMillisecond - 10000
        if (viewModel.currentPlaybackResource.value == PlaybackResource.CLOUD) startCloudPlayback((targetTime / 1000).toInt())
        else startPlayback((targetTime / 1000).toInt())
    }

    override fun onStartDownloadPlayback() {
        pausePlayback()
        // Dragging is blocked and the date controls are disabled for the length of the download.
        // Together with the isOnDownload check, this keeps the position from changing while
        // downloading.
        timebar.setDrag(false)
        binding.apply {
            btnDownload?.gone()
            tvDownloadProgress?.visible()
            tvDownloadProgress?.text = getString(R.string.tuya_playback_button_text_download_video_progress, "0%")
        }
        viewModel.setDateControlEnable(false)
    }

    override fun onDownloadingPlayback(progress: Int) {
        binding.tvDownloadProgress?.text = getString(R.string.tuya_playback_button_text_download_video_progress, "$progress%")
    }

    override fun onDownloadPlaybackSuccess() {
        // Reverses every change made in onStartDownloadPlayback, then confirms the finished
        // download with a toast.
        resumePlayback()
        timebar.setDrag(true)
        binding.apply {
            btnDownload?.visible()
            tvDownloadProgress?.gone()
        }
        viewModel.setDateControlEnable(true)
        Toast.makeText(this, "Download Video Selesai", Toast.LENGTH_LONG).show()
    }
}
