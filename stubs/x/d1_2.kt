// Bridge: x.d1_2 is a minified library interface that the minifier added to DairyUtils' supertypes. Which
// library it comes from is not known, and nothing in the app calls anything through it, so it declares no member.
package x

interface d1_2
