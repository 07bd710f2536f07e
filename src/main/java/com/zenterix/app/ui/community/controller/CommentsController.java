/*
 * Sends the comment-related requests for a target: posting a comment, liking it, listing its
 * comments, reporting it, deleting a post and listing who liked it. Each raw response string goes
 * to one registered CommentsListener. Each public method packs its arguments into a string map and
 * fires an asynchronous OkGo request tagged with this controller. The reply is handled by a
 * StringDialogCallback bound to the stored Activity. Success goes to a listener method specific to
 * that request, but a failure from any of the six requests lands in the one shared error method,
 * so the listener gets no request name with a failure. Responses that arrive while no listener is
 * set are dropped.
 */
package com.zenterix.app.ui.community.controller;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.zenterix.app.http.StringDialogCallback;
import com.zenterix.app.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:评论相关请求
 */
public class CommentsController {

    /**
     * Activity handed to every StringDialogCallback; it is set once in the constructor and never
     * replaced.
     */
    private Activity mActivity;
    /**
     * Receiver of all results; may be null. Each callback reads it only when the response arrives,
     * so a listener set after a request is sent still gets that request's result.
     */
    private CommentsListener mCommentsListener;

    /**
     * The activity must be non-null, because comments() calls getApplicationContext() on it before
     * sending anything.
     */
    public CommentsController(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Describe: 添加评论
     */
    public void comments(int target_id, int type, String comment_text) {
        // Reads the stored "token" preference with an empty-string default; the cast throws
        // ClassCastException if something other than a String comes back.
        String token = (String) SharedPreferencesUtils.getInstance().get(mActivity.getApplicationContext(), "token", "");
        // Ints are sent as decimal text, e.g. target_id 42 and type 1 become "42" and "1"; the
        // comment text is put in unchanged.
        Map<String, String> prams = new HashMap<>();
        prams.put("target_id", target_id + "");
        prams.put("type", type + "");
        prams.put("comment", comment_text);
        // Tagging with this controller groups all of its pending requests under one tag, so OkGo
        // can cancel them together by that tag.
        OkGo.<String>post("http://api.example/v1/comment/create").tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, false) {

                    // Runs when the request succeeds and forwards the raw body without parsing it.
                    @Override
                    protected void okgonSuccess(String response) {
                        if (mCommentsListener != null) {
                            mCommentsListener.commentsokgonSuccess(response);
                        }
                    }

                    // Failure passes the body and code unchanged to the shared error method, the
                    // same one the other five requests use.
                    @Override
                    protected void okgonError(String body, int code) {
                        if (mCommentsListener != null) {
                            mCommentsListener.commentsookgonError(body,code);
                        }
                    }
                });
    }


    /**
     * Describe: 点赞
     */
    public void favort(int target_id, int type) {
        Map<String, String> prams = new HashMap<>();
        prams.put("target_id", target_id + "");
        prams.put("type", type + "");
        // Likes use only target_id and type; success is reported through favortokgonSuccess.
        OkGo.<String>post("http://api.example/v1/praise/create").tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, false) {

                    @Override
                    protected void okgonSuccess(String response) {
                        if (mCommentsListener != null) {
                            mCommentsListener.favortokgonSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String body, int code) {
                        if (mCommentsListener != null) {
                            mCommentsListener.commentsookgonError(body,code);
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
        // number is sent as the "page" value, e.g. 2 becomes "2".
        prams.put("page", number + "");
        // GET request, and the only call in this class that passes true to StringDialogCallback;
        // the rest pass false.
        OkGo.<String>get("http://api.example/v1/comment/list").tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, true) {

                    @Override
                    protected void okgonSuccess(String response) {
                        if (mCommentsListener != null) {
                            mCommentsListener.commentlistokgonSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String body, int code) {
                        if (mCommentsListener != null) {
                            mCommentsListener.commentsookgonError(body,code);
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
        // A report sends the same two keys as a like; only the endpoint and the success callback
        // differ.
        OkGo.<String>post("http://api.example/v1/inform/create").tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, false) {

                    @Override
                    protected void okgonSuccess(String response) {
                        if (mCommentsListener != null) {
                            mCommentsListener.oninformOkgoSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String body, int code) {
                        if (mCommentsListener != null) {
                            mCommentsListener.commentsookgonError(body,code);
                        }
                    }
                });
    }

    /**
     * Describe: 删除动态
     */
    public void deleteBlog(int blog_id) {
        Map<String, String> prams = new HashMap<>();
        // The post id goes under the key "id", not "target_id" as in the other requests here.
        prams.put("id", blog_id + "");
        OkGo.<String>post("http://api.example/v1/blog/delete").tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, false) {

                    @Override
                    protected void okgonSuccess(String response) {
                        if (mCommentsListener != null) {
                            mCommentsListener.onDeleteBlogOkgoSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String body, int code) {
                        if (mCommentsListener != null) {
                            mCommentsListener.commentsookgonError(body,code);
                        }
                    }
                });
    }

    /**
     * Describe: 点赞列表
     */
    public void givelikeList(int target_id, int type, int limit) {
        Map<String, String> prams = new HashMap<>();
        prams.put("target_id", target_id + "");
        prams.put("type", type + "");
        // limit is sent as text like the other ints, e.g. 10 becomes "10".
        prams.put("limit", limit + "");
        OkGo.<String>get("http://api.example/v1/praise/user-list").tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, false) {

                    @Override
                    protected void okgonSuccess(String response) {
                        if (mCommentsListener != null) {
                            mCommentsListener.ongivelikeListOkgoSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String body, int code) {
                        if (mCommentsListener != null) {
                            mCommentsListener.commentsookgonError(body,code);
                        }
                    }
                });
    }


    public CommentsListener getCommentsListener() {
        return mCommentsListener;
    }

    /**
     * Passing null stops all later callbacks, including those for requests already in flight.
     */
    public void setCommentsListener(CommentsListener commentsListener) {
        this.mCommentsListener = commentsListener;
    }

    /**
     * Every method receives the raw response body as a string, and parsing is left to the
     * implementer. Six methods report success, one per request, while commentsookgonError receives
     * the failures of all six.
     */
    public interface CommentsListener {
        void commentsokgonSuccess(String body);

        void commentsookgonError(String body, int code);

        void favortokgonSuccess(String body);

        void commentlistokgonSuccess(String body);

        void oninformOkgoSuccess(String body);

        void onDeleteBlogOkgoSuccess(String body);

        void ongivelikeListOkgoSuccess(String body);
    }
}
