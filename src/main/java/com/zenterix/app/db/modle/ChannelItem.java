package com.zenterix.app.db.modle;

/**
 * One home channel (game tab): its game id, name, place in the strip, whether the user has it
 * (1) or not (0), and icon url.
 */
public class ChannelItem {

    private int id;
    private String name;
    private int orderId;
    private int selected;
    private String iconUrl;

    public ChannelItem(int id, String name, int orderId, int selected, String iconUrl) {
        this.id = id;
        this.name = name;
        this.orderId = orderId;
        this.selected = selected;
        this.iconUrl = iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getSelected() {
        return selected;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
