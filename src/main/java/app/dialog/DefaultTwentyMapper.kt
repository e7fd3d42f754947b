/*
 * Maps every index to the constant 20, whatever the input.
 */
package app.dialog

object DefaultTwentyMapper : Function1<Int, Int> {
    override fun invoke(_index: Int): Int = 20
}
