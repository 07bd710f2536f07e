/*
 * Sends the requests used for a comment's replies: liking, loading the comment list, reporting,
 * posting a reply and deleting a comment. Each raw response string goes to one
 * CommentsNextListener. Each method turns its ints into decimal strings in a map and fires an
 * asynchronous OkGo request tagged with this controller. The reply is handled by a
 * StringDialogCallback on the stored Activity, and success is routed to a listener method specific
 * to that request. Failures of all five requests go to commentsNextokgonError, and results that
 * arrive while no listener is set are discarded.
 */
package com.zenterix.app.ui.community.controller;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.zenterix.app.http.StringDialogCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 子评论列表
 */
public class CommentsNextController {

    /**
     * Activity passed to each StringDialogCallback; set only in the constructor.
     */
    private Activity mActivity;
    /**
     * Read at response time, so it may be set or replaced after a request has been sent; null
     * means results are dropped.
     */
    private CommentsNextListener mNextListener;

    public CommentsNextController(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Describe: 点赞
     */
    public void favort(int target_id, int type) {
        // Same keys and endpoint as CommentsController.favort, e.g. target_id 7 is sent as "7".
        Map<String, String> prams = new HashMap<>();
        prams.put("target_id", target_id + "");
        prams.put("type", type + "");
        OkGo.<String>post("http://api.example/v1/praise/create").tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, false) {

                    // Success reaches favortokgonSuccess with the raw body.
                    @Override
                    protected void okgonSuccess(String response) {
                        if (mNextListener != null) {
                            mNextListener.favortokgonSuccess(response);
                        }
                    }

                    // Failure reaches the one shared error method with the body and code
                    // unchanged.
                    @Override
                    protected void okgonError(String body, int code) {
                        if (mNextListener != null) {
                            mNextListener.commentsNextokgonError(body,code);
                        }
                    }
                });
    }

    /**
     * Describe: 评论列表
     */
    public void getCommentListdata(int target_id, int type, int number) {
        Map<String, String> prams = new HashMap<>();
        prams.put("target_id", target_id + "");
        prams.put("type", type + "");
        // number is sent as the page value, e.g. 3 becomes "3".
        prams.put("page", number + "");
        // Same endpoint and parameters as the comment list in CommentsController, but success goes
        // to commentsChildrenListokgonSuccess. It is the only call here that passes true to
        // StringDialogCallback.
        OkGo.<String>get("http://api.example/v1/comment/list").tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, true) {

                    @Override
                    protected void okgonSuccess(String response) {
                        if (mNextListener != null) {
                            mNextListener.commentsChildrenListokgonSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String body, int code) {
                        if (mNextListener != null) {
                            mNextListener.commentsNextokgonError(body,code);
                        }
                    }
                });
    }


    /**
     * Describe: 举报
     */
    public void infrom(int target_id, int type) {
        Map<String, String> prams = new HashMap<>();
        prams.put("target_id", target_id + "");
        prams.put("type", type + "");
        // Reports send the same two keys as likes; only the endpoint and the success callback
        // differ.
        OkGo.<String>post("http://api.example/v1/inform/create").tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, false) {

                    @Override
                    protected void okgonSuccess(String response) {
                        if (mNextListener != null) {
                            mNextListener.oninformOkgoSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String body, int code) {
                        if (mNextListener != null) {
                            mNextListener.commentsNextokgonError(body,code);
                        }
                    }
                });
    }


    /**
     * Describe: 添加评论
     */
    public void commentsChildens(int target_id, int type, String comment_text) {
        // Unlike CommentsController.comments, no stored token is read before posting; the comment
        // text is put in as given.
        Map<String, String> prams = new HashMap<>();
        prams.put("target_id", target_id + "");
        prams.put("type", type + "");
        prams.put("comment", comment_text);
        OkGo.<String>post("http://api.example/v1/comment/create").tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, false) {

                    // A created reply is reported through CommentsOkgoSuccess.
                    @Override
                    protected void okgonSuccess(String response) {
                        if (mNextListener != null) {
                            mNextListener.CommentsOkgoSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String body, int code) {
                        if (mNextListener != null) {
                            mNextListener.commentsNextokgonError(body,code);
                        }
                    }
                });
    }

    /**
     * Describe: 删除评论
     */
    public void deleteComments(int comment_id) {
        Map<String, String> parms = new HashMap<>();
        // The comment is identified by the key "id" rather than "target_id".
        parms.put("id", comment_id + "");
        OkGo.<String>post("http://api.example/v1/comment/delete").tag(this)
                .params(parms)
                .execute(new StringDialogCallback(mActivity, false) {

                    // Success goes to onDeleteCommentsOkgoSuccess; a failure goes to the shared
                    // error method like the other requests.
                    @Override
                    protected void okgonSuccess(String response) {
                        if (mNextListener != null) {
                            mNextListener.onDeleteCommentsOkgoSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String body, int code) {
                        if (mNextListener != null) {
                            mNextListener.commentsNextokgonError(body,code);
                        }
                    }
                });
    }

    public CommentsNextListener getNextListener() {
        return mNextListener;
    }

    /**
     * Null stops forwarding, including for requests already sent.
     */
    public void setNextListener(CommentsNextListener nextListener) {
        this.mNextListener = nextListener;
    }

    /**
     * Each method receives the raw response body as a string. Five methods report success, one per
     * request, and commentsNextokgonError receives every failure.
     */
    public interface CommentsNextListener {
        void favortokgonSuccess(String body);

        void commentsNextokgonError(String body, int code);

        void commentsChildrenListokgonSuccess(String body);

        void oninformOkgoSuccess(String body);

        void CommentsOkgoSuccess(String body);

        void onDeleteCommentsOkgoSuccess(String body);
    }
}
