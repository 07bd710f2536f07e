/*
 * Turns a numeric link type from the server into the matching screen and claims task rewards.
 * jumph5Type and JumpType both funnel into h5JumpType, which starts an activity directly or, for
 * type 3, first loads the post through FindController. Types 1 and 6 first pass isLogin, which
 * opens the login screen instead when no user is stored. TasdkReward posts the claim and, on
 * success, calls the single RefreshTaskListListener held by the shared instance, so
 * setListListener must be called before a claim for the list to reload.
 */
package com.zenterix.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.zenterix.app.Config;
import com.zenterix.app.base.BaseModleRes;
import com.zenterix.app.http.StringDialogCallback;
import com.zenterix.app.ui.center.activity.EditInformationActivity;
import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.ui.community.activity.CommentDetailsActivity;
import com.zenterix.app.ui.community.activity.MyCenterActivity;
import com.zenterix.app.ui.community.modle.DynamicModleRes;
import com.zenterix.app.ui.find.controller.FindController;
import com.zenterix.app.ui.webview.HomeWebViewListDetailsActivity;
import com.zenterix.app.ui.webview.WebViewActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes a server-given url_type to its screen, the same routing FindFragment.h5JumpType does,
 * and claims task rewards.
 */
public class JumpTypeUtils {

    /**
     * One instance for the whole app, so the listener below is shared by every caller.
     */
    private static JumpTypeUtils instance;
    /**
     * Only one listener is kept: setListListener replaces the previous one, and the listener stays
     * held until it is replaced.
     */
    private RefreshTaskListListener mListListener;

    private JumpTypeUtils() {
    }

    public static synchronized JumpTypeUtils getInstance() {
        if (instance == null) {
            instance = new JumpTypeUtils();
        }
        return instance;
    }

    /**
     * 1 (login): article page with extra user_id; 2: web page of jump_url; 3: the post whose id is
     * user_id, fetched from /v1/blog/view; 5: user page of user_id; 6 (login): edit profile.
     * Other types do nothing.
     */
    public void h5JumpType(final Activity activity, int jump_type, String jump_url, String user_id) {
        switch (jump_type) {
            case 1:
                // Without a stored user, isLogin has already opened the login screen, and the
                // article page is not opened.
                if (isLogin(activity)) {
                    Intent intent = new Intent(activity, HomeWebViewListDetailsActivity.class);
                    // Type 1 passes user_id and ignores jump_url.
                    intent.putExtra("user_id", user_id);
                    activity.startActivity(intent);
                }
                break;
            case 2:
                Intent intent1 = new Intent(activity, WebViewActivity.class);
                // isGift is false on this path.
                intent1.putExtra("isGift", false);
                intent1.putExtra("url", jump_url);
                activity.startActivity(intent1);
                break;
            case 3:
                // The same request FindFragment makes; its answer opens the post's detail page.
                FindController controller = new FindController(activity);
                // The listener must be set before getBlogOley runs, because the reply only arrives
                // through these callbacks; the header and item callbacks are left empty.
                controller.setHeaderControllerListener(new FindController.FindHeaderControllerListener() {
                    @Override
                    public void findheaddataokgonSuccess(String statu) {
                    }

                    @Override
                    public void finditemdataokgonSuccess(String statu) {
                    }

                    @Override
                    public void findRvItemDetailsokgonSuccess(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                // The reply is parsed as a list of posts, and its first entry is
                                // passed as the "info" extra; a reply that is not JSON is only
                                // logged.
                                DynamicModleRes modleRes = new DynamicModleRes(new JSONObject(response));
                                Intent intent = new Intent(activity, CommentDetailsActivity.class);
                                intent.putExtra("info", (Serializable) modleRes.getData().get(0));
                                activity.startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void findokgonError(String statu, int code) {
                        ToastUtils.showToast(statu);
                    }
                });
                // Starts the request; the activity opens later, from
                // findRvItemDetailsokgonSuccess, or an error toast shows.
                controller.getBlogOley(user_id);
                break;
            case 5:
                Intent intent2 = new Intent(activity, MyCenterActivity.class);
                intent2.putExtra("user_id", user_id);
                activity.startActivity(intent2);
                break;
            case 6:
                if (isLogin(activity)) {
                    activity.startActivity(new Intent(activity, EditInformationActivity.class));
                }
                break;
        }
    }

    /**
     * Banner form with one link: the url serves as both the page and the id.
     */
    public void jumph5Type(Activity activity, int jump_type, String jump_url) {
        // For example, jumph5Type(a, 5, "42") opens MyCenterActivity with user_id "42"; for type 2
        // the url goes in as both page and id, but only the page is read.
        h5JumpType(activity, jump_type, jump_url, jump_url);
    }

    /**
     * A task's "do it" target: a redirect_type that h5JumpType routes opens redirect_url;
     * otherwise the task's hint is shown.
     */
    public void JumpType(Activity activity, int redirect_type, String redirect_url, String hint) {
        // The listed cases mirror those h5JumpType handles; type 4 or 0 falls to default and shows
        // the hint, and an empty hint shows nothing.
        switch (redirect_type) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
                h5JumpType(activity, redirect_type, redirect_url, redirect_url);
                break;
            default:
                if (!TextUtils.isEmpty(hint)) {
                    ToastUtils.showToast(hint);
                }
                break;
        }
    }

    /**
     * Claims the reward of the task with this action (POST /v1/task/receive), shows the server's
     * msg and then asks the listener to reload the task list.
     */
    public void TasdkReward(Activity activity, String action) {
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("action", action);
        // tag(this) marks the request with the shared instance, which is the tag OkGo can later
        // cancel it by.
        OkGo.<String>post(Config.TASK_RECEIVE_URL)
                .tag(this)
                .params(prams)
                .execute(new StringDialogCallback(activity, true) {
                    @Override
                    protected void okgonSuccess(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                BaseModleRes res = new BaseModleRes(new JSONObject(response));
                                if (res.getData() != null && !TextUtils.isEmpty(res.getData().getMsg())) {
                                    ToastUtils.showToast(res.getData().getMsg());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The refresh runs after any success reply, even an empty or unparsable
                        // one, because it sits outside the parse; an error reply only shows a
                        // toast and does not refresh.
                        if (mListListener != null) {
                            mListListener.onrefresh();
                        }
                    }

                    @Override
                    protected void okgonError(String response, int code) {
                        ToastUtils.showToast(response);
                    }
                });
    }

    public void setListListener(RefreshTaskListListener listener) {
        this.mListListener = listener;
    }

    /**
     * Same check as BaseActivity.isLogin(): a stored "UserInfo" means logged in; otherwise the
     * login screen opens with iscenter=true.
     */
    private boolean isLogin(Activity activity) {
        // Reads with "" as the default, so a missing key counts as logged out.
        String info = (String) SharedPreferencesUtils.getInstance().get(activity.getApplicationContext(), "UserInfo", "");
        if (TextUtils.isEmpty(info)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("iscenter", true);
            activity.startActivity(intent);
            // Returning false stops the caller's jump, and nothing here resumes it after the user
            // logs in.
            return false;
        }
        return true;
    }

    public interface RefreshTaskListListener {
        void onrefresh();
    }
}
