/*
 * Fades a view out and back in, each half lasting duration / 2 milliseconds. The fade-in is
 * started from the fade-out's end callback.
 */
package com.bridabex.personal.ui.common

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

fun View.fadeOutAndIn(duration: Long) {
    startAnimation(AlphaAnimation(1.toFloat(), 0.toFloat()).apply {
        this.duration = duration / 2
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                startAnimation(AlphaAnimation(0f, 1f).apply {
                    this.duration = duration / 2
                })
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
    })
}
