/*
 * Runs one camera's live stream for a multi-view screen and exposes its mute, talk, recording and
 * snapshot results through LiveData. setPlayerListener must come before initPlayer, because
 * initPlayer calls resume, which can call connect, and connect uses the lateinit listener at once.
 * Connect and preview results come back on SDK callbacks and are posted to a main-looper Handler,
 * which turns a successful connect into a preview and reports the outcome to the listener. pause
 * stops preview and disconnects, resume reconnects, and destroy releases the P2P object.
 */
package com.cyrezo.tuya.presentation.player.multiview

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.single.DialogOnDeniedPermissionListener
import com.cyrezo.tuya.utils.Constants
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback
import com.tuya.smart.camera.middleware.widget.TuyaCameraView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TuyaMultiviewPlayer(
    private val context: Context,
    private val deviceSerial: String,
    val deviceName: String
) {

    /**
     * Stays null when TuyaIPCSdk.getCameraInstance() returns null, and every call goes through ?.,
     * so all camera operations then do nothing.
     */
    private var mCameraP2P: ITuyaSmartCameraP2P<Any>? = null
    /**
     * Set only by initPlayer, so calling resume or pause before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tuyaCameraView: TuyaCameraView

    /**
     * Becomes true only after initPlayer's resume has returned, and nothing here sets it back to
     * false.
     */
    var isInitialized = false
    var isSelected = false

    /**
     * Starts at 1, and mute() flips it between 1 and 0 only after the SDK reports success.
     */
    val isMuted = MutableLiveData(1)
    val isOnTalk = MutableLiveData(false)
    /**
     * Each posted map has "isVideo" and "path", and recordings also carry "pathThumbnail".
     */
    val showSnapshot = MutableLiveData<HashMap<String, Any>>()
    val isOnRecording = MutableLiveData<Boolean>()

    /**
     * Decides whether localRecord starts or stops a recording, and changes only inside the SDK
     * callbacks.
     */
    private var isRecording = false
    private var isSupportSpeaker = false
    private lateinit var playerListener: PlayerListener
    /**
     * Holds the data string from a successful record start, so the stop callback can post it with
     * the finished video.
     */
    private var videoThumbnail = ""
    /**
     * Written by the preview result paths and cleared by pause, which calls stopPreview only while
     * this is true.
     */
    var isPlay = false

    // what 1: connect result, what 2: preview result; arg1 0 = success, arg2 = error code
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so every listener call made here happens on the UI thread, and
        // messages with any other what value only reach super.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                Constants.MSG_CONNECT -> {
                    if (msg.arg1 == Constants.ARG1_OPERATE_SUCCESS) {
                        // Preview starts only after a successful connect, so the stream is never
                        // requested on a session that failed to open.
                        preview()
                    } else {
                        playerListener.onLiveStreamFailed(msg.arg2)
                    }
                }
                Constants.MSG_PREVIEW -> when (msg.arg1) {
                    Constants.ARG1_OPERATE_SUCCESS -> {
                        isPlay = true
                        playerListener.onLiveStreamSuccess()
                    }
                    else -> {
                        isPlay = false
                        playerListener.onLiveStreamFailed(msg.arg2)
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    fun initPlayer(tuyaCameraView: TuyaCameraView) {
        this.tuyaCameraView = tuyaCameraView
        val cameraInstance = TuyaIPCSdk.getCameraInstance()
        if (cameraInstance != null) {
            mCameraP2P = cameraInstance.createCameraP2P(deviceSerial)

            val mCameraConfig = cameraInstance.getCameraConfig(deviceSerial)
            mCameraConfig?.let { config ->
                isSupportSpeaker = config.isSupportSpeaker
            }
        }

        // The render view can arrive after createVideoView, so the P2P object is bound to it
        // inside onCreated, and again in resume for a view that already exists.
        tuyaCameraView.setViewCallback(object : AbsVideoViewCallback() {
            override fun onCreated(view: Any) {
                super.onCreated(view)
                mCameraP2P?.generateCameraView(view)
            }
        })

        tuyaCameraView.createVideoView(deviceSerial)

        // Starts the connect-or-preview flow right away, so the listener must already be set by
        // now.
        resume()
        isInitialized = true
    }

    fun setPlayerListener(playerListener: PlayerListener) {
        this.playerListener = playerListener
    }

    fun connect() {
        // Fires synchronously before the SDK call, while the result comes later as a MSG_CONNECT
        // message on the handler.
        playerListener.onConnecting()
        mCameraP2P?.connect(deviceSerial, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                mHandler.sendMessage(Message().apply { what = Constants.MSG_CONNECT; arg1 = Constants.ARG1_OPERATE_SUCCESS })
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                mHandler.sendMessage(
                    Message().apply {
                        what = Constants.MSG_CONNECT
                        arg1 = Constants.ARG1_OPERATE_FAIL
                        arg2 = errCode
                    }
                )
            }
        })
    }

    private fun preview() {
        // The first argument is passed to the SDK as it stands, and the outcome is sent back as a
        // MSG_PREVIEW message instead of calling the listener directly.
        mCameraP2P?.startPreview(
            4,
            object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    mHandler.sendMessage(Message().apply { what = Constants.MSG_PREVIEW ; arg1 = Constants.ARG1_OPERATE_SUCCESS })
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    mHandler.sendMessage(
                        Message().apply {
                            what = Constants.MSG_PREVIEW
                            arg1 = Constants.ARG1_OPERATE_FAIL
                            arg2 = errCode
                        }
                    )
                }
            }
        )
    }

    /**
     * Works as a toggle: the first call starts an MP4 in the Videos folder, and the next call
     * stops it. The file name is the current time in yyyy-MM-dd'T'HH:mm:ss form, then "_TUYA_",
     * the serial and ".mp4", so two starts in the same second produce the same name.
     */
    fun localRecord() {
        if (!isRecording) {
            val mUnix = System.currentTimeMillis()
            val videoName = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(
                Date(mUnix)
            ) + "_TUYA_" + deviceSerial + ".mp4"
            mCameraP2P?.startRecordLocalMp4(
                getFilesPath("Videos"),
                videoName,
                context,
                object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        // State flips only on success, so a failed start leaves isRecording false
                        // and the next call tries to start again.
                        isRecording = true
                        isOnRecording.postValue(isRecording)
                        videoThumbnail = data
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        // The Toast is posted through the handler so it is shown from the main
                        // thread.
                        mHandler.post {
                            Toast.makeText(
                                context,
                                "Start local record failed: [$errCode]",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            )
        } else {
            mCameraP2P?.stopRecordLocalMp4(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    isRecording = false
                    isOnRecording.postValue(isRecording)
                    showSnapshot.postValue(
                        hashMapOf(
                            "isVideo" to true,
                            "pathThumbnail" to videoThumbnail,
                            "path" to data
                        )
                    )
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    // A failed stop still resets the state, so the next call starts a new
                    // recording instead of retrying the stop.
                    isRecording = false
                    isOnRecording.postValue(isRecording)
                    mHandler.post {
                        Toast.makeText(context, "Stop local record failed: [$errCode]", Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }

    /**
     * Saves a JPEG named like a recording, under Photos, and reports the SDK's returned path
     * through showSnapshot with isVideo set to false.
     */
    fun snapshot() {
        val mUnix = System.currentTimeMillis()
        val imageName = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(
            Date(mUnix)
        ) + "_TUYA_" + deviceSerial + ".jpg"
        mCameraP2P?.snapshot(
            getFilesPath("Photos"),
            imageName,
            context,
            object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    showSnapshot.postValue(
                        hashMapOf(
                            "isVideo" to false,
                            "path" to data
                        )
                    )
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    mHandler.post {
                        Toast.makeText(context, "Snapshot failed: [$errCode]", Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    fun mute() {
        // Does nothing when the camera config lacks speaker support or no config was found.
        if (isSupportSpeaker) {
            // A value of 1 becomes 0, and 0 or null becomes 1. The LiveData keeps its old value if
            // the SDK call fails.
            val mute = if (isMuted.value == 1) 0 else 1
            mCameraP2P?.setMute(mute, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    isMuted.postValue(mute)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {

                }
            })
        }
    }

    /**
     * Does not check the audio permission itself, so callers can check with
     * isAudioPermissionGranted first. isOnTalk changes only on success, and failures are ignored.
     */
    fun onTalk(talking: Boolean) {
        if (talking) {
            mCameraP2P?.startAudioTalk(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    isOnTalk.postValue(talking)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {

                }

            })
        } else {
            mCameraP2P?.stopAudioTalk(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    isOnTalk.postValue(talking)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {

                }

            })
        }
    }

    /**
     * Returns the app's external files directory joined with dirName, creating the folder first if
     * it does not exist.
     */
    private fun getFilesPath(dirName: String): String {
        val dir = context.getExternalFilesDir(null)?.path + File.separator + dirName
        val file = File(dir)
        if (!file.exists()) {
            file.mkdirs()
        }
        return dir
    }

    /**
     * True only when RECORD_AUDIO is already granted, and it shows no prompt.
     */
    fun isAudioPermissionGranted() = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.RECORD_AUDIO
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * Asks for RECORD_AUDIO through Dexter, and if it is denied, the listener shows a dialog with
     * this title, message and button.
     */
    fun requestAudioPermission() {
        val dialogPermissionListener = DialogOnDeniedPermissionListener.Builder
            .withContext(context)
            .withTitle("Record Audio Permission")
            .withMessage("Izinkan akses Record Audio untuk menggunakan fitur \"Bicara\"")
            .withButtonText("OK")
            .build()

        Dexter.withContext(context)
            .withPermission(Manifest.permission.RECORD_AUDIO)
            .withListener(dialogPermissionListener)
            .check()
    }

    /**
     * Resumes the view and registers a session listener. It then rebinds the P2P object to the
     * view's current render view, and either starts preview on a session that is already
     * connecting or begins a full connect.
     */
    fun resume() {
        tuyaCameraView.onResume()

        mCameraP2P?.let { mCameraP2P ->
            mCameraP2P.registerP2PCameraListener(object : AbsP2pCameraListener() {
                override fun onSessionStatusChanged(camera: Any, sessionId: Int, sessionStatus: Int) {
                    super.onSessionStatusChanged(camera, sessionId, sessionStatus)
                }

            })
            mCameraP2P.generateCameraView(tuyaCameraView.createdView())
            if (mCameraP2P.isConnecting) {
                // This preview call passes no first argument and posts the listener calls
                // directly, bypassing the MSG_PREVIEW handling, though it still runs them on the
                // main thread.
                mCameraP2P.startPreview(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        isPlay = true
                        mHandler.post {
                            playerListener.onLiveStreamSuccess()
                        }
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        isPlay = false
                        mHandler.post {
                            playerListener.onLiveStreamFailed(errCode)
                        }
                    }
                })
            } else {
                connect()
            }
        }
    }

    /**
     * Stops preview only if a stream was playing. It clears isPlay without waiting for the result,
     * then removes the session listener and disconnects, ignoring both results.
     */
    fun pause() {
        tuyaCameraView.onPause()

        mCameraP2P?.let { mCameraP2P ->
            if (isPlay) {
                mCameraP2P.stopPreview(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {

                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {

                    }
                })
                isPlay = false
            }
            mCameraP2P.removeOnP2PCameraListener()
            mCameraP2P.disconnect(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {

                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {

                }

            })
        }
    }

    /**
     * Only releases the P2P object and does not pause the view or disconnect first, so callers
     * that need those run pause beforehand.
     */
    fun destroy() {
        mCameraP2P?.destroyP2P()
    }

    /**
     * onConnecting runs on the caller's thread inside connect, while the success and failure calls
     * are always delivered on the main looper.
     */
    interface PlayerListener {
        fun onConnecting()
        fun onLiveStreamSuccess()
        fun onLiveStreamFailed(errorCode: Int)
    }
}
