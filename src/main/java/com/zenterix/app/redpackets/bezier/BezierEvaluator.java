/*
 * Evaluator that moves a PointF along a cubic Bézier curve. The animator's start and end values
 * are the endpoints, and the two constructor points are the control points. Each call returns a
 * new PointF.
 */
package com.zenterix.app.redpackets.bezier;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 三阶贝塞尔曲线估值器
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF mPointF1;
    private PointF mPointF2;

    public BezierEvaluator(PointF mPointF1, PointF mPointF2) {
        this.mPointF1 = mPointF1;
        this.mPointF2 = mPointF2;
    }

    @Override
    public PointF evaluate(float time, PointF PointF0, PointF PointF3) {
        // t is the remaining fraction. At time 0 the result is PointF0, at 1 it is PointF3, and at
        // 0.5 the four weights are 1/8, 3/8, 3/8, 1/8.
        float t = 1 - time;
        PointF pointF = new PointF();
        pointF.x = t * t * t * (PointF0.x) + 3 * t * t * time * (mPointF1.x) + 3 * t * time * time * (mPointF2.x) + time * time
                * time * (PointF3.x);
        pointF.y = t * t * t * (PointF0.y) + 3 * t * t * time * (mPointF1.y) + 3 * t * time * time * (mPointF2.y) + time * time
                * time * (PointF3.y);
        return pointF;
    }

}
