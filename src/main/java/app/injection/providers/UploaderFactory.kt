/*
 * Returns a newly constructed Uploader on every call, typed as Any.
 */
package app.injection.providers

import tracking.Uploader

object UploaderFactory : () -> Any {
    override fun invoke(): Any {
        return Uploader()
    }
}
