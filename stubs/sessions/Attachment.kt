// Stand-ins for the crash reporter's attachment of a crash (an outside library's model; CompositeLambda kind 26).
package sessions

enum class AttachmentType { IMAGE, AUDIO, VIDEO, FILE }

class Attachment(@JvmField val name: String?, @JvmField val localPath: String?, @JvmField val type: AttachmentType?,
                 @JvmField val duration: String?) {
    /** The MIME type of the file, by its name's extension. */
    fun contentType(): String? = android.webkit.MimeTypeMap.getSingleton()
        .getMimeTypeFromExtension(name?.substringAfterLast('.', "")?.lowercase())
}
