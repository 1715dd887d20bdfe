// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

public interface IRegistorIOTCListener { }
