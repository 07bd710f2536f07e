/*
 * Fills an adapter view with shop goods, one cell per item, showing its image, name, current price
 * and a struck-through original price, both marked 金币. getView inflates mall_tab_item_layout only
 * when no recycled view is offered and keeps the cell's views in a ViewHolder tag. On every bind
 * the cell is sized to half the screen width less a 15dp margin. refresh clears and refills the
 * list handed to the constructor, then notifies the view.
 */
package com.zenterix.app.ui.center.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.ui.center.bean.MallDetailModleRes;
import com.zenterix.app.utils.DisplayUtil;
import com.zenterix.app.utils.ScreenUtils;
import com.zenterix.app.view.XXXRoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城tabfragment adapter
 */
public class MallTabFragmentAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this initial list with the caller's list, which refresh then edits
     * in place.
     */
    private List<MallDetailModleRes.DataBean> datas = new ArrayList<>();

    public MallTabFragmentAdapter(Context context, List<MallDetailModleRes.DataBean> data) {
        this.context = context;
        datas = data;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflate and look up the cell's views only when nothing is recycled; otherwise take the
        // holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mall_tab_item_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mll_base = convertView.findViewById(R.id.ll_base);
            viewHolder.moriginal_price = convertView.findViewById(R.id.original_price);
            viewHolder.mCurrent_price = convertView.findViewById(R.id.current_price);
            viewHolder.mXXXRoundImageView = convertView.findViewById(R.id.XXXRoundImageView);
            viewHolder.mName = convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Half the screen width minus 15dp, e.g. a 1080px screen where dip2px returns 45 gives 540
        // - 45 = 495px.
        int width=ScreenUtils.getScreenWidth(context)/2-DisplayUtil.dip2px(15.0F);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        viewHolder.mll_base.setLayoutParams(params1);
        //设置中间横线
        viewHolder.moriginal_price.getPaint().setFlags (Paint. STRIKE_THRU_TEXT_FLAG |Paint. ANTI_ALIAS_FLAG);
        // The target on this cell's image view cancels the cell's earlier load when it is rebound.
        final ViewHolder holder = viewHolder;
        Glide.with(MyApplication.getInstance())
                .asBitmap()
                .load(datas.get(position).getImage())
                .into(new BitmapImageViewTarget(holder.mXXXRoundImageView));
        // An original price of 0 hides the struck-through price; its text is still set below, so a
        // later nonzero bind shows the right value.
        if (datas.get(position).getOriginal_price()==0){
            viewHolder.moriginal_price.setVisibility(View.GONE);
        }else {
            viewHolder.moriginal_price.setVisibility(View.VISIBLE);
        }
        // The raw price is followed by 金币, e.g. 120 gives "120金币".
        viewHolder.mCurrent_price.setText(datas.get(position).getCurrent_price() + "金币");
        viewHolder.moriginal_price.setText(datas.get(position).getOriginal_price() + "金币");
        viewHolder.mName.setText(datas.get(position).getName());
        return convertView;
    }


    /**
     * Holds one cell's views so recycled cells skip the lookups.
     */
    public class ViewHolder {
        LinearLayout mll_base;
        TextView moriginal_price;
        TextView mCurrent_price;
        TextView mName;
        XXXRoundImageView mXXXRoundImageView;
    }

    /**
     * Copies the new items into the held list and asks the view to rebind.
     */
    public void refresh(List<MallDetailModleRes.DataBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }


}
