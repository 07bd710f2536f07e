/*
 * Builds one post from its JSON object using org.json's opt getters, so a missing number reads as
 * 0, a missing boolean as false and a missing string as empty. The image list is always created,
 * so it is empty rather than null. Only the like, comment and share counts and the liked flag can
 * change after construction.
 */
package com.zenterix.app.ui.community.modle;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One blog post. Travels in an Intent (extra "info"), so it is Serializable. "user" and
 * "share_info" must be objects: User and ShareInfo read from them unchecked.
 */
public class Data implements Serializable {
    /**
     * blog_id becomes 0 when it is absent or cannot be read as a number.
     */
    private int blogId;
    private String content;
    private String time;
    private ArrayList<String> image;
    private int praiseCount;
    private boolean praised;
    private int commentCount;
    private int shareCount;
    private boolean mine;
    private User user;
    private ShareInfo shareInfo;

    public Data(JSONObject jsonObject) {
        this.blogId = jsonObject.optInt("blog_id");
        this.content = jsonObject.optString("content");
        this.time = jsonObject.optString("time");
        // The list is created before the array is checked, so a post without "image" still has an
        // empty list.
        this.image = new ArrayList<>();
        JSONArray array = jsonObject.optJSONArray("image");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each entry is kept as text, in array order, one per picture.
                this.image.add(array.optString(i));
            }
        }
        // The counts come straight from the body; 0 can mean either no likes or a missing key.
        this.praiseCount = jsonObject.optInt("praise_count");
        this.praised = jsonObject.optBoolean("praised");
        this.commentCount = jsonObject.optInt("comment_count");
        this.shareCount = jsonObject.optInt("share_count");
        this.mine = jsonObject.optBoolean("mine");
        this.user = new User(jsonObject.optJSONObject("user"));
        this.shareInfo = new ShareInfo(jsonObject.optJSONObject("share_info"));
    }

    public int getBlogId() {
        return blogId;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public ArrayList<String> getImage() {
        return image;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    /**
     * These setters let a screen change an existing post in place without reparsing it, and
     * nothing here keeps the count and the flag consistent with each other.
     */
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public boolean isMine() {
        return mine;
    }

    public User getUser() {
        return user;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }
}
