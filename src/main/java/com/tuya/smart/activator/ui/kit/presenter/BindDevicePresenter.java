/*
 * Drives the device-binding screen: it reads the Wi-Fi SSID, password and token from the
 * fragment's arguments, and subclasses run the actual configuration and report back through
 * onConfigSuccess or onConfigFailure. Within onConfigSuccess the view tips are shown only for the
 * first device, because mDevList is checked while still empty and the id is appended afterwards.
 * The password is saved per SSID in global preferences and also cached through CacheUtil.
 * confirmStopConfig asks the user before calling the subclass's stopConfig and finishing the
 * activity.
 */
package com.tuya.smart.activator.ui.kit.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.tuya.smart.activator.ui.kit.R;
import com.tuya.smart.activator.ui.kit.contract.IBindDeviceView;
import com.tuya.smart.activator.ui.kit.utils.CacheUtil;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BindDevicePresenter extends BasePresenter {

    /**
     * Starts true and is switched to false by startConfig.
     */
    protected boolean mCancelConfigDialog = true;
    protected final IBindDeviceView mView;
    protected List<String> mDevList;
    protected String mPassword;
    protected String mSsid;
    protected boolean mStop;
    protected String mToken;
    protected final Activity mActivity;
    protected static final long CONFIG_TIME_OUT = 120;

    public BindDevicePresenter(Activity activity, Fragment fragment, IBindDeviceView view) {
        mView = view;
        mActivity = activity;
        mDevList = new ArrayList<>();
        initBundleData(fragment);
    }

    /**
     * With no arguments all three fields stay null, so onBindSuccess later skips saving the
     * password because the SSID is empty.
     */
    private void initBundleData(Fragment fragment) {
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            mSsid = bundle.getString("INTENT_CONFIG_DEV_SSID");
            mPassword = bundle.getString("INTENT_CONFIG_DEV_PASSWORD");
            mToken = bundle.getString("INTENT_CONFIG_DEV_TOKEN");
        }
    }

    public abstract void onConfigFailure(String errorCode, String errorMsg);

    public abstract void stopConfig();

    public void startConfig() {
        mCancelConfigDialog = false;
        this.mView.showProgressAnimation();
    }

    protected void onFindDevSuccess(String devId) {
        if (mDevList.isEmpty()) {
            this.mView.showDeviceFindTip(devId);
        }
    }

    /**
     * The password is stored under "TY_WIFI_PASSWD" plus the SSID, the key WifiReceiver falls back
     * to when deciding whether a password is known.
     */
    protected void onBindSuccess(String devId) {
        if (!TextUtils.isEmpty(mSsid)) {
            PreferencesGlobalUtil.set("TY_WIFI_PASSWD" + mSsid, mPassword);
        }
        if (mDevList.isEmpty()) {
            this.mView.showBindDeviceSuccessTip();
        }
    }

    /**
     * Order matters: onBindSuccess and onFindDevSuccess also test mDevList, so they must run
     * before the add; for a first device "a" the list is empty and every tip shows, then the list
     * becomes [a], and for a second device "b" nothing shows and the list becomes [a, b].
     */
    protected void onConfigSuccess(String devId) {
        onBindSuccess(devId);
        onFindDevSuccess(devId);
        if (mDevList.isEmpty()) {
            this.mView.showSuccessView();
        }
        mDevList.add(devId);

        // cache wifi info
        CacheUtil.cacheWifiInfo(mActivity, mSsid, mPassword);
    }

    /**
     * Cancel does nothing, so configuration keeps running.
     */
    public void confirmStopConfig() {
        FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, mActivity.getString(R.string.ty_simple_confirm_title), mActivity.getString(R.string.ty_add_stop),
                mActivity.getString(R.string.ty_confirm), mActivity.getString(R.string.cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        stopConfig();
                        mActivity.finish();

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

}
