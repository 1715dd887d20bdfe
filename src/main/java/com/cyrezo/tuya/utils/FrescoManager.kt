/*
 * Configures and starts Fresco's image pipeline for the app with one call, given the Application,
 * before any image is loaded.
 */
package com.cyrezo.tuya.utils

import android.app.Application
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType

object FrescoManager {

    /**
     * Sets up Fresco before any drawee controller is built (ImageUtils.decrypt). Java memory
     * chunks and transcoder, without native code: the pipeline then decodes on hosts that lack
     * Fresco's native libraries too (Robolectric's JVM here).
     */
    fun initFresco(application: Application) {
        val config = ImagePipelineConfig.newBuilder(application)
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
            .build()
        // A null drawee config leaves Fresco's default drawee setup in place.
        Fresco.initialize(application, config, null, false)
    }
}
