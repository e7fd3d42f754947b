// Bridge: on.j_2 is the minified name of Instabug's termination snapshot (kept serialized in a file), d its
// session id; the app's merged dialog class (ElrinexDialogContent, kinds past 5) builds one through im.c_2.v.
package on

class j_2(@JvmField val d: String?) : java.io.Serializable
