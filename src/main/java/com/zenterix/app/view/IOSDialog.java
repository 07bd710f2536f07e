/*
 * Shows a bottom action sheet with report, delete and cancel entries and forwards each tap to one
 * listener. The window is pinned to the bottom at full width, and hiddenDeleteBtnView chooses
 * whether delete or report is visible. Selecting an entry does not close the sheet; only a tap
 * above the sheet does, so the listener decides when to dismiss.
 */
package com.zenterix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenterix.app.viewlibrary.R;

public class IOSDialog extends Dialog implements View.OnClickListener {

    private View iosView;
    private TextView mtv_delete;
    private TextView mtv_report;
    private TextView mcancel;

    private IOSDialogListener mIOSDialogListener;

    public IOSDialog(@NonNull Context context) {

        super(context, R.style.ActionSheetDialogStyle);
        // The context is stored before initViews because inflation there reads it.
        this.mContext = context;
        initViews();  //初始化界面控件
    }

    private Context mContext;

    private void initViews() {

        iosView = LayoutInflater.from(mContext).inflate(R.layout.ios_layout, null);

        mtv_report = iosView.findViewById(R.id.tv_report);

        mcancel = iosView.findViewById(R.id.tv_cancel);

        mtv_delete = iosView.findViewById(R.id.tv_delete);

        mtv_delete.setOnClickListener(this);
        mcancel.setOnClickListener(this);
        mtv_report.setOnClickListener(this);

        // A touch released above the top of ll_ios closes the dialog: with the sheet starting at y
        // 1200, a release at y 900 dismisses and one at 1300 does not. Every touch reaching the
        // root view is consumed.
        iosView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                int height = iosView.findViewById(R.id.ll_ios).getTop();
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        setContentView(iosView);

        //获取Dialog所在的窗体
        Window dialogWindow = getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width with wrap-content height lets the sheet span the bottom of the screen at its
        // own height.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;    //高度

        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {


        int id = view.getId();

        // Each entry only calls its listener method; with no listener set a tap does nothing.
        if (id == R.id.tv_report) {

            if (mIOSDialogListener != null) {
                mIOSDialogListener.IOSReport();
            }


        } else if (id == R.id.tv_cancel) {

            if (mIOSDialogListener != null) {
                mIOSDialogListener.IOSCancel();
            }


        } else if (id == R.id.tv_delete) {

            if (mIOSDialogListener != null) {
                mIOSDialogListener.IOSDelete();
            }


        }
    }

    /**
     * Passing true shows delete and hides report, and false does the reverse; GONE removes the
     * hidden entry's space. Nothing changes if either view is missing.
     */
    public void hiddenDeleteBtnView(boolean mhidden) {

        if (mhidden) {

            if (mtv_delete != null && mtv_report != null) {
                mtv_delete.setVisibility(View.VISIBLE);
                mtv_report.setVisibility(View.GONE);
            }

        } else {

            if (mtv_delete != null && mtv_report != null) {
                mtv_delete.setVisibility(View.GONE);
                mtv_report.setVisibility(View.VISIBLE);
            }

        }

    }

    public void setIOSDialogListener(IOSDialogListener IOSDialogListener) {
        mIOSDialogListener = IOSDialogListener;
    }


    public interface IOSDialogListener {
        public void IOSReport();

        public void IOSCancel();

        public void IOSDelete();
    }


}
