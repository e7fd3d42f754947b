// Bridge: ks.b_2 is the minified name of org.threeten.bp.temporal.ChronoUnit (its constants are read).
package ks

typealias b_2 = org.threeten.bp.temporal.ChronoUnit
