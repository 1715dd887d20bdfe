// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.android.user.bean;

public class User {
    private final String uid;

    public User(String uid) { this.uid = uid; }

    public String getUid() { return uid; }
}
