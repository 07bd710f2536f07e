/*
 * Red packet dialog built on BaseDialog: onCreateView inflates the layout, connects the close and
 * open buttons, and returns the content view. Both buttons report to a RedPacketDialogListener and
 * do nothing else. The listener also gets the amount TextView so it can fill it in.
 */
package com.zenterix.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenterix.app.dialoganima.BaseDialog;
import com.zenterix.app.viewlibrary.R;

/**
 * 红包开启
 */
public class RedPacketDialog extends BaseDialog<RedPacketDialog> implements View.OnClickListener {
    private View contentView;
    private ImageView miv_close;
    private ImageView btn_money;
    private TextView mtv_money;
    private RedPacketDialogListener mPacketDialogListener;

    public RedPacketDialog(Context context) {
        super(context);
    }

    /**
     * The listener gets the amount TextView only during this call. A listener set after
     * onCreateView has run never receives it, so setRedPacketDialogListener has to come first.
     */
    @Override
    public View onCreateView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.redpacketdialog_layout, null);
        miv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        btn_money = (ImageView) contentView.findViewById(R.id.btn_money);
        mtv_money = (TextView) contentView.findViewById(R.id.tv_money);
        miv_close.setOnClickListener(this);
        btn_money.setOnClickListener(this);
        if (mPacketDialogListener != null) {
            mPacketDialogListener.setViewData(mtv_money);
        }
        return contentView;
    }

    /**
     * Left empty, so nothing is changed on the views at this step.
     */
    @Override
    public void setUiBeforShow() {

    }

    /**
     * Neither button dismisses the dialog here. Closing is left to onClose, so with no listener
     * set the close icon has no effect.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            if (mPacketDialogListener != null) {
                mPacketDialogListener.onClose();
            }
        } else if (id == R.id.btn_money) {
            if (mPacketDialogListener != null) {
                mPacketDialogListener.onNext();
            }
        }


    }

    public RedPacketDialog setRedPacketDialogListener(RedPacketDialogListener mPacketDialogListener) {
        this.mPacketDialogListener = mPacketDialogListener;
        return this;
    }

    public interface RedPacketDialogListener {
        void onNext();

        void onClose();

        void setViewData(TextView mTextView);
    }
}
