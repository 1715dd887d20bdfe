// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.core.api.builder;

import android.content.Context;
import com.tuya.smart.activator.core.api.bean.TyActivatorScanType;
import com.tuya.smart.android.ble.api.ScanType;
import java.util.List;

/**
 * Values set here are only stored; startScan in this stub ignores the builder.
 */
public class TyActivatorScanBuilder {
    private Context context;
    private long millisTimeOut;
    private String gwId, ssid, pwd, token;
    private List<ScanType> blueScanDeviceTypeList;
    private List<String> lightningIdList, gwRouterIdList, freePwdIdList;
    private List<TyActivatorScanType> scanTypeList;

    public void setContext(Context v) { context = v; }

    public void setMillisTimeOut(long v) { millisTimeOut = v; }

    public void setBlueScanDeviceTypeList(List<ScanType> v) { blueScanDeviceTypeList = v; }

    public void setGwId(String v) { gwId = v; }

    public void setLightningIdList(List<String> v) { lightningIdList = v; }

    public void setSSid(String v) { ssid = v; }

    public void setPwd(String v) { pwd = v; }

    public void setGwRouterIdList(List<String> v) { gwRouterIdList = v; }

    public void setFreePwdIdList(List<String> v) { freePwdIdList = v; }

    public void setToken(String v) { token = v; }

    public void setScanTypeList(List<TyActivatorScanType> v) { scanTypeList = v; }
}
