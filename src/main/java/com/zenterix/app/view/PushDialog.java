/*
 * Shows a message dialog with a title, a body and two buttons. Cancel closes it. The report button
 * only calls the listener that was set. The content is built in the constructor, so
 * setPushDialogData and setPushDialogListener can be chained on the new instance at any time
 * before or after show.
 */
package com.zenterix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenterix.app.R;

/**
 * Description 推送消息Dialog
 */
public class PushDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private View RootView;
    private TextView mbtn_cancel;
    private TextView mbtn_report;
    private TextView mdialog_title;
    private TextView dialog_content;
    private PushDialogListener mPushDialogListener;

    public PushDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        InitView();
    }


    /**
     * The views are looked up in the inflated root before it becomes the dialog's content, so the
     * fields are filled as soon as the constructor returns.
     */
    private void InitView() {
        RootView = LayoutInflater.from(mContext).inflate(R.layout.push_dialog, null);
        mbtn_cancel = (TextView) RootView.findViewById(R.id.btn_cancel);
        mbtn_cancel.setOnClickListener(this);
        mbtn_report = (TextView) RootView.findViewById(R.id.btn_report);
        mbtn_report.setOnClickListener(this);
        mdialog_title = (TextView) RootView.findViewById(R.id.dialog_title);
        dialog_content = (TextView) RootView.findViewById(R.id.dialog_content);
        setContentView(RootView);
    }

    /**
     * Updates the title and the body together, or neither if a view is missing from the layout.
     */
    public PushDialog setPushDialogData(String title, String content) {
        if (mdialog_title != null && dialog_content != null) {
            mdialog_title.setText(title);
            dialog_content.setText(content);
        }
        return this;
    }

    /**
     * The report button leaves the dialog open. Only cancel dismisses it here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            this.dismiss();
        } else if (id == R.id.btn_report) {
            if (mPushDialogListener != null) {
                mPushDialogListener.clickType();
            }
        }

    }

    public PushDialog setPushDialogListener(PushDialogListener pushDialogListener) {
        mPushDialogListener = pushDialogListener;
        return this;
    }

    public interface PushDialogListener {
        void clickType();
    }
}
