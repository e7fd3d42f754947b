package app.elrinex.history

/** The treatment group the report comparators sort (SortComparator 15/20, MultiSortComparator 2/3/20). */
typealias DividerSemantics = SortKey
