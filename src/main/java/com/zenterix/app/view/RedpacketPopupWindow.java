/*
 * Full-screen popup over a translucent dark background that lists red packet tasks in a
 * RecyclerView. It can have an optional sign-in header and a "see more" row. The constructor
 * builds the window and the adapter. setReadpacketPopData then supplies the list and attaches the
 * adapter. Item taps, the sign button and "see more" are each passed on to listeners set by the
 * caller. A touch on the root below the content area dismisses the popup.
 */
package com.zenterix.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.home.adapter.RedpacketPopAdapter;
import com.zenterix.app.ui.home.model.HomeRedpacketsModleRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 首页红包的弹窗
 */
public class RedpacketPopupWindow extends PopupWindow implements View.OnClickListener, BaseRecycleAdapter.RvItemOnclickListener {
    private View contentView;
    private RecyclerView mRecyclerView;
    private RedpacketPopAdapter mRedpacketadapter;
    private View headerview;
    private FlickerTextView btn_sign;
    private TaskMoreListener mtaskMoreListener;
    private LinearLayout mll_see_more;
    private Activity mActivity;
    private RedpacketRvOnclickListener mRedpacketRvOnclickListener;
    /**
     * Starts empty and is handed to the adapter at construction. setReadpacketPopData later points
     * it at the caller's list.
     */
    private List<HomeRedpacketsModleRes.DataBean.TaskListBean> datas = new ArrayList<>();

    public RedpacketPopupWindow(Activity mactivity) {
        mActivity = mactivity;
        initView();

    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater)
                mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.redpacket_pop_layout, null);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.RecyclerView);
        mll_see_more = (LinearLayout) contentView.findViewById(R.id.ll_see_more);
        mll_see_more.setOnClickListener(this);
        setContentView(contentView);
        // Replaced a few lines below by the translucent black ColorDrawable, which is the
        // background that is actually used.
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With focus and outside touches turned off, the popup does not close on outside taps or
        // through the window's own key handling. Closing depends on the touch listener below or on
        // a call to dismiss.
        setFocusable(false);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        update();
        // Returns true for every event, so the root consumes all touches that reach it. On
        // ACTION_UP, a y below the content panel's height dismisses the popup. For example, with a
        // panel 800 px tall, lifting at y=900 closes it and lifting at y=500 does not.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = contentView.findViewById(R.id.ll_pop_content).getHeight();
                int y = (int) event.getY();
                Log.d("y----------:", y + "---");
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                    }
                }
                return true;
            }

        });
        mRedpacketadapter = new RedpacketPopAdapter(datas, mActivity);
        mRedpacketadapter.setRvItemOnclickListener(this);
        // The adapter is not attached here. The list stays empty until setReadpacketPopData is
        // called.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

    }

    /**
     * Each call refreshes the adapter with the new list and sets it on the RecyclerView again. The
     * first call is the one that makes items appear.
     */
    public void setReadpacketPopData(List<HomeRedpacketsModleRes.DataBean.TaskListBean> mlists) {
        datas = mlists;
        if (mRedpacketadapter != null) {
            mRedpacketadapter.refresh(mlists);
        }
        mRecyclerView.setAdapter(mRedpacketadapter);
    }


    /**
     * @param anchor PopupWindow的父view
     *               7.0及以上将弹窗高度改成父view距离屏幕底端的高度。
     */
    public void showPricePopup(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Inflates a new header on every call and gives it to the adapter. When isSign is false, both
     * the inner row and the header root are set to GONE, so nothing is shown but the header view
     * is still set.
     */
    public void showRvHead(boolean isSign) {
        headerview = LayoutInflater.from(mActivity).inflate(R.layout.sign_head_layout, null);
        btn_sign = (FlickerTextView) headerview.findViewById(R.id.btn_sign);
        btn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRedpacketRvOnclickListener != null) {
                    mRedpacketRvOnclickListener.onBtnSignOnckick();
                }
            }
        });
        if (isSign) {
            headerview.findViewById(R.id.ll_head).setVisibility(View.VISIBLE);
            headerview.setVisibility(View.VISIBLE);
        } else {
            headerview.findViewById(R.id.ll_head).setVisibility(View.GONE);
            headerview.setVisibility(View.GONE);
        }
        mRedpacketadapter.setHeaderView(headerview);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_see_more) {
            if (mtaskMoreListener != null) {
                mtaskMoreListener.onClickTaskMore();
            }
        }

    }

    public void setMtaskMoreListener(TaskMoreListener mtaskMoreListener) {
        this.mtaskMoreListener = mtaskMoreListener;
    }


    /**
     * Passes the position received from the adapter on unchanged. If no listener is set, the tap
     * is dropped.
     */
    @Override
    public void RvItemOnclick(int position) {
        if (mRedpacketRvOnclickListener != null) {
            mRedpacketRvOnclickListener.RedpacketRvOnclick(position);
        }
    }

    public interface TaskMoreListener {
        void onClickTaskMore();
    }

    public void setRedpacketRvOnclickListener(RedpacketRvOnclickListener redpacketRvOnclickListener) {
        this.mRedpacketRvOnclickListener = redpacketRvOnclickListener;
    }

    public interface RedpacketRvOnclickListener {
        void RedpacketRvOnclick(int position);

        void onBtnSignOnckick();
    }
}
