/*
 * Sets the view's left padding to each Int animator value and leaves the other sides unchanged, so
 * the animator must produce Int values.
 */
package com.brabetor.ltq.ui

import android.animation.ValueAnimator
import android.view.View

internal class LeftPaddingListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        view.setPadding(
            valueAnimator.animatedValue as Int, view.paddingTop, view.paddingRight, view.paddingBottom
        )
    }
}
