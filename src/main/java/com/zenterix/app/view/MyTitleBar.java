/*
 * Builds a reusable title bar by inflating a fixed layout into this LinearLayout and keeping
 * references to its back icon, right icon, center text and image, divider and background. Setters
 * change those views and return this so they can be chained. Clicks on the back icon, right icon
 * and center area all go to one onClick, which passes each one to a single MyTitlebarListener set
 * by the caller. No listener is needed for the bar to work, because every callback checks for null
 * first.
 */
package com.zenterix.app.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenterix.app.R;

/**
 * Description 自定义的titlebar布局
 */
public class MyTitleBar extends LinearLayout implements View.OnClickListener {
    /**
     * Root returned by inflate; because the layout is attached to this, it is this bar itself.
     */
    private View view;
    private MyTitlebarListener mMyTitlebarListener;
    private ImageView mtitlebar_back;
    private ImageView mtitlebar_right_img;
    private TextView mtitlebar_center_text;
    private ImageView mtitlebar_center_img;
    private View mview_line;
    private RelativeLayout mtitlebarbg;
    private LinearLayout mll_center;

    public MyTitleBar(Context context) {
        super(context);
        init(context);
    }

    public MyTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this with true makes the layout's views children of the bar, so the lookups
        // below search the bar's own tree.
        view = LayoutInflater.from(context).inflate(R.layout.main_titlebar_layout, this, true);
        mtitlebar_back = (ImageView) view.findViewById(R.id.titlebar_back);
        mtitlebar_right_img = (ImageView) view.findViewById(R.id.titlebar_right_img);
        mtitlebar_center_text = (TextView) view.findViewById(R.id.titlebar_center_text);
        // Puts the title in the selected state right after inflation, before any text is set.
        mtitlebar_center_text.setSelected(true);
        mtitlebar_center_img = (ImageView) view.findViewById(R.id.titlebar_center_img);
        mll_center = (LinearLayout) view.findViewById(R.id.ll_center);
        mview_line = view.findViewById(R.id.view_line);
        mtitlebarbg = (RelativeLayout) view.findViewById(R.id.titlebarbg);
        initListener();
    }

    /**
     * All three clickable areas share this class's onClick, which tells them apart by view id.
     */
    private void initListener() {
        mtitlebar_back.setOnClickListener(this);
        mtitlebar_right_img.setOnClickListener(this);
        mll_center.setOnClickListener(this);
    }

    public MyTitleBar setMyTitlebarListener(MyTitlebarListener mlistener) {
        mMyTitlebarListener = mlistener;
        return this;
    }

    public MyTitleBar setTitleBarBackgroundColor(int color) {
        mtitlebarbg.setBackgroundColor(color);

        return this;
    }

    public MyTitleBar setCenterTextColor(int color) {
        if (mtitlebar_center_text != null) {
            mtitlebar_center_text.setTextColor(color);
        }
        return this;
    }

    /**
     * A rightResId of 0 makes the right icon unclickable, so onClick never fires for it, and it is
     * still passed to setImageResource. Any other id makes it clickable again. Example:
     * setMyTitbar(back, 0) leaves only the back icon and the center area reporting clicks.
     */
    public MyTitleBar setMyTitbar(int backresId, int rightResId) {
        if (mtitlebar_back != null && mtitlebar_right_img != null) {
            mtitlebar_back.setImageResource(backresId);
            if (rightResId == 0) {
                mtitlebar_right_img.setClickable(false);
            } else {
                mtitlebar_right_img.setClickable(true);
            }
            mtitlebar_right_img.setImageResource(rightResId);
        }
        return this;
    }

    public MyTitleBar setLineVisibile(int Visibile) {
        mview_line.setVisibility(Visibile);
        return this;
    }

    /**
     * Setting the text also always makes the center image visible; to hide it, call setCenterImg
     * or change its visibility afterwards.
     */
    public MyTitleBar setCenterText(String centerStr) {
        if (mtitlebar_center_text != null) {
            mtitlebar_center_text.setText(centerStr);
            mtitlebar_center_img.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public void setCenterImg(int imgResId) {
        mtitlebar_center_img.setImageResource(imgResId);
    }


    /**
     * The cast requires the background view's layout params to be LinearLayout.LayoutParams; other
     * params throw a ClassCastException. The height is in pixels.
     */
    public void setTitleHight(int hight) {
        LayoutParams params = (LayoutParams) mtitlebarbg.getLayoutParams();
        params.height = hight;
        mtitlebarbg.setLayoutParams(params);
    }

    /**
     * Each branch does nothing while no listener is set, so clicks before setMyTitlebarListener
     * are dropped.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.titlebar_back) {
            if (mMyTitlebarListener != null) {
                mMyTitlebarListener.onClickBack();
            }
        } else if (id == R.id.titlebar_right_img) {
            if (mtitlebar_right_img != null && mMyTitlebarListener != null) {
                mMyTitlebarListener.onClickRightImg();
            }
        } else if (id == R.id.ll_center) {
            if (mMyTitlebarListener != null) {
                mMyTitlebarListener.onClickCenter();
            }
        }
    }

    public interface MyTitlebarListener {
        void onClickBack();

        void onClickCenter();

        void onClickRightImg();
    }

}
