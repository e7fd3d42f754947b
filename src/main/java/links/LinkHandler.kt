package links

/** What a tapped link of a text runs (CompositeLambda 19 reads its type). */
interface LinkHandler
