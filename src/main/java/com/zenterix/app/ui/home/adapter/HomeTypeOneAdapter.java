/*
 * Binds a list of Info items into rows inflated from home_one_item, where each row switches
 * between a text block and an image block. The adapter supplies the layout id and creates one
 * holder per inflated view. The holder looks up its three views once, and bindHolder toggles them
 * for each item.
 */
package com.zenterix.app.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zenterix.app.Info;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.rvutils.RvAdapter;
import com.zenterix.app.rvutils.RvHolder;
import com.zenterix.app.rvutils.RvListener;
import com.zenterix.app.view.XRoundImageView;

import java.util.List;

public class HomeTypeOneAdapter extends RvAdapter<Info> {


    public HomeTypeOneAdapter(Context context, List<Info> list, RvListener listener) {
        super(context, list, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.home_one_item;
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new HomeTypeOneHolder(view, viewType, listener);
    }

    class HomeTypeOneHolder extends RvHolder<Info> {
        private XRoundImageView mXRoundImageView;
        private RelativeLayout mrl_text;
        private RelativeLayout mrl_image;


        public HomeTypeOneHolder(View itemView, int type, RvListener listener) {
            super(itemView, type, listener);
            mXRoundImageView = (XRoundImageView) itemView.findViewById(R.id.XRoundImageView);
            mrl_text = itemView.findViewById(R.id.rl_text);
            mrl_image = itemView.findViewById(R.id.rl_image);

        }

        @Override
        public void bindHolder(Info info, int position) {
            // When isFlag() is true the text block shows and the image block hides. For example, a
            // flagged item with a non-empty url shows the text block plus its round image, while
            // an unflagged item shows only the image block and leaves the round image as it was.
            if (info.isFlag()) {
                mrl_text.setVisibility(View.VISIBLE);
                mrl_image.setVisibility(View.GONE);
                if(info.getImageurl().equals("")){
                    mXRoundImageView.setVisibility(View.GONE);
                }else {
                    mXRoundImageView.setVisibility(View.VISIBLE);
                    // Glide is given the application instance, so the request follows the
                    // application lifecycle rather than an activity's, and the decoded bitmap is
                    // drawn straight into the round view.
                    Glide.with(MyApplication.getInstance()).asBitmap().load(info.getImageurl()).into(new BitmapImageViewTarget(mXRoundImageView));
                }


            } else {
                mrl_text.setVisibility(View.GONE);
                mrl_image.setVisibility(View.VISIBLE);
            }
        }
    }
}
