/*
 * Holds one reply under a comment, filled either from a JSON object by the second constructor or
 * field by field through setters. The JSON constructor reads snake_case keys, turns the "children"
 * value into a list of strings, and builds nested TargetUser and User objects from their
 * sub-objects. Any other missing key falls back to the org.json default: 0, false or an empty
 * string. comment_count is never read from JSON and is set only through its setter.
 */
package com.zenterix.app.ui.community.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 子评论
 */

public class Children implements Serializable {

    private int commentId;
    private boolean isToUser;
    /**
     * Raw string form of each nested reply. The JSON constructor always leaves this non-null, but
     * setChildren can replace it with any list, including null.
     */
    private List<String> children;
    private int praiseCount;
    private String date;
    private int childCount;
    private String comment;
    //目标用户
    private TargetUser targetUser;
    //自己用户
    private User user;
    /**
     * time and date are separate JSON keys, both kept as unparsed strings.
     */
    private String time;
    private boolean praised;
    /**
     * Unlike the int counts, this is a String, and only setComment_count writes it.
     */
    private String comment_count;//评论数量

    public Children() {
    }

    /**
     * jsonObject must be non-null, because optInt is called on it directly; absent keys give
     * defaults instead of throwing.
     */
    public Children(JSONObject jsonObject) {
        this.commentId = jsonObject.optInt("comment_id");
        this.isToUser =jsonObject.optBoolean("is_to_user");
        this.praised =jsonObject.optBoolean("praised");
        this.children=new ArrayList<>();
        // optJSONArray returns null both when the key is absent and when it holds a non-array, and
        // either case takes the else branch.
        JSONArray array = jsonObject.optJSONArray("children");
        if (array != null) {
            int size = array.length();
            for (int i = 0; i < size; i++) {
                // optString turns each element into text, so an object element is stored as its
                // JSON text, for example {"a":1}.
                String s = array.optString(i);
                if (s != null) {
                    this.children.add(s);
                }
            }
        } else {
            // optString does not return null, so this branch always adds exactly one entry: the
            // value's string form, or an empty string when "children" is absent.
            String s=jsonObject.optString("children");
            if (s!=null){
                this.children.add(s);
            }
        }
        this.praiseCount = jsonObject.optInt("praise_count");
        this.date = jsonObject.optString("date");
        this.childCount = jsonObject.optInt("child_count");
        this.comment = jsonObject.optString("comment");
        this.targetUser =new TargetUser(jsonObject.optJSONObject("target_user"));
        // User's constructor dereferences its argument, so a missing or non-object "user" key
        // makes this line throw NullPointerException.
        this.user = new User(jsonObject.optJSONObject("user"));
        this.time = jsonObject.optString("time");
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public boolean getIsToUser() {
        return this.isToUser;
    }

    public void setIsToUser(boolean isToUser) {
        this.isToUser = isToUser;
    }

    public List<String> getChildren() {
        return children;
    }

    public void setChildren(List<String> children) {
        this.children = children;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    /**
     * comment_count is left out of this text.
     */
    @Override
    public String toString() {
        return "Children{" +
                "commentId=" + commentId +
                ", isToUser=" + isToUser +
                ", children=" + children +
                ", praiseCount=" + praiseCount +
                ", date='" + date + '\'' +
                ", childCount=" + childCount +
                ", comment='" + comment + '\'' +
                ", targetUser=" + targetUser +
                ", user=" + user +
                ", time='" + time + '\'' +
                ", praised=" + praised +
                '}';
    }

    /**
     * A second accessor pair for the same isToUser field; setToUser and setIsToUser can be used
     * interchangeably.
     */
    public boolean isToUser() {
        return isToUser;
    }

    public void setToUser(boolean toUser) {
        isToUser = toUser;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }
}
