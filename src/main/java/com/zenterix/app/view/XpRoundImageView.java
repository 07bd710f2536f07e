/*
 * Image view that clips its drawing to a path with all four corners rounded, 30 pixels in from
 * each edge. onLayout caches the size, and onDraw builds the path from it before the image is
 * drawn.
 */
package com.zenterix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class XpRoundImageView extends AppCompatImageView {

    float width, height;

    public XpRoundImageView(Context context) {
        this(context, null);
    }

    public XpRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XpRoundImageView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Before API 18 clipPath is not supported on hardware canvases, so the view falls back to
        // software drawing.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
    // Views of 30 pixels or less on either side are drawn without clipping.
    if (width > 30 && height > 30) {

    Path path = new Path();
// 上边及右上角的圆角
    path.moveTo(30, 0);
    path.lineTo(width - 30, 0);
    path.quadTo(width, 0, width, 30);

// 右边及右下角的圆角
    path.lineTo(width, height - 30);
    // Example for a 200 by 100 view: the right edge stops at y 70 and the curve ends at (170,
    // 100).
    path.quadTo(width, height, width - 30, height);

// 下边、左下角的圆角及左边
    path.lineTo(30, height);
    path.quadTo(0, height, 0, height - 30);
    path.lineTo(0, 30);
// 左上角的圆角，闭合路径
    path.quadTo(0, 0, 30, 0);
    canvas.clipPath(path);
}
    super.onDraw(canvas);
    }
}
