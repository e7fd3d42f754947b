// Stand-in for the crash reporter's file part of a request (an outside library's model; CompositeLambda kind 26).
package filemeta

class FileToUpload(@JvmField val partName: String, @JvmField val fileName: String, @JvmField val filePath: String,
                   @JvmField val contentType: String?)
