/*
 * Builds a bottom-anchored dialog in code with a widening text field and a send label in one
 * horizontal row. The send click is the only path that hands text out: it rejects input that is
 * blank after trimming, passes the untrimmed text on, then empties the field and closes. The
 * listener is optional; without one a send still clears and dismisses.
 */
package com.zenterix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Comment input at the bottom of the screen, built in code: an EditText and a "发送" button.
 * Send hands the text to the listener (tanmuOpen is always false), then clears the field and
 * dismisses; with only blank text it does nothing.
 */
public class InputTextMsgDialog extends Dialog {
    private EditText mEditText;
    private OnTextSendListener mOnTextSendListener;

    public interface OnTextSendListener {
        void onTextSend(String msg, boolean tanmuOpen);
    }

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        // Window features must be requested before setContentView, so this stays ahead of building
        // the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding((int) (10 * dp), (int) (8 * dp), (int) (10 * dp), (int) (8 * dp));
        mEditText = new EditText(context);
        mEditText.setHint("说点什么...");
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEditText.setMaxLines(4);
        // Zero width with weight 1 lets the field take whatever width the send label leaves.
        layout.addView(mEditText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(context);
        send.setText("发送");
        send.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        send.setTextColor(Color.parseColor("#ff9a10"));
        send.setPadding((int) (12 * dp), (int) (8 * dp), (int) (4 * dp), (int) (8 * dp));
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = mEditText.getText().toString();
                // Trimming is only for the check: "  hi " is sent with its spaces, while "   " is
                // ignored.
                if (TextUtils.isEmpty(msg.trim())) {
                    return;
                }
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onTextSend(msg, false);
                }
                mEditText.setText("");
                dismiss();
            }
        });
        layout.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        // Gravity on the window, not the layout, pins the whole dialog to the screen bottom.
        getWindow().setGravity(Gravity.BOTTOM);
        mEditText.requestFocus();
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }
}
