package models

/**
 * The handler of the custom product's type list (CompositeLambda 9 hands it to the list item, ComposeLambda kind 10,
 * which names it jj.d_2). ComposeLambda is not in this build yet: when it is, this names its type.
 */
typealias ProductViewModel = Any
