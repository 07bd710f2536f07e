/*
 * Shows a nickname input dialog with a close icon and an OK button. Close dismisses the dialog. OK
 * passes the trimmed text from the input field to a NickNameListener. Every constructor builds the
 * views right away, using the context saved just before for inflation.
 */
package com.zenterix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenterix.app.viewlibrary.R;

public class NikeNameDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private View nikenameview;
    private ImageView miv_close;
    private EditText met_nickname;
    private TextView mbtn_ok;
    private NickNameListener nameListener;

    public NikeNameDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyles);
        // The context must be stored before initViews runs, because the inflater is built from it.
        this.mContext = context;
        initViews();
    }

    public NikeNameDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initViews();
    }

    protected NikeNameDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initViews();
    }

    /**
     * Inflates with no parent and then sets the view as the dialog's content. Listeners are
     * attached before setContentView, so both buttons work from the first time the dialog is
     * shown.
     */
    public void initViews() {
        nikenameview = LayoutInflater.from(mContext).inflate(R.layout.nikename_layout, null);
        miv_close = (ImageView) nikenameview.findViewById(R.id.iv_close);
        met_nickname = (EditText) nikenameview.findViewById(R.id.et_nickname);
        mbtn_ok = (TextView) nikenameview.findViewById(R.id.btn_ok);
        miv_close.setOnClickListener(this);
        mbtn_ok.setOnClickListener(this);
        setContentView(nikenameview);
    }

    /**
     * OK does not dismiss the dialog itself. It only reports the text, so the dialog stays open
     * unless the listener closes it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            this.dismiss();
        } else if (id == R.id.btn_ok) {
            if (nameListener != null) {
                // The text is trimmed first. For example, "  Tom " arrives as "Tom", and input
                // made only of spaces arrives as an empty string.
                nameListener.etNickname(met_nickname.getText().toString().trim());
            }
        }
    }

    public NickNameListener getNameListener() {
        return nameListener;
    }

    public void setNameListener(NickNameListener nameListener) {
        this.nameListener = nameListener;
    }

    public interface NickNameListener {
        void etNickname(String nickName);
    }

}
