// Stand-in for an outside SDK's flow result (what CompositeLambda kind 27 hands on after ending ResultActivity).
package results

class FlowResult(@JvmField val resultCode: Int, @JvmField val data: android.content.Intent?)
