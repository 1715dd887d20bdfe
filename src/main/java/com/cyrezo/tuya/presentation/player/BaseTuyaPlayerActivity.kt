/*
 * Shows a live camera stream over a peer-to-peer session from the Tuya camera SDK, and leaves
 * every visible reaction to subclasses through abstract hooks. onCreate builds the player view and
 * the P2P object, onResume connects or restarts preview, onPause stops preview and disconnects,
 * and onDestroy releases the session. Most SDK callbacks pack their result into a Message and post
 * it to a main-looper Handler: what names the operation, arg1 is success or failure, arg2 is the
 * error code and obj is a file path. The Handler then calls the hooks on the UI thread, and a
 * successful connect chains into preview. The fields isPlay, isRecording, videoClarity,
 * previewMute, videoThumbnail and videoPath are written inside SDK callbacks and read later by the
 * Handler or by the next call.
 */
package com.cyrezo.tuya.presentation.player

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.single.DialogOnDeniedPermissionListener
import com.cyrezo.tuya.databinding.ActivityTuyaPlayerBinding
import com.cyrezo.tuya.utils.Constants
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class BaseTuyaPlayerActivity: AppCompatActivity(){
    /**
     * Stays null when the SDK returns no camera instance, and every operation below checks it
     * first, so in that case each one does nothing.
     */
    private var mCameraP2P: ITuyaSmartCameraP2P<Any>? = null
    /**
     * Assigned in onCreate; touching it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityTuyaPlayerBinding

    /**
     * Set true only by a successful preview, and gates the stopPreview call in onPause.
     */
    private var isPlay = false
    /**
     * Chooses whether localRecord starts or stops a recording; it flips only inside the SDK
     * callbacks, not when the request is sent.
     */
    private var isRecording = false
    /**
     * When true, onResume neither connects nor starts preview; it is changed only by subclasses.
     */
    protected var isPrivateMode = false

    /**
     * Read once from the launching intent; if the extra is absent it is null, is passed to the SDK
     * as null and appears as the text "null" in media file names.
     */
    protected val deviceSerial: String? by lazy {
        intent.getStringExtra("com.cyrezo.smartcam.EXTRA_DEVICE_SERIAL")
    }
    /**
     * Filled from the start-record success data and carried to the Handler as the thumbnail when
     * recording stops.
     */
    private var videoThumbnail: String = ""
    /**
     * Filled from the stop-record success data and read by the Handler when it calls showSnapshot.
     */
    private var videoPath: String = ""
    /**
     * Starts at 4, is reported through onVideoQualityChange at the end of onCreate and passed to
     * startPreview, and is replaced by the integer the SDK returns after setVideoClarity succeeds.
     */
    private var videoClarity = 4
    /**
     * Starts at 1, which the Handler reports to onSoundStatusChange as muted.
     */
    private var previewMute = 1

    /**
     * onCreate calls these three hooks in the order initView, initLiveDataObserver, initAction,
     * before the P2P object exists, so a connect() made inside them only reaches onConnecting.
     */
    open fun initView(){}
    open fun initAction(){}
    open fun initLiveDataObserver(){}
    /**
     * Every abstract hook is called on the main thread, either from onCreate or from mHandler.
     */
    abstract fun onLiveStreamSuccess()
    abstract fun onLiveStreamFailed(errorCode: Int)
    abstract fun onVideoRecordingStatusChange(isOnRecording: Boolean)
    abstract fun onVideoQualityChange(videoQuality: Int)
    abstract fun showSnapshot(thumbPath: String, videoPath: String?, isVideo: Boolean)
    abstract fun onSoundStatusChange(isMute: Boolean)
    abstract fun onConnecting()
    abstract fun supportSpeaker(isSupportSpeaker: Boolean)

    /**
     * Order matters here: the binding must be inflated before the hooks and the player view use
     * it, and the P2P object must exist before the view callback hands it a view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Adjusts the window only when an orientation was requested: sensor portrait shows the
        // action bar and leaves fullscreen, and any other value hides the bar and enters
        // fullscreen.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            val attrs = window.attributes
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                supportActionBar?.show()
                // Masking with the inverted flag clears only the fullscreen bit and leaves the
                // other flags untouched.
                attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            } else {
                supportActionBar?.hide()
                attrs.flags =
                    attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            }
            // The changed attributes take effect only once they are assigned back to the window.
            window.attributes = attrs
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initView()
        initLiveDataObserver()
        initAction()

        // When this is null, mCameraP2P stays null and supportSpeaker is never called.
        val mCameraInstance = TuyaIPCSdk.getCameraInstance()
        if (mCameraInstance != null) {
            mCameraP2P = mCameraInstance.createCameraP2P(deviceSerial)

            val mCameraConfig = mCameraInstance.getCameraConfig(deviceSerial)
            if (mCameraConfig != null) {
                // Called only when a camera config exists for this serial.
                supportSpeaker(mCameraConfig.isSupportSpeaker)
            }
        }

        // When the player finishes creating its render view, that view is handed to the P2P
        // object; the callback is registered before createVideoView so the event is not missed.
        binding.liveStreamPlayer.setViewCallback(object : AbsVideoViewCallback() {
            override fun onCreated(view: Any) {
                super.onCreated(view)
                mCameraP2P?.generateCameraView(view)
            }
        })
        binding.liveStreamPlayer.createVideoView(deviceSerial)

        // Reports the starting clarity so the UI shows it before any change is requested.
        onVideoQualityChange(videoClarity)
    }

    /**
     * For P2P communication, establishing communication with the device itself
     */
    protected fun connect() {
        // Runs even when mCameraP2P is null, so a connecting state can be shown with no result
        // ever following.
        onConnecting()
        if (mCameraP2P != null){
            mCameraP2P!!.connect(deviceSerial, object : OperationDelegateCallBack{
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    // The callback result goes to the main-thread Handler; a successful
                    // MSG_CONNECT leads straight into preview().
                    val message = Message()
                    message.what = Constants.MSG_CONNECT
                    message.arg1 = Constants.ARG1_OPERATE_SUCCESS
                    mHandler.sendMessage(message)
                }
                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    val message = Message()
                    message.what = Constants.MSG_CONNECT
                    message.arg1 = Constants.ARG1_OPERATE_FAIL
                    message.arg2 = errCode
                    mHandler.sendMessage(message)
                }
            })
        }
    }

    /**
     * After establishing a connection with the device through P2P, you should preview in the following way
     */
    protected fun preview() {
        if (mCameraP2P != null) {
            // Starts the stream at the currently stored clarity; isPlay is set in the callback
            // before the message is posted, so onPause sees it even if the Handler has not yet
            // run.
            mCameraP2P!!.startPreview(videoClarity, object : OperationDelegateCallBack{
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    isPlay = true
                    val message = Message()
                    message.what = Constants.MSG_PREVIEW
                    message.arg1 = Constants.ARG1_OPERATE_SUCCESS
                    mHandler.sendMessage(message)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    isPlay = false
                    val message = Message()
                    message.what = Constants.MSG_PREVIEW
                    message.arg1 = Constants.ARG1_OPERATE_FAIL
                    message.arg2 = errCode
                    mHandler.sendMessage(message)
                }
            })
        }
    }

    protected fun setVideoQuality(videoQuality: Int){
        if (mCameraP2P != null) {
            mCameraP2P!!.setVideoClarity(videoQuality, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    // The SDK's reply replaces the stored clarity; data that is not numeric throws
                    // NumberFormatException inside this callback.
                    videoClarity = data.toInt()
                    val message = Message()
                    message.what = Constants.MSG_SET_CLARITY
                    message.arg1 = Constants.ARG1_OPERATE_SUCCESS
                    mHandler.sendMessage(message)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    val message = Message()
                    message.what = Constants.MSG_SET_CLARITY
                    message.arg1 = Constants.ARG1_OPERATE_FAIL
                    message.arg2 = errCode
                    mHandler.sendMessage(message)
                }
            })
        }
    }

    /**
     * Local video and audio recording function
     */
    protected fun localRecord() {
        // Each call toggles: with no active recording it starts one, otherwise it stops the
        // current one.
        if (!isRecording) {
            val mDate = Date(System.currentTimeMillis())
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            // The name is a local timestamp, then _TUYA_, then the serial, with an .mp4 extension;
            // recordings started in the same second get the same name.
            val videoName = "${sdf.format(mDate)}_TUYA_${deviceSerial}.mp4"

            //start recording local video and audio as an mp4 file
            if (mCameraP2P != null) {
                // getFilesPath creates the Videos folder under the app's external files directory
                // when it is missing.
                mCameraP2P!!.startRecordLocalMp4(getFilesPath("Videos"), videoName, this, object : OperationDelegateCallBack{
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        isRecording = true
                        // The returned data is kept as the thumbnail path and shown when recording
                        // stops.
                        videoThumbnail = data
                        val message = Message()
                        message.what = Constants.MSG_VIDEO_RECORD_BEGIN
                        message.arg1 = Constants.ARG1_OPERATE_SUCCESS
                        mHandler.sendMessage(message)
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        val message = Message()
                        message.what = Constants.MSG_VIDEO_RECORD_BEGIN
                        message.arg1 = Constants.ARG1_OPERATE_FAIL
                        message.arg2 = errCode
                        mHandler.sendMessage(message)
                    }
                })
            }
        } else {
            if (mCameraP2P != null) {
                mCameraP2P!!.stopRecordLocalMp4(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        isRecording = false
                        videoPath = data
                        val message = Message()
                        message.what = Constants.MSG_VIDEO_RECORD_OVER
                        message.arg1 = Constants.ARG1_OPERATE_SUCCESS
                        // Carries the thumbnail saved at start, while the new videoPath field
                        // supplies the video file.
                        message.obj = videoThumbnail
                        mHandler.sendMessage(message)
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        // Clearing the flag on failure too means the next call starts a new
                        // recording instead of retrying the stop.
                        isRecording = false
                        val message = Message()
                        message.what = Constants.MSG_VIDEO_RECORD_OVER
                        message.arg1 = Constants.ARG1_OPERATE_FAIL
                        message.arg2 = errCode
                        mHandler.sendMessage(message)
                    }

                })
            }
        }
    }

    /**
     * Uses the same timestamp and serial naming as recordings, saved as a jpg in the Photos
     * folder.
     */
    protected fun snapshot() {
        val mDate = Date(System.currentTimeMillis())
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val imageName = "${sdf.format(mDate)}_TUYA_${deviceSerial}.jpg"
        if (mCameraP2P != null){
            mCameraP2P!!.snapshot(getFilesPath("Photos"), imageName, this, object : OperationDelegateCallBack{
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    val message = Message()
                    message.what = Constants.MSG_SCREENSHOT
                    message.arg1 = Constants.ARG1_OPERATE_SUCCESS
                    // The returned path is shown as the thumbnail, with a null video path and
                    // isVideo false.
                    message.obj = data
                    mHandler.sendMessage(message)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    val message = Message()
                    message.what = Constants.MSG_SCREENSHOT
                    message.arg1 = Constants.ARG1_OPERATE_FAIL
                    message.arg2 = errCode
                    mHandler.sendMessage(message)
                }
            })
        }
    }

    /**
     * Requests the opposite of the stored state but changes previewMute only from the SDK reply;
     * from 1 it sends 0, and a reply of "0" sets previewMute to 0, so the UI is told isMute false.
     */
    protected fun mute() {
        // toggle between muted (1) and unmuted (0)
        val isMuted = previewMute == 1
        if (mCameraP2P != null) {
            mCameraP2P!!.setMute(if (isMuted) 0 else 1, object : OperationDelegateCallBack{
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    previewMute = data.toInt()
                    val message = Message()
                    message.what = Constants.MSG_MUTE
                    message.arg1 = Constants.ARG1_OPERATE_SUCCESS
                    mHandler.sendMessage(message)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    // The Handler acts on MSG_MUTE only when it succeeds, so a failed toggle
                    // changes nothing in the UI.
                    val message = Message()
                    message.what = Constants.MSG_MUTE
                    message.arg1 = Constants.ARG1_OPERATE_FAIL
                    mHandler.sendMessage(message)
                }
            })
        }
    }

    /**
     * True starts two-way audio and false stops it; a success posts no message, so only failures
     * reach the Handler, where they become toasts.
     */
    internal fun onTalk(isOnTalk: Boolean){
        if (isOnTalk) {
            // start talk back
            if (mCameraP2P != null){
                mCameraP2P!!.startAudioTalk(object : OperationDelegateCallBack{
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {

                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        val message = Message()
                        message.what = Constants.MSG_TALK_BACK_BEGIN
                        message.arg1 = Constants.ARG1_OPERATE_FAIL
                        message.arg2 = errCode
                        mHandler.sendMessage(message)
                    }
                })
            }
        } else {
            // stop talk back
            if (mCameraP2P != null){
                mCameraP2P!!.stopAudioTalk(object : OperationDelegateCallBack{
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {

                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        val message = Message()
                        message.what = Constants.MSG_TALK_BACK_OVER
                        message.arg1 = Constants.ARG1_OPERATE_FAIL
                        message.arg2 = errCode
                        mHandler.sendMessage(message)
                    }
                })
            }
        }
    }

    /**
     * Builds the folder path under the app's external files directory, creates it and any missing
     * parents if needed, and returns the path as a string.
     */
    private fun getFilesPath(dirName: String): String {
        val mSaveDir = StringBuffer()
        mSaveDir.append(getExternalFilesDir(null)?.path).append(File.separator).append(dirName)

        val targetDirectory = File(mSaveDir.toString())
        if (!targetDirectory.exists()) {
            targetDirectory.mkdirs()
        }
        return mSaveDir.toString()
    }

    /**
     * Checks only the current grant state and does not prompt the user.
     */
    protected fun isAudioPermissionGranted() = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    /**
     * Asks for the microphone permission through Dexter; a denial shows a dialog built from these
     * texts, and since nothing runs on a grant, callers have to check again afterwards.
     */
    protected fun requestAudioPermission() {
        Dexter.withContext(this)
            .withPermission(Manifest.permission.RECORD_AUDIO)
            .withListener(
                DialogOnDeniedPermissionListener.Builder.withContext(this)
                    .withTitle("Record Audio Permission")
                    .withMessage("Izinkan akses Record Audio untuk menggunakan fitur \"Bicara\"")
                    .withButtonText("OK")
                    .build()
            ).check()
    }

    /**
     * Registers an empty P2P listener and attaches the existing render view again, then either
     * restarts preview on a session the SDK reports as connecting, or runs the
     * connect-then-preview chain.
     */
    override fun onResume() {
        super.onResume()
        binding.liveStreamPlayer.onResume()
        if (mCameraP2P != null){
            mCameraP2P!!.registerP2PCameraListener(object : AbsP2pCameraListener() {})

            mCameraP2P!!.generateCameraView(binding.liveStreamPlayer.createdView())
            if (!isPrivateMode) {
                if (mCameraP2P!!.isConnecting) {
                    // This overload is given no clarity, unlike preview().
                    mCameraP2P!!.startPreview(object : OperationDelegateCallBack{
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                            // A success here posts no message, so onLiveStreamSuccess is not
                            // called on this path, although failures still reach
                            // onLiveStreamFailed.
                            isPlay = true
                        }

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            isPlay = false
                            val message = Message()
                            message.what = Constants.MSG_PREVIEW
                            message.arg1 = Constants.ARG1_OPERATE_FAIL
                            message.arg2 = errCode
                            mHandler.sendMessage(message)
                        }
                    })
                } else {
                    connect()
                }
            }
        }
    }

    /**
     * Stops preview only when it is playing and clears isPlay right away without waiting for the
     * callback; the listener is then removed and the session is disconnected in every case.
     */
    override fun onPause() {
        super.onPause()
        binding.liveStreamPlayer.onPause()
        if (mCameraP2P != null){
            if (isPlay) {
                mCameraP2P!!.stopPreview(object : OperationDelegateCallBack{
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {

                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {

                    }
                })
                isPlay = false
            }
            mCameraP2P!!.removeOnP2PCameraListener()
            mCameraP2P!!.disconnect(object : OperationDelegateCallBack{
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {

                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {

                }
            })
        }
    }

    /**
     * Pending results are dropped first so that no hook runs on a destroyed activity; then the P2P
     * object is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        if (mCameraP2P != null) {
            mCameraP2P!!.destroyP2P()
        }
    }

    /**
     * Bound to the main looper, so every SDK result handled below runs on the UI thread no matter
     * which thread the callback used.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // connect result
                Constants.MSG_CONNECT -> {
                    if (msg.arg1 == Constants.ARG1_OPERATE_SUCCESS){
                        // A successful connect moves on to preview, whose MSG_PREVIEW result then
                        // reaches onLiveStreamSuccess or onLiveStreamFailed.
                        preview()
                    } else {
                        onLiveStreamFailed(msg.arg2)
                    }
                }

                // preview result
                Constants.MSG_PREVIEW -> {
                    if (msg.arg1 == Constants.ARG1_OPERATE_SUCCESS) {
                        onLiveStreamSuccess()
                    } else {
                        onLiveStreamFailed(msg.arg2)
                    }
                }

                // video quality result
                Constants.MSG_SET_CLARITY -> {
                    if (msg.arg1 == Constants.ARG1_OPERATE_SUCCESS) {
                        // Passes the clarity value the SDK returned, already stored by the
                        // callback.
                        onVideoQualityChange(videoClarity)
                    } else {
                        Toast.makeText(this@BaseTuyaPlayerActivity, "Change video quality failed: [${msg.arg2}]", Toast.LENGTH_SHORT).show()
                    }
                }

                // start local record result
                Constants.MSG_VIDEO_RECORD_BEGIN -> {
                    if (msg.arg1 == Constants.ARG1_OPERATE_SUCCESS) {
                        // isRecording is already true here, because the callback set it before
                        // posting.
                        onVideoRecordingStatusChange(isRecording)
                    } else {
                        Toast.makeText(this@BaseTuyaPlayerActivity, "Start local record failed: [${msg.arg2}]", Toast.LENGTH_SHORT).show()
                    }
                }

                // stop local record result
                Constants.MSG_VIDEO_RECORD_OVER -> {
                    if (msg.arg1 == Constants.ARG1_OPERATE_SUCCESS) {
                        onVideoRecordingStatusChange(isRecording)
                        // obj is the thumbnail saved at start; it is cast without a check, so
                        // anything other than a String throws ClassCastException.
                        val mediaThumbnail = msg.obj as String
                        showSnapshot(mediaThumbnail, videoPath, true)
                    } else {
                        Toast.makeText(this@BaseTuyaPlayerActivity, "Stop local record failed: [${msg.arg2}]", Toast.LENGTH_SHORT).show()
                    }
                }

                // snapshot result
                Constants.MSG_SCREENSHOT -> {
                    if (msg.arg1 == Constants.ARG1_OPERATE_SUCCESS) {
                        val mediaThumbnail = msg.obj as String
                        showSnapshot(mediaThumbnail, null, false)
                    } else {
                        Toast.makeText(this@BaseTuyaPlayerActivity, "Snapshot failed: [${msg.arg2}]", Toast.LENGTH_SHORT).show()
                    }
                }

                // mute result
                Constants.MSG_MUTE -> {
                    if (msg.arg1 == Constants.ARG1_OPERATE_SUCCESS) {
                        // Reports the value returned by the SDK, where 1 means muted.
                        onSoundStatusChange(previewMute == 1)
                    }
                }

                // start talk result
                Constants.MSG_TALK_BACK_BEGIN -> {
                    // Only failures reach this case, because a successful talk request posts
                    // nothing.
                    if (msg.arg1 == Constants.ARG1_OPERATE_FAIL) {
                        Toast.makeText(this@BaseTuyaPlayerActivity, "Talk error: [${msg.arg2}]", Toast.LENGTH_SHORT).show()
                    }
                }

                // stop talk result
                Constants.MSG_TALK_BACK_OVER -> {
                    if (msg.arg1 == Constants.ARG1_OPERATE_FAIL) {
                        Toast.makeText(this@BaseTuyaPlayerActivity, "Stop talk error: [${msg.arg2}]", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            super.handleMessage(msg)
        }
    }
}
