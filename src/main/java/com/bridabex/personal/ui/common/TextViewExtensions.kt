/*
 * Swaps a TextView's text with a fade. The view and any extra views fade out over half the
 * duration. The single end callback of that shared animation then sets the new text and starts one
 * fade-in, also shared, for all of them.
 */
package com.bridabex.personal.ui.common

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView

fun TextView.setTextWithFadeAnimation(
    text: CharSequence,
    duration: Long,
    vararg additionalViews: View
) {
    // The same fade-out animation is shared by the text view and all additional views
    val fadeOut = AlphaAnimation(1.toFloat(), 0.toFloat()).apply {
        // Integer division drops any odd millisecond: for example, 301 gives two 150 ms halves.
        this.duration = duration / 2
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                this@setTextWithFadeAnimation.setText(text)
                val fadeIn = AlphaAnimation(0f, 1f).apply {
                    this.duration = duration / 2
                }
                this@setTextWithFadeAnimation.startAnimation(fadeIn)
                for (additionalView in additionalViews) {
                    additionalView.startAnimation(fadeIn)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }
    startAnimation(fadeOut)

    for (additionalView in additionalViews) {
        additionalView.startAnimation(fadeOut)
    }
}
