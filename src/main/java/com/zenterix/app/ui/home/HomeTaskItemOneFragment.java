/*
 * Shows one task card for the argument id, with the game name, description, participant count and
 * image, plus a share button. initData both issues the card-task request and binds the views.
 * okgonSuccess parses the response into mHomeTaskThreeModleRes, fills the text views and loads the
 * image with Glide. The share button reads the game URL from that same stored response and passes
 * it to ShareTaskActivity. So sharing only works once a response has been parsed and the user is
 * logged in.
 */
package com.zenterix.app.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.base.LazyFragment;
import com.zenterix.app.ui.center.activity.ShareTaskActivity;
import com.zenterix.app.ui.home.controller.HomeTaskItemFourController;
import com.zenterix.app.ui.home.model.HomeTaskThreeModleRes;
import com.zenterix.app.utils.JsonUtils;

public class HomeTaskItemOneFragment extends LazyFragment implements View.OnClickListener, HomeTaskItemFourController.HomeTaskItemFourListener {

    private int id;
    private TextView mtv_game_name, mgame_desc, mtask_user_count;
    private Button mbtn_share;
    private ImageView mtask_image;
    private HomeTaskItemFourController mItemFourController;
    private HomeTaskThreeModleRes mHomeTaskThreeModleRes;
    private LinearLayout mll_base;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "id" argument is read with get and cast, so it must have been put as an int.
        id = (int) getArguments().get("id");
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing the container with attachToRoot false gives the root view the parent's layout
        // params without attaching it here.
        return inflater.inflate(R.layout.view_card_item, container, false);
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        mItemFourController = new HomeTaskItemFourController(getActivity());
        mItemFourController.setFourListener(this);
        String mUrl = "http://test.api.example/v1/task-card/card-task";
        // The response comes back through okgonSuccess, which writes to the views bound on the
        // following lines.
        mItemFourController.getData(mUrl, id);
        mbtn_share = (Button) mRootView.findViewById(R.id.btn_share);
        mbtn_share.setOnClickListener(this);
        mtv_game_name = (TextView) mRootView.findViewById(R.id.tv_game_name);
        mgame_desc = (TextView) mRootView.findViewById(R.id.game_desc);
        mtask_user_count = (TextView) mRootView.findViewById(R.id.task_user_count);
        mtask_image = (ImageView) mRootView.findViewById(R.id.task_image);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                if (isLogin()) {
                    // Null until okgonSuccess has parsed a response, so taps made before the card
                    // loads are ignored.
                    if (mHomeTaskThreeModleRes != null) {
                        Intent intent = new Intent(mContext, ShareTaskActivity.class);
                        intent.putExtra("url", mHomeTaskThreeModleRes.getData().getData().getGame_url());
                        startActivity(intent);

                    }
                }

                break;
        }
    }

    @Override
    public void okgonSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            // The parsed result is kept in the field because the share button later reads the game
            // URL from it.
            mHomeTaskThreeModleRes = JsonUtils.fromJson(response, HomeTaskThreeModleRes.class);
            mtv_game_name.setText(mHomeTaskThreeModleRes.getData().getData().getGame_name());
            mgame_desc.setText(mHomeTaskThreeModleRes.getData().getData().getGame_desc());
            mtask_user_count.setText(mHomeTaskThreeModleRes.getData().getData().getTask_user_count());
            // The image is loaded through the application instance, and the bitmap is set on the
            // view in onResourceReady.
            Glide.with(MyApplication.getInstance()).asBitmap().load(mHomeTaskThreeModleRes.getData().getData().getTask_image()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    mtask_image.setImageBitmap(resource);
                }
            });
        }
    }

    /**
     * Failures are ignored, so the card keeps whatever it showed before.
     */
    @Override
    public void okgonError(String response, int code) {

    }
}
