// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.android.base.provider;

import android.content.Context;

/** Answers the cloud address; the stand-in cloud is in memory, so the address is only a name. */
public class ApiUrlProvider {
    protected final Context context;

    public ApiUrlProvider(Context context) { this.context = context; }

    public String getApiUrl() { return "https://tuya-stand-in.invalid/api.json"; }

    public String getApiUrlByCountryCode(String countryCode) { return getApiUrl(); }
}
