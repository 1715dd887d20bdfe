// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.guide.api;

import com.tuya.smart.activator.extra.bean.CategoryLevelOneBean;
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.guide.api.callback.IResultResponse;
import java.util.List;

public interface TyGuideDeviceService {
    CategoryLevelThirdBean getCacheCableGatewayData();

    CategoryLevelThirdBean getCacheWifiGatewayData();

    void getDeviceLevelFirstData(IResultResponse<List<CategoryLevelOneBean>> response);
}
