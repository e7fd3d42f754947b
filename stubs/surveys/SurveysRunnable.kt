// Bridge: surveys.SurveysRunnable is the minifier's merged Runnable of Instabug survey calls; kind 3 turns
// the automatic showing of surveys on or off.
package surveys

import com.instabug.survey.Surveys

class SurveysRunnable(private val enabled: Boolean, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> Surveys.setAutoShowingEnabled(enabled)
        }
    }
}
