// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.relation.api;

import com.tuya.smart.activator.relation.api.bean.TyActivatorSubRelationBean;
import com.tuya.smart.activator.relation.api.callback.IDataCallBack;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.standin.TuyaCloud;
import java.util.ArrayList;
import java.util.List;

public final class TyActivatorRelationKit {
    public static final TyActivatorRelationKit INSTANCE = new TyActivatorRelationKit();
    private static final Relation RELATION = new Relation();

    private TyActivatorRelationKit() {}

    public Relation getRelation() { return RELATION; }

    /** What the current home holds, as the pairing screens ask for it. */
    public static final class Relation {
        public List<DeviceBean> getDeviceList() { return TuyaCloud.myDevices(); }

        /**
         * Always null here, and the three id lists below are always empty, whatever the home
         * holds.
         */
        public TyActivatorSubRelationBean getDeviceSubRelationBean(String devId) { return null; }

        public List<String> getLightningDeviceIds() { return new ArrayList<>(); }

        public List<String> getGatewayRouterDeviceIds() { return new ArrayList<>(); }

        public List<String> getFreePWDDeviceIds() { return new ArrayList<>(); }

        public void getTokenByRelation(final IDataCallBack<String> callback) {
            final String token = TuyaCloud.newToken(TuyaCloud.currentHomeId());
            TuyaCloud.post(new Runnable() {
                public void run() { if (token != null) callback.onSuccess(token); else callback.onError("HOME_NOT_EXIST", "No home"); }
            });
        }
    }
}
