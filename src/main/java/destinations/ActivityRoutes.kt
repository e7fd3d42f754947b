package destinations

/** The routes of WholeHerdTreatmentActivity's graph that the activity itself and its writer step show. */
object ActivityRoutes {
    const val herd = "wht_herd"
    const val write = "wht_write"
}
