/*
 * Shows a single image card fetched for the id passed in the fragment arguments, and opens the
 * card's link when the image is tapped. initData registers this fragment as the controller's
 * listener and asks for the card only when the "islogin" argument is true. It also attaches the
 * tap handler to the image. okgonSuccess then stores the parsed response in mTaskFiveModleRes and
 * loads its image into the view with Glide. That stored response is the only state the two share,
 * so the tap handler has nothing to act on until a response has arrived.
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
import com.zenterix.app.ui.home.model.HomeTaskFiveModleRes;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.JumpTypeUtils;
import com.zenterix.app.view.XpRoundImageView;

public class HomeTaskItemFiveFragment extends LazyFragment implements HomeTaskItemFourController.HomeTaskItemFourListener {
    private int id;
    private boolean islogin;
    private HomeTaskItemFourController mFourController;
    private XpRoundImageView mimageView;
    private HomeTaskFiveModleRes mTaskFiveModleRes;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "id" argument is read with get and cast, so it must have been put as an int;
        // getBoolean gives false when "islogin" is absent, and then initData makes no request.
        id = (int) getArguments().get("id");
        islogin = getArguments().getBoolean("islogin");
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_task_item_five, null);
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        mFourController = new HomeTaskItemFourController(getActivity());
        mFourController.setFourListener(this);
        if (islogin) {
            String url = "http://test.api.example/v1/task-card/ad";
            // When the flag is false no request is made, so okgonSuccess never runs and the image
            // stays as the layout defines it.
            mFourController.getData(url, id);
        }
        mimageView = mRootView.findViewById(R.id.imageView);
        mimageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until okgonSuccess has parsed a response with both data levels.
                if (mTaskFiveModleRes != null && mTaskFiveModleRes.getData() != null && mTaskFiveModleRes.getData().getData() != null) {
                    if (isLogin()) {
                        // The wap_url value is passed as both the third and the fourth argument;
                        // the jump is also gated on isLogin from the base class, which is a
                        // separate check from the "islogin" argument.
                        JumpTypeUtils.getInstance().h5JumpType(getActivity(), mTaskFiveModleRes.getData().getData().getUrl_type(),mTaskFiveModleRes.getData().getData().getWap_url(),mTaskFiveModleRes.getData().getData().getWap_url());
                    }
                }
            }
        });

    }

    @Override
    public void okgonSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            // The field is assigned before the null checks, so a response that parses to null
            // leaves it null and keeps the tap handler inert.
            mTaskFiveModleRes = JsonUtils.fromJson(response, HomeTaskFiveModleRes.class);
            if (mTaskFiveModleRes != null) {
                if (mTaskFiveModleRes.getData() != null) {
                    if (mTaskFiveModleRes.getData().getData() != null) {
                        // Glide is given the application instance rather than this fragment, and
                        // the bitmap is set on the view directly in onResourceReady.
                        Glide.with(MyApplication.getInstance()).asBitmap().load(mTaskFiveModleRes.getData().getData().getImage()).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                mimageView.setImageBitmap(resource);
                            }
                        });
                    }
                }

            }

        }
    }

    /**
     * Failures are ignored, leaving the image and the tap handler's state unchanged.
     */
    @Override
    public void okgonError(String response, int code) {

    }

}
