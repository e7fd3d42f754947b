// Bridge: v7.j_2 is the minified name of Glide's Option.CacheKeyUpdater (b = update).
// The minifier made DairyUtils one (an updater that adds nothing to the key).
package v7

import java.security.MessageDigest

interface j_2 {
    fun b(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest)
}
