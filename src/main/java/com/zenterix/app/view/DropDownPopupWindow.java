/*
 * Presents a full-screen dropdown over a dimmed background holding a three-column grid of games
 * with a header cell and a footer cell, and reports which entry the user picks. The constructor
 * builds the views and adapter, but setPopWindowData must run before the grid shows anything,
 * since it attaches header, footer and list and only then sets the adapter. Picking the header, a
 * game or the see-more row calls its own listener, and the popup closes only when that listener is
 * set. The header mark and the adapter's current index show one selection together: choosing
 * either clears the other.
 */
package com.zenterix.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.ui.home.activity.MoreGameActivity;
import com.zenterix.app.ui.home.model.HomeGameDbModle;
import com.zenterix.app.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class DropDownPopupWindow extends PopupWindow implements View.OnClickListener, BaseRecycleAdapter.RvItemOnclickListener {
    private DropDownPopupWindowRvItemListener mDropDownPopupListener;
    private Activity mContext;
    private View contentView;
    private GridLayoutManager mFullyGridLayoutManager;
    private RecyclerView mRecyclerView;
    private List<HomeGameDbModle> lists = new ArrayList<>();
    private DropDownPopAdapter mpopAdapter;
    private LinearLayout mll_see_more;
    private SeeMoreListener mlisstener;
    private RvHeaderListener mRvHeaderListener;
    private MyTitleBar mTitleBar;
    private View head;
    private View foot;
    private ImageView miv_header_ischick;

    public DropDownPopAdapter getMpopAdapter() {
        return mpopAdapter;
    }

    public void setMpopAdapter(DropDownPopAdapter mpopAdapter) {
        this.mpopAdapter = mpopAdapter;
    }

    public ImageView getMiv_header_ischick() {
        return miv_header_ischick;
    }

    public void setMiv_header_ischick(ImageView miv_header_ischick) {
        this.miv_header_ischick = miv_header_ischick;
    }

    public DropDownPopupWindow(Activity context, MyTitleBar mTitleBar) {
        mContext = context;
        this.mTitleBar = mTitleBar;

        Init();
    }

    private void Init() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dropdown_pop_layout, null);
        mRecyclerView = contentView.findViewById(R.id.RecyclerView);
        mll_see_more = (LinearLayout) contentView.findViewById(R.id.ll_see_more);
        mll_see_more.setOnClickListener(this);
        // Games are laid out three per row.
        mFullyGridLayoutManager = new GridLayoutManager(mContext, 3);

        mRecyclerView.setLayoutManager(mFullyGridLayoutManager);
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.PopupAnimation);
        // A mostly opaque black background dims the screen behind the list, and with width and
        // height matching the parent the popup covers the area it is shown in.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(dw);

        update();

        setContentView(contentView);
        // Taps below the list area close the popup: on ACTION_UP, if the touch y exceeds the
        // height of ll_pop_content, for example y 800 against a 600-pixel list, the popup is
        // dismissed, while y 300 is not. Returning true consumes every touch that reaches the
        // content view.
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


        mpopAdapter = new DropDownPopAdapter(lists, mContext);

        // The window itself receives item taps and handles them in RvItemOnclick.
        mpopAdapter.setRvItemOnclickListener(this);


        head = LayoutInflater.from(mContext).inflate(R.layout.rv_header, null);
        miv_header_ischick = (ImageView) head.findViewById(R.id.iv_header_ischick);

        // Choosing the header shows its mark and clears the grid selection with -1, then reports
        // an empty string and position 1 to the header listener.
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                miv_header_ischick.setVisibility(View.VISIBLE);

                mpopAdapter.setCurrentIndex(-1);

                if (mRvHeaderListener != null) {

                    mRvHeaderListener.onclick("", 1);

                    dismiss();
                }
            }
        });


        // The footer is inflated once here; its click action and visibility are set each time data
        // arrives.
        foot = LayoutInflater.from(mContext).inflate(R.layout.rv_footer, null);


    }

    public void showPricePopup(View anchor) {

        // From API 24 the height is computed explicitly as the screen height minus the bottom of
        // the anchor's visible area, for example 1920 minus 200 gives 1720 pixels, so the popup
        // fills the space below the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上处理
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);

            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;

            setHeight(h);
        }


        super.showAsDropDown(anchor);
    }

    public void setPopWindowData(List<HomeGameDbModle> lists) {
        this.lists = lists;
        // Tapping the footer opens the full game list screen and closes the popup.
        foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, MoreGameActivity.class));
                dismiss();
            }
        });

        // The footer shows only for short lists: five or more games hide it, while a null list or
        // fewer than five show it.
        if (lists != null && lists.size() >= 5) {
            foot.setVisibility(View.GONE);
            foot.findViewById(R.id.ll_fooot).setVisibility(View.GONE);
        } else {
            foot.setVisibility(View.VISIBLE);
            foot.findViewById(R.id.ll_fooot).setVisibility(View.VISIBLE);
        }


        // Header and footer are attached before the refresh so the adapter already has them when
        // the RecyclerView first binds.
        mpopAdapter.setHeaderView(head);
        mpopAdapter.setFooterView(foot);

        mpopAdapter.refresh(lists);
        mRecyclerView.setAdapter(mpopAdapter);
    }


    /**
     * Lets the owner restore or clear the header's mark, for example when showing the popup again.
     */
    public void refreshIvchick(boolean ischick) {

        if (ischick) {
            miv_header_ischick.setVisibility(View.VISIBLE);
        } else {
            miv_header_ischick.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Marks the tapped game in the grid and hides the header mark, then writes the position into
     * the matching entry before passing it on; the popup closes only when a listener is set.
     */
    @Override
    public void RvItemOnclick(int position) {

        miv_header_ischick.setVisibility(View.INVISIBLE);

        if (mpopAdapter != null) {
            mpopAdapter.setCurrentIndex(position);
        }



        // Reads from the list given to setPopWindowData, so the position must index that same
        // list.
        HomeGameDbModle info = lists.get(position);


        info.setPosition(position);


        if (mDropDownPopupListener != null) {


            mDropDownPopupListener.DropDownPopItem(info, position);
            dismiss();
        }


    }


    public RvHeaderListener getmRvHeaderListener() {
        return mRvHeaderListener;
    }

    public void setmRvHeaderListener(RvHeaderListener mRvHeaderListener) {
        this.mRvHeaderListener = mRvHeaderListener;
    }

    public DropDownPopupWindowRvItemListener getDropDownPopupListener() {
        return mDropDownPopupListener;
    }

    public void setDropDownPopupListener(DropDownPopupWindowRvItemListener dropDownPopupListener) {
        mDropDownPopupListener = dropDownPopupListener;
    }

    public void setSeeMoreListener(SeeMoreListener mlisstener) {
        this.mlisstener = mlisstener;
    }


    @Override
    public void onClick(View view) {

        // The see-more row closes the popup only when a listener has been registered.
        if (view.getId() == R.id.ll_see_more) {

            if (mlisstener != null) {
                mlisstener.onClickSeeMore(view);
                dismiss();
            }

        }
    }


    public interface DropDownPopupWindowRvItemListener {
        public void DropDownPopItem(HomeGameDbModle info, int position);
    }


    public interface RvHeaderListener {
        public void onclick(String info, int position);
    }

    public interface SeeMoreListener {
        void onClickSeeMore(View view);

    }

    /**
     * Treats a non-empty stored UserInfo value as logged in; when it is empty, it opens the login
     * screen with iscenter set to true and returns false.
     */
    public boolean isLogin() {
        String isloginstr = (String) SharedPreferencesUtils.getInstance().get(mContext.getApplicationContext(), "UserInfo", "");

        if (TextUtils.isEmpty(isloginstr)) {

            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("iscenter",true);
            mContext.startActivity(intent);

            return false;

        } else {

            return true;


        }
    }


}
