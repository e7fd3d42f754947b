// Bridge: cq.i_2 is the minified name of kotlin.Result; `a(value)` is Result.exceptionOrNull on a
// boxed result value (a Result.Failure gives its exception, anything else null).
package cq

object i_2 {
    @JvmStatic
    fun a(value: Any?): Throwable? = Result.success(value).exceptionOrNull()
}
