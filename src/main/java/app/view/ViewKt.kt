/*
 * Walks a view tree depth-first in pre-order, lazily yielding the view itself and then each
 * child's whole subtree.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * 将所有子view产生序列
 */
val View.allViews: Sequence<View>
    get() = sequence {
        yield(this@allViews)
        if (this@allViews is ViewGroup) {
            yieldAll(this@allViews.children.flatMap { it.allViews })
        }
    }
