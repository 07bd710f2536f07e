/*
 * Dialog that shows the red-packet layout at full screen width and plays a MeteorShowerSurface
 * animation inside it. Every constructor sets the content and window size through initViews.
 * Callers chain start(), onFinish() and setMredpackertListenr(). start() queues the animation with
 * post, so it runs after the surface is attached. onFinish() must be called for the listener to
 * ever fire; it installs a timer listener on the surface that forwards the finish.
 */
package com.zenterix.app.redpackets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Window;
import android.view.WindowManager;

import com.zenterix.app.R;
import com.zenterix.app.redpackets.meteorshower.MeteorShowerSurface;

/**
 * 运营红包弹窗
 */
public class RedPacketsDialog extends Dialog {
    private RedPacketsDialogListener mredpackertListenr;
    private MeteorShowerSurface meteor_surface;//流星雨
    private Context context;

    public RedPacketsDialog(@NonNull Context context) {
        // Without an explicit theme, MyDialogStyle is used.
        super(context, R.style.MyDialogStyle);
        this.context=context;
        initViews();
    }

    public RedPacketsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context=context;
        initViews();
    }

    protected RedPacketsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.redpacketsdialog_layout);
        // The window is read after setContentView. Width is set to fill the screen and height
        // follows the content.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;   //高度
        dialogWindow.setAttributes(lp);
        // If the layout has no such view this is null, and start and onFinish then do nothing.
        meteor_surface = findViewById(R.id.meteor_surface);
    }



    public RedPacketsDialog start() {
        if (meteor_surface!=null){
            meteor_surface.post(new Runnable() {
                @Override
                public void run() {
                    // Each start uses setDuration(1500) and setRedCount(20); callers cannot change
                    // them.
                    meteor_surface.setDuration(1500).setRedCount(20).start();
                }
            });
        }
        return this;
    }

    public RedPacketsDialog onFinish() {
        if (meteor_surface!=null){
            meteor_surface.setTimerListener(new MeteorShowerSurface.CountDownTimerListener() {
                @Override
                public void onFinish() {
                    // The field is read when the timer finishes, so the listener may be set before
                    // or after onFinish(). Without one, the finish is dropped.
                    if (mredpackertListenr!=null){
                        mredpackertListenr.onfinish();
                    }
                }
            });
        }
        return this;
    }

    public interface RedPacketsDialogListener{
        void onfinish();
    }

    public RedPacketsDialog setMredpackertListenr(RedPacketsDialogListener redpackertListenr) {
        this.mredpackertListenr = redpackertListenr;
        return this;
    }
}
