// Stand-in for an outside SDK's result activity (CompositeLambda kind 27 ends it, then hands the flow's result on).
package activities

import android.app.Activity

open class ResultActivity : Activity()
