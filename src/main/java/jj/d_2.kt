package jj

/** What the custom product's Available Types list (ComposeLambda kind 10) calls with the product type picked. */
typealias d_2 = (String) -> Unit
