package common

/** The monthly numbers screens' heading cards (8 feed pad, 9 housing) are FarmActivityItemContent's list cards. */
typealias HeaderItem = o6.FarmActivityItemContent
