// Bridge: l0 is the name under which the decompiled code calls the six-argument invoke of a composable lambda
// (the runtime's ComposableLambda: four parameters, the Composer and the changed flags).
package k0

/** invoke(p1, p2, p3, p4, composer, changed). */
fun ((Any?, Any?, Any?, Any?, Any?, Any?) -> Any?).l0(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any? =
    this(p1, p2, p3, p4, p5, p6)
