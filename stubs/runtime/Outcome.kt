// Bridge: runtime.Outcome is an invented name for kotlin.Result. Java callers box a success value with
// `new Outcome(value)` (Result's own box is not callable from Java) and ask exceptionOrNull(result) of
// either that or a failure made by ResultKt.createFailure; exceptionOrNull hands on to
// Result.exceptionOrNull, so an Outcome always counts as a success.
package runtime

class Outcome(@JvmField val value: Any?) {
    companion object {
        @JvmStatic
        fun exceptionOrNull(result: Any?): Throwable? = Result.success(result).exceptionOrNull()
    }
}
