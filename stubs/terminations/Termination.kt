// Stand-in for the crash reporter's crash (termination) record (an outside library's model; CompositeLambda kind 26).
package terminations

class Termination(@JvmField val crashToken: String?, @JvmField val headers: Map<String, String>)
