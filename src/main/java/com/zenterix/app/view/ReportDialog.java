/*
 * Shows a dialog with a title, body text and up to two buttons, cancel and report, all taken from
 * one inflated layout. Every constructor runs initViews, which finds the four text views and the
 * divider and makes the dialog itself the click handler for both buttons. The setters fill in
 * text, size and visibility and return the dialog so calls can be chained. Clicks go to a
 * ReportDialogListener if one is set, and onClick does not dismiss the dialog.
 */
package com.zenterix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenterix.app.viewlibrary.R;

public class ReportDialog extends Dialog implements View.OnClickListener{
    private TextView mdialog_title;
    private TextView mbtn_cancel;
    private TextView mbtn_report;
    private TextView mdialog_content;
    private View mRepoetView;
    private Context mContext;
    private ReportDialogListener mReportDialogListener;
    private View mview_line;
    public ReportDialog(@NonNull Context context) {
        // Without a theme argument the dialog uses MyDialogStyle.
        super(context, R.style.MyDialogStyle);
        mContext=context;
        initViews();
    }
    public ReportDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext=context;
        initViews();
    }
    protected ReportDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext=context;
        initViews();
    }

    private void initViews() {
        // Inflated with no parent, so the layout's root gets no layout parameters from a
        // container; every lookup below depends on these ids existing in report_layout.
        mRepoetView = LayoutInflater.from(mContext).inflate(R.layout.report_layout, null);
        mdialog_title =(TextView)mRepoetView.findViewById(R.id.dialog_title);
        mdialog_content=(TextView)mRepoetView.findViewById(R.id.dialog_content);
        mbtn_cancel =(TextView)mRepoetView.findViewById(R.id.btn_cancel);
        mbtn_report =(TextView)mRepoetView.findViewById(R.id.btn_report);
        mview_line=mRepoetView.findViewById(R.id.view_line);
        mbtn_cancel.setOnClickListener(this);
        mbtn_report.setOnClickListener(this);
        setContentView(mRepoetView);
    }

    /**
     * The four-argument form sets both button labels but does not make the cancel button or
     * divider visible again after a call to the three-argument form.
     */
    public ReportDialog setReportDialog(String dialogTitle,String dialogContent,String btn_cancel,String btn_report){
        mdialog_title.setText(dialogTitle);
        mdialog_content.setText(dialogContent);
        mbtn_cancel.setText(btn_cancel);
        mbtn_report.setText(btn_report);
        return this;
    }
    /**
     * Single-button form: the cancel button and the divider line are set to GONE, so they take no
     * space and only the report button is left.
     */
    public ReportDialog setReportDialog(String dialogTitle,String dialogContent,String btn_report){
        mdialog_title.setText(dialogTitle);
        mdialog_content.setText(dialogContent);
        mbtn_report.setText(btn_report);
        mview_line.setVisibility(View.GONE);
        mbtn_cancel.setVisibility(View.GONE);
        return this;
    }
        /**
         * Returns null instead of the dialog when the content view was not found, so a chained
         * call after it needs a null check.
         */
        public ReportDialog hiddenContentView(boolean hidden){
        if(null!=mdialog_content){
            if(hidden){
                mdialog_content.setVisibility(View.GONE);
            }else {
                mdialog_content.setVisibility(View.VISIBLE);
            }
        }else {
            return null;
        }
        return this;
    }

    public void setTitleTextColor(int colorId){
        if(null!=mdialog_title){
            // colorId is a color resource id, resolved through ContextCompat against the dialog's
            // context, not a raw ARGB value.
            mdialog_title.setTextColor(ContextCompat.getColor(mContext,colorId));
        }
    }

    public ReportDialog setTitleSize(int titleSize){
        if(null!=mdialog_title){
            // setTextSize with a single value reads it in scaled pixels (sp).
            mdialog_title.setTextSize(titleSize);
        }else {
            return null;
        }
        return this;
    }

    public ReportDialogListener getReportDialogListener() {
        return mReportDialogListener;
    }

    public ReportDialog setReportDialogListener(ReportDialogListener reportDialogListener) {
        mReportDialogListener = reportDialogListener;
       return this;
    }

    @Override
    public void onClick(View v) {
        // Only the two button ids have this listener, and with no listener set a click does
        // nothing.
        int id=v.getId();
        if(id==R.id.btn_cancel){
            if(null!=mReportDialogListener){
                mReportDialogListener.cancel();
            }
        }else if(id==R.id.btn_report){
            if(null!=mReportDialogListener){
                mReportDialogListener.report();
            }
        }
    }
    /**
     * Neither callback closes the dialog by itself, so an implementation that wants it gone calls
     * dismiss.
     */
    public interface ReportDialogListener{
        public abstract void cancel();
        public abstract void report();

    }


}
