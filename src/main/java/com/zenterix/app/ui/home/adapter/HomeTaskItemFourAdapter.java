/*
 * Lists recent income entries as home_task_item_four rows showing a name and an amount. A tap on
 * the row container is reported with the bound position through mRvItemOnclickListener, which
 * comes from the base adapter.
 */
package com.zenterix.app.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.home.model.CardTypeItemModelRes;

import java.util.List;

public class HomeTaskItemFourAdapter extends BaseRecycleAdapter<CardTypeItemModelRes.DataBeanX.DataBean.RecentIncomeBean> {
    public HomeTaskItemFourAdapter(List<CardTypeItemModelRes.DataBeanX.DataBean.RecentIncomeBean> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected void bindData(BaseViewHolder holder,final int position) {
        TextView mtvName = ((TextView) holder.getView(R.id.tv_name));
        TextView mtvMoney = ((TextView) holder.getView(R.id.tv_money));

        mtvName.setText(datas.get(position).getName());
        // Appending "" turns the value into a String, so setText's CharSequence form is used; a
        // bare int would be read as a string resource id.
        mtvMoney.setText(datas.get(position).getMoney() + "");


        // The listener is replaced on every bind, so a reused view reports the position it was
        // last bound to. Nothing happens when no listener is set.
        holder.getView(R.id.ll_rv_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mRvItemOnclickListener != null){
                    mRvItemOnclickListener.RvItemOnclick(position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_task_item_four;
    }
}
