// Bridge: xq.a_2 is the minified name of kotlin.text.Charsets; a is UTF_8.
package xq

import java.nio.charset.Charset

object a_2 {
    @JvmField
    val a: Charset = Charsets.UTF_8
}
