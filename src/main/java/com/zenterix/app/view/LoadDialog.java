/*
 * Shows a modal loading dialog whose layout is set once at construction, with an optional caption
 * that callers can change in a chain after building it.
 */
package com.zenterix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.widget.TextView;

import com.zenterix.app.viewlibrary.R;

public class LoadDialog extends Dialog {
    private TextView mtv_text;

    public LoadDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStylesss);
        initView();
    }

    public LoadDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        setContentView(R.layout.loading_layout);
        mtv_text = (TextView) findViewById(R.id.tv_text);
    }

    /**
     * Returns this so the caption can be set in the same expression that creates or shows the
     * dialog; it does nothing if the layout has no view with the tv_text id.
     */
    public LoadDialog setDialogText(String dialogText) {
        if (mtv_text != null) {
            mtv_text.setText(dialogText);
        }
        return this;
    }
}
