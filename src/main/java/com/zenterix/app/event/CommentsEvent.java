/*
 * Carries one change to a comment list as a plain mutable value: the list position it concerns, an
 * optional type code, a praise count, a praised flag and a message. The five constructors each
 * fill a different subset of these. Fields left unset keep Java defaults, except type, which
 * starts at -1, so a receiver can tell when an event was built without a type.
 */
package com.zenterix.app.event;

public class CommentsEvent {
    private int type = -1;
    private int position;
    private int praiseCount;//点赞数量
    private boolean praised;//是否已经点赞
    private String msg;

    public CommentsEvent(int position) {
        this.position = position;
    }

    public CommentsEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }


    public CommentsEvent(int type, int praiseCount, int position) {
        this.type = type;
        this.praiseCount = praiseCount;
        this.position = position;
    }

    public CommentsEvent(int type, int praiseCount, int position, boolean praised) {
        this.type = type;
        this.praiseCount = praiseCount;
        this.position = position;
        this.praised = praised;
    }

    /**
     * Type stays -1 and praiseCount stays 0 here, so only position and msg carry meaning.
     */
    public CommentsEvent( int position,String msg) {
        this.position = position;
        this.msg=msg;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // msg is not part of this text, so two events differing only in message print the same.
        return "CommentsEvent{" +
                "type=" + type +
                ", position=" + position +
                ", praiseCount=" + praiseCount +
                ", praised=" + praised +
                '}';
    }
}
