package models

/** The handler of the custom product's type list under the name CompositeLambda 9 gives it (ComposeLambda kind 10's jj.d_2). */
typealias ProductViewModel = jj.d_2
