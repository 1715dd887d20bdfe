// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.android.camera.sdk.api;

import com.tuya.smart.android.camera.sdk.bean.CollectionPointBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import java.util.List;

public interface ITuyaIPCPTZ {
    void addCollectionPoint(String name, IResultCallback callback);

    void requestCollectionPointList(ITuyaResultCallback<List<CollectionPointBean>> callback);

    void viewCollectionPoint(CollectionPointBean point, IResultCallback callback);

    void modifyCollectionPoint(CollectionPointBean point, String name, IResultCallback callback);

    void deleteCollectionPoints(List<CollectionPointBean> points, IResultCallback callback);

    boolean querySupportByDPCode(String dpCode);

    <T> T getCurrentValue(String dpCode, Class<T> type);

    void setCruiseMode(String mode, IResultCallback callback);

    void setCruiseTiming(String startTime, String endTime, IResultCallback callback);

    void publishDps(String dpCode, Object value, IResultCallback callback);
}
