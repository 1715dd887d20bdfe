// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

import java.nio.ByteBuffer;

public abstract class AbsP2pCameraListener {
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height,
                                      int nFrameRate, int nIsKeyFrame, long timestamp, long nProgress, long nDuration,
                                      Object camera) { }

    public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) { }
}
