// Stand-in: the request queue's result callback (ScreenLambda kind 4).
package callbacks

fun interface ResultCallback {
    fun onResult(result: Any?)
}
