@file:JvmName("ClickBinder")

package extensions

import android.os.SystemClock
import android.view.View

/**
 * Sets a click listener that ignores a tap coming less than a second after the last one it took.
 */
@JvmName("bind")
fun View.clickWithDebounce(action: (View) -> Unit) {
    var lastClickTime: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        if (last == null || now - last >= 1000L) {
            lastClickTime = now
            action(view)
        }
    }
}

// The same binding under the other names the Java screens call it by.
@JvmName("attach")
fun View.attachClick(action: (View) -> Unit) = clickWithDebounce(action)

@JvmName("bindClick")
fun View.bindClickAction(action: (View) -> Unit) = clickWithDebounce(action)

@JvmName("setOnClick")
fun View.setOnClickAction(action: (View) -> Unit) = clickWithDebounce(action)

fun View.setSafeOnClickListener(action: (View) -> Unit) = clickWithDebounce(action)

@JvmName("onClick")
fun View.onClick(action: (View) -> Unit) = clickWithDebounce(action)

@JvmName("bindClickTo")
fun View.bindClick(action: (View) -> Unit) = clickWithDebounce(action)
