/*
 * Shows a guide image card for the argument id and opens its redirect link when tapped. initData
 * requests the card. okgonSuccess reads the nested data object with org.json, keeps redirect_url
 * and url_type in fields and loads the image with Glide. The tap handler uses only those two
 * fields, so it does nothing until a response has supplied a non-empty redirect_url.
 */
package com.zenterix.app.ui.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.base.LazyFragment;
import com.zenterix.app.ui.home.controller.HomeTaskItemFourController;
import com.zenterix.app.utils.JumpTypeUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.XpRoundImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeTaskItemThreeFragment extends LazyFragment implements HomeTaskItemFourController.HomeTaskItemFourListener {

    private int id;
    private HomeTaskItemFourController mFourController;
    private XpRoundImageView mimageView;
    /**
     * Null until a response sets it; optString returns an empty string when the key is missing,
     * which the isEmpty check treats the same as no link.
     */
    private String redirect_url;
    /**
     * optInt yields 0 when the key is missing or not numeric.
     */
    private int url_type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = (int) getArguments().get("id");
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_task_item_three, null);
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        mimageView = mRootView.findViewById(R.id.imageView);
        mFourController = new HomeTaskItemFourController(getActivity());
        mFourController.setFourListener(this);
        String url = "http://test.api.example/v1/task-card/income-guide";
        mFourController.getData(url, id);

        mimageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    // The login check comes first, so the link is only considered for logged-in
                    // users.
                    if (!TextUtils.isEmpty(redirect_url)){
                        // Passes the type and link read from the response, with an empty fourth
                        // argument.
                        JumpTypeUtils.getInstance().h5JumpType(getActivity(),url_type,redirect_url,"");
                    }
                }
            }
        });

    }

    @Override
    public void okgonSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The card fields sit two levels deep, under "data" and then "data" again.
                JSONObject cardData = jsonObject.optJSONObject("data").optJSONObject("data");
                String imageurl = cardData.optString("image");
                redirect_url = cardData.optString("redirect_url");
                url_type = cardData.optInt("url_type");
                Glide.with(MyApplication.getInstance()).asBitmap().load(imageurl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        mimageView.setImageBitmap(resource);
                    }
                });
            } catch (JSONException e) {
                // Malformed JSON is only logged, and the fields keep their previous values.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void okgonError(String response, int code) {
        // The error text from the request is shown as a toast.
        ToastUtils.showToast(response);
    }
}
