/*
 * Row adapter for reply items that colors the first three characters of each row's original-text
 * view with the selected-tab color; the string data in the list is never read.
 */
package com.zenterix.app.ui.center.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;

import java.util.List;

public class ReplyAdapter extends BaseRecycleAdapter<String> {
    public ReplyAdapter(List<String> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        TextView mtv_original = (TextView) holder.getView(R.id.tv_original);
        // The builder starts from the view's plain text, so spans from an earlier bind are dropped
        // before the color is applied again.
        SpannableStringBuilder builder = new SpannableStringBuilder(mtv_original.getText().toString());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.tab_bottom_selected));
        // The range 0 to 3 covers the first three characters and requires the text to be at least
        // three characters long, otherwise setSpan throws.
        builder.setSpan(redSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mtv_original.setText(builder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.replay_item;
    }
}
