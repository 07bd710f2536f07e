/*
 * Lists gift packs from new_item_layout, each row showing the pack name, a nested grid of its
 * items and a receive button. bindData builds a fresh NewItemAdapter and GridLayoutManager for the
 * row's nested RecyclerView, sizing the columns and side margins by item count. It then styles the
 * button from isAvailable(). Button clicks go to the ReceiveListener registered through
 * setReceiveListener, carrying the row position.
 */
package com.zenterix.app.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.home.model.HomeTabIndexModle;
import com.zenterix.app.utils.DensityUtil;

import java.util.List;

public class NewsAdapter extends BaseRecycleAdapter<HomeTabIndexModle.DataBean.GiftListBean> {

    /**
     * These two fields are overwritten on each bind, so they refer only to the row bound most
     * recently; each nested list keeps its own instances through setLayoutManager and setAdapter.
     */
    private NewItemAdapter mNewItemAdapter;
    private GridLayoutManager mGridLayoutManager;
    private ReceiveListener mReceiveListener;
    public NewsAdapter(List<HomeTabIndexModle.DataBean.GiftListBean> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        List<HomeTabIndexModle.DataBean.GiftListBean.ItemsBean> items = datas.get(position).getItems();
        TextView mbtn_receive = (TextView) holder.getView(R.id.btn_receive);
        TextView mtv_name = (TextView) holder.getView(R.id.tv_name);
        mtv_name.setText(datas.get(position).getName());
        RecyclerView mrecyclerview = (RecyclerView) holder.getView(R.id.recyclerview);
        mNewItemAdapter = new NewItemAdapter(items, mContext);
        // three items get three wider columns, otherwise four columns
        if (items != null && items.size() == 3) {
            mGridLayoutManager = new GridLayoutManager(mContext, 3);
            LinearLayout.LayoutParams prams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // New LayoutParams replace any left from an earlier bind of a recycled view, with a
            // value of 40 passed through DensityUtil.dip2px for each side.
            prams.rightMargin = DensityUtil.dip2px(MyApplication.getInstance(), 40);
            prams.leftMargin = DensityUtil.dip2px(MyApplication.getInstance(), 40);
            mrecyclerview.setLayoutParams(prams);
        } else {
            // Any other count, including a null item list, uses four columns and a value of 20 per
            // side, so five items wrap to a second row holding one.
            mGridLayoutManager = new GridLayoutManager(mContext, 4);
            LinearLayout.LayoutParams prams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            prams.rightMargin = DensityUtil.dip2px(MyApplication.getInstance(), 20);
            prams.leftMargin = DensityUtil.dip2px(MyApplication.getInstance(), 20);
            mrecyclerview.setLayoutParams(prams);
        }

        mrecyclerview.setLayoutManager(mGridLayoutManager);
        mrecyclerview.setAdapter(mNewItemAdapter);

        // A click listener is attached only for available packs. A collected pack shows "已领取" in
        // grey instead, with no listener; a recycled row gets back the layout's "领取" in white.
        if (datas.get(position).isAvailable()) {
            mbtn_receive.setBackgroundResource(R.drawable.btn_lingqu_selector);
            mbtn_receive.setText("领取");
            mbtn_receive.setTextColor(Color.WHITE);
            mbtn_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mReceiveListener != null) {
                        mReceiveListener.btnReceiveOnClick(position);
                    }
                }
            });
        }else {
            mbtn_receive.setBackgroundResource(R.drawable.btn_isyilingqu_normal);
            mbtn_receive.setText("已领取");
            mbtn_receive.setTextColor(Color.parseColor("#aaaaaa"));
            // Clearing the listener matters because rows are recycled, and a view last bound to an
            // available pack would otherwise still report clicks.
            mbtn_receive.setOnClickListener(null);

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.new_item_layout;
    }
    /**
     * The click handler reads this field at click time, so a listener set after binding still
     * receives clicks.
     */
    public void setReceiveListener(ReceiveListener receiveListener){
        mReceiveListener=receiveListener;
    }
    /**
     * Receives the adapter position of the pack whose receive button was pressed.
     */
    public interface ReceiveListener{
        void btnReceiveOnClick(int position);
    }
}
