/*
 * Callback for a list item click, given two position indices.
 */
package com.zenterix.app.rvutils;

/**
 * 列表组件的点击事件
 */
public interface RvListener {

    void onItemClick(int position,int dataPosition);
}
