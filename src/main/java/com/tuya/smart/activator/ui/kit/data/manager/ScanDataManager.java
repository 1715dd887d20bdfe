/*
 * Finds nearby devices for activation and collects them for the UI. A lazily created shared
 * instance decides which scan kinds apply, fills one shared TyActivatorScanBuilder and starts a
 * single combined scan. It keeps that scan's key so the scan can be stopped as a whole or one type
 * at a time. Results from the combined scan arrive at one shared callback, are kept in
 * scanDeviceList without repeats (matched by unique id), and are posted to the AutoScanViewModel
 * given to init, together with search state 1 on start and 2 on finish. Separate single-purpose
 * searches call TyActivatorScanDeviceManager directly with their own timeouts, and Wi-Fi tokens
 * are kept so devices can later be reset.
 */
package com.tuya.smart.activator.ui.kit.data.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tuya.smart.activator.core.api.TyActivatorScanDeviceManager;
import com.tuya.smart.activator.core.api.TyDeviceActivator;
import com.tuya.smart.activator.core.api.bean.TyActivatorScanDeviceBean;
import com.tuya.smart.activator.core.api.bean.TyActivatorScanFailureBean;
import com.tuya.smart.activator.core.api.bean.TyActivatorScanKey;
import com.tuya.smart.activator.core.api.bean.TyActivatorScanType;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveModeEnum;
import com.tuya.smart.activator.core.api.builder.TyActivatorScanBuilder;
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode;
import com.tuya.smart.activator.core.api.inter.TyActivatorScanCallback;
import com.tuya.smart.activator.relation.api.callback.IDataCallBack;
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext;
import com.tuya.smart.activator.ui.kit.constant.ConstKt;
import com.tuya.smart.activator.ui.kit.data.dataFetch.DataFetchManager;
import com.tuya.smart.activator.ui.kit.data.model.AutoScanViewModel;
import com.tuya.smart.activator.ui.kit.data.model.BleWifiDeviceBeanLiveData;
import com.tuya.smart.activator.ui.kit.data.model.EzDeviceBeanLiveData;
import com.tuya.smart.activator.ui.kit.utils.ActivatorStateFromConstant;
import com.tuya.smart.activator.ui.kit.utils.BluetoothUtils;
import com.tuya.smart.activator.ui.kit.utils.PermissionAndReciverUtil;
import com.tuya.smart.activator.ui.kit.utils.PermissionUtil;
import com.tuya.smart.activator.ui.kit.utils.wifiutil.Wifi;
import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * One instance holds the builder, the current scan key, the collected devices and the tokens, so
 * start, stop, reset and callback methods all act on the same state.
 */
public class ScanDataManager {

    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to a partly built object.
     */
    private static volatile ScanDataManager mInstance;
    private final String TAG = "ScanDataManager";
    /**
     * Every timeout here is two minutes in milliseconds (2 * 60 * 1000 = 120000); defaulttimeout
     * is used by the combined scan, and the others by the matching single-purpose search.
     */
    private long defaulttimeout = 2 * 60 * 1000;
    private long EZtimeout = 2 * 60 * 1000;
    private long FreePstimeout = 2 * 60 * 1000;
    private long gatewayRoutrtimeout = 2 * 60 * 1000;
    private long ligthtimeout = 2 * 60 * 1000;
    private long localtimeout = 2 * 60 * 1000;
    private long gateWaySubtimeout = 2 * 60 * 1000;
    private long blueToothtimeout = 2 * 60 * 1000;

    /**
     * 当前的所有扫描任务的key
     */
    private TyActivatorScanKey tyActivatorScanKey;

    /**
     * Rebuilt by each startScanAll and replaced by a new list in realStartScan, so a reference
     * taken from getScanTypeList earlier may no longer be the list in use.
     */
    List<TyActivatorScanType> scanTypeList = new ArrayList<TyActivatorScanType>();
    /**
     * Builds up across scans and is never cleared in this class; the same list object is posted to
     * the view model after every find or update.
     */
    public ArrayList<TyActivatorScanDeviceBean> scanDeviceList = new ArrayList<TyActivatorScanDeviceBean>();
    private AutoScanViewModel mViewModel;

    /**
     * Public, so other instances can exist beside the one from getInstance, each with its own
     * builder, key and device list.
     */
    public ScanDataManager() {

    }

    /**
     * 获取单例
     */
    public static ScanDataManager getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (ScanDataManager.class) {
                if (mInstance == null) {
                    mInstance = new ScanDataManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Replaces the reference; the next startScanAll clears whatever list is held here, including
     * one passed in by a caller.
     */
    public void setScanTypeList(List<TyActivatorScanType> scanTypeList) {
        this.scanTypeList = scanTypeList;
    }

    public List<TyActivatorScanType> getScanTypeList() {
        return scanTypeList;
    }

    /**
     * 初始化builder 里面的数据
     */
    TyActivatorScanBuilder tyActivatorScanBuilder = new TyActivatorScanBuilder();

    /**
     * Without a view model the callbacks still collect devices but post nothing; the context set
     * here is replaced by the activity in startScanAll.
     */
    public void init(Context context, AutoScanViewModel viewModel) {
        mViewModel = viewModel;
        tyActivatorScanBuilder.setContext(context);
    }

    /**
     * Key of the search started by startEzDeviceSearch, kept apart from the combined scan key so
     * stopEZScan can stop just that task.
     */
    private TyActivatorScanKey tyActivatorEZConfigKey;

    /**
     * The token arrives asynchronously, and the search starts only in onSuccess, which is also
     * where the key is stored; on a token error only a log line is written and the given callback
     * is never called.
     */
    public void startEzDeviceSearch(
            @NotNull final Context context,
            @NotNull final String ssid, @NotNull final String password,
            @NotNull final TyActivatorScanCallback tyActivatorScanCallback) {
        DataFetchManager.getToken(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String token) {
                tyActivatorEZConfigKey = TyActivatorScanDeviceManager.INSTANCE.startEzDeviceSearch(context, ssid, password, token, EZtimeout, tyActivatorScanCallback);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.d(TAG, "get token error" + errorCode + ":" + errorMessage);
            }


        });
    }

    /**
     * Same token-first flow as the EZ search; the key the manager returns is not kept, so this
     * search cannot be stopped through this class.
     */
    public void startFreePwdDeviceSearch(
            @NotNull final Context context,
            @NotNull final List<String> devIdList,
            @NotNull final TyActivatorScanCallback tyActivatorScanCallback) {
        DataFetchManager.getToken(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String token) {
                TyActivatorScanDeviceManager.INSTANCE.startFreePwdDeviceSearch(context, devIdList, token, FreePstimeout, tyActivatorScanCallback);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.d(TAG, "get token error" + errorCode + ":" + errorMessage);
            }
        });

    }

    /**
     * Token-first like the others; note the manager takes the token before the id list here, the
     * reverse of the free-password call.
     */
    public void startGatewayRouterDeviceSearch(
            @NotNull final Context context,
            @NotNull final List<String> devIdList,
            @NotNull final TyActivatorScanCallback tyActivatorScanCallback) {
        DataFetchManager.getToken(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String token) {
                TyActivatorScanDeviceManager.INSTANCE.startGatewayRouterDeviceSearch(
                        context, token, devIdList, gatewayRoutrtimeout, tyActivatorScanCallback
                );
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.d(TAG, "get token error" + errorCode + ":" + errorMessage);
            }
        });
    }


    /**
     * 线插搜索
     * @param tyActivatorScanCallback
     */
    public void startLightningDeviceSearch(
            @NotNull final TyActivatorScanCallback tyActivatorScanCallback) {
        // Needs no token; the lightning device ids come from DataFetchManager at call time, and
        // the returned key is not kept.
        TyActivatorScanDeviceManager.INSTANCE.startLightningDeviceSearch(DataFetchManager.getLigthDevices(), ligthtimeout, tyActivatorScanCallback);
    }


    /**
     * 局域网配网
     * @param tyActivatorScanCallback
     */
    public void startLocalGatewayDeviceSearch(
                @NotNull final TyActivatorScanCallback tyActivatorScanCallback) {
            // Starts at once with only a timeout; no token or id list is involved.
            TyActivatorScanDeviceManager.INSTANCE.startLocalGatewayDeviceSearch(localtimeout, tyActivatorScanCallback);
        }

        /**
         * 网关子设备
         * @param context
         * @param gatewayId
         * @param tyActivatorScanCallback
         */

    public void startGatewaySubDeviceSearch(
            @NotNull final Context context,
            @NotNull final String gatewayId,
            @NotNull final TyActivatorScanCallback tyActivatorScanCallback) {
        // Only the gateway id and timeout are passed on, and the key is not kept.
        TyActivatorScanDeviceManager.INSTANCE.startGatewaySubDeviceSearch(gatewayId, gateWaySubtimeout, tyActivatorScanCallback);
    }

    /**
     * Unlike the other single searches, this one returns its key so the caller can stop it;
     * startBleWifScan stores it for stopBleWifiScan.
     */
    public TyActivatorScanKey startBlueToothDeviceSearch(@NotNull List<ScanType> scanTypeList, @NotNull final TyActivatorScanCallback tyActivatorScanCallback) {
        return TyActivatorScanDeviceManager.INSTANCE.startBlueToothDeviceSearch(blueToothtimeout, scanTypeList, tyActivatorScanCallback);
    }

    /**
     * 开启搜索,注意其中wifi搜索是 ez,网关路由，免密码匹配任务的集合
     */
    public void startScanAll(final Activity act, String ssid, String pass, String gateWayId) {
        //先停止搜索
        stopScanAll();
        // 设置scanBuild
        tyActivatorScanBuilder.setContext(act);
        // The list is reused across calls, so it must be cleared or types chosen by an earlier
        // scan would be started again.
        scanTypeList.clear();
        // realStartScan sets the same timeout again just before starting.
        tyActivatorScanBuilder.setMillisTimeOut(defaulttimeout);
        // Bluetooth is scanned only when it is supported and getBleState returns 2; the builder
        // then gets the default Bluetooth scan type list.
        if (ActivatorStateFromConstant.INSTANCE.isSupportBleScan()
                && PermissionAndReciverUtil.getBleState(act) == 2) {
            tyActivatorScanBuilder.setBlueScanDeviceTypeList(ConstKt.getBlueScanDefaultTypeList());
            scanTypeList.add(TyActivatorScanType.BLUETOOTH);
        }
//判断是否支持搜索
        if (ActivatorStateFromConstant.INSTANCE.isSupportLocalScan()) {
            //局域网，本地网关配网
            scanTypeList.add(TyActivatorScanType.LOCAL_GATEWAY);
        }

        // A sub-device scan needs a gateway id, so a null or empty gateWayId skips SUB even when
        // Zigbee scanning is supported.
        if (ActivatorStateFromConstant.INSTANCE.isSupportZigbeeScan()) {
            if (!TextUtils.isEmpty(gateWayId)) {
                tyActivatorScanBuilder.setGwId(gateWayId);
                scanTypeList.add(TyActivatorScanType.SUB);
            }
        }

        // LIGHTNING is added only when lightning devices exist, and their ids are copied into the
        // builder.
        if (ActivatorStateFromConstant.INSTANCE.isSupportLigthScan()) {
            if (DataFetchManager.hasLigthDevices()) {
                tyActivatorScanBuilder.setLightningIdList(DataFetchManager.getLigthDevices());
                scanTypeList.add(TyActivatorScanType.LIGHTNING);

            }
        }

        // The token fetch is asynchronous, so EZ, GW_ROUTER, FREE_PWD and the start itself may
        // happen after startScanAll has returned. If the fetch fails, the types already collected
        // still start without any Wi-Fi type.
        if (ActivatorStateFromConstant.INSTANCE.isSupportEZScan()) {
            DataFetchManager.getToken(new IDataCallBack<String>() {
                @Override
                public void onSuccess(String token) {
                    // ssid and password go into the builder even when empty, but EZ is added only
                    // when both are non-empty.
                    tyActivatorScanBuilder.setSSid(ssid);
                    tyActivatorScanBuilder.setPwd(pass);
                    if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(pass)) {
                        scanTypeList.add(TyActivatorScanType.EZ);
                    }
                    // Gateway-router and free-password scans are added whether or not ssid and
                    // password were given, since they rely only on known device ids and the token.
                    if (DataFetchManager.hasGatewayRouterDevice()) {
                        scanTypeList.add(TyActivatorScanType.GW_ROUTER);
                        tyActivatorScanBuilder.setGwRouterIdList(DataFetchManager.getGatewayRouterDeviceIds());
                    }

                    if (DataFetchManager.hasFreePsDevice()) {
                        scanTypeList.add(TyActivatorScanType.FREE_PWD);
                        tyActivatorScanBuilder.setFreePwdIdList(DataFetchManager.getFreePsDeviceIds());
                    }

                    // The token is also saved in tokens so removeEZDevices can later reset devices
                    // found by these scans.
                    tyActivatorScanBuilder.setToken(token);
                    addToken(token);
                    // With no type chosen nothing starts and search state 1 is never posted, so
                    // the UI sees no start.
                    if (scanTypeList.size() > 0) {
                        realStartScan();
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    L.d(TAG, "get token error" + errorCode + ":" + errorMessage);
                    if (scanTypeList.size() > 0) {
                        realStartScan();
                    }
                }
            });
        } else {
            // With EZ unsupported there is no token to wait for, so the scan starts at once with
            // what was collected.
            if (scanTypeList.size() > 0) {
                realStartScan();
            }
        }
    }

    /**
     * Shared final step for startScanAll; it runs either directly or from the token callback.
     */
    private void realStartScan() {
        // Passing through a TreeSet drops repeats and orders the types by their natural ordering;
        // for example [BLUETOOTH, SUB, BLUETOOTH] becomes two entries. It also replaces the list
        // reference.
        scanTypeList = new ArrayList<>(new TreeSet<TyActivatorScanType>(scanTypeList));
        if (scanTypeList.size() > 0) {
            tyActivatorScanBuilder.setMillisTimeOut(defaulttimeout);
            tyActivatorScanBuilder.setScanTypeList(scanTypeList);
            L.d(TAG, "realStartScan list" + scanTypeList);
            // The new key overwrites the previous one, so stopScanAll and the stop methods for
            // single types act only on the latest combined scan.
            tyActivatorScanKey = TyActivatorScanDeviceManager.INSTANCE.startScan(tyActivatorScanBuilder, tyActivatorScanCallback);
            if (null != mViewModel) {
                // State 1 means searching; scanFinish in the shared callback posts 2.
                mViewModel.getSearchState().postValue(1);
            }
        }
    }

    /**
     * Whatever the manager throws while stopping is logged rather than passed on, so callers such
     * as startScanAll can always go on to start a new scan.
     */
    private void stopScan() {
        Log.d(TAG, "real stop scan---");
        try {
            TyActivatorScanDeviceManager.INSTANCE.stopScan(tyActivatorScanKey);
        } catch (Exception e) {
            Log.d(TAG, "real stop scan exception" + e.toString());
        }
    }

    /**
     * Every token gathered by startScanAll, kept for the whole life of the instance;
     * removeEZDevices hands them all to resetDevice.
     */
    private List<String> tokens = new ArrayList<>();

    private void addToken(String token) {
        tokens.add(token);
        // Rebuilding through a TreeSet drops repeats and sorts; for example ["b", "a"] plus "a"
        // becomes ["a", "b"].
        tokens = new ArrayList<>(new TreeSet<String>(tokens));
    }

    /**
     * Stops the latest combined scan as a whole, so every type in it stops together.
     */
    public void stopScanAll() {
        Log.d(TAG, "scandatamanager stopScanAll===");
        stopScan();
    }

    /**
     * Every start variant here restarts the full combined scan with all supported types; only the
     * stop variants act on a single type.
     */
    public void startWiredScan(final Activity act, String ssid, String pass, String gateWayId) {
        startScanAll(act, ssid, pass, gateWayId);
    }

    public void stopWiredScan() {
        // Stops only the LOCAL_GATEWAY part of the latest combined scan, so its other types keep
        // running.
        TyActivatorScanDeviceManager.INSTANCE.stopPartScan(tyActivatorScanKey, TyActivatorScanType.LOCAL_GATEWAY);
    }

    public void startGateWayScan(final Activity act, String ssid, String pass, String gateWayId) {
        startScanAll(act, ssid, pass, gateWayId);
    }

    public void stopGateWayScan() {
        // Stops only the sub-device part of the combined scan.
        TyActivatorScanDeviceManager.INSTANCE.stopPartScan(tyActivatorScanKey, TyActivatorScanType.SUB);
    }

    public void startBleScan(final Activity act, String ssid, String pass, String gateWayId) {
        startScanAll(act, ssid, pass, gateWayId);
    }

    public void stopBleScan() {
        // Stops only the Bluetooth part of the combined scan; the separate Bluetooth-Wi-Fi task is
        // stopped by stopBleWifiScan.
        TyActivatorScanDeviceManager.INSTANCE.stopPartScan(tyActivatorScanKey, TyActivatorScanType.BLUETOOTH);
    }

    public void startWifiScan(final Activity act, String ssid, String pass, String gateWayId) {
        startScanAll(act, ssid, pass, gateWayId);
    }

    public void stopWifiScan() {
        // Wi-Fi scanning is made of three types, so all three parts are stopped one after another.
        TyActivatorScanDeviceManager.INSTANCE.stopPartScan(tyActivatorScanKey, TyActivatorScanType.EZ);
        TyActivatorScanDeviceManager.INSTANCE.stopPartScan(tyActivatorScanKey, TyActivatorScanType.GW_ROUTER);
        TyActivatorScanDeviceManager.INSTANCE.stopPartScan(tyActivatorScanKey, TyActivatorScanType.FREE_PWD);
    }

    /*******删除此前配网的所有设备*****/
    public void removeEZDevices(List<TyActivatorScanDeviceBean> scanDeviceList) {
        // Collects unique ids of devices found by EZ, FREE_PWD or LOCAL_GATEWAY scans; a device
        // listed under several of these types is added once, and empty ids are skipped.
        List<String> uuids = new ArrayList<>();
        for (TyActivatorScanDeviceBean tyActivatorScanDeviceBean : scanDeviceList) {
            if (tyActivatorScanDeviceBean.getScanDeviceTypeList().contains(TyActivatorScanType.EZ)
                    || tyActivatorScanDeviceBean.getScanDeviceTypeList().contains(TyActivatorScanType.FREE_PWD)
                    || tyActivatorScanDeviceBean.getScanDeviceTypeList().contains(TyActivatorScanType.LOCAL_GATEWAY)) {
                if (!TextUtils.isEmpty(tyActivatorScanDeviceBean.getUniqueId())) {
                    uuids.add(tyActivatorScanDeviceBean.getUniqueId());
                }
            }
        }

        // Reset runs only when there is at least one id and at least one token. Tokens are saved
        // only in startScanAll's token callback, so if no token fetch has succeeded this does
        // nothing.
        if (uuids.size() > 0 && tokens.size() > 0) {
            Log.d(TAG, "reset ezdevice==");
            TyDeviceActivator.INSTANCE.resetDevice(tokens, uuids);
        }
    }

    /**
     * Sub-devices are removed one call per device, and each whole bean is passed instead of an id
     * list.
     */
    public void removeSubDevices(List<TyActivatorScanDeviceBean> scanDeviceList) {
        for (TyActivatorScanDeviceBean deviceBean : scanDeviceList) {
            if (deviceBean.getScanDeviceTypeList().contains(TyActivatorScanType.SUB)) {
                Log.d(TAG, "reset subdevice==");
                TyDeviceActivator.INSTANCE.removeSubDeviceByScan(deviceBean);
            }
        }
    }

    /**
     * Shared callback of the combined scan; it fills scanDeviceList and posts the list, the search
     * state and the over-limit flag to the view model.
     */
    TyActivatorScanCallback tyActivatorScanCallback = new TyActivatorScanCallback() {

        @Override
        public void scanFailure(@Nullable TyActivatorScanFailureBean tyActivatorScanFailureBean) {
            // Null failures and failures with no code are only logged; of all codes, only
            // SUB_DEV_OVER_LIMIT reaches the UI, as a true over-limit flag.
            if (tyActivatorScanFailureBean == null) {
                Log.e(TAG, "scan error tyActivatorScanFailureBean null");
                return;
            }
            String errorCode = tyActivatorScanFailureBean.getErrorCode();
            if (TextUtils.isEmpty(errorCode)) {
                Log.e(TAG, "scan error unknown");
                return;
            }

            if (errorCode.equals(TyDeviceActiveErrorCode.SUB_DEV_OVER_LIMIT.getErrorCode())) {
                if (null != mViewModel) {
                    mViewModel.getIsGwSubOverLimit().postValue(true);
                }
            }
        }

        @Override
        public void deviceFound(TyActivatorScanDeviceBean tyActivatorScanDeviceBean) {
            // For an EZ device, the password saved under the auto-scan key for the current network
            // is copied to the general key; with ssid "Home" the read key is
            // "TY_AUTOSCAN_WIFI_PASSWDHome". This runs before the repeat check, so a device found
            // again copies again.
            String ssid = Wifi.INSTANCE.getCurrentSsid();
            String wifiPswd = PreferencesGlobalUtil.getString("TY_AUTOSCAN_WIFI_PASSWD" + ssid);
            if (tyActivatorScanDeviceBean.getScanDeviceTypeList().contains(TyActivatorScanType.EZ)) {
                if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(wifiPswd)) {
                    PreferencesGlobalUtil.set("TY_WIFI_PASSWD" + ssid, wifiPswd);
                }
            }

            // A device whose unique id is already in the list is dropped here, so each id appears
            // once; the check calls equals on the stored bean's id.
            for(TyActivatorScanDeviceBean bean : scanDeviceList){
                if(bean.getUniqueId().equals(tyActivatorScanDeviceBean.getUniqueId())){
                    return;
                }
            }
            Log.d(TAG,"deviceFound===");
            scanDeviceList.add(tyActivatorScanDeviceBean);
            if (null != mViewModel) {
                // The same list object is posted each time rather than a copy.
                mViewModel.getScanDevList().postValue(scanDeviceList);
            }
        }

        @Override
        public void deviceUpdate(TyActivatorScanDeviceBean tyActivatorScanDeviceBean) {
            Log.d(TAG,"deviceUpdate===");
            String ssid = Wifi.INSTANCE.getCurrentSsid();
            String wifiPswd = PreferencesGlobalUtil.getString("TY_AUTOSCAN_WIFI_PASSWD" + ssid);
            if (tyActivatorScanDeviceBean.getScanDeviceTypeList().contains(TyActivatorScanType.EZ)) {
                if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(wifiPswd)) {
                    PreferencesGlobalUtil.set("TY_WIFI_PASSWD" + ssid, wifiPswd);
                }
            }
            // Every entry with a matching id is replaced in place; an update for an id not yet in
            // the list is not added, but the list is still posted.
            for (int i = 0; i < scanDeviceList.size(); i++) {
                if (scanDeviceList.get(i).getUniqueId().equals(tyActivatorScanDeviceBean.getUniqueId())) {
                    scanDeviceList.set(i, tyActivatorScanDeviceBean);
                }
            }
            if (null != mViewModel) {
                mViewModel.getScanDevList().postValue(scanDeviceList);
            }
        }

        @Override
        public void scanFinish() {
            Log.d(TAG, "scanFinish===");
            if (null != mViewModel) {
                // Marks the search as finished for the UI.
                mViewModel.getSearchState().postValue(2);
            }
        }
    };

    /**
     * Key of the separate Bluetooth-Wi-Fi task, kept apart from the combined scan so
     * stopBleWifiScan can stop it alone.
     */
    private TyActivatorScanKey tyActivatorBleWifiScanKey;

    /**
     * Runs only when Bluetooth is supported and enabled and fine location is granted; otherwise
     * nothing starts, nothing is logged and no key is stored. It scans only the SINGLE type.
     */
    public void startBleWifScan() {
        if (ActivatorContext.INSTANCE.isSupportBluetooth() && BluetoothUtils.isBluetoothEnabled() && PermissionUtil.checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, TuyaSdk.getApplication())) {
            List<ScanType> list = new ArrayList<ScanType>();
            list.add(ScanType.SINGLE);
            tyActivatorBleWifiScanKey = startBlueToothDeviceSearch(list, new TyActivatorScanCallback() {
                @Override
                public void deviceFound(@Nullable TyActivatorScanDeviceBean deviceBean) {
                    LogUtil.d("deviceBlue", " found deviceBean = $deviceBean");
                    if (deviceBean != null) {
                        // Only devices that support at least one of these five activation modes
                        // are published; the rest are ignored.
                        if (deviceBean.getSupprotActivatorTypeList().contains(TyDeviceActiveModeEnum.BLE_WIFI)
                                || deviceBean.getSupprotActivatorTypeList().contains(TyDeviceActiveModeEnum.EZ)
                                || deviceBean.getSupprotActivatorTypeList().contains(TyDeviceActiveModeEnum.MULT_MODE)
                                || deviceBean.getSupprotActivatorTypeList().contains(TyDeviceActiveModeEnum.BLE_WIFI_BLE_FIRST)
                                || deviceBean.getSupprotActivatorTypeList().contains(TyDeviceActiveModeEnum.BLE_CAT1)) {
                            Log.d(TAG, "task found ble device");
                            BleWifiDeviceBeanLiveData.get().updateValue(deviceBean);
                        }
                    }
                }

                @Override
                public void deviceUpdate(@Nullable TyActivatorScanDeviceBean deviceBean) {
                    LogUtil.d("deviceBlue", " deviceUpdate deviceBean = $deviceBean");
                    if (deviceBean != null) {
                        // Updates use the same five-mode filter as finds, so a device that was
                        // published keeps getting its updated bean.
                        if (deviceBean.getSupprotActivatorTypeList().contains(TyDeviceActiveModeEnum.BLE_WIFI)
                                || deviceBean.getSupprotActivatorTypeList().contains(TyDeviceActiveModeEnum.EZ)
                                || deviceBean.getSupprotActivatorTypeList().contains(TyDeviceActiveModeEnum.MULT_MODE)
                                || deviceBean.getSupprotActivatorTypeList().contains(TyDeviceActiveModeEnum.BLE_WIFI_BLE_FIRST)
                                || deviceBean.getSupprotActivatorTypeList().contains(TyDeviceActiveModeEnum.BLE_CAT1)) {
                            BleWifiDeviceBeanLiveData.get().updateValue(deviceBean);
                        }
                    }
                }

                @Override
                public void scanFinish() {
                    Log.d(TAG, "task ble config scanfinish");
                }

                @Override
                public void scanFailure(@Nullable TyActivatorScanFailureBean tyActivatorScanFailureBean) {
                    if (tyActivatorScanFailureBean != null) {
                        Log.d(TAG, "task ble config scanFailure");
                    }
                }
            });
        }
    }

    /**
     * Stops the SINGLE part and publishes null so watchers drop the last device. The key is not
     * cleared, so a later call stops it again.
     */
    public void stopBleWifiScan() {
        if (tyActivatorBleWifiScanKey != null) {
            Log.d(TAG, "remove ble scan task");
            TyActivatorScanDeviceManager.INSTANCE.stopPartScan(tyActivatorBleWifiScanKey, TyActivatorScanType.SINGLE);
            BleWifiDeviceBeanLiveData.get().updateValue(null);
        }
    }

    /**
     * Stops the EZ part of the separate EZ task and publishes null. Only a key set by a successful
     * token fetch lets this run.
     */
    public void stopEZScan() {
        if (tyActivatorEZConfigKey != null) {
            Log.d(TAG, "remove ez scan task");
            TyActivatorScanDeviceManager.INSTANCE.stopPartScan(tyActivatorEZConfigKey, TyActivatorScanType.EZ);
            EzDeviceBeanLiveData.get().updateValue(null);
        }
    }

    /**
     * Uses the application context, so it can be called without an activity; the callbacks here
     * only log and publish nothing.
     */
    public void startEZScan(String ssid, String wifiPswd) {
        startEzDeviceSearch(TuyaSdk.getApplication(), ssid, wifiPswd, new TyActivatorScanCallback() {
            @Override
            public void deviceFound(@Nullable TyActivatorScanDeviceBean deviceBean) {
                if (deviceBean != null) {
                    if (deviceBean.getSupprotActivatorTypeList().contains(TyDeviceActiveModeEnum.BLE_WIFI)
                            || deviceBean.getSupprotActivatorTypeList().contains(TyDeviceActiveModeEnum.EZ)) {
                        Log.d(TAG, "ez scan task deviceFound");
                    }
                }
            }

            @Override
            public void deviceUpdate(@Nullable TyActivatorScanDeviceBean deviceBean) {
                if (deviceBean != null) {
                    if (deviceBean.getSupprotActivatorTypeList().contains(TyDeviceActiveModeEnum.BLE_WIFI)
                            || deviceBean.getSupprotActivatorTypeList().contains(TyDeviceActiveModeEnum.EZ)) {

                    }
                }
            }

            @Override
            public void scanFinish() {
                Log.d(TAG, "ez scan task scanFinish");
            }

            @Override
            public void scanFailure(@Nullable TyActivatorScanFailureBean tyActivatorScanFailureBean) {
                Log.d(TAG, "ez scan task scanFailure");
            }
        });
    }
}
