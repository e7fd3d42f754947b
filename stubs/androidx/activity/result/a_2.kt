// Bridge: androidx.activity.result.a_2 is the minified name of androidx.activity.result.ActivityResultCallback
// (a = onActivityResult); an implementation of a is the library's callback.
package androidx.activity.result

interface a_2 : ActivityResultCallback<Any?> {
    fun a(result: Any?)

    override fun onActivityResult(result: Any?) = a(result)
}
