/*
 * Image view that clips its drawing to a path with rounded top corners and square bottom corners,
 * 12 pixels in from each edge. onLayout caches the size, and onDraw builds the path from it before
 * the image is drawn.
 */
package com.zenterix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class XXXRoundImageView extends AppCompatImageView {

    float width, height;

    public XXXRoundImageView(Context context) {
        this(context, null);
    }

    public XXXRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XXXRoundImageView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Hardware-accelerated canvases before API 18 do not support clipPath, so on those
        // versions the view is drawn in software.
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
        // Views of 12 pixels or less on either side are drawn without clipping.
        if (width > 12 && height > 12) {
            Path path = new Path();
            //上边及右上角的圆角
            path.moveTo(12, 0);
            path.lineTo(width - 12, 0);
            // A quadratic curve with its control point on the corner rounds the corner between the
            // two points 12 pixels away.
            path.quadTo(width, 0, width, 12);

            //右边及下边，右下角为直角
            path.lineTo(width, height);
            // The control point equals the start point, so this segment stays a straight line and
            // the corner stays square.
            path.quadTo(width, height, width - 12, height);

            //左下角为直角，然后是左边
            path.lineTo(0, height);
            path.quadTo(0, height, 0, height - 12);
            path.lineTo(0, 12);
            //左上角的圆角，闭合路径
            path.quadTo(0, 0, 12, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
