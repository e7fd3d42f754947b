// Bridge: result.Results is an invented name for kotlin.Result; failureOf(value) is exceptionOrNull on
// a boxed result value (a Result.Failure gives its exception, anything else null), as cq.i_2.a.
package result

object Results {
    @JvmStatic
    fun failureOf(value: Any?): Throwable? = Result.success(value).exceptionOrNull()
}
