// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.core.api.bean;

public enum TyDeviceActiveModeEnum { ZIGBEE_SUB, BLE_WIFI, EZ, MULT_MODE, BLE_WIFI_BLE_FIRST, BLE_CAT1 }
