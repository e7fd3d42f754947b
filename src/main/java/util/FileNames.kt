package util

/** The last part of a file path or URL. */
fun getFileName(path: String): String = path.substringAfterLast('/')
