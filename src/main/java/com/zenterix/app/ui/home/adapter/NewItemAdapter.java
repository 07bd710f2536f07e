/*
 * Fills the nested grid of gift items inside a gift pack row. Each cell of newitem_type_layout
 * shows an icon loaded with Glide and a caption of name and amount.
 */
package com.zenterix.app.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.home.model.HomeTabIndexModle;

import java.util.List;

public class NewItemAdapter extends BaseRecycleAdapter<HomeTabIndexModle.DataBean.GiftListBean.ItemsBean> {
    public NewItemAdapter(List<HomeTabIndexModle.DataBean.GiftListBean.ItemsBean> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        HomeTabIndexModle.DataBean.GiftListBean.ItemsBean itemsBean = datas.get(position);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_icon);
        TextView textView = (TextView) holder.getView(R.id.tv_name);
        // The caption joins the name, a literal X and the amount, so a name of Gold with amount
        // 100 shows GoldX100.
        textView.setText(itemsBean.getName() + "X" + itemsBean.getAmount());
        Glide.with(MyApplication.getInstance()).load(itemsBean.getIcon()).into(imageView);

    }

    @Override
    public int getLayoutId() {
        return R.layout.newitem_type_layout;
    }
}
