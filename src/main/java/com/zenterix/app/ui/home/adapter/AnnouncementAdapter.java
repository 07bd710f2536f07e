/*
 * Lists announcement articles. Each row shows the title, prefixed with a space, and the time
 * string. A tap on the title goes to an AnnouncementItemListener along with the row's position.
 * The listener is optional and can be set after rows are bound, because it is only read when a tap
 * happens.
 */
package com.zenterix.app.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.home.model.HomeTabIndexModle;

import java.util.List;

public class AnnouncementAdapter extends BaseRecycleAdapter<HomeTabIndexModle.DataBean.ArticleListBean> {


    private AnnouncementItemListener mItemListener;

    public AnnouncementAdapter(List<HomeTabIndexModle.DataBean.ArticleListBean> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        final HomeTabIndexModle.DataBean.ArticleListBean  articleListBean = datas.get(position);
        TextView mtvName = ((TextView) holder.getView(R.id.tv_name));
        TextView mtvTime = ((TextView) holder.getView(R.id.tv_time));

        mtvName.setText(" "+articleListBean.getTitle());

        mtvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener has been set.
                if (mItemListener != null){
                    // Reports the position captured when this row was last bound.
                    mItemListener.ItemOnclick(position);
                }
            }
        });

        String time = articleListBean.getTime();
        mtvTime.setText(time);
    }

    @Override
    public int getLayoutId() {
        return R.layout.announcement;
    }





    public interface AnnouncementItemListener{
        void ItemOnclick(int position);
    }

    public void setItemListener(AnnouncementItemListener itemListener) {
        mItemListener = itemListener;
    }
}
