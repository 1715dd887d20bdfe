// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.core.api.bean;

public enum TyActivatorScanType { BLUETOOTH, LOCAL_GATEWAY, SUB, LIGHTNING, EZ, GW_ROUTER, FREE_PWD, SINGLE }
