// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.camera.middleware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;

/** A plain view where video would be drawn; nothing is decoded. A tap reports videoViewClick. */
public class TuyaCameraView extends FrameLayout implements IRegistorIOTCListener {
    private AbsVideoViewCallback callback;

    public TuyaCameraView(Context context) { this(context, null); }

    public TuyaCameraView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public TuyaCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) { if (callback != null) callback.videoViewClick(); }
        });
    }

    public void setViewCallback(AbsVideoViewCallback callback) { this.callback = callback; }

    /**
     * Calls onCreated at once and ignores devId, unlike the Tuya view, which first builds a video
     * view for that device.
     */
    public void createVideoView(String devId) { if (callback != null) callback.onCreated(this); }

    public Object createdView() { return this; }

    public void onResume() { }

    public void onPause() { }
}
