/*
 * Static helpers that sit between the pairing UI and the SDK kits. They fetch help URLs from the
 * common config, build and classify gateway lists from the relation kit's device data, and split
 * scan results by Zigbee sub-device support. They also check the relation kit's id lists and load
 * gateway guide data. Async methods answer through the callback they are given, and the others
 * return directly. The methods keep no shared state, and the list from getCurrentGatewayList has
 * the shape that getGatewayState and getGateWayNameById take.
 */
package com.tuya.smart.activator.ui.kit.data.dataFetch;

import android.text.TextUtils;

import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit;
import com.tuya.smart.activator.core.api.bean.TyActivatorScanDeviceBean;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveModeEnum;
import com.tuya.smart.activator.extra.bean.CategoryLevelOneBean;
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.guide.api.TyGuideDeviceService;
import com.tuya.smart.activator.guide.api.callback.IResultResponse;
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit;
import com.tuya.smart.activator.relation.api.bean.TyActivatorSubRelationBean;
import com.tuya.smart.activator.relation.api.callback.IDataCallBack;
import com.tuya.smart.activator.ui.kit.bean.DeviceGatewayBean;
import com.tuya.smart.activator.ui.kit.inter.IUrlResponse;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据获取层
 *
 * 将网络请求全部放在数据获取层，统一处理，然后返回
 */
public class DataFetchManager {
    /**
     * 获取在线帮助地址
     *
     * @param iUrlResponse 返回
     */
    public static void getWebExplainUrl(final IUrlResponse iUrlResponse) {
        // The config arrives asynchronously, and the callback is always answered once. Code "0"
        // carries the router help URL, "1" means the config or that field was empty, and any SDK
        // error code and message are passed through with a null URL.
        TyActivatorDeviceCoreKit.INSTANCE.getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean configBean) {
                if (configBean != null) {
                    String routerHelp = configBean.getRouter_help();
                    // TextUtils.isEmpty treats null and "" alike, so both fall through to the "1"
                    // response.
                    if (!TextUtils.isEmpty(routerHelp)) {
                        iUrlResponse.onResponse("0", "success", routerHelp);
                        return;
                    }
                }
                iUrlResponse.onResponse("1", "data null erroe", null);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                iUrlResponse.onResponse(errorCode, errorMsg, null);
            }
        });
    }

    /**
     * 获取配网帮助
     *
     * @param iUrlResponse 返回
     */
    public static void getWebHelpUrl(final IUrlResponse iUrlResponse) {
        // Follows the same flow as getWebExplainUrl, but it returns the method URL field from the
        // same common config.
        TyActivatorDeviceCoreKit.INSTANCE.getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean configBean) {
                if (configBean != null) {
                    String methodUrl = configBean.getMethod_url();
                    if (!TextUtils.isEmpty(methodUrl)) {
                        iUrlResponse.onResponse("0", "success", methodUrl);
                        return;
                    }
                }
                iUrlResponse.onResponse("1", "data null erroe", null);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                iUrlResponse.onResponse(errorCode, errorMsg, null);
            }
        });
    }

    /**
     * 网关信息测试数据
     *
     * @param state
     * @return
     */
    private static List<DeviceGatewayBean> getTestGateWayList(int state) {
        // The state picks a fixed fixture. 0 gives an empty list and 1 gives one online gateway. 2
        // gives three gateways with only the first online, 3 gives three offline, and 4 gives
        // three with only the last offline. Any other value gives an empty list.
        List<DeviceGatewayBean> list = new ArrayList<>();
        if (state == 0) {
            return list;
        }
        if (state == 1) {
            DeviceGatewayBean deviceGatewayBean = new DeviceGatewayBean();
            deviceGatewayBean.setDevId("1234");
            deviceGatewayBean.setOnline(true);
            deviceGatewayBean.setDevIcon("");
            deviceGatewayBean.setDevName("仅有一个在线网关");
            list.add(deviceGatewayBean);
            return list;
        } else if (state == 2) {
            for (int i = 0; i < 3; i++) {
                DeviceGatewayBean deviceGatewayBean = new DeviceGatewayBean();
                deviceGatewayBean.setDevId("id" + i);
                if (i == 0) {
                    deviceGatewayBean.setOnline(true);
                } else {
                    deviceGatewayBean.setOnline(false);
                }
                deviceGatewayBean.setDevIcon("");
                deviceGatewayBean.setDevName("网关" + i);
                list.add(deviceGatewayBean);
            }
            return list;
        } else if (state == 3) {
            for (int i = 0; i < 3; i++) {
                DeviceGatewayBean deviceGatewayBean = new DeviceGatewayBean();
                deviceGatewayBean.setDevId("id" + i);
                deviceGatewayBean.setOnline(false);
                deviceGatewayBean.setDevIcon("");
                deviceGatewayBean.setDevName("离线网关" + i);
                list.add(deviceGatewayBean);
            }
            return list;
        } else if (state == 4) {
            for (int i = 0; i < 3; i++) {
                DeviceGatewayBean deviceGatewayBean = new DeviceGatewayBean();
                deviceGatewayBean.setDevId("id" + i);
                if (i == 2) {
                    deviceGatewayBean.setOnline(false);
                } else {
                    deviceGatewayBean.setOnline(true);
                }
                deviceGatewayBean.setDevIcon("");
                deviceGatewayBean.setDevName("网关" + i);
                list.add(deviceGatewayBean);
            }
            return list;
        }
        return list;
    }

    /**
     * 获取网关设备列表
     */
    public static List<DeviceGatewayBean> getCurrentGatewayList() {
        List<DeviceBean> list = TyActivatorRelationKit.INSTANCE.getRelation().getDeviceList();
        List<DeviceGatewayBean> gatewayBeanList = new ArrayList<>();
        List<DeviceGatewayBean> gatewayBeanListOffLine = new ArrayList<>();

        // Only devices whose hasConfigZigbee is true become gateway entries, and every other
        // device in the relation list is skipped.
        for (DeviceBean bean : list) {
            if (bean.hasConfigZigbee()) {
                // The sub-relation is looked up per device id. When it is null, the entry keeps no
                // room id or name.
                TyActivatorSubRelationBean roomBean = TyActivatorRelationKit.INSTANCE.getRelation().getDeviceSubRelationBean(bean.getDevId());
                DeviceGatewayBean gatewayBean = new DeviceGatewayBean();
                gatewayBean.setDevId(bean.getDevId());
                gatewayBean.setOnline(bean.getIsOnline());
                gatewayBean.setDevIcon(bean.getIconUrl());
                if (roomBean != null) {
                    gatewayBean.setRoomId(roomBean.getId());
                    gatewayBean.setRoomName(roomBean.getName());
                }
                gatewayBean.setDevName(bean.getName());
                // Online and offline gateways are collected separately, and the offline ones are
                // appended after the online ones, each group keeping its source order. Example: A
                // online, B offline, C online gives [A, C, B].
                if (bean.getIsOnline()) {
                    gatewayBeanList.add(gatewayBean);
                } else {
                    gatewayBeanListOffLine.add(gatewayBean);
                }
            }
        }

        if (gatewayBeanListOffLine.size() > 0) {
            gatewayBeanList.addAll(gatewayBeanListOffLine);
        }

        return gatewayBeanList;
    }

    /**
     * 获取网关名称，通过id
     *
     * @param beanList  在线网关列表
     * @param gateWayId 网关id
     * @return
     */
    public static String getGateWayNameById(List<DeviceGatewayBean> beanList, String gateWayId) {
        // Returns "" for a null or empty list, an empty id, or no match. With duplicate ids, the
        // first matching entry's name wins.
        String name;
        if (beanList == null || beanList.size() == 0) {
            name = "";
        } else {
            for (DeviceGatewayBean bean : beanList) {
                if (!TextUtils.isEmpty(gateWayId) && gateWayId.equals(bean.getDevId())) {
                    name = bean.getDevName();
                    return name;
                }
            }
            name = "";
        }
        return name;
    }

    /**
     * 获取网关列表状态
     * <p>
     * 0：当前家庭无网关设备
     * 1：存在多个网关设备，未指定当前网关
     * 2：存在多个网关设备，已指定当前网关
     * 3：仅有一个在线网关
     * 4：仅有一个离线网关
     *
     * @param beanList
     * @return
     */
    public static int getGatewayState(List<DeviceGatewayBean> beanList, String gateWayId) {
        if (beanList == null || beanList.size() == 0) {
            return 0;
        } else {
            // Worked cases: one offline gateway gives 4. Two gateways with an empty id give 1, and
            // with a non-empty id they give 2, whether or not that id is in the list.
            if (beanList.size() == 1) {
                DeviceGatewayBean bean = beanList.get(0);
                if (bean.isOnline()) {
                    return 3;
                } else {
                    return 4;
                }
            } else {
                if (TextUtils.isEmpty(gateWayId)) {
                    return 1;
                } else {
                    return 2;
                }
            }
        }
    }

    /**
     * 获取zizbee设备scan状态，也就是有zigbee设备配网，有而且多个，完全相同
     * 有一个或者几个，没有
     *
     * @return 2, 完全相同，1，有，0，没有
     */
    public static int getZigebeeState(final List<TyActivatorScanDeviceBean> beanList) {
        // The state stays 0 for a null or empty list.
        int state = 0;
        int zigbeeCount = 0;
        if (beanList != null && beanList.size() > 0) {
            for (TyActivatorScanDeviceBean bean : beanList) {
                List<TyDeviceActiveModeEnum> enumList = bean.getSupprotActivatorTypeList();
                // Every ZIGBEE_SUB entry in each bean's mode list adds one, and the total is
                // compared with the number of beans.
                for (TyDeviceActiveModeEnum mode : enumList) {
                    if (mode == TyDeviceActiveModeEnum.ZIGBEE_SUB) {
                        zigbeeCount++;
                    }
                }
            }
            // Example with 3 beans: 3 counted gives 2 (all Zigbee), 1 or 2 counted gives 1, and
            // none gives 0.
            if (zigbeeCount == beanList.size()) {
                state = 2;
            } else if (zigbeeCount >= 1) {
                state = 1;
            } else {
                state = 0;
            }
        }
        return state;
    }

    /**
     * 获取没有zigbee配网的设备
     *
     * @param beanList scan beanlist
     * @return
     */
    public static List<TyActivatorScanDeviceBean> getNoZigbeeBeans(final List<TyActivatorScanDeviceBean> beanList) {
        List<TyActivatorScanDeviceBean> noZigbeeBeans = new ArrayList<>();
        if (beanList != null && beanList.size() > 0) {
            for (TyActivatorScanDeviceBean bean : beanList) {
                List<TyDeviceActiveModeEnum> enumList = bean.getSupprotActivatorTypeList();
                boolean hasZigbeeCombo = false;
                // The loop stops at the first ZIGBEE_SUB, so each bean is judged once. Beans with
                // an empty mode list count as non-Zigbee and are kept, in their original order.
                for (TyDeviceActiveModeEnum mode : enumList) {
                    if (mode == TyDeviceActiveModeEnum.ZIGBEE_SUB) {
                        hasZigbeeCombo = true;
                        break;
                    }
                }
                if (!hasZigbeeCombo) {
                    noZigbeeBeans.add(bean);
                }
            }
        }

        return noZigbeeBeans;
    }

    /**
     * 获取当前家庭下的所有 lightning 设备id
     *
     * @return
     */
    public static List<String> getLigthDevices() {
        // Returns the relation kit's list as given, which may be null.
        return TyActivatorRelationKit.INSTANCE.getRelation().getLightningDeviceIds();
    }

    /**
     * 是否有 lightning 设备
     *
     * @return
     */
    public static boolean hasLigthDevices() {
        // The getter runs twice, and each run queries the relation kit again. The result is true
        // only when both a non-null and a non-empty list come back.
        if (getLigthDevices() != null && getLigthDevices().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前家庭下的网关设备
     *
     * @return
     */
    public static List<String> getGatewayRouterDeviceIds() {
        // Returns the relation kit's gateway router id list as given, which may be null.
        return TyActivatorRelationKit.INSTANCE.getRelation().getGatewayRouterDeviceIds();
    }

    /**
     * 是否有网关设备
     *
     * @return
     */
    public static boolean hasGatewayRouterDevice() {
        // Same check as hasLigthDevices, applied to the gateway router ids.
        if (getGatewayRouterDeviceIds() != null && getGatewayRouterDeviceIds().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 获取空密码设备
     *
     * @return
     */
    public static List<String> getFreePsDeviceIds() {
        // Returns the relation kit's free-password device id list as given, which may be null.
        return TyActivatorRelationKit.INSTANCE.getRelation().getFreePWDDeviceIds();
    }

    /**
     * 是否有空密码设备
     *
     * @return
     */
    public static boolean hasFreePsDevice() {
        // Same null-and-size check, applied to the free-password device ids.
        if (getFreePsDeviceIds() != null && getFreePsDeviceIds().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 绑定操作，获取token
     *
     * @param iDataCallBack
     */
    public static void getToken(IDataCallBack iDataCallBack) {
        // The token request is handed straight to the relation kit, which answers the caller's
        // callback.
        TyActivatorRelationKit.INSTANCE.getRelation().getTokenByRelation(iDataCallBack);
    }

    /**
     * 获取zigbee网关配置数据
     *
     * @param iDataCallBack
     */
    public static void getGateWayConfigData(final IDataCallBack iDataCallBack) {
        // The guide service is found by its interface name. When none is registered, the caller
        // gets onError with code "0".
        TyGuideDeviceService tyGuideDeviceServiceImpl = MicroServiceManager.getInstance().findServiceByInterface(TyGuideDeviceService.class.getName());
        if (tyGuideDeviceServiceImpl != null) {
            CategoryLevelThirdBean wifiGateWayData, cableGateWayData;
            cableGateWayData = tyGuideDeviceServiceImpl.getCacheCableGatewayData();
            wifiGateWayData = tyGuideDeviceServiceImpl.getCacheWifiGatewayData();
            // If either cached gateway entry exists, the callback succeeds at once with the
            // service itself as the payload, so the caller reads the cached data from it.
            if (cableGateWayData != null || wifiGateWayData != null) {
                iDataCallBack.onSuccess(tyGuideDeviceServiceImpl);
            } else {
                // With both caches empty, the level-one category data is loaded first. On success
                // the service is handed back as on the cached path, and errors are forwarded with
                // their code and message unchanged.
                tyGuideDeviceServiceImpl.getDeviceLevelFirstData(new IResultResponse<List<CategoryLevelOneBean>>() {
                    @Override
                    public void onSuccess(List<CategoryLevelOneBean> categoryLevelOneBeans) {
                        tyGuideDeviceServiceImpl.getCacheCableGatewayData();
                        tyGuideDeviceServiceImpl.getCacheWifiGatewayData();
                        iDataCallBack.onSuccess(tyGuideDeviceServiceImpl);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        iDataCallBack.onError(errorCode, errorMsg);
                    }
                });
            }
        } else {
            iDataCallBack.onError("0", "get data null");
        }
    }
}
