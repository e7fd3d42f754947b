package exceptions

/** A local store query or write failed; the cause is the store's own exception. */
class RepoRefreshException(message: String, cause: Throwable? = null) : Exception(message, cause)
