package listeners

/** What ActivityHolder is to its users: a holder of the activity that a callback reports to. */
interface ActivityListener
