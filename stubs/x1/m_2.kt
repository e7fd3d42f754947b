// Bridge: x1.m_2 is the minified name of Compose text's TypefaceSpan: a span that draws its text in a Typeface,
// which is Android's TypefaceSpan(Typeface).
package x1

typealias m_2 = android.text.style.TypefaceSpan
