/*
 * Turns Wi-Fi system broadcasts into callbacks on an optional listener and into a numeric state
 * posted to an optional AutoScanViewModel. The posted codes are 0 for Wi-Fi disabled, 1 for
 * enabled but not connected, 2 for connected with a password stored for the current SSID, and 3
 * for connected with none stored. The password lookup tries the "TY_AUTOSCAN_WIFI_PASSWD" key
 * first and falls back to "TY_WIFI_PASSWD", the key BindDevicePresenter writes. The model and the
 * listener are both set after construction and either may be null, in which case that output is
 * skipped.
 */
package com.tuya.smart.activator.ui.kit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tuya.smart.activator.ui.kit.data.model.AutoScanViewModel;
import com.tuya.smart.activator.ui.kit.utils.NetUtil;
import com.tuya.smart.activator.ui.kit.utils.wifiutil.Wifi;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;

public class WifiReceiver extends BroadcastReceiver {
    private String TAG = "WifiReceiver";

    /**
     * Package-private and set through setModel; while null no state codes are posted.
     */
    AutoScanViewModel model;
    private OnReceiveBroadcastListener mListener = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_ENABLING:
                    Log.d(TAG, "wifi enabling");
                    if (mListener != null) {
                        mListener.onWifiEnabling();
                    }
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    Log.d(TAG, "wifi enabled====");
                    // Enabled does not mean joined: if a Wi-Fi connection already exists it
                    // reports connected and posts 2 or 3, otherwise it reports enabled and posts
                    // 1.
                    if (NetUtil.isWifiConnected(context)) {
                        if (mListener != null) {
                            mListener.onWifiConnected();
                        }

                        // 2 when a password is stored for the current ssid, otherwise 3
                        int state = 3;
                        String ssid = Wifi.INSTANCE.getCurrentSsid();
                        String psw = PreferencesGlobalUtil.getString("TY_AUTOSCAN_WIFI_PASSWD" + ssid);
                        // For example, an empty autoscan entry but a value under "TY_WIFI_PASSWD"
                        // plus the SSID gives a non-empty savedPassword and state 2; both empty
                        // leave state 3.
                        String savedPassword = TextUtils.isEmpty(psw) ? PreferencesGlobalUtil.getString("TY_WIFI_PASSWD" + ssid) : psw;
                        if (!TextUtils.isEmpty(savedPassword)) {
                            state = 2;
                        }

                        if (model != null) {
                            model.getWifiState().postValue(state);
                        }

                    } else {
                        if (mListener != null) {
                            mListener.onWifiEnabled();
                        }

                        if (model != null) {
                            model.getWifiState().postValue(1);
                        }
                    }
                    break;
                case WifiManager.WIFI_STATE_DISABLING:
                    Log.d(TAG, "wifi disabling");
                    if (mListener != null) {
                        mListener.onWifiDisabling();
                    }
                    break;

                case WifiManager.WIFI_STATE_DISABLED:
                    Log.d(TAG, "wifi disabled");
                    if (mListener != null) {
                        mListener.onWifiDisabled();
                    }

                    if (model != null) {
                        model.getWifiState().postValue(0);
                    }
                    break;

                // An unknown state calls no listener and posts nothing, so the model keeps its
                // last value.
                case WifiManager.WIFI_STATE_UNKNOWN:
                    break;
            }
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // A disconnect only notifies the listener and posts no state; states other than
            // disconnected and connected are ignored.
            if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) { //wifi网络连接断开
                Log.d(TAG, "wifi disconnected");
                if (mListener != null) {
                    mListener.onWifiDisConnected();
                }
            } else if (NetworkInfo.State.CONNECTED == networkInfo.getState()) { //wifi连接上了
                Log.d(TAG, "wifi connected===");
                // Same derivation of 2 or 3 as the enabled branch, but the lookup happens before
                // the listener is notified.
                int state = 3;
                String ssid = Wifi.INSTANCE.getCurrentSsid();
                String psw = PreferencesGlobalUtil.getString("TY_AUTOSCAN_WIFI_PASSWD" + ssid);
                String savedPassword = TextUtils.isEmpty(psw) ? PreferencesGlobalUtil.getString("TY_WIFI_PASSWD" + ssid) : psw;
                if (!TextUtils.isEmpty(savedPassword)) {
                    state = 2;
                }

                if (mListener != null) {
                    mListener.onWifiConnected();
                }

                if (model != null) {
                    model.getWifiState().postValue(state);
                }
            }
        } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A broadcast without a new supplicant state is logged and then dropped.
            SupplicantState netNewState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
            Log.d(TAG, "netNewState: " + netNewState);
            if (netNewState != null && mListener != null) {
                mListener.onWifiEnterNewState(netNewState);
            }
        } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction()) &&
                Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // Scan results reach the listener only above API level 23 and only when the extra says
            // the results were freshly updated rather than left from an earlier scan.
            boolean resultsUpdate = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
            if (resultsUpdate && mListener != null) {
                mListener.onWifiScanResult();
            }
        }
    }

    public void setModel(AutoScanViewModel model) {
        this.model = model;
    }

    /**
     * A receiver with no listener still logs every handled broadcast and still posts to the model.
     */
    public void setOnReceiveBroadcastListener(OnReceiveBroadcastListener listener) {
        this.mListener = listener;
    }

    /**
     * Package-private, so only classes in this package can implement it; every broadcast branch
     * above calls at most one of these methods.
     */
    interface OnReceiveBroadcastListener {
        void onWifiConnected();

        void onWifiEnabled();

        void onWifiDisConnected();

        void onWifiEnterNewState(SupplicantState netNewState);

        void onWifiEnabling();

        void onWifiDisabling();

        void onWifiDisabled();

        void onWifiScanResult();
    }
}
