package routes

/**
 * The destinations of WholeHerdTreatmentActivity's graph (ScreenLambda kind 2). The first one is the graph's start
 * (the Group/Mob and reason step); the routes with an index take the drug's or the colostrum's place in its list.
 */
object ViewRoute { const val route = navigation.StartScreen.route }
object EditRoute { const val route = "wht_edit_drug/{nav_arg_index}" }
object MarketRoute { const val route = "wht_market" }
object ColostrumRoute { const val route = "wht_colostrum" }
object TestsRoute { const val route = "wht_tests" }
object TagsRoute { const val route = "wht_tags" }
object SettingsRoute { const val route = "wht_settings" }
object AddColostrumRoute { const val route = "wht_add_colostrum/{nav_arg_index}" }
object HistoryRoute { const val route = "wht_history" }
object SummaryRoute { const val route = "wht_summary" }
