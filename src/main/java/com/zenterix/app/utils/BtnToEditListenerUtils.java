/*
 * Keeps the button's enabled state in step with the fields. build() attaches one shared text
 * watcher to every field added so far and sets the initial state; each edit then rechecks all
 * fields.
 */
package com.zenterix.app.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Links a button to input fields: the button is enabled only while every field holds text.
 * getInstance() starts a new link: setBtn(...).addEditView(...)...build().
 */
public class BtnToEditListenerUtils {

    private TextView mBtn;
    private final List<EditText> mEditTexts = new ArrayList<>();

    private BtnToEditListenerUtils() {
    }

    public static BtnToEditListenerUtils getInstance() {
        return new BtnToEditListenerUtils();
    }

    public BtnToEditListenerUtils setBtn(TextView btn) {
        this.mBtn = btn;
        return this;
    }

    /**
     * Fields added after build() are still checked by updateBtn() but get no watcher, so typing in
     * them does not update the button.
     */
    public BtnToEditListenerUtils addEditView(EditText editText) {
        mEditTexts.add(editText);
        return this;
    }

    public void build() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBtn();
            }
        };
        for (EditText editText : mEditTexts) {
            editText.addTextChangedListener(watcher);
        }
        // Sets the state once at build time, so a form whose fields are already filled starts
        // enabled.
        updateBtn();
    }

    private void updateBtn() {
        if (mBtn == null) {
            return;
        }
        boolean allFilled = true;
        for (EditText editText : mEditTexts) {
            // Whitespace-only text counts as empty because of trim(); with no fields added the
            // loop never runs and the button is enabled.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                allFilled = false;
                break;
            }
        }
        mBtn.setEnabled(allFilled);
    }
}
