// Bridge: cq.ResultUtils is an invented name for kotlin.Result; exceptionOrNull(value) is
// Result.exceptionOrNull on a boxed result value (a Result.Failure gives its exception, anything else
// null), as cq.i_2.a.
package cq

object ResultUtils {
    @JvmStatic
    fun exceptionOrNull(value: Any?): Throwable? = Result.success(value).exceptionOrNull()
}
