/*
 * Fetches one page of the user's collected article list and passes the raw response, or the error
 * message and code, to one listener. The page number is sent as given as a query parameter. Paging
 * state is not kept here, so the caller tracks which page comes next.
 */
package com.zenterix.app.ui.center.controller;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.zenterix.app.http.StringDialogCallback;

import java.util.HashMap;
import java.util.Map;

public class CollectionController {

    private Activity mActivity;
    private CollectionListener mListener;

    public CollectionController(Activity activity) {
        this.mActivity = activity;
    }

    public void getcollectionList(int page) {
        Map<String, String> prams = new HashMap<String, String>();
        // page + "" turns the int into its decimal text, so page 3 becomes page=3. This is needed
        // because the params map holds strings.
        prams.put("page", page + "");
        OkGo.<String>get("http://api.example/v1/collect/my-article-list")
                .tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, true) {
                    @Override
                    protected void okgonSuccess(String result) {
                        // With no listener set when the reply arrives, the result is dropped.
                        if (mListener != null) {
                            mListener.collectionListokgonSuccess(result);
                        }
                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mListener != null) {
                            mListener.collectionListokgonError(msg, code);
                        }
                    }
                });
    }

    public CollectionListener getListener() {
        return mListener;
    }

    /**
     * Only one listener is held; it is read at reply time rather than at request time.
     */
    public void setListener(CollectionListener listener) {
        mListener = listener;
    }

    public interface CollectionListener {
        void collectionListokgonError(String msg, int code);

        void collectionListokgonSuccess(String result);
    }
}
