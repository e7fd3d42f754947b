package land

/** The part of a paddock a land application covered: how it is given ([unitType]: Fractions, Percentage, Square Metres) and its [value] or [percentage]. */
class AreaMeasure(
    @JvmField var unitType: String? = null,
    @JvmField var value: String? = null,
    @JvmField var percentage: String? = null,
)
