// Bridge helper (not a minified name): calls a compiled @Composable function of a Compose library by its JVM
// name, with the explicit Composer, $changed and $default arguments that the decompiled code passes. Many
// compiled names carry a hash suffix (Text--4IGK_g) that no source language can name, so the call goes
// through reflection to exactly the library method the minified one stood for.
package k0

import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

object ComposeJvm {
    private val cache = ConcurrentHashMap<String, Method>()

    private val boxes = mapOf<Class<*>, Class<*>>(
        java.lang.Integer.TYPE to java.lang.Integer::class.java,
        java.lang.Long.TYPE to java.lang.Long::class.java,
        java.lang.Float.TYPE to java.lang.Float::class.java,
        java.lang.Double.TYPE to java.lang.Double::class.java,
        java.lang.Boolean.TYPE to java.lang.Boolean::class.java,
        java.lang.Short.TYPE to java.lang.Short::class.java,
        java.lang.Byte.TYPE to java.lang.Byte::class.java,
        java.lang.Character.TYPE to java.lang.Character::class.java,
    )

    private fun fits(type: Class<*>, arg: Any?): Boolean {
        if (arg == null) return !type.isPrimitive
        if (type.isPrimitive) {
            val box = boxes[type]!!
            if (box.isInstance(arg)) return true
            // int -> long / float widening, as method invocation conversion allows.
            return (type == java.lang.Long.TYPE || type == java.lang.Float.TYPE || type == java.lang.Double.TYPE) &&
                arg is Int
        }
        return type.isInstance(arg)
    }

    /**
     * Calls the constructor of class [owner] that accepts [args]; a constructor that takes one more trailing
     * DefaultConstructorMarker (the Kotlin defaults constructor, whose last Int is the defaults mask) also fits.
     */
    @JvmStatic
    fun construct(owner: String, vararg args: Any?): Any {
        val ctor = Class.forName(owner).constructors.firstOrNull { c ->
            val t = c.parameterTypes
            t.size == args.size + 1 && t.last().name == "kotlin.jvm.internal.DefaultConstructorMarker" &&
                args.indices.all { fits(t[it], args[it]) }
        } ?: Class.forName(owner).constructors.first { c ->
            c.parameterTypes.size == args.size && args.indices.all { fits(c.parameterTypes[it], args[it]) }
        }
        val full = if (ctor.parameterTypes.size == args.size) args else arrayOf(*args, null)
        return try {
            ctor.newInstance(*full)
        } catch (e: java.lang.reflect.InvocationTargetException) {
            throw e.targetException
        }
    }

    /** Calls the static method [name] (or its hash-suffixed JVM name, name-xxxx) of class [owner] that accepts [args]. */
    @JvmStatic
    fun call(owner: String, name: String, vararg args: Any?): Any? {
        val key = owner + "#" + name + args.joinToString(",", "(", ")") { it?.javaClass?.name ?: "null" }
        val method = cache.getOrPut(key) {
            Class.forName(owner).methods.firstOrNull { m ->
                (m.name == name || m.name.startsWith("$name-")) && m.parameterTypes.size == args.size &&
                    m.parameterTypes.withIndex().all { (i, t) -> fits(t, args[i]) }
            } ?: throw NoSuchMethodError("$owner.$name for ${args.size} arguments")
        }
        return try {
            method.invoke(null, *args)
        } catch (e: java.lang.reflect.InvocationTargetException) {
            throw e.targetException
        }
    }
}
