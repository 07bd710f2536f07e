/*
 * Issues the requests for posts: publishing a post with images, loading a paged feed from a
 * caller-given URL or one user's posts, liking, reporting, sharing, deleting and fetching hot
 * topics. Each method builds a string map and fires an asynchronous OkGo request tagged with this
 * controller, with a StringDialogCallback on the stored Activity. The raw response string goes to
 * one DynamicControllerListener. Publishing and both feed loads share onDynamicOkgoSuccess, so a
 * listener that issues more than one of them must tell their results apart itself. Failures of all
 * eight requests go to onDynamicOkgoError. Only the feed load from a URL falls back to OkGo's
 * cache when the network request fails.
 */
package com.zenterix.app.ui.community.controller;

import android.app.Activity;

import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.zenterix.app.http.StringDialogCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 动态
 */
public class DynamicController {

    /**
     * Activity passed to each StringDialogCallback; set only in the constructor.
     */
    private Activity mActivity;
    /**
     * Read when each response arrives, so it may be set after a request has been sent; null drops
     * results.
     */
    private DynamicControllerListener mControllerListener;

    public DynamicController(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Describe: 发布动态
     */
    public void sendDynamic(String content, List<LocalMedia> selectList) {
        // Starts empty, so a null or empty selection still sends the post with no image parts.
        List<File> fileList = new ArrayList<File>();
        if (selectList != null && selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                // Uploads the compressed copy of each item. Every item needs a non-null compress
                // path, because new File(null) throws NullPointerException. E.g. three selected
                // pictures give three File entries in selection order.
                fileList.add(new File(selectList.get(i).getCompressPath()));
            }
        }

        Map<String, String> prams = new HashMap<>();
        prams.put("content", content);
        // All files go under the one repeated part name "images[]", alongside the text content.
        OkGo.<String>post("http://api.example/v1/blog/create").tag(this)
                .params(prams)
                .addFileParams("images[]", fileList)
                .execute(new StringDialogCallback(mActivity, true) {
                    // A published post is reported through the same onDynamicOkgoSuccess used by
                    // both feed loads.
                    @Override
                    protected void okgonSuccess(String response) {
                        if (mControllerListener != null) {
                            mControllerListener.onDynamicOkgoSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String body, int code) {
                        if (mControllerListener != null) {
                            mControllerListener.onDynamicOkgoError(body, code);
                        }
                    }
                });
    }

    /**
     * Describe: 动态列表，请求失败时读取缓存
     */
    public void getDynamicList(String url, int number) {
        // Only the page is added here, e.g. number 1 becomes "1"; any other filter must already be
        // in the url.
        Map<String, String> prams = new HashMap<>();
        prams.put("page", number + "");
        // The caller picks the url, so one method serves different feeds.
        // REQUEST_FAILED_READ_CACHE makes OkGo try the network first and read its cached copy only
        // if that fails.
        OkGo.<String>get(url).tag(this)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, true) {
                    @Override
                    protected void okgonSuccess(String response) {
                        if (mControllerListener != null) {
                            mControllerListener.onDynamicOkgoSuccess(response);
                        }
                    }

                    // Cache hits reach the listener through the same onDynamicOkgoSuccess as fresh
                    // responses, so the listener cannot tell them apart.
                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        // Keeps whatever StringDialogCallback does on a cache hit before
                        // forwarding the cached body.
                        super.onCacheSuccess(response);
                        if (mControllerListener != null) {
                            mControllerListener.onDynamicOkgoSuccess(response.body());
                        }
                    }

                    @Override
                    protected void okgonError(String body, int code) {
                        if (mControllerListener != null) {
                            mControllerListener.onDynamicOkgoError(body, code);
                        }
                    }
                });
    }

    /**
     * Describe: 指定用户的动态列表
     */
    public void getDynamicListData(String user_id, int number) {
        Map<String, String> prams = new HashMap<>();
        prams.put("page", number + "");
        // user_id is put in as given; only page is converted from an int.
        prams.put("user_id", user_id);
        // Unlike getDynamicList, no cache mode is set here.
        OkGo.<String>get("http://api.example/v1/blog/user-list").tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, true) {
                    @Override
                    protected void okgonSuccess(String response) {
                        if (mControllerListener != null) {
                            mControllerListener.onDynamicOkgoSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String body, int code) {
                        if (mControllerListener != null) {
                            mControllerListener.onDynamicOkgoError(body, code);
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
        // Same like endpoint and keys as the comment controllers; success goes to
        // onfavortOkgoSuccess.
        OkGo.<String>post("http://api.example/v1/praise/create").tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, false) {

                    @Override
                    protected void okgonSuccess(String response) {
                        if (mControllerListener != null) {
                            mControllerListener.onfavortOkgoSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String body, int code) {
                        if (mControllerListener != null) {
                            mControllerListener.onDynamicOkgoError(body, code);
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
        // Reports send target_id and type; success goes to oninformOkgoSuccess.
        OkGo.<String>post("http://api.example/v1/inform/create").tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, false) {

                    @Override
                    protected void okgonSuccess(String response) {
                        if (mControllerListener != null) {
                            mControllerListener.oninformOkgoSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String body, int code) {
                        if (mControllerListener != null) {
                            mControllerListener.onDynamicOkgoError(body, code);
                        }
                    }
                });
    }

    /**
     * Describe: 分享
     */
    public void share(int target_id, int type, String os, String method) {
        Map<String, String> prams = new HashMap<>();
        prams.put("target_id", target_id + "");
        prams.put("type", type + "");
        // os and method are already strings. Adding "" turns a null into the text "null" instead
        // of leaving the map entry null.
        prams.put("os", os + "");
        prams.put("method", method + "");
        // Sharing is reported to the user/callback endpoint with the target, its type, os and
        // method.
        OkGo.<String>post("http://api.example/v1/user/callback").tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, false) {
                    @Override
                    protected void okgonSuccess(String response) {
                        if (mControllerListener != null) {
                            mControllerListener.onShareOkgoSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String body, int code) {
                        if (mControllerListener != null) {
                            mControllerListener.onDynamicOkgoError(body, code);
                        }
                    }
                });
    }

    /**
     * Describe: 删除
     */
    public void delete(int blog_id) {
        Map<String, String> prams = new HashMap<>();
        prams.put("id", blog_id + "");
        // Same endpoint and "id" key as CommentsController.deleteBlog, but success is reported
        // through onDeleteCommentsgoSuccess.
        OkGo.<String>post("http://api.example/v1/blog/delete").tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, false) {

                    @Override
                    protected void okgonSuccess(String response) {
                        if (mControllerListener != null) {
                            mControllerListener.onDeleteCommentsgoSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String body, int code) {
                        if (mControllerListener != null) {
                            mControllerListener.onDynamicOkgoError(body, code);
                        }
                    }
                });
    }

    /**
     * Describe: 热门话题
     */
    public void getTopic() {
        // The only request in this class that sends no parameters.
        OkGo.<String>get("http://api.example/v1/topic/hot")
                .tag(this)
                .execute(new StringDialogCallback(mActivity, false) {
                    // Hot topics arrive as the raw body in onTopicOkgoSuccess.
                    @Override
                    protected void okgonSuccess(String response) {
                        if (mControllerListener != null) {
                            mControllerListener.onTopicOkgoSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String body, int code) {
                        if (mControllerListener != null) {
                            mControllerListener.onDynamicOkgoError(body, code);
                        }
                    }
                });
    }


    /**
     * Null stops forwarding, including for requests already in flight.
     */
    public void setControllerListener(DynamicControllerListener controllerListener) {
        this.mControllerListener = controllerListener;
    }

    /**
     * Each method receives the raw response body as a string. onDynamicOkgoSuccess serves three
     * requests, five other methods each serve one, and onDynamicOkgoError receives the failures of
     * all eight.
     */
    public interface DynamicControllerListener {
        void onDynamicOkgoSuccess(String body);

        void onDynamicOkgoError(String body, int code);

        void onfavortOkgoSuccess(String body);

        void oninformOkgoSuccess(String body);

        void onShareOkgoSuccess(String body);

        void onDeleteCommentsgoSuccess(String body);

        void onTopicOkgoSuccess(String body);
    }
}
