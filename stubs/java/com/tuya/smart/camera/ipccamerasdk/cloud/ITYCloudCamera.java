// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.camera.ipccamerasdk.cloud;

import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean;
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.ProgressCallBack;
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import java.util.List;

public interface ITYCloudCamera {
    void createCloudDevice(String cachePath, String devId);

    void generateCloudCameraView(IRegistorIOTCListener view);

    void registorOnP2PCameraListener(AbsP2pCameraListener listener);

    void removeOnP2PCameraListener();

    void destroy();

    void deinitCloudCamera();

    void queryCloudServiceStatus(String devId, ITuyaResultCallback<CloudStatusBean> callback);

    void setCloudMute(int mute, OperationDelegateCallBack callback);

    void getCloudDays(String devId, String timeZone, ITuyaResultCallback<List<CloudDayBean>> callback);

    void getTimeLineInfo(String devId, long startTime, long endTime, ITuyaResultCallback<List<TimePieceBean>> callback);

    void playCloudDataWithStartTime(long startTime, long endTime, boolean isEvent, OperationCallBack callback,
                                    OperationCallBack playFinishCallback);

    void pausePlayCloudVideo(OperationDelegateCallBack callback);

    void resumePlayCloudVideo(OperationDelegateCallBack callback);

    void startRecordLocalMp4(String folder, String fileName, OperationDelegateCallBack callback);

    void stopRecordLocalMp4(OperationDelegateCallBack callback);

    void snapshot(String folder, OperationDelegateCallBack callback);

    void startCloudDataDownload(long startTime, long endTime, String folder, String fileName, OperationCallBack callback,
                                ProgressCallBack progressCallBack, OperationCallBack finishedCallBack);

    void cancelCloudDataDownload(OperationCallBack callback);
}
