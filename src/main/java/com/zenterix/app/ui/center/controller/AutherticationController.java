/*
 * Reads and submits the user's authentication data. getauthentication fetches the current record
 * by GET. userAuthentication posts a real name, an ID number and two lists of image files. Both
 * requests report through the same two listener methods, so a listener that starts both cannot
 * tell from the callback which one answered. Responses are passed on as raw strings.
 */
package com.zenterix.app.ui.center.controller;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.zenterix.app.http.StringDialogCallback;

import java.io.File;
import java.util.ArrayList;

public class AutherticationController {

    private AutherticationListener mAutherticationListener;
    private Activity mContext;

    public AutherticationController(Activity mcontext) {
        this.mContext = mcontext;
    }

    public void getauthentication() {
        // The request is tagged with this controller, which lets OkGo cancel it by tag.
        OkGo.<String>get("http://api.example/v1/user/get-authentication")
                .tag(this)
                .execute(new StringDialogCallback(mContext, false) {
                    @Override
                    protected void okgonSuccess(String result) {
                        if (mAutherticationListener != null) {
                            mAutherticationListener.AutherticationokgonSuccess(result);
                        }
                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mAutherticationListener != null) {
                            mAutherticationListener.AutherticationokgonError(msg, code);
                        }
                    }
                });
    }
    /**
     * file_front is attached under front_card_img and fileslist under back_card_img. Each list
     * adds one file part per element under that name, so two files in a list send two parts with
     * the same key.
     */
    public void userAuthentication(String real_name,String id_card,ArrayList<File> file_front,ArrayList<File> fileslist){
        OkGo.<String>post("https://api.example/v1/user/authentication")
                .tag(this)
                .params("real_name", real_name)
                .params("id_card", id_card)
                .addFileParams("front_card_img", file_front)
                .addFileParams("back_card_img", fileslist)
                .execute(new StringDialogCallback(mContext, true) {
                    @Override
                    protected void okgonSuccess(String result) {
                        if (mAutherticationListener != null) {
                            // Uses the same success method as getauthentication, so the result
                            // string alone must show which reply it is.
                            mAutherticationListener.AutherticationokgonSuccess(result);
                        }
                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mAutherticationListener != null) {
                            mAutherticationListener.AutherticationokgonError(msg, code);
                        }
                    }
                });
    }

    /**
     * Only one listener is held; it is read at reply time, so it must be set before the response
     * arrives.
     */
    public void setAutherticationListener(AutherticationListener autherticationListener) {
        mAutherticationListener = autherticationListener;
    }

    public interface AutherticationListener {
        void AutherticationokgonError(String msg, int code);
        void AutherticationokgonSuccess(String result);
    }
}
