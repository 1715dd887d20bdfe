/*
 * Backs a gallery detail screen: the owner sets path, mediaDate and isVideo, then getMedia streams
 * media data from the use case into showMedia. Each share method wraps the file at path in a
 * FileProvider content URI and builds an ACTION_SEND intent. It then sets startActivity to true
 * and passes the intent with an app label to intentData, and the screen calls onActivityStarted to
 * reset the flag.
 */
package com.cyrezo.smartcam.common.presentation.gallery_detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.smartcam.common.domain.model.GalleryMediaData
import com.cyrezo.smartcam.common.domain.use_case.gallery.GalleryUseCase
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch
import timber.log.Timber

class GalleryDetailViewModel (private val context: Context, private val galleryUseCase: GalleryUseCase) : ViewModel() {

    var path: String? = null
    var mediaDate: String? = null
    var isVideo: Boolean = false

    /**
     * Set to true by each share method and back to false by onActivityStarted.
     */
    private val _startActivity = MutableLiveData<Boolean>(false)
    val startActivity: LiveData<Boolean>
        get() = _startActivity

    /**
     * With no replay or buffer, values emitted while nothing collects showMedia are dropped, and
     * emit suspends until each active collector takes the value.
     */
    private val _showMedia = MutableSharedFlow<GalleryMediaData>()
    val showMedia: Flow<GalleryMediaData>
        get() = _showMedia

    /**
     * Receives the built intent and an app label; while it is null, the share methods build the
     * intent but nothing launches it.
     */
    var intentData: ((Intent, String) -> Unit)? = null

    fun onActivityStarted() {
        _startActivity.postValue(false)
    }

    fun getMedia() {
        viewModelScope.launch {
            // buffer lets the use case flow keep producing while emit waits on slow collectors of
            // showMedia.
            galleryUseCase.getMedia(path ?: "", isVideo).buffer().collect {
                Timber.d("GalleryMediaData get -> $it")
                _showMedia.emit(it)
            }
        }
    }

    fun shareToMessagingApp(packageName: String, appName: String) {
        val intent = Intent()
        // Replaces the process-wide VM policy with one built without any detections.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        val myfile:File = File(path ?: "")
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        var photoURI : Uri  = FileProvider.getUriForFile(context, "com.cyrezo.smartcam.provider", myfile)
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, photoURI)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setPackage(packageName)
        intent.putExtra(Intent.EXTRA_TEXT,  "Hai, ini adalah capture dari aplikasi SooltanCam, download aplikasinya di download.example/camapp")
        if (!isVideo) {
            intent.type = "image/*"
        } else {
            intent.type = "video/*"
        }

        // Setting value directly must happen on the main thread, unlike postValue in
        // onActivityStarted.
        _startActivity.value = true
        if (intentData != null) {
            intentData?.invoke(intent, appName)
        }
    }

    fun shareToEmail() {
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        val myfile:File = File(path ?: "")
        val imgUri = FileProvider.getUriForFile(context, "com.cyrezo.smartcam.provider", myfile)
        val intent = Intent()

        intent.action = Intent.ACTION_SEND
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "Hai, ini adalah capture dari aplikasi SooltanCam, download aplikasinya di download.example/camapp"
        )
        intent.putExtra(Intent.EXTRA_STREAM, imgUri)
        intent.putExtra(Intent.EXTRA_SUBJECT, "Image Captured by SooltanCam App")
        // Unlike shareToMessagingApp, the type here is fixed rather than following isVideo, and no
        // package is set, so any app matching the intent may receive it.
        intent.type = "text/plain"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        _startActivity.value = true
        if (intentData != null) {
            intentData?.invoke(intent, "Email App")
        }
    }
}
