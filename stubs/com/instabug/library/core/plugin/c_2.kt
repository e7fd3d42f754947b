// Bridge: com.instabug.library.core.plugin.c_2 is the minified name of Instabug's PluginPromptOption; its fields
// as the decompiled code reads them are extensions here that hand on to the getters (callers import
// com.instabug.library.core.plugin.*).
package com.instabug.library.core.plugin

typealias c_2 = PluginPromptOption

/** order. */
val PluginPromptOption.d: Int get() = order

/** title. */
val PluginPromptOption.e: String? get() = title

/** description. */
val PluginPromptOption.f: String? get() = description

/** icon. */
val PluginPromptOption.g: Int get() = icon

/** notificationCount. */
val PluginPromptOption.h: Int get() = notificationCount

/** promptOptionIdentifier. */
val PluginPromptOption.j: Int get() = promptOptionIdentifier

/** subOptions. */
val PluginPromptOption.k: ArrayList<PluginPromptOption>? get() = subOptions

/** initialScreenshotRequired. */
val PluginPromptOption.l: Boolean get() = isInitialScreenshotRequired
