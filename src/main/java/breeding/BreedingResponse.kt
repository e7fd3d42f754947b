package breeding

/** The month's recorded numbers by section, as the monthly numbers screens' prefills read them (Load*Action). */
class BreedingResponse(@JvmField val payload: BreedingPayload?)

/** The sections (Feed_Pads, Stand_Offs_Loafing_Pads, Housing …) by name. */
class BreedingPayload(@JvmField val groups: Map<String, BreedingGroup>?)

/**
 * A structure's numbers for the month: [count] 1 for Yes and 0 for No, the days used ([weight]), hours a day
 * ([notes]) and percentage of the herd ([groupId]); [enabled] while the month's page is not submitted.
 */
class BreedingGroup(
    @JvmField val enabled: Boolean?,
    @JvmField val weight: Double?,
    @JvmField val notes: Any?,
    @JvmField val groupId: Int?,
    @JvmField val count: Int?,
)
