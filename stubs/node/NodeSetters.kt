// Bridge: node.NodeSetters is a stand-in name for ComposeUiNode.Companion (the node constructor and the setters a
// Layout applies to its node), the same members as p1.g_2.
package node

object NodeSetters {
    @JvmField val constructor: Function0<*> = p1.g_2.b
    @JvmField val nodeFactory: Function0<*> = p1.g_2.b
    @JvmField val setMeasurePolicy: Function2<*, *, *> = p1.g_2.e
    @JvmField val setDensity: Function2<*, *, *> = p1.g_2.d
    @JvmField val setLayoutDirection: Function2<*, *, *> = p1.g_2.f
    @JvmField val setViewConfiguration: Function2<*, *, *> = p1.g_2.g
}
