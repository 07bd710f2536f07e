/*
 * Popup built on BaseDialog: onCreateView inflates sign_dialog_layout and keeps its root, and
 * setUiBeforShow then finds four text views and a close icon in it. setUiBeforShow reads
 * contentView, so onCreateView has to run first. The caller fills the text views itself through
 * SignDialogListener.setViewData and is told through onClose when the icon is tapped.
 */
package com.zenterix.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenterix.app.dialoganima.BaseDialog;
import com.zenterix.app.viewlibrary.R;

public class SignDialog extends BaseDialog<SignDialog> implements View.OnClickListener{
    private ImageView miv_close;
    private TextView mtv_check_in_days,mtv_gain_gold,mtv_gain_experience,mtv_ranking;
    private View contentView;
    private SignDialogListener mSignDialogListener;

    public SignDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Kept in a field because setUiBeforShow does its lookups on this view, not on the dialog.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.sign_dialog_layout, null);
        return contentView;
    }

    @Override
    public void setUiBeforShow() {
        mtv_check_in_days=(TextView)contentView.findViewById(R.id.tv_check_in_days);
        mtv_gain_gold=(TextView) contentView.findViewById(R.id.tv_gain_gold);
        mtv_gain_experience=(TextView) contentView.findViewById(R.id.tv_gain_experience);
        mtv_ranking=(TextView)contentView.findViewById(R.id.tv_ranking);
        miv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        miv_close.setOnClickListener(this);
        // The listener has to be set before this runs, or setViewData is not called here and the
        // text views keep the layout's own content.
        if(null!=mSignDialogListener){
            mSignDialogListener.setViewData(mtv_check_in_days,mtv_gain_gold,mtv_gain_experience,mtv_ranking);
        }
    }

    @Override
    public void onClick(View v) {
        // Closing is left to the listener; this method does not dismiss the dialog.
        if(v.getId()==R.id.iv_close){
            if(null!=mSignDialogListener){
                mSignDialogListener.onClose();
            }
        }
    }

    public SignDialog setSignDialogListener(SignDialogListener signDialogListener) {
        mSignDialogListener = signDialogListener;
        return this;
    }

    public interface SignDialogListener{

        public abstract void  setViewData(TextView tv_check_in_days,TextView tv_gain_gold,TextView tv_gain_experience,TextView tv_ranking);
        public abstract void  onClose();
    }

}
