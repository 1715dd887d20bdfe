// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.relation.api.bean;

public class TyActivatorSubRelationBean {
    private final long id;
    private final String name;

    public TyActivatorSubRelationBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() { return id; }

    public String getName() { return name; }
}
