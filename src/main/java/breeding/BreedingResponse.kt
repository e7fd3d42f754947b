package breeding

/** The month's recorded numbers by section, as the monthly numbers screens' prefills read them (Load*Action). */
class BreedingResponse(@JvmField val payload: BreedingPayload?)

/** The sections (Feed_Pads, Stand_Offs_Loafing_Pads, Housing …) by name. */
class BreedingPayload(@JvmField val groups: Map<String, BreedingGroup>?)

/**
 * A section's numbers for the month: [count] 1 for Yes and 0 for No, the days used ([weight]), hours a day
 * ([notes]) and percentage of the herd ([groupId]) of a structure, the [members] (mobs) of an animal type;
 * [enabled] while the month's page is not submitted.
 */
class BreedingGroup(
    @JvmField val enabled: Boolean?,
    @JvmField val weight: Double?,
    @JvmField val notes: Any?,
    @JvmField val groupId: Int?,
    @JvmField val count: Int?,
    @JvmField val members: List<BreedingMember>? = null,
)

/**
 * A mob of an animal type as recorded for the month: its entry's category ([tag]) and id, predominant breed
 * ([name]), the description of breed Other ([label]) and closing [number].
 */
class BreedingMember(
    @JvmField val tag: String?,
    @JvmField val number: Int?,
    @JvmField val label: String?,
    @JvmField val id: String?,
    @JvmField val name: String,
)
