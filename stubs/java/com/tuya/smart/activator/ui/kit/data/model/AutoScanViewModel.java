// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.ui.kit.data.model;

import androidx.lifecycle.MutableLiveData;
import com.tuya.smart.activator.core.api.bean.TyActivatorScanDeviceBean;
import java.util.ArrayList;

public class AutoScanViewModel {
    private final MutableLiveData<Integer> wifiState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isGwSubOverLimit = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<TyActivatorScanDeviceBean>> scanDevList = new MutableLiveData<>();
    private final MutableLiveData<Integer> searchState = new MutableLiveData<>();

    public MutableLiveData<Integer> getWifiState() { return wifiState; }

    public MutableLiveData<Boolean> getIsGwSubOverLimit() { return isGwSubOverLimit; }

    public MutableLiveData<ArrayList<TyActivatorScanDeviceBean>> getScanDevList() { return scanDevList; }

    public MutableLiveData<Integer> getSearchState() { return searchState; }
}
