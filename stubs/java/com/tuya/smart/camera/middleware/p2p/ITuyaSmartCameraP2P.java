// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.camera.middleware.p2p;

import android.content.Context;
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.ProgressCallBack;

public interface ITuyaSmartCameraP2P<T> {
    boolean isConnecting();

    void connect(String devId, OperationDelegateCallBack callback);

    void disconnect(OperationDelegateCallBack callback);

    void destroyP2P();

    void generateCameraView(Object view);

    void registerP2PCameraListener(AbsP2pCameraListener listener);

    void removeOnP2PCameraListener();

    void startPreview(int clarity, OperationDelegateCallBack callback);

    void startPreview(OperationDelegateCallBack callback);

    void stopPreview(OperationDelegateCallBack callback);

    void setVideoClarity(int clarity, OperationDelegateCallBack callback);

    void setMute(int mute, OperationDelegateCallBack callback);

    void startAudioTalk(OperationDelegateCallBack callback);

    void stopAudioTalk(OperationDelegateCallBack callback);

    void startRecordLocalMp4(String folder, String fileName, Context context, OperationDelegateCallBack callback);

    void stopRecordLocalMp4(OperationDelegateCallBack callback);

    void snapshot(String folder, String fileName, Context context, OperationDelegateCallBack callback);

    void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callback);

    void startPlayBack(int startTime, int endTime, int playTime, OperationDelegateCallBack callback,
                       OperationDelegateCallBack finishCallBack);

    void pausePlayBack(OperationDelegateCallBack callback);

    void resumePlayBack(OperationDelegateCallBack callback);

    void stopPlayBack(OperationDelegateCallBack callback);

    void startPlayBackDownload(int startTime, int endTime, String folder, String fileName, OperationDelegateCallBack callback,
                               ProgressCallBack progressCallBack, OperationDelegateCallBack finishedCallBack);

    void stopPlayBackDownload(OperationDelegateCallBack callback);
}
