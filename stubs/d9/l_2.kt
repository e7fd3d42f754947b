// Bridge: d9.l_2 is the minified name of Accompanist's PagerScope (a pager page's receiver).
package d9

typealias l_2 = com.google.accompanist.pager.PagerScope
