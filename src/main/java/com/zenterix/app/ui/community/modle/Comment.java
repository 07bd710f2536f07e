/*
 * Models a single comment from its JSON object, with the same fields and the same parsing steps as
 * ChildrenItems. Numeric fields are doubles and default to NaN when absent. Replies stay as
 * strings, and the author and target user are built as nested objects.
 */
package com.zenterix.app.ui.community.modle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Comment {
    /**
     * comment_id arrives through optDouble, so an integer id of 7 becomes 7.0.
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

    public Comment() {
    }

    public Comment(JSONObject jsonObject) {
        this.commentId = jsonObject.optDouble("comment_id");
        this.time = jsonObject.optString("time");
        this.children = new ArrayList<>();
        // optJSONArray returns null for a missing or non-array value, and that case switches to
        // the single-string branch below.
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
            // This branch always adds one element, because optString returns the value's text or
            // an empty string, never null.
            String s = jsonObject.optString("children");
            if (s != null) {
                this.children.add(s);
            }
        }
        this.isToUser = jsonObject.optBoolean("is_to_user");
        this.praiseCount = jsonObject.optDouble("praise_count");
        // child_count is read from its own key and is not checked against the size of children.
        this.childCount = jsonObject.optDouble("child_count");
        this.comment = jsonObject.optString("comment");
        this.targetUser = new TargetUser(jsonObject.optJSONObject("target_user"));
        // A missing "user" object reaches User's constructor as null, and User dereferences it
        // immediately, which throws NullPointerException.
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
