package farms

/**
 * The milking periods a farm can pick from: AM and PM when it milks twice a day, Morning, Midday and Evening
 * when it milks three times (the labels DairyUtils.periodLabel gives the milking hours). app.dose.DoseOptions
 * holds the same lists (amPmOptions, timeOfDayOptions) but is not in the build yet; once it is, these two
 * should point at them.
 */
object MilkingPeriods {
    @JvmField
    val twiceDaily: List<String> = listOf("AM", "PM")

    @JvmField
    val threeTimesDaily: List<String> = listOf("Morning", "Midday", "Evening")
}
