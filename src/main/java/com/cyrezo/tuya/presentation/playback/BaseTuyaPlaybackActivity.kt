/*
 * Plays back a camera's recorded video from one of two sources, the camera's SD card over a P2P
 * session or cloud storage, and leaves screen details to a subclass through abstract hooks. A
 * subclass calls initSdCardPlayback or initCloudPlayback, which tears down the other source's
 * camera object. It then queries a day's record slices, which fill tuyaRecordItems, and starts
 * playback, recording, snapshots or downloads at a timestamp inside those slices. Pause, resume,
 * record, snapshot and download pick their camera object from currentPlaybackResource, so the
 * subclass must set that to match the source it initialized. Many SDK results are handed to
 * mHandler, which runs on the main looper, before hooks or UI are touched. The lifecycle methods
 * rebind the view and listener on resume, pause on pause, and release both camera objects on
 * destroy.
 */
package com.cyrezo.tuya.presentation.playback

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.DocumentsContract
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.cyrezo.smartcam.common.utils.PlaybackResource
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityTuyaPlaybackBinding
import com.cyrezo.tuya.utils.Constants
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.ipccamerasdk.cloud.ITYCloudCamera
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import timber.log.Timber
import java.io.File
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Deprecation warnings are silenced for the whole class, which uses deprecated platform calls such
 * as Environment.getExternalStoragePublicDirectory and the FLAG_FULLSCREEN window flag.
 */
@Suppress("DEPRECATION")
abstract class BaseTuyaPlaybackActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any of the open hooks run, so subclasses can use it from
     * initLiveDataObserver, initView and initAction.
     */
    protected lateinit var binding: ActivityTuyaPlaybackBinding
    /**
     * P2P camera for SD card playback; initCloudPlayback and onDestroy destroy it and set it to
     * null. While it is null every ?. call on it is skipped.
     */
    private var mCameraP2P: ITuyaSmartCameraP2P<Any>? = null
    /**
     * Cloud camera for cloud playback; initSdCardPlayback and onDestroy destroy it and set it to
     * null, so after either init call only the chosen source is held.
     */
    private var mCameraCloud: ITYCloudCamera? = null
    /**
     * Manager and a single shared builder are used for every download notification, so each setter
     * call on notifBuilder carries over into every later build().
     */
    private lateinit var notifManager: NotificationManagerCompat
    private lateinit var notifBuilder: NotificationCompat.Builder
    /**
     * True from a successful download start until the finish callback or a cancel; onDestroy reads
     * it to decide whether to cancel the transfer.
     */
    protected var isOnDownload = false
    /**
     * Set on a successful playback start and cleared on start failure or on the finish callback;
     * onPause and onResume also flip it to pair their pause and resume calls.
     */
    private var isOnPlayback = false
    /**
     * Drives pauseOrPlay and the play/pause icon. It is set by start and resume successes and
     * cleared only by a pause success.
     */
    private var isPlaying = false
    /**
     * Chooses whether localRecord starts or stops. It changes only inside the SDK callbacks, so it
     * stays false until the start request reports back.
     */
    private var isRecording = false
    /**
     * Hyphens instead of colons; this format builds the time part of a downloaded file's name.
     */
    private val timeFormat = SimpleDateFormat("HH-mm-ss", Locale.getDefault())
    /**
     * Pending job that hides the playback controls; delayedHidePlaybackControl replaces it, and a
     * successful pause cancels it so the controls stay visible.
     */
    var playbackControlShowedJob: Job? = null

    /**
     * Read once from the launching intent on first use; it is null if the extra is missing, and it
     * is passed to every SDK call and interpolated into file names.
     */
    protected val deviceSerial: String? by lazy {
        intent.getStringExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL")
    }
    /**
     * Path returned by a successful record start; it is sent later as the thumbnail when the
     * recording stops.
     */
    private var videoThumbnail = ""
    /**
     * Path returned by a successful record stop; it is passed with the thumbnail to showSnapshot.
     */
    private var videoPath = ""
    /**
     * -1 until an SD card query returns items, then the end time of the last item. Every SD card
     * startPlayBack uses it as the end time.
     */
    private var currentEndTimePlayback: Long = -1
    /**
     * Slices for the selected day, replaced by each non-empty SD card query and by every cloud
     * query. Playback and download search it in list order.
     */
    private var tuyaRecordItems = listOf<TuyaRecordItem>()
    /**
     * Defaults to CLOUD until the subclass calls setCurrentPlaybackResource.
     */
    private var currentPlaybackResource = PlaybackResource.CLOUD

    /**
     * One listener is shared by both camera types. It is registered in the init methods and
     * onResume and removed in onPause and onDestroy.
     */
    private val cameraListener = object : AbsP2pCameraListener() {
        override fun onReceiveFrameYUVData(
            sessionId: Int,
            y: ByteBuffer?,
            u: ByteBuffer?,
            v: ByteBuffer?,
            width: Int,
            height: Int,
            nFrameRate: Int,
            nIsKeyFrame: Int,
            timestamp: Long,
            nProgress: Long,
            nDuration: Long,
            camera: Any?
        ) {
            // Keeps the base class handling first, then reports the frame time.
            super.onReceiveFrameYUVData(
                sessionId,
                y,
                u,
                v,
                width,
                height,
                nFrameRate,
                nIsKeyFrame,
                timestamp,
                nProgress,
                nDuration,
                camera
            )
            // Called directly, not through mHandler, so onPlaying runs on whichever thread
            // delivers the frame.
            onPlaying(timestamp)
        }
    }

    /**
     * Bound to the main looper. Each Message carries its event in what, success or failure in
     * arg1, an SDK error code in arg2 and any payload in obj.
     */
    internal val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                Constants.MSG_VIDEO_RECORD_BEGIN -> {  // local record started
                    if (msg.arg1 == Constants.ARG1_OPERATE_SUCCESS) {
                        // Reads isRecording when the message is handled; the start callback sets
                        // it to true before sending, so the hook receives true.
                        onVideoRecordingStatusChange(isRecording)
                    } else {
                        Toast.makeText(
                            this@BaseTuyaPlaybackActivity,
                            "Start local record failed: [${msg.arg2}]",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                Constants.MSG_VIDEO_RECORD_OVER -> {  // local record stopped
                    if (msg.arg1 == Constants.ARG1_OPERATE_SUCCESS) {
                        onVideoRecordingStatusChange(isRecording)
                        // obj holds videoThumbnail saved when recording started, while videoPath
                        // is the stop callback's result; both reach showSnapshot as a video.
                        val thumbPath = msg.obj as String
                        showSnapshot(thumbPath, videoPath, true)
                    } else {
                        Toast.makeText(
                            this@BaseTuyaPlaybackActivity,
                            "Stop local record failed: [${msg.arg2}]",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                Constants.MSG_SCREENSHOT -> {  // snapshot
                    if (msg.arg1 == Constants.ARG1_OPERATE_SUCCESS) {
                        val thumbPath = msg.obj as String
                        // A null video path and false mark the result as a still photo.
                        showSnapshot(thumbPath, null, false)
                    } else {
                        Toast.makeText(
                            this@BaseTuyaPlaybackActivity,
                            "Snapshot failed: [${msg.arg2}]",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                Constants.MSG_DATA_DATE_BY_DAY -> {  // query playback sd card
                    // Handled on the main thread, so record state and hooks are updated there.
                    handleQuerySdCard(msg)
                }
            }
            // Lets the base Handler run after the event has been dispatched.
            super.handleMessage(msg)
        }
    }

    /**
     * Order matters: the binding must exist before the hooks, and the notification builder must
     * exist before any download can start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaPlaybackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keeps the display on while video plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // show or hide status bar and action bar depending on orientation
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            // requestedOrientation comes from the manifest or the launcher. Sensor portrait shows
            // the action bar and clears fullscreen, any other fixed value hides the bar and goes
            // fullscreen, and an unspecified orientation leaves the window unchanged.
            val lp = window.attributes
            if (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT == requestedOrientation) {
                supportActionBar?.show()
                // Clears only the fullscreen bit by masking with its inverse and keeps all other
                // flags.
                lp.flags = lp.flags.and(WindowManager.LayoutParams.FLAG_FULLSCREEN.inv())
            } else {
                supportActionBar?.hide()
                lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            }
            // Writing the attributes back is what makes the window apply the changed flags.
            window.attributes = lp
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        notifManager = NotificationManagerCompat.from(this)
        // Notification channels exist only from Android O; the channel must be created there
        // before notify, and older versions ignore the channel ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val CHANNEL_ID = "11114"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, "Download video", importance)
            notifManager.createNotificationChannel(channel)
        }
        // Uses the same channel ID string as the channel created above; title and "0%" are the
        // text shown when a download begins.
        notifBuilder = NotificationCompat.Builder(this, "11114")
        notifBuilder.setContentTitle("Downloading video")
        notifBuilder.setContentText("0%")
        notifBuilder.setSmallIcon(R.mipmap.ic_launcher)

        // Subclass setup hooks run last, in this order: observers, then views, then actions.
        initLiveDataObserver()
        initView()
        initAction()
    }

    /**
     * Runs on the main thread via mHandler. On success it stores the slices and onGotRecord always
     * receives the result, even when it is empty; on failure only the error code reaches the
     * subclass.
     */
    private fun handleQuerySdCard(msg: Message) {
        if (msg.arg1 == Constants.ARG1_OPERATE_SUCCESS) {
            val data = msg.obj as TuyaRecordResult
            if (data.items.isNotEmpty()) {
                tuyaRecordItems = data.items
                // The last item's end becomes the end of the playable range; for items (100, 200)
                // and (300, 400) the value is 400.
                currentEndTimePlayback = data.items.last().endTime
            } else {
                if (isOnPlayback) {
                    // A day with no records stops any SD card playback that is still running.
                    mCameraP2P?.stopPlayBack(null)
                }
            }
            onGotRecord(data)
        } else {
            onQueryRecordFailed(msg.arg2)
        }
    }

    /**
     * Open hooks with empty defaults; onCreate calls each of them once.
     */
    open fun initLiveDataObserver() {}

    open fun initView() {}

    open fun initAction() {}

    /**
     * Called on the main thread after the P2P connect succeeds.
     */
    abstract fun onConnectP2PSuccess()

    /**
     * Called on the main thread with the results of both SD card and cloud queries.
     */
    abstract fun onGotRecord(tuyaRecordResult: TuyaRecordResult)

    /**
     * Called synchronously at the start of an SD card query, before the request is sent.
     */
    abstract fun onQueryRecord()

    abstract fun onQueryRecordFailed(errCode: Int)

    /**
     * Called straight from the SDK status callback, not through mHandler.
     */
    abstract fun onGotCloudStatus(status: CloudStatusBean)

    abstract fun onGotCloudStatusError(errMsg: String?)

    /**
     * Receives the first day's start time and the last day's end time from the cloud day list.
     */
    abstract fun onGotCloudDays(startDate: Long, endDate: Long)

    abstract fun onVideoRecordingStatusChange(isOnRecording: Boolean)

    /**
     * Called for every decoded frame with its timestamp.
     */
    abstract fun onPlaying(timestamp: Long)

    abstract fun onStartDownloadPlayback()

    abstract fun onDownloadingPlayback(progress: Int)

    abstract fun onDownloadPlaybackSuccess()

    /**
     * videoPath is null and isVideo false for a photo; for a recording, thumbPath is the
     * thumbnail.
     */
    abstract fun showSnapshot(thumbPath: String, videoPath: String?, isVideo: Boolean)

    /**
     * Switches to the SD card source: it releases the cloud camera, creates the P2P camera, wires
     * up the video view, registers the frame listener and connects unless a connection is already
     * in progress.
     */
    protected fun initSdCardPlayback() {
        Timber.d("initSdCardPlayback")
        mCameraCloud?.let {
            // The cloud camera is torn down before the P2P camera is created, so the two sources
            // never share the view at once.
            it.removeOnP2PCameraListener()
            it.destroy()
            it.deinitCloudCamera()
            mCameraCloud = null
        }

        // If the SDK returns no camera instance, mCameraP2P keeps its previous value.
        TuyaIPCSdk.getCameraInstance()?.let {
            mCameraP2P = it.createCameraP2P(deviceSerial)
        }

        // The callback is set before createVideoView so it is in place when the view reports
        // creation.
        binding.cameraVideoView.setViewCallback(object : AbsVideoViewCallback() {
            override fun onCreated(view: Any) {
                super.onCreated(view)
                // Binds the P2P camera to the created render view so decoded frames have a surface
                // to draw on.
                mCameraP2P?.generateCameraView(binding.cameraVideoView.createdView())
            }

            override fun videoViewClick() {
                super.videoViewClick()
                // The icon shows the action the button would take; the controls toggle, and a hide
                // is scheduled only while playing, so paused controls stay visible.
                binding.btnPlayPause.setImageResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play_resume)
                binding.groupPlaybackControl.visibility =
                    if (binding.groupPlaybackControl.visibility == View.VISIBLE) View.GONE else View.VISIBLE

                if (isPlaying) delayedHidePlaybackControl()
            }
        })

        binding.cameraVideoView.createVideoView(deviceSerial)
        mCameraP2P?.registerP2PCameraListener(cameraListener)

        mCameraP2P?.let {
            // A connect call is skipped while one is already in progress.
            if (!it.isConnecting) {
                it.connect(deviceSerial, object : OperationDelegateCallBack {
                    override fun onSuccess(
                        sessionId: Int,
                        requestId: Int,
                        data: String
                    ) {
                        // Applies setMute(0) on the connected camera before telling the subclass.
                        it.setMute(0, null)

                        // Posted so the subclass hook runs on the main thread.
                        mHandler.post { onConnectP2PSuccess() }
                    }

                    override fun onFailure(
                        sessionId: Int,
                        requestId: Int,
                        errCode: Int
                    ) {
                        // On a connect failure the user only sees a toast; no hook is called and
                        // no retry is made.
                        mHandler.post {
                            Toast.makeText(
                                this@BaseTuyaPlaybackActivity,
                                "p2p connect failed",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                })
            }
        }
    }

    /**
     * Switches to the cloud source: it destroys the P2P camera, creates a cloud camera, wires up
     * the video view, creates the cloud device, registers the listener and queries the cloud
     * service status.
     */
    protected fun initCloudPlayback() {
        Timber.d("initCloudPlayback")
        mCameraP2P?.let {
            it.removeOnP2PCameraListener()
            it.destroyP2P()
            mCameraP2P = null
        }

        // A null cloud SDK leaves mCameraCloud null, so every later cloud call is skipped.
        mCameraCloud = TuyaIPCSdk.getCloud()?.createCloudCamera()

        binding.cameraVideoView.setViewCallback(object : AbsVideoViewCallback() {
            override fun onCreated(view: Any) {
                super.onCreated(view)
                // Only a view that implements IRegistorIOTCListener can be bound to the cloud
                // camera; any other view is left unbound.
                if (view is IRegistorIOTCListener) {
                    mCameraCloud?.generateCloudCameraView(view)
                }
            }

            override fun videoViewClick() {
                super.videoViewClick()
                binding.btnPlayPause.setImageResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play_resume)
                binding.groupPlaybackControl.visibility =
                    if (binding.groupPlaybackControl.visibility == View.VISIBLE) View.GONE else View.VISIBLE

                if (isPlaying) delayedHidePlaybackControl()
            }
        })

        binding.cameraVideoView.createVideoView(deviceSerial)

        mCameraCloud?.let {
            // The cloud device is created with the app cache directory before the listener is
            // registered and the status query is sent.
            it.createCloudDevice(application.cacheDir.path, deviceSerial)
            it.registorOnP2PCameraListener(cameraListener)

            // Both results call the hooks directly from the SDK callback, without going through
            // mHandler.
            it.queryCloudServiceStatus(deviceSerial, object : ITuyaResultCallback<CloudStatusBean> {
                override fun onError(errorCode: String, errorMessage: String) {
                    onGotCloudStatusError(errorMessage)
                }

                override fun onSuccess(result: CloudStatusBean) {
                    onGotCloudStatus(result)

                    // Applies setCloudMute(0) only once the status query succeeds.
                    mCameraCloud?.setCloudMute(0, null)
                }
            })
        }
    }

    /**
     * Get all playback & video clips from sd card of camera by date
     *
     * @param calendar the selected date of available dates
     */
    protected fun queryRecordSdCardByDate(calendar: Calendar) {
        // The hook fires even when mCameraP2P is null, in which case no result hook follows.
        onQueryRecord()

        val year = calendar[Calendar.YEAR]
        // Calendar.MONTH counts from 0, so March (2) is sent as 3.
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]

        mCameraP2P?.queryRecordTimeSliceByDay(
            year,
            month,
            day,
            object : OperationDelegateCallBack {
                override fun onSuccess(
                    sessionId: Int,
                    requestId: Int,
                    data: String?
                ) {
                    // Parsed on the callback thread; the parsed object rides in msg.obj to
                    // handleQuerySdCard.
                    val result = Gson().fromJson(data, TuyaRecordResult::class.java)
                    val msg = Message()
                    msg.what = Constants.MSG_DATA_DATE_BY_DAY
                    msg.arg1 = Constants.ARG1_OPERATE_SUCCESS
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }

                override fun onFailure(
                    sessionId: Int,
                    requestId: Int,
                    errCode: Int
                ) {
                    // On failure the SDK error code is put in arg2 for onQueryRecordFailed.
                    val msg = Message()
                    msg.what = Constants.MSG_DATA_DATE_BY_DAY
                    msg.arg1 = Constants.ARG1_OPERATE_FAIL
                    msg.arg2 = errCode
                    mHandler.sendMessage(msg)
                }
            },
        )
    }

    /**
     * Get all available cloud storage dates
     */
    protected fun getCloudDays() {
        // The time zone ID passed here is fixed, not taken from the device. Errors are only
        // logged, so the subclass gets no hook.
        mCameraCloud?.getCloudDays(deviceSerial, "Asia/Jakarta", object : ITuyaResultCallback<List<CloudDayBean>> {
            override fun onError(errorCode: String?, errorMessage: String?) {
                Timber.d("onError - $errorCode - $errorMessage")
            }

            override fun onSuccess(result: List<CloudDayBean>?) {
                if (!result.isNullOrEmpty()) {
                    mHandler.post {
                        // Takes the start of the first entry and the end of the last, which is the
                        // full range only if the list is in date order.
                        val startDate = result[0].currentStartDayTime
                        val endDate = result[result.size - 1].currentDayEndTime
                        onGotCloudDays(startDate, endDate)
                    }
                } else {
                    // An empty or null list shows a toast, and onGotCloudDays is not called.
                    mHandler.post { Toast.makeText(this@BaseTuyaPlaybackActivity, "Empty", Toast.LENGTH_LONG).show() }
                }
            }
        })
    }

    /**
     * Get all playback & video clips from cloud by date
     *
     * @param calendar the selected date of available cloud dates
     */
    protected fun queryRecordCloudByDate(calendar: Calendar) {
        // The caller's calendar is changed in place to 00:00:00 of its day.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)

        // Cloned so that adding a day does not move the start; Calendar.DATE + 1 also rolls over
        // month and year ends.
        val tomorrow = calendar.clone() as Calendar
        tomorrow.add(Calendar.DATE, 1)

        // Converts milliseconds to whole seconds; two midnights 86,400,000 ms apart become 86,400
        // s apart.
        val start = calendar.timeInMillis / 1000
        val end = tomorrow.timeInMillis / 1000

        mCameraCloud?.getTimeLineInfo(deviceSerial, start, end, object : ITuyaResultCallback<List<TimePieceBean>> {
            override fun onError(errorCode: String?, errorMessage: String?) {
                Timber.d("onError - $errorCode - $errorMessage")
            }

            override fun onSuccess(result: List<TimePieceBean>?) {
                // A null result gives an empty list and a count of 0; map is used only for its
                // side effect of filling recordItems.
                val recordItems = mutableListOf<TuyaRecordItem>()
                result?.map {
                    Timber.d("startTime => ${it.startTime}")
                    Timber.d("endTime => ${it.endTime}")
                    recordItems.add(TuyaRecordItem(it.startTime, it.endTime))
                }
                // The item list is replaced on the callback thread, before the result is posted to
                // the main thread.
                tuyaRecordItems = recordItems

                val recordResult = TuyaRecordResult(result?.size ?: 0, recordItems)
                mHandler.post { onGotRecord(recordResult) }
            }
        })
    }

    /**
     * currentTime is in seconds, like the item times. The first item containing it is played from
     * currentTime; otherwise the first item starting at or after it is played from its start; if
     * neither exists, nothing happens. With items (100, 200) and (300, 400), 150 plays from 150,
     * 250 plays from 300 and 500 does nothing.
     */
    protected fun startPlayback(currentTime: Int) {
        val currentRecordItem = tuyaRecordItems.find { item ->
            item.startTime <= currentTime && currentTime <= item.endTime
        }

        // The requested range runs from the item's start to currentEndTimePlayback, the end of the
        // day's last slice, not to this item's end.
        if (currentRecordItem != null) {
            // request start playback
            mCameraP2P?.startPlayBack(
                currentRecordItem.startTime.toInt(),
                currentEndTimePlayback.toInt(),
                currentTime,
                object : OperationDelegateCallBack {
                    override fun onSuccess(
                        sessionId: Int,
                        requestId: Int,
                        data: String?
                    ) {
                        // The flags are set only once the SDK accepts the request, and then the
                        // auto-hide timer for the controls starts.
                        isPlaying = true
                        isOnPlayback = true

                        delayedHidePlaybackControl()
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        isOnPlayback = false
                    }
                },
                object : OperationDelegateCallBack {
                    // The second callback reports the end of playback, which clears only
                    // isOnPlayback; isPlaying keeps its value.
                    override fun onSuccess(
                        sessionId: Int,
                        requestId: Int,
                        data: String?
                    ) {
                        // playback finish
                        isOnPlayback = false
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        isOnPlayback = false
                    }
                },
            )
        } else {
            // current record item not found, find other item which start time >= currentTime
            val nextRecordItem = tuyaRecordItems.find { item -> item.startTime >= currentTime }

            nextRecordItem?.let {
                // In the fallback branch the play position is the next item's start time.
                mCameraP2P?.startPlayBack(
                    it.startTime.toInt(),
                    currentEndTimePlayback.toInt(),
                    it.startTime.toInt(),
                    object : OperationDelegateCallBack {
                        override fun onSuccess(
                            sessionId: Int,
                            requestId: Int,
                            data: String?
                        ) {
                            isPlaying = true
                            isOnPlayback = true

                            delayedHidePlaybackControl()
                        }

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            isOnPlayback = false
                        }
                    },
                    object : OperationDelegateCallBack {
                        override fun onSuccess(
                            sessionId: Int,
                            requestId: Int,
                            data: String?
                        ) {
                            // playback finish
                            isOnPlayback = false
                        }

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            isOnPlayback = false
                        }
                    },
                )
            }
        }
    }

    /**
     * Uses the same search as startPlayback, but on the cloud camera each request covers only the
     * chosen item, from its start to its own end, passed as Long values.
     */
    protected fun startCloudPlayback(currentTime: Int) {
        Timber.d("startCloudPlayback")
        val currentRecordItem = tuyaRecordItems.find { item ->
            item.startTime <= currentTime && currentTime <= item.endTime
        }

        if (currentRecordItem != null) {
            Timber.d("startTime => ${currentRecordItem.startTime}")
            Timber.d("endTime => ${currentRecordItem.endTime}")
            mCameraCloud?.playCloudDataWithStartTime(
                currentRecordItem.startTime,
                currentRecordItem.endTime,
                true,
                object : OperationCallBack {
                    // Success sets both flags and schedules the controls to hide, exactly as the
                    // SD card path does.
                    override fun onSuccess(
                        sessionId: Int, requestId: Int, data: String?, camera: Any?
                    ) {
                        Timber.d("startPlay - onSuccess - $data")
                        isPlaying = true
                        isOnPlayback = true

                        delayedHidePlaybackControl()
                    }

                    override fun onFailure(
                        sessionId: Int, requestId: Int, errCode: Int, camera: Any?
                    ) {
                        Timber.d("startPlay - onFailure - $errCode")
                        isOnPlayback = false
                    }
                },
                object : OperationCallBack {
                    // Called when the cloud clip ends or fails to finish; either way isOnPlayback
                    // is cleared.
                    override fun onSuccess(
                        sessionId: Int, requestId: Int, data: String?, camera: Any?
                    ) {
                        Timber.d("playFinish - onSuccess - $data")
                        isOnPlayback = false
                    }

                    override fun onFailure(
                        sessionId: Int, requestId: Int, errCode: Int, camera: Any?
                    ) {
                        Timber.d("playFinish - onFailure - $errCode")
                        isOnPlayback = false
                    }
                }
            )
        } else {
            // current record item not found, find other item which start time >= currentTime
            val nextRecordItem = tuyaRecordItems.find { item -> item.startTime >= currentTime }

            nextRecordItem?.let {
                Timber.d("startTime => ${it.startTime}")
                Timber.d("endTime => ${it.endTime}")
                // The fallback plays the first item that starts at or after currentTime, over its
                // own range.
                mCameraCloud?.playCloudDataWithStartTime(
                    it.startTime,
                    it.endTime,
                    true,
                    object : OperationCallBack {
                        override fun onSuccess(
                            sessionId: Int, requestId: Int, data: String?, camera: Any?
                        ) {
                            Timber.d("startPlay - onSuccess - $data")
                            isPlaying = true
                            isOnPlayback = true

                            delayedHidePlaybackControl()
                        }

                        override fun onFailure(
                            sessionId: Int, requestId: Int, errCode: Int, camera: Any?
                        ) {
                            Timber.d("startPlay - onFailure - $errCode")
                            isOnPlayback = false
                        }
                    },
                    object : OperationCallBack {
                        override fun onSuccess(
                            sessionId: Int, requestId: Int, data: String?, camera: Any?
                        ) {
                            Timber.d("playFinish - onSuccess - $data")
                            isOnPlayback = false
                        }

                        override fun onFailure(
                            sessionId: Int, requestId: Int, errCode: Int, camera: Any?
                        ) {
                            Timber.d("playFinish - onFailure - $errCode")
                            isOnPlayback = false
                        }
                    }
                )
            }
        }
    }

    /**
     * Toggles based on isPlaying, which changes only once the SDK confirms the call.
     */
    protected fun pauseOrPlay() {
        if (isPlaying) pausePlayback() else resumePlayback()
    }

    /**
     * Sends the pause to the camera chosen by currentPlaybackResource. On success it clears
     * isPlaying, keeps the controls shown and sets the play icon; a failure is only logged.
     */
    protected fun pausePlayback() {
        val opsPauseCallBack = object : OperationDelegateCallBack {
            override fun onSuccess(
                sessionId: Int,
                requestId: Int,
                data: String?
            ) {
                Timber.d("onSuccess - $data")
                isPlaying = false
                // UI work is posted to the main thread; the hide job is cancelled so the paused
                // controls stay on screen.
                mHandler.post {
                    playbackControlShowedJob?.cancel()
                    binding.btnPlayPause.setImageResource(R.drawable.ic_play_resume)
                }
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Timber.d("onFailure - $errCode")
            }
        }

        if (currentPlaybackResource == PlaybackResource.SD_CARD) {
            mCameraP2P?.pausePlayBack(opsPauseCallBack)
        } else {
            mCameraCloud?.pausePlayCloudVideo(opsPauseCallBack)
        }
    }

    /**
     * Mirror of pausePlayback: on success it sets isPlaying, shows the pause icon and restarts the
     * hide timer on the main thread.
     */
    protected fun resumePlayback() {
        val opsResumeCallBack = object : OperationDelegateCallBack {
            override fun onSuccess(
                sessionId: Int,
                requestId: Int,
                data: String?
            ) {
                Timber.d("onSuccess - $data")
                isPlaying = true
                mHandler.post {
                    binding.btnPlayPause.setImageResource(R.drawable.ic_pause)
                    delayedHidePlaybackControl()
                }
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Timber.d("onFailure - $errCode")
            }
        }

        if (currentPlaybackResource == PlaybackResource.SD_CARD) {
            mCameraP2P?.resumePlayBack(opsResumeCallBack)
        } else {
            mCameraCloud?.resumePlayCloudVideo(opsResumeCallBack)
        }
    }

    /**
     * Only the latest timer counts: a tap at 0 s and another at 3 s hide the controls at 8 s.
     * lifecycleScope runs the job on the main thread and cancels it when the activity is
     * destroyed.
     */
    protected fun delayedHidePlaybackControl() {
        playbackControlShowedJob?.cancel()
        playbackControlShowedJob = lifecycleScope.launch {
            delay(5000)
            binding.groupPlaybackControl.visibility = View.GONE
        }
    }

    /**
     * Starts or stops a local MP4 recording, depending on isRecording. The file is named from the
     * local time and device serial and saved in the app's external Videos directory; results reach
     * the UI as MSG_VIDEO_RECORD messages.
     */
    protected fun localRecord() {
        if (!isRecording) {
            val now = System.currentTimeMillis()
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val time = sdf.format(Date(now))
            val fileName = "${time}_TUYA_${deviceSerial}.mp4"

            if (currentPlaybackResource == PlaybackResource.CLOUD) {
                // The cloud camera takes no Context argument, while the P2P call below is given
                // the activity.
                mCameraCloud?.startRecordLocalMp4(getFilesPath("Videos"), fileName, object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        isRecording = true
                        // The start callback's data is kept as the thumbnail path to report when
                        // the recording stops.
                        videoThumbnail = data

                        val msg = Message()
                        msg.what = Constants.MSG_VIDEO_RECORD_BEGIN
                        msg.arg1 = Constants.ARG1_OPERATE_SUCCESS
                        mHandler.sendMessage(msg)
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        val msg = Message()
                        msg.what = Constants.MSG_VIDEO_RECORD_BEGIN
                        msg.arg1 = Constants.ARG1_OPERATE_FAIL
                        msg.arg2 = errCode
                        mHandler.sendMessage(msg)
                    }
                })
            } else {
                mCameraP2P?.startRecordLocalMp4(getFilesPath("Videos"), fileName, this, object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        isRecording = true
                        videoThumbnail = data

                        val msg = Message()
                        msg.what = Constants.MSG_VIDEO_RECORD_BEGIN
                        msg.arg1 = Constants.ARG1_OPERATE_SUCCESS
                        mHandler.sendMessage(msg)
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        val msg = Message()
                        msg.what = Constants.MSG_VIDEO_RECORD_BEGIN
                        msg.arg1 = Constants.ARG1_OPERATE_FAIL
                        msg.arg2 = errCode
                        mHandler.sendMessage(msg)
                    }
                })
            }
        } else {
            if (currentPlaybackResource == PlaybackResource.CLOUD) {
                mCameraCloud?.stopRecordLocalMp4(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        // On a successful stop, the returned path becomes videoPath, and the
                        // thumbnail from the start callback travels in obj.
                        isRecording = false
                        videoPath = data

                        val msg = Message()
                        msg.what = Constants.MSG_VIDEO_RECORD_OVER
                        msg.arg1 = Constants.ARG1_OPERATE_SUCCESS
                        msg.obj = videoThumbnail
                        mHandler.sendMessage(msg)
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        // A failed stop still clears isRecording, so the next call starts a new
                        // recording.
                        isRecording = false

                        val msg = Message()
                        msg.what = Constants.MSG_VIDEO_RECORD_OVER
                        msg.arg1 = Constants.ARG1_OPERATE_FAIL
                        msg.arg2 = errCode
                        mHandler.sendMessage(msg)
                    }
                })
            } else {
                mCameraP2P?.stopRecordLocalMp4(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        isRecording = false
                        videoPath = data

                        val msg = Message()
                        msg.what = Constants.MSG_VIDEO_RECORD_OVER
                        msg.arg1 = Constants.ARG1_OPERATE_SUCCESS
                        msg.obj = videoThumbnail
                        mHandler.sendMessage(msg)
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        isRecording = false

                        val msg = Message()
                        msg.what = Constants.MSG_VIDEO_RECORD_OVER
                        msg.arg1 = Constants.ARG1_OPERATE_FAIL
                        msg.arg2 = errCode
                        mHandler.sendMessage(msg)
                    }
                })
            }
        }
    }

    /**
     * Takes a still image into the app's external Photos directory. fileName is passed only to the
     * P2P camera, and the SDK's returned path is sent in obj either way.
     */
    protected fun snapshot() {
        val now = System.currentTimeMillis()
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val time = sdf.format(Date(now))
        val fileName = "${time}_TUYA_${deviceSerial}.jpg"

        if (currentPlaybackResource == PlaybackResource.CLOUD) {
            mCameraCloud?.snapshot(getFilesPath("Photos"), object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    val msg = Message()
                    msg.what = Constants.MSG_SCREENSHOT
                    msg.arg1 = Constants.ARG1_OPERATE_SUCCESS
                    msg.obj = data
                    mHandler.sendMessage(msg)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    val msg = Message()
                    msg.what = Constants.MSG_SCREENSHOT
                    msg.arg1 = Constants.ARG1_OPERATE_FAIL
                    msg.arg2 = errCode
                    mHandler.sendMessage(msg)
                }
            })
        } else {
            mCameraP2P?.snapshot(getFilesPath("Photos"), fileName, this, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    val msg = Message()
                    msg.what = Constants.MSG_SCREENSHOT
                    msg.arg1 = Constants.ARG1_OPERATE_SUCCESS
                    msg.obj = data
                    mHandler.sendMessage(msg)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    val msg = Message()
                    msg.what = Constants.MSG_SCREENSHOT
                    msg.arg1 = Constants.ARG1_OPERATE_FAIL
                    msg.arg2 = errCode
                    mHandler.sendMessage(msg)
                }
            })
        }
    }

    /**
     * Downloads a window starting at startTime (in seconds): normally 5 minutes, but when
     * startTime falls in an item shorter than 5 minutes, that whole item. With startTime 1000 and
     * item (900, 1100), 200 s < 300 s, so 900 to 1100 is downloaded; with item (900, 2000) it is
     * 1000 to 1300.
     */
    protected fun downloadPlayback(startTime: Int, currentSelectedDate: String) {
        var start = startTime
        var end = startTime + 5 * 60 // download playback for 5 minutes
        val currentRecordItem = tuyaRecordItems.find { item ->
            item.startTime <= startTime && startTime <= item.endTime
        }

        if (currentRecordItem != null) {
            if (currentRecordItem.endTime - currentRecordItem.startTime < 5 * 60) {
                start = currentRecordItem.startTime.toInt()
                end = currentRecordItem.endTime.toInt()
            }
        }

        // Seconds are multiplied by 1000L as a Long, because 1,700,000,000 s times 1000 would
        // overflow Int; the name uses the default time zone.
        val fileName = "${timeFormat.format(start * 1000L)}-$currentSelectedDate-Sooltancam.mp4"
        // Files go to the shared public Downloads directory, and this path also appears in the
        // completion text.
        val downloadsDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val authority = "${applicationContext.packageName}.provider"
        // Throws IllegalArgumentException unless the manifest declares a FileProvider with this
        // authority whose paths cover the Downloads directory.
        val fileUri = FileProvider.getUriForFile(this, authority, downloadsDir)

        // A VIEW intent with the directory MIME type and read permission lets a tap on the
        // finished notification open the folder.
        val myIntent = Intent(Intent.ACTION_VIEW)
        myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        myIntent.setDataAndType(
            fileUri,
            DocumentsContract.Document.MIME_TYPE_DIR
        )
        // The pending intent is attached to the notification only once the download completes.
        val pIntent = PendingIntent.getActivity(this, 0, myIntent, 0)

        // Shows the initial notification before the request is sent, so it appears even if the
        // start fails.
        notifManager.notify(11114, notifBuilder.build())

        // The cloud camera takes Long times; the three arguments after the file name are the start
        // callback, the progress lambda and the finish callback.
        if (currentPlaybackResource == PlaybackResource.CLOUD) {
            mCameraCloud?.startCloudDataDownload(
                start.toLong(),
                end.toLong(),
                downloadsDir.path,
                fileName,
                object : OperationCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                        // isOnDownload becomes true only once the SDK accepts the request, so
                        // onDestroy cancels only a transfer that has started.
                        isOnDownload = true
                        notifBuilder.setOngoing(true)

                        mHandler.post { onStartDownloadPlayback() }
                        Timber.d("startDownload - onSuccess - $data")
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                        isOnDownload = false
                        Timber.d("startDownload - onFailure - $errCode")
                    }
                },
                { _: Int, _: Int, progress: Int, _: Any? ->
                    mHandler.post { onDownloadingPlayback(progress) }
                    // Progress is a value out of 100; the notification is updated right in the
                    // callback, while the hook is posted to the main thread.
                    notifBuilder.setProgress(100, progress, false)
                    notifBuilder.setContentText("$progress%")
                    notifManager.notify(11114, notifBuilder.build())

                    Timber.d("onProgress - $progress")
                },
                object : OperationCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                        isOnDownload = false
                        // Changes the title, adds the tap action, removes the progress bar and
                        // makes the notification dismissable; all of this stays on the shared
                        // builder for later notify calls.
                        notifBuilder.setContentTitle("Download completed")
                            .setContentText("Saved on ${downloadsDir.path}/$fileName")
                            .setContentIntent(pIntent).setProgress(0, 0, false)
                            .setOngoing(false)
                        notifManager.notify(11114, notifBuilder.build())
                        mHandler.post { onDownloadPlaybackSuccess() }
                        Timber.d("finishDownload - onSuccess - $data")
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                        isOnDownload = false
                        Timber.d("finishDownload - onFailure - $errCode")
                    }
                },
            )
        } else {
            // The P2P camera takes Int seconds, with the same callback order as the cloud branch.
            mCameraP2P?.startPlayBackDownload(
                start,
                end,
                downloadsDir.path,
                fileName,
                object : OperationDelegateCallBack {
                    override fun onSuccess(
                        sessionId: Int,
                        requestId: Int,
                        data: String?
                    ) {
                        // Same start handling as the cloud branch: set the flag, mark the
                        // notification ongoing and notify the subclass.
                        isOnDownload = true
                        notifBuilder.setOngoing(true)

                        mHandler.post { onStartDownloadPlayback() }
                        Timber.d("startDownload - onSuccess - $data")
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        isOnDownload = false
                        Timber.d("startDownload - onFailure - $errCode")
                    }
                },
                { _: Int, _: Int, progress: Int, _: Any? ->
                    mHandler.post { onDownloadingPlayback(progress) }
                    notifBuilder.setProgress(100, progress, false)
                    notifBuilder.setContentText("$progress%")
                    notifManager.notify(11114, notifBuilder.build())

                    Timber.d("onProgress - $progress")
                },
                object : OperationDelegateCallBack {
                    override fun onSuccess(
                        sessionId: Int,
                        requestId: Int,
                        data: String?
                    ) {
                        // Same completion handling as the cloud branch, with a slightly different
                        // title.
                        isOnDownload = false
                        notifBuilder.setContentTitle("Download completed !")
                            .setContentText("Saved on ${downloadsDir.path}/$fileName")
                            .setContentIntent(pIntent).setProgress(0, 0, false)
                            .setOngoing(false)
                        notifManager.notify(11114, notifBuilder.build())
                        mHandler.post { onDownloadPlaybackSuccess() }
                        Timber.d("finishDownload - onSuccess - $data")
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        isOnDownload = false
                        Timber.d("finishDownload - onFailure - $errCode")
                    }
                },
            )
        }
    }

    /**
     * Call this method while activity is onDestroy to stop download playback
     */
    private fun cancelDownload() {
        // Both cancel calls are null-safe, so only the camera object currently held acts. A
        // successful cancel clears the flag and turns the notification into a dismissable
        // "canceled" notice.
        mCameraCloud?.cancelCloudDataDownload(object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                Timber.d("onSuccess - $data")
                isOnDownload = false

                notifBuilder.setContentText("Download canceled").setProgress(0, 0, false).setOngoing(
                    false)
                notifManager.notify(11114, notifBuilder.build())
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                Timber.d("onFailure - $errCode")
            }
        })
        mCameraP2P?.stopPlayBackDownload(object : OperationDelegateCallBack {
            override fun onSuccess(
                sessionId: Int,
                requestId: Int,
                data: String?
            ) {
                Timber.d("onSuccess - $data")
                isOnDownload = false

                notifBuilder.setContentText("Download canceled").setProgress(0, 0, false).setOngoing(
                    false)
                notifManager.notify(11114, notifBuilder.build())
            }

            override fun onFailure(
                sessionId: Int,
                requestId: Int,
                errCode: Int
            ) {
                Timber.d("onFailure - $errCode")
                // If the P2P stop fails, the download is treated as still running.
                isOnDownload = true
            }
        })
    }

    /**
     * Picks the camera object used by pause, resume, record, snapshot and download; it should
     * match the source that was last initialized.
     */
    protected fun setCurrentPlaybackResource(resource: PlaybackResource) {
        currentPlaybackResource = resource
    }

    /**
     * Get the path for files
     *
     * @return path files
     */
    private fun getFilesPath(dirName: String): String {
        // Builds the path from the app-specific external files directory, the separator and
        // dirName, and creates the directory if it is missing.
        val path = StringBuilder()
        path.append(getExternalFilesDir(null)?.path)
        path.append(File.separator)
        path.append(dirName)
        val dir = File(path.toString())
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return path.toString()
    }

    /**
     * onPause removed the frame listener, so this rebinds the render view and listener for
     * whichever camera object exists.
     */
    override fun onResume() {
        super.onResume()
        binding.cameraVideoView.onResume()

        mCameraP2P?.let {
            it.generateCameraView(binding.cameraVideoView.createdView())
            it.registerP2PCameraListener(cameraListener)
        }

        mCameraCloud?.let {
            // As in initCloudPlayback, only a view that implements IRegistorIOTCListener is bound
            // to the cloud camera.
            if (binding.cameraVideoView.createdView() is IRegistorIOTCListener) {
                val cloudCameraView = binding.cameraVideoView.createdView() as IRegistorIOTCListener
                it.generateCloudCameraView(cloudCameraView)
            }
            it.registorOnP2PCameraListener(cameraListener)
        }

        // Sends a resume and marks playback active at once, without waiting for the SDK callback.
        if (!isOnPlayback) {
            resumePlayback()
            isOnPlayback = true
        }
    }

    /**
     * Pauses and clears isOnPlayback so that onResume resumes, then removes the listener so no
     * frames are delivered while paused.
     */
    override fun onPause() {
        super.onPause()
        binding.cameraVideoView.onPause()

        if (isOnPlayback) {
            pausePlayback()
            isOnPlayback = false
        }

        mCameraP2P?.removeOnP2PCameraListener()
        mCameraCloud?.removeOnP2PCameraListener()
    }

    /**
     * Cancels a running download first, then releases both camera objects with the same teardown
     * steps as the init methods, all before super.onDestroy.
     */
    override fun onDestroy() {
        if (isOnDownload) cancelDownload()
        mCameraP2P?.let {
            it.removeOnP2PCameraListener()
            it.destroyP2P()
            mCameraP2P = null
        }
        mCameraCloud?.let {
            it.removeOnP2PCameraListener()
            it.destroy()
            it.deinitCloudCamera()
            mCameraCloud = null
        }
        super.onDestroy()
    }
}
