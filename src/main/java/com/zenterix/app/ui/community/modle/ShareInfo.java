/*
 * Carries the title, cover image, link and description used for sharing, each read as a string
 * from a JSON object under a key with the same name as the field.
 */
package com.zenterix.app.ui.community.modle;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 分享信息
 */

public class ShareInfo implements Serializable {
    private String title;
    private String cover_image;
    private String share_link;
    private String share_description;

    /**
     * This is the only constructor, so creating an instance always needs a non-null JSON object. A
     * missing key leaves its field as an empty string, not null.
     */
    public ShareInfo(JSONObject jsonObject) {
        this.title = jsonObject.optString("title");
        this.cover_image = jsonObject.optString("cover_image");
        this.share_link = jsonObject.optString("share_link");
        this.share_description = jsonObject.optString("share_description");
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the cover_image text exactly as received; it is not checked or resolved here.
     */
    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    /**
     * Returns the share_link text exactly as received; the setter below can overwrite it with any
     * string.
     */
    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public String getShare_description() {
        return share_description;
    }

    public void setShare_description(String share_description) {
        this.share_description = share_description;
    }
}
