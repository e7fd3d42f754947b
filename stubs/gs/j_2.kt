// Bridge: gs.j_2 is the minified name of org.threeten.bp.Month (used as a type and for its constants).
package gs

typealias j_2 = org.threeten.bp.Month
