/*
 * Models a top-level comment parsed from JSON, including the praised and mine flags and a list of
 * replies. Each reply is built from a nested object by Children's own JSON constructor. Every key
 * is read with an org.json opt method, so absent keys become 0, false or an empty string.
 * ChildrenData creates one instance for each object in its items array.
 */
package com.zenterix.app.ui.community.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评论数据
 */
public class ItemsData implements Serializable {
    private int commentId;
    private String time;
    private boolean praised;
    private boolean mine;
    /**
     * Unlike Children.children, these are full Children objects rather than strings.
     */
    private List<Children> children;
    private boolean isToUser;
    private int praiseCount;
    private int childCount;
    private String comment;
    //目标用户
    private TargetUser targetUser;
    //自己用户
    private User user;

    public ItemsData() {
    }

    /**
     * jsonObject must be non-null, because opt methods are called on it directly.
     */
    public ItemsData(JSONObject jsonObject) {
        this.commentId = jsonObject.optInt("comment_id");
        this.time = jsonObject.optString("time");
        this.praised=jsonObject.optBoolean("praised");
        this.mine=jsonObject.optBoolean("mine");
        this.children = new ArrayList<>();
        // An array yields one Children for each object element and skips the rest. A lone object
        // yields a single reply. Any other value, or no key, leaves the list empty. For example,
        // "children": [{...},{...}] gives a size of 2.
        JSONArray array = jsonObject.optJSONArray("children");
        if (array != null) {
            int size = array.length();
            for (int i = 0; i < size; i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    this.children.add(new Children(object));
                }
            }
        } else {
            JSONObject object = jsonObject.optJSONObject("children");
            if (object != null) {
                this.children.add(new Children(object));
            }
        }
        this.isToUser = jsonObject.optBoolean("is_to_user");
        this.praiseCount = jsonObject.optInt("praise_count");
        // child_count comes from its own key and is never derived from children.size(), so the two
        // can differ.
        this.childCount = jsonObject.optInt("child_count");
        this.comment = jsonObject.optString("comment");
        this.targetUser = new TargetUser(jsonObject.optJSONObject("target_user"));
        // User's constructor dereferences its argument, so a comment without a "user" object
        // throws NullPointerException here.
        this.user = new User(jsonObject.optJSONObject("user"));
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<Children> getChildren() {
        return children;
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }

    public boolean getIsToUser() {
        return isToUser;
    }

    public void setIsToUser(boolean isToUser) {
        this.isToUser = isToUser;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public TargetUser getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(TargetUser targetUser) {
        this.targetUser = targetUser;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    /**
     * A second accessor pair for isToUser; it reads and writes the same field as getIsToUser and
     * setIsToUser.
     */
    public boolean isToUser() {
        return isToUser;
    }

    public void setToUser(boolean toUser) {
        isToUser = toUser;
    }

    /**
     * Returns the "mine" flag exactly as it was parsed; it is false when the key was absent.
     */
    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }
}
