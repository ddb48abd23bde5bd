/*
 * Gives empty bodies to the four map animation callbacks, for animations that need a listener but
 * no reaction.
 */
package com.allera.life.ui.address

import com.baidu.mapapi.animation.Animation

class NoOpAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart() {}
    override fun onAnimationRepeat() {}
    override fun onAnimationEnd() {}
    override fun onAnimationCancel() {}
}
