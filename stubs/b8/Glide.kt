// Bridge: minified names of Glide's model-loader API: b8.s_2 = ModelLoader, b8.z_2 = MultiModelLoaderFactory,
// b8.t_2 = ModelLoaderFactory (h = build), b8.c0_2 = UnitModelLoader (a = its INSTANCE). The minifier made
// DairyUtils a UnitModelLoader.Factory, so these are the library's shapes with only the members that DairyUtils implements and returns.
package b8

/** ModelLoader. */
interface s_2

/** MultiModelLoaderFactory, which build receives. */
interface z_2

/** ModelLoaderFactory: build(multiFactory). */
interface t_2 {
    fun h(factory: z_2): s_2
}

/** UnitModelLoader: the loader that hands the model back as its own data. */
class c0_2 : s_2 {
    companion object {
        /** UnitModelLoader.INSTANCE. */
        @JvmField
        val a = c0_2()
    }
}
