// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.imagepipeline.okhttp3;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/** An image request that names a cipher and key; the stand-in passes the image through as it is. */
public class DecryptImageRequest extends ImageRequest {
    private final String algorithm, transformation;
    private final byte[] key;

    public DecryptImageRequest(ImageRequestBuilder builder, String algorithm, String transformation, byte[] key) {
        super(builder);
        this.algorithm = algorithm;
        this.transformation = transformation;
        this.key = key;
    }
}
