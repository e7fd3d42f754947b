package callbacks

import androidx.compose.runtime.MutableState

/**
 * A land application form's click that writes a flag; kind 13 (the only one the app builds) closes the
 * dialog of the first step ("you can't change the Application Type").
 */
class LandApplicationCallback(private val flag: MutableState<Boolean>, private val kind: Int) : oq.a_2 {
    override fun invoke(): Any {
        flag.value = false
        return Unit
    }
}
