// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.core.api;

import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.standin.TuyaCloud;

public final class TyActivatorDeviceCoreKit {
    public static final TyActivatorDeviceCoreKit INSTANCE = new TyActivatorDeviceCoreKit();

    private TyActivatorDeviceCoreKit() {}

    /** No help pages exist here: the config answers without router_help or method_url. */
    public void getCommonServices(final ICommonConfigCallback callback) {
        TuyaCloud.post(new Runnable() { public void run() { callback.onSuccess(new CommonConfigBean()); } });
    }
}
