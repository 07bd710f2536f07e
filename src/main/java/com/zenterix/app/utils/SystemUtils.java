package com.zenterix.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Screen and soft-keyboard measures for the emoji panel, which takes the keyboard's place.
 */
public class SystemUtils {

    private static final String KEY_KEYBOARD_HEIGHT = "keyboard_height";

    private SystemUtils() {
    }

    public static int getScreenHeight(Activity activity) {
        return DeviceUtils.getgetScreenHeitht(activity);
    }

    public static void showKeyBoard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Height the keyboard covers now: screen height minus the bottom of the window's visible area.
     */
    private static int getSupportSoftInputHeight(Activity activity) {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int height = getScreenHeight(activity) - r.bottom;
        return height < 0 ? 0 : height;
    }

    public static boolean isKeyBoardShow(Activity activity) {
        return getSupportSoftInputHeight(activity) > 0;
    }

    /**
     * The keyboard's height; while it is hidden, the last height seen, else 260 dp.
     */
    public static int getKeyboardHeight(Activity activity) {
        int height = getSupportSoftInputHeight(activity);
        if (height > 0) {
            SharedPreferencesUtils.getInstance().put(activity.getApplicationContext(), KEY_KEYBOARD_HEIGHT, height);
            return height;
        }
        return (Integer) SharedPreferencesUtils.getInstance().get(activity.getApplicationContext(),
                KEY_KEYBOARD_HEIGHT, DensityUtil.dip2px(activity, 260));
    }

    /**
     * Height left for the content: the screen without the status bar and the keyboard (or the
     * panel of the same height).
     */
    public static int getAppContentHeight(Activity activity) {
        return getScreenHeight(activity) - SystemBarUtils.getStatusBarHeight(activity) - getKeyboardHeight(activity);
    }
}
