/*
 * Describes one comment parsed from JSON: its replies are kept in their string form, and the
 * author and target user are nested objects. Ids and counts are read as doubles, so a missing key
 * gives NaN instead of 0. The class has no praised, mine or date fields and does not implement
 * Serializable.
 */
package com.zenterix.app.ui.community.modle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChildrenItems {
    /**
     * comment_id is read with optDouble. An id of 12 comes back as 12.0, and an absent key as NaN.
     */
    private double commentId;
    private String time;
    private ArrayList<String> children;
    private boolean isToUser;
    private double praiseCount;
    private double childCount;
    private String comment;
    private TargetUser targetUser;
    private User user;

    public ChildrenItems() {
    }

    public ChildrenItems(JSONObject jsonObject) {
        this.commentId = jsonObject.optDouble("comment_id");
        this.time = jsonObject.optString("time");
        this.children = new ArrayList<>();
        // An array yields one string per element. Any other value falls through to optString,
        // which gives a single entry; that entry is empty when the key is absent.
        JSONArray array = jsonObject.optJSONArray("children");
        if (array != null) {
            int size = array.length();
            for (int i = 0; i < size; i++) {
                String s = array.optString(i);
                if (s != null) {
                    this.children.add(s);
                }
            }
        } else {
            String s = jsonObject.optString("children");
            if (s != null) {
                this.children.add(s);
            }
        }
        this.isToUser = jsonObject.optBoolean("is_to_user");
        // praise_count and child_count are doubles. optDouble converts a JSON string "5" to 5.0,
        // and gives NaN when the key is missing or not numeric.
        this.praiseCount = jsonObject.optDouble("praise_count");
        this.childCount = jsonObject.optDouble("child_count");
        this.comment = jsonObject.optString("comment");
        this.targetUser = new TargetUser(jsonObject.optJSONObject("target_user"));
        // User's constructor calls methods on its argument, so a missing "user" object throws
        // NullPointerException here.
        this.user = new User(jsonObject.optJSONObject("user"));
    }

    public double getCommentId() {
        return commentId;
    }

    public void setCommentId(double commentId) {
        this.commentId = commentId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ArrayList<String> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<String> children) {
        this.children = children;
    }

    public boolean getIsToUser() {
        return isToUser;
    }

    public void setIsToUser(boolean isToUser) {
        this.isToUser = isToUser;
    }

    public double getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(double praiseCount) {
        this.praiseCount = praiseCount;
    }

    public double getChildCount() {
        return childCount;
    }

    public void setChildCount(double childCount) {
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

}
