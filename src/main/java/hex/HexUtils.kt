package hex

/** Hex text of bytes, as the per-user preference keys use it (the SHA-256 of the user id). */
object HexUtils {
    @JvmStatic
    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
