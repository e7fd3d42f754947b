package i7

import android.webkit.WebView
import kotlin.jvm.internal.Ref

/** The in-app web page's update ([kind] 0): the page's WebView is kept in [ref], where its back reaches it. */
class g3_2(private val ref: Ref.ObjectRef<WebView?>, private val kind: Int) : (WebView) -> Unit {
    override fun invoke(view: WebView) {
        ref.element = view
    }
}
