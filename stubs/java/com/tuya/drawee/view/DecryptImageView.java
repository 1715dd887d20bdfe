// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.drawee.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/** A Fresco image view that takes a decryption key; like DecryptImageRequest, the image passes as it is. */
public class DecryptImageView extends SimpleDraweeView {
    public DecryptImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setImageURI(String uri, byte[] key) { setImageURI(uri); }
}
