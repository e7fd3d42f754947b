package documents

/** The tag a photo or document link is stored under (the text the photo queries filter on). */
typealias PhotoDocumentTag = String
