// Bridge: ar.n_2 is the minified name of kotlinx.coroutines.channels.SendChannel; m is trySend
// (callers import ar.m).
package ar

import kotlinx.coroutines.channels.SendChannel

typealias n_2<E> = SendChannel<E>

/** SendChannel.trySend */
fun <E> SendChannel<E>.m(element: E) = trySend(element)
