package dates

object DateUtils {
    /** The month [month] (1 to 12) of [year] as the screens hold it: a Calendar month (0 to 11) and the year. */
    @JvmStatic
    fun monthRange(month: Int, year: Int): Pair<Int, Int> = Pair(month - 1, year)
}
