package com.application.dairy.diary.monthlyhyginecheck.model

/** The monthly hygiene check's questions (assets/questions.json): the checks of a month, in order. */
class Questions(@JvmField val monthConfig: List<MonthConfigItem>? = null)

/**
 * One check of the month. [type] ends the check's entry name ("<farm>_<yyyyMM01>_<type>"); [group] says how it is
 * answered: "vat" (the vats' milkings, counted together as one check), "fields" (the temperatures or times named by
 * [fields]) or "yesno"; [groupTitle] "Extended" marks a check due only in the quarterly months (February, May, August,
 * November).
 */
class MonthConfigItem(
    @JvmField val type: String? = null,
    @JvmField val title: String? = null,
    @JvmField val recordTypeDeveloperName: String? = null,
    @JvmField val group: String? = null,
    @JvmField val fields: List<String>? = null,
    @JvmField val groupTitle: String? = null,
)
