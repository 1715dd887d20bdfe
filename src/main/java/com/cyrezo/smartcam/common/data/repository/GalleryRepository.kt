/*
 * Scans the app's external files directory for photos (.jpg) or videos (.mp4) and turns each file
 * into a gallery item with a 180x180 thumbnail, a date string and, for videos, a formatted
 * duration. The list goes out through a Flow that emits Loading first and Success at the end.
 * After each item is added, a date header is inserted wherever the day changes, so headers group
 * neighbouring items by day. getMedia loads one file on demand: a photo is rotated and returned as
 * PNG bytes, and a video as a file Uri. Both flows run on Dispatchers.IO.
 */
package com.cyrezo.smartcam.common.data.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.GalleryItem
import com.cyrezo.smartcam.common.domain.model.GalleryMediaData
import com.cyrezo.smartcam.common.domain.model.Item
import com.cyrezo.smartcam.common.domain.repository.IGalleryRepository
import com.cyrezo.smartcam.common.utils.DateUtils
import com.cyrezo.smartcam.common.utils.ItemDate
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GalleryRepository(val context: Context) : IGalleryRepository {

    /**
     *
     * untuk load data photo/video berdasarkan parameter isVideo
     * @param isVideo true jika load data video dan sebaliknya
     */
    override fun loadData(isVideo: Boolean): Flow<Resource<ArrayList<Item>>> = flow {
        // Loading goes out before any disk work, and subscribers get the list only after every
        // file is processed.
        emit(Resource.Loading())

        val photoOrVideo = if (isVideo) "Videos" else "Photos"
        val ext = if (isVideo) ".mp4" else ".jpg"
        // A null external directory gives a path starting with "null", which getListFiles reads as
        // having no files, so Success carries an empty list.
        val path =
            "${context.getExternalFilesDir(null)?.path}/$photoOrVideo/"
        val listFiles =
            getListFiles(File(path), ext).sortedByDescending { file -> file.name }
        val galleryItems = arrayListOf<Item>()
        for (file in listFiles) {
            if (!file.exists()) continue
            val strDuration = if (isVideo) getStringDuration(file, isVideo) else ""
            // extractThumbnail centre-crops to 180x180, and the source bitmap can be null when
            // decoding or frame extraction fails.
            val thumbnail = ThumbnailUtils.extractThumbnail(
                if (!isVideo) BitmapFactory.decodeFile(file.path) else createThumbnail(file),
                180,
                180
            )
            var strDate = file.name
            // Names shorter than 19 characters, the length of yyyy-MM-ddTHH:mm:ss, fall back to
            // the last-modified time. Longer names are used whole as strDate, extension included.
            if (strDate.length < 19) {
                val sdf = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss",
                    Locale.getDefault()
                )
                strDate = sdf.format(Date(file.lastModified()))
            }
            run {
                galleryItems.add(
                    GalleryItem(
                        strDate,
                        file.absolutePath,
                        thumbnail,
                        strDuration
                    )
                )
                // insertItemDate looks only at the last element, so it has to run right after each
                // add.
                insertItemDate(galleryItems)
            }

        }
        emit(Resource.Success(galleryItems))
    }.flowOn(Dispatchers.IO)


    override fun getMedia(path: String, isVideo: Boolean): Flow<GalleryMediaData> = flow {
        val file = File(path)
        if (!isVideo) {
            if (file.exists()) {
                val myBitmap = BitmapFactory.decodeFile(file.absolutePath)
                val matrix = Matrix()
                // The rotation is always 90 degrees, whatever the photo's stored orientation.
                matrix.setRotate(90f)
                val result = Bitmap.createBitmap(
                    myBitmap, 0, 0,
                    myBitmap.width, myBitmap.height, matrix, true
                )
                val byteArrayStream = ByteArrayOutputStream()
                // PNG is lossless, so the quality argument 50 does not change the output.
                result.compress(Bitmap.CompressFormat.PNG, 50, byteArrayStream)
                val byteArray: ByteArray = byteArrayStream.toByteArray()
                emit(GalleryMediaData.Photo(byteArray))
            }
        } else {
            // A missing file emits nothing, and the flow completes without a value.
            if (file.exists()) {
                val uri = Uri.fromFile(file)
                emit(GalleryMediaData.Video(uri))
            }
        }
    }.flowOn(Dispatchers.IO)


    private fun createThumbnail(file: File): Bitmap? {
        var bitmap: Bitmap? = null
        val mmr = MediaMetadataRetriever()
        try {
            val inputStream = FileInputStream(file.absolutePath)
            mmr.setDataSource(inputStream.fd)
            // The time is in microseconds, so 1000 means one millisecond in. OPTION_CLOSEST_SYNC
            // takes the nearest sync frame, and any error leaves the result null.
            bitmap = mmr.getFrameAtTime(
                1000,
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mmr.release()
        }
        return bitmap
    }

    /**
     * Called after each add. Puts a date header in front of the item just added whenever its first
     * ten characters (the yyyy-MM-dd part) differ from the item before it. The first item always
     * gets a header at index 0. If the date cannot be parsed, date!! throws a NullPointerException,
     * so the else branch that removes the item just added never runs.
     */
    private fun insertItemDate(data: ArrayList<Item>) {
        val date = DateUtils.convertToDate(data.last().strDate)
        val itemDate = ItemDate(date!!)
        if (itemDate.isValid()) {
            when {
                data.size == 1 -> data.add(0, itemDate)
                data.last().strDate.substring(0, 10) != data[data.size - 2].strDate.substring(
                    0,
                    10
                ) ->
                    data.add(data.size - 1, itemDate)
            }
        } else {
            data.removeAt(data.size - 1)
        }
    }

    /**
     * Ini fungsi untuk mendapatkan list path dari file .jpg dan .mp4
     * @param ext ekstensi file pilih saja (.jpg atau .mp4).
     */
    private fun getListFiles(parentDir: File, ext: String): List<File> {
        val inFiles = arrayListOf<File>()
        // listFiles returns null when the path is not a readable directory, and that case is
        // treated as no files.
        val files = parentDir.listFiles() ?: return inFiles
        if (files.isEmpty()) return inFiles
        for (file in files) {
            if (file.isDirectory) {
                // Subdirectories are searched recursively, and their matches are added in the
                // order they are listed.
                inFiles.addAll(getListFiles(file, ext))
            } else {
                // The suffix check is case-sensitive, so ".JPG" or ".MP4" files are skipped.
                if (file.name.endsWith(ext)
                ) {
                    inFiles.add(file)
                }
            }
        }
        return inFiles
    }

    /**
     * For photos, or when isVideo is false, the result is an empty string and no metadata is read.
     */
    private fun getStringDuration(file: File, isVideo: Boolean): String {
        return if (isVideo) {
            val duration = getVideoDuration(file)
            // For example, 3725000 ms gives 3725 s, hour 1, secondsAfterHours 125, minutes 2
            // and seconds 5, so the result is "1:02:05". 65000 ms gives "01:05".
            val hour = (duration / 1000) / 3600
            val secondsAfterHours = ((duration / 1000)) - (hour * 3600)
            val minutes = secondsAfterHours / 60
            // Seconds are what remains after whole hours and minutes are taken out of the total
            // seconds.
            val seconds = (duration / 1000) - (minutes * 60) - (hour * 3600)
            "${if (hour == 0L) "" else "$hour:"}${if (minutes < 10) "0$minutes" else "$minutes"}:${
                if (seconds < 10) "0$seconds"
                else "$seconds"
            }"
        } else ""
    }

    private fun getVideoDuration(file: File): Long {
        val retriever = MediaMetadataRetriever()
        val inputStream = FileInputStream(file.absolutePath)
        var duration = 0L
        try {
            retriever.setDataSource(inputStream.fd)
            // The duration metadata is a string in milliseconds. If the key is absent, the
            // duration stays 0, which formats as "00:00".
            val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            if (time != null) {
                duration = time.toLong()
            }
        } catch (e: java.lang.RuntimeException) {
            // unreadable media leaves the duration at 0
        }
        // The retriever is released after the try, whether or not reading the metadata failed.
        retriever.release()
        return duration
    }

}
