// Bridge: dr.b_2 is a minified library interface that the minifier added to DairyUtils' supertypes. Which
// library it comes from is not known, and nothing in the app calls anything through it, so it declares no member.
package dr

interface b_2
