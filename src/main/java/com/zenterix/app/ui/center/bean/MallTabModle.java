/*
 * Holds an id and a name set once in the constructor; both are String and neither ever changes
 * afterwards.
 */
package com.zenterix.app.ui.center.bean;

/**
 * One gold-mall category tab.
 */
public class MallTabModle {
    private String id;
    private String name;

    public MallTabModle(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
