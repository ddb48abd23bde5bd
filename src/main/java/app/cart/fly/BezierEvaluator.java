/*
 * Computes points on a quadratic Bezier curve between an animation's start and end, bent toward
 * one fixed control point.
 */
package app.cart.fly;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import kotlin.jvm.internal.Intrinsics;

/**
 * 数值差值计算
 * 
 *
 */
public final class BezierEvaluator implements TypeEvaluator<PointF> {
    public final PointF controlPoint;
    public final PointF tempPoint;

    public BezierEvaluator(PointF mControlPoint) {
        Intrinsics.checkNotNullParameter(mControlPoint, "mControlPoint");
        this.controlPoint = mControlPoint;
        // One PointF is reused for every frame, so each evaluate call overwrites the point
        // returned by the previous call.
        this.tempPoint = new PointF();
    }

    @Override
    public PointF evaluate(float f, PointF startValue, PointF endValue) {
        Intrinsics.checkNotNullParameter(startValue, "startValue");
        Intrinsics.checkNotNullParameter(endValue, "endValue");
        // Quadratic Bezier B(f) = (1-f)²·start + 2f(1-f)·control + f²·end; e.g. f=0.5, start x 0,
        // control x 100, end x 0 gives 0 + 50 + 0 = 50.
        tempPoint.x = (1 - f) * (1 - f) * startValue.x + 2 * f * (1 - f) * controlPoint.x + f * f * endValue.x;
        tempPoint.y = (1 - f) * (1 - f) * startValue.y + 2 * f * (1 - f) * controlPoint.y + f * f * endValue.y;
        return tempPoint;
    }
}
