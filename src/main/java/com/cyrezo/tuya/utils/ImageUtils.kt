/*
 * Loads images whose address may carry an AES key after its last "@". The first `decrypt` builds a
 * Fresco controller: with a key, the request is wrapped in a `DecryptImageRequest` using
 * AES/CBC/PKCS5Padding; without one, the URI is loaded directly. The second `decrypt` downloads
 * the bytes asynchronously with OkHttp. It takes a 16-byte IV from the stream header and writes
 * the decrypted rest to thumbnail/<filename>.jpeg under the app's external files directory. It
 * then decodes that file and hands the Bitmap to `onSuccess` on OkHttp's callback thread.
 * `initAESCipher` supplies the decrypting cipher for that download path.
 */
package com.cyrezo.tuya.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.squareup.okhttp.Callback
import com.squareup.okhttp.OkHttpClient
import com.squareup.okhttp.Request
import com.squareup.okhttp.Response
import com.tuya.imagepipeline.okhttp3.DecryptImageRequest

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import timber.log.Timber

object ImageUtils {
    /**
     * Returns null if anything in the keyed branch throws, since `controller` is only set once the
     * build succeeds.
     */
    fun decrypt(uriString: String): AbstractDraweeController<Any, Any>? {
        var tmpImageUri: Uri? = null
        var controller: AbstractDraweeController<Any, Any>? = null
        if (uriString.contains("@")) {
            // Splitting at the last "@" lets the address itself contain "@"; for "a@b@k" the URL
            // is "a@b" and the key is "k".
            val lastIndexOfSeparator = uriString.lastIndexOf("@")
            val key = uriString.substring(lastIndexOfSeparator + 1)
            try {
                val url = uriString.substring(0, lastIndexOfSeparator)
                val builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setRotationOptions(RotationOptions.autoRotateAtRenderTime())
                    .disableDiskCache()
                val request = DecryptImageRequest(
                    builder, "AES", "AES/CBC/PKCS5Padding",
                    key.toByteArray()
                )
                controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .build()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                // If parsing throws, `tmpImageUri` stays null and the controller below is still
                // built with that null URI.
                tmpImageUri = Uri.parse(uriString)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            controller = Fresco.newDraweeControllerBuilder()
                .setUri(tmpImageUri)
                .build()
        }
        return controller
    }

    /**
     * Reports a result only through `onSuccess`; errors are logged and the callback is simply not
     * called. An address without "@" does nothing at all.
     */
    fun decrypt(context: Context, url: String, filename: String, onSuccess: (Bitmap) -> Unit) {
        if (url.contains("@")) {
            val lastIndexOfSeparator = url.lastIndexOf("@")
            val aesKey = url.substring(lastIndexOfSeparator + 1)
            val imageUrl = url.substring(0, lastIndexOfSeparator)
            val client = OkHttpClient()
            val request = Request.Builder()
                .url(imageUrl)
                .build()
            client.newCall(request)
                .enqueue(object : Callback {
                    override fun onFailure(request: Request?, e: IOException?) {
                        Timber.e("onFailure")
                    }

                    @Throws(IOException::class)
                    override fun onResponse(response: Response?) {
                        var thumbnailDir = File(context.getExternalFilesDir(null)?.path + File.separator + "thumbnail")
                        if (!thumbnailDir.exists()) {
                            thumbnailDir.mkdirs()
                        }
                        // This is null when the response or its body is null, and that case is
                        // turned into the "iv length error" below.
                        val inputStream = response?.body()?.byteStream()

                        // The output file is opened before the try, so it is closed in the finally
                        // block on every path after this line.
                        val fileOutput = FileOutputStream(thumbnailDir.absolutePath + "/" + filename + ".jpeg")
                        var outputStream: CipherOutputStream?
                        var read: Int? = null
                        try {
                            val iv = ByteArray(16)

                            // 4 bytes in front of the IV are skipped
                            inputStream?.skip(4)
                            // A single `read` may return fewer than 16 bytes, and the check below
                            // rejects anything but exactly 16.
                            read = inputStream?.read(iv)

                            if (inputStream == null || read != 16) {
                                throw IOException("iv length error")
                            }

                            // 44 header bytes after the IV are skipped before the encrypted data
                            inputStream.skip(44)

                            // Bytes written through `outputStream` are decrypted with this IV and
                            // the key taken from the address before they reach the file.
                            val cipher = initAESCipher(iv, aesKey)
                            outputStream = CipherOutputStream(fileOutput, cipher)
                            val buf = ByteArray(1024)
                            // Copies in 1024-byte chunks until `read` returns -1; a 2500-byte body
                            // is written as 1024, 1024 and 452 bytes.
                            while (true) {
                                read = inputStream.read(buf)
                                if (read < 0) {
                                    break
                                }
                                outputStream.write(buf, 0, read)
                            }
                            // Closing finishes the cipher, which writes the last block and strips
                            // the padding, so this must come before the file is decoded.
                            outputStream.close()
                            onSuccess(BitmapFactory.decodeFile(thumbnailDir.absolutePath + "/" + filename + ".jpeg"))
                        } catch (ex: Exception) {
                            Timber.d("catch 1 => ${ex.message}")
                            ex.printStackTrace()
                        } finally {
                            try {
                                // Each stream is closed in its own try, so a failure closing the
                                // input does not stop the file from being closed.
                                inputStream?.close()
                            } catch (e: IOException) {
                                Timber.d("catch 2 => ${e.message}")
                                e.printStackTrace()
                            }
                            try {
                                fileOutput.close()
                            } catch (e: IOException) {
                                Timber.d("catch 3 => ${e.message}")
                                e.printStackTrace()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Returns null if any of the four caught exceptions occurs, for example a key whose bytes are
     * not 16, 24 or 32 long. The IV must be 16 bytes, which is why the caller demands a full
     * 16-byte read.
     */
    internal fun initAESCipher(iv: ByteArray, sKey: String): Cipher? {
        try {
            val ivParameterSpec = IvParameterSpec(iv)
            val secretKeySpec = SecretKeySpec(sKey.toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
            return cipher
        } catch (ex: NoSuchAlgorithmException) {
            ex.printStackTrace()
        } catch (ex: NoSuchPaddingException) {
            ex.printStackTrace()
        } catch (ex: InvalidKeyException) {
            ex.printStackTrace()
        } catch (ex: InvalidAlgorithmParameterException) {
            ex.printStackTrace()
        }
        return null
    }
}
