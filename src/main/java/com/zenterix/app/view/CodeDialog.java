/*
 * Shows a styled dialog that displays a code string in one text view, closes from an icon, and
 * hands that code back to a registered listener when a second text view is tapped. The constructor
 * inflates and wires the views at once, so setDialogData can be called right after construction
 * and before show.
 */
package com.zenterix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenterix.app.viewlibrary.R;

public class CodeDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView mtv_codeNumber;
    private View contentView;
    private ImageView miv_close;
    private TextView mtv_code;
    private CodeListener mCodelistener;

    public CodeDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        initViews();
    }


    private void initViews() {

        contentView = LayoutInflater.from(mContext).inflate(R.layout.code_layout, null);
        mtv_codeNumber = contentView.findViewById(R.id.tv_codeNumber);
        miv_close = contentView.findViewById(R.id.iv_close);
        miv_close.setOnClickListener(this);
        mtv_code = contentView.findViewById(R.id.tv_code);
        mtv_code.setOnClickListener(this);

        setContentView(contentView);
    }

    /**
     * Returns the dialog itself so a caller can chain construction, data and show in one
     * expression.
     */
    public Dialog setDialogData(String MesgCode) {

        if (mtv_codeNumber != null) {
            mtv_codeNumber.setText(MesgCode);

        }
        return this;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_code) {
            if (mCodelistener != null) {
                if (mtv_code != null) {
                    // The trimmed text of the code view is passed on, so a value set as " 1234 "
                    // reaches the listener as "1234"; the dialog stays open after this call.
                    mCodelistener.setViewData(mtv_codeNumber.getText().toString().trim());
                }
            }
        }
    }

    public void setCodelistener(CodeListener codelistener) {
        mCodelistener = codelistener;
    }

    public interface CodeListener {
        void setViewData(String MsgCode);
    }


}
