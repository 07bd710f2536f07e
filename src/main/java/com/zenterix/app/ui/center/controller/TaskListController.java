/*
 * Loads the task list for one task type and relays the raw response to a TaskListTypeListener. The
 * listener is read when the reply arrives, so it must be set by then or the result is dropped.
 */
package com.zenterix.app.ui.center.controller;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.zenterix.app.http.StringDialogCallback;

public class TaskListController {

    private TaskListTypeListener mTaskListTypeListener;
    private Activity mActivity;

    public TaskListController (Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * typeint is sent as the type query parameter, so getTaskListTypeData(2) requests type=2. The
     * value is not checked here. The true flag is forwarded to StringDialogCallback, and the
     * request is tagged with this controller for cancellation by tag.
     */
    public void getTaskListTypeData(int typeint) {

        OkGo.<String>get("http://api.example/v1/task/center-list")
                .tag(this)
                .params("type", typeint)
                .execute(new StringDialogCallback(mActivity, true) {
                    @Override
                    protected void okgonSuccess(String response) {
                        if (mTaskListTypeListener != null) {
                            mTaskListTypeListener.onListTypeokgonSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String response, int resultode) {
                        if (mTaskListTypeListener != null) {
                            mTaskListTypeListener.onListTypeokokgonError(response, resultode);
                        }

                    }
                });
    }


    public interface TaskListTypeListener {
        void onListTypeokgonSuccess(String response);

        void onListTypeokokgonError(String response, int resultode);

    }

    public void setTaskListTypeListener(TaskListTypeListener taskListTypeListener) {
        this.mTaskListTypeListener = taskListTypeListener;
    }

}
