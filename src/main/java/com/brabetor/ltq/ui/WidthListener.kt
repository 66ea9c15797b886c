/*
 * Applies each Int animator value as the view's layout width and requests a layout, resizing the
 * view every frame; layoutParams must be non-null.
 */
package com.brabetor.ltq.ui

import android.animation.ValueAnimator
import android.view.View

internal class WidthListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val lp = this.view.layoutParams
        lp.width = valueAnimator.animatedValue as Int
        this.view.layoutParams = lp
        this.view.requestLayout()
    }
}
