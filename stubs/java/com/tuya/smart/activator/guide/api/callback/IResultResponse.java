// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.guide.api.callback;

public interface IResultResponse<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMsg);
}
