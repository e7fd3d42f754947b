/*
 * Accepts class entries whose name starts with "internal", ignoring case, so INTERNAL_Foo and
 * InternalBar both match.
 */
package com.application.dairy.diary.montlynumber.presentation

import module.ClassEntry

object InternalPrefixFilter : (ClassEntry) -> Boolean {
    override fun invoke(entry: ClassEntry): Boolean {
        return entry.name.startsWith("internal", true)
    }
}
