/*
 * Binds one line in a comment's nested reply list into a single TextView. The author name and the
 * comment body form one spanned string. Replies also show "回复@" and the target's name, with gray
 * spans on the connecting text and body while the names keep the layout's default colour.
 */
package com.zenterix.app.ui.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.community.modle.Children;

import java.util.List;

public class CommentsAdapter extends BaseRecycleAdapter<Children> {

    public CommentsAdapter(List<Children> datas, Context mContext) {
        super(datas, mContext);
    }
    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        Children info = datas.get(position);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        // The reply text is author + "回复@" + target + comment, with no separator before the
        // comment. For example, author "Ann" (3) and target "Bo" (2) give the first span at 3–5 on
        // "回复", and the second from 2+3+3 = 8, the first comment character, to the end.
        if (info.getIsToUser()){
            SpannableStringBuilder spannableString = new SpannableStringBuilder( info.getUser().getUserNickname()+"回复@" + info.getTargetUser().getUserNickname() +info.getComment());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
            spannableString.setSpan(colorSpan, info.getUser().getUserNickname().length(), info.getUser().getUserNickname().length()+2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan colorSpans = new ForegroundColorSpan(Color.parseColor("#333333"));
            spannableString.setSpan(colorSpans, info.getTargetUser().getUserNickname().length()+info.getUser().getUserNickname().length()+3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_content.setText(spannableString);

        }else {
            // The plain text is author + ": " + comment. The gray span starts one past the name,
            // at the space. For "Ann: hi" it covers 4–7, " hi", so the colon keeps the default
            // colour.
            SpannableStringBuilder spannableString = new SpannableStringBuilder(info.getUser().getUserNickname()+": " + info.getComment());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
            spannableString.setSpan(colorSpan, info.getUser().getUserNickname().length()+1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_content.setText(spannableString);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.comments_item;
    }

}
