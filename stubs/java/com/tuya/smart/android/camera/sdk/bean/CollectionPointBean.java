// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.android.camera.sdk.bean;

public class CollectionPointBean {
    private final String id, pic, encryption;
    private volatile String name;

    /** encryption is a JSON object; a "key" in it means pic is encrypted with that key. */
    public CollectionPointBean(String id, String name, String pic, String encryption) {
        this.id = id;
        this.name = name;
        this.pic = pic;
        this.encryption = encryption;
    }

    public String getId() { return id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getPic() { return pic; }

    public Object getEncryption() { return encryption; }
}
