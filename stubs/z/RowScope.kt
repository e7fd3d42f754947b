// Bridge: z.RowScope is Compose foundation's RowScope.
package z

typealias RowScope = androidx.compose.foundation.layout.RowScope
