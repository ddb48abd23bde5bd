/*
 * Shows a short "fly to cart" effect: a tinted icon is added to rootView, moved from startView's
 * window position towards the top centre of endView, then removed. fly() computes three points in
 * window coordinates and hands them to a ValueAnimator driven by BezierEvaluator with one control
 * point. updateFlyPosition applies each animated point to the icon. RemoveViewListener takes the
 * icon out of rootView when the animation ends.
 */
package app.cart.fly

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import ui.ImageRes

object FlyAnimator {

    private fun updateFlyPosition(
        imageView: ImageView,
        animator: ValueAnimator,
    ) {
        // 用在BezierEvaluator里计算的数据来改变控件的坐标
        val pointF = animator.animatedValue as PointF
        // Window coordinates are written straight into x and y, so the path lines up only when
        // rootView's origin is the window origin, as with the decor view ProductListFragment
        // passes.
        imageView.x = pointF.x
        imageView.y = pointF.y
    }

    fun fly(
        startView: View,
        endView: View,
        rootView: ViewGroup,
        context: Context
    ) {
        val start = intArrayOf(0, 0)
        val end = intArrayOf(0, 0)

        startView.getLocationInWindow(start)
        endView.getLocationInWindow(end)

        val startPointF = PointF()
        val endPointF = PointF()
        val controlPointF = PointF()

        startPointF.x = start[0].toFloat()
        startPointF.y = start[1].toFloat()

        // End point is endView's horizontal centre on its top edge: location (900, 60) and width
        // 80 give (940, 60).
        endPointF.x = end[0].toFloat() + endView.width / 2
        endPointF.y = end[1].toFloat()

        // Control point is the horizontal centre of rootView at the vertical midpoint: start y
        // 1200 and end y 60 give y 630.
        controlPointF.x = (rootView.width / 2).toFloat()
        controlPointF.y = (endPointF.y + startPointF.y) / 2


        val imageView = ImageView(context)
        rootView.addView(imageView)
        imageView.setImageResource(ImageRes.flyIcon)
        imageView.imageTintList = ColorStateList.valueOf(Color.parseColor("#6633cc"))
        // addView has already given the icon default layout params, so they exist here and can be
        // resized to startView's measured size.
        imageView.layoutParams.width = startView.measuredWidth
        imageView.layoutParams.height = startView.measuredHeight
        val animator = ValueAnimator.ofObject(
            BezierEvaluator(controlPointF),
            startPointF,
            endPointF
        )

        animator.addUpdateListener { animation: ValueAnimator -> updateFlyPosition(imageView, animation) }
        // onAnimationEnd is also called after a cancel, so the icon is removed from rootView in
        // both cases.
        animator.addListener(RemoveViewListener(rootView, imageView))
        animator.duration = 800
        animator.start()
    }

    class RemoveViewListener(
        private val rootView: ViewGroup,
        private val imageView: ImageView
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            rootView.removeView(imageView)
        }
    }
}
