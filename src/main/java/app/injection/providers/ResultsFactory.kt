/*
 * Returns Results itself rather than constructing anything, so every call yields the same
 * reference.
 */
package app.injection.providers

import results.Results

object ResultsFactory : () -> Any {
    override fun invoke(): Any {
        return Results
    }
}
