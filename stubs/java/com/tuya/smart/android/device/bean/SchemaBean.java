// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.android.device.bean;

public class SchemaBean {
    private final String id, type;

    public SchemaBean(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() { return id; }

    public String getType() { return type; }
}
