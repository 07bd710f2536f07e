/*
 * Wraps one EditText in a FrameLayout and sets it up entirely in the constructor. The three public
 * methods pass straight through to that EditText, so the wrapper keeps no text state of its own.
 */
package com.zenterix.app.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Multi-line text input built in code (3 lines or more, text from the top): setHintText,
 * setContentText and getContentText work on its EditText.
 */
public class MultiEditInputView extends FrameLayout {
    private EditText mEditText;

    public MultiEditInputView(Context context) {
        this(context, null);
    }

    public MultiEditInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new EditText(context);
        // The multi-line flag lets Enter insert a new line, and setSingleLine(false) lets long
        // text wrap instead of scrolling sideways.
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mEditText.setSingleLine(false);
        mEditText.setMinLines(3);
        // Top-start gravity keeps the text at the top of the three-line minimum height instead of
        // centring it.
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEditText.setTextColor(Color.parseColor("#333333"));
        mEditText.setHintTextColor(Color.parseColor("#999999"));
        // A transparent background drops the EditText's default underline, so the parent's
        // background shows through.
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHintText(String hint) {
        mEditText.setHint(hint);
    }

    public void setContentText(String text) {
        mEditText.setText(text);
    }

    /**
     * An empty field gives "", not null.
     */
    public String getContentText() {
        return mEditText.getText().toString();
    }
}
