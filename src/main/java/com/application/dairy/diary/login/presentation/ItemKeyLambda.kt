package com.application.dairy.diary.login.presentation

/**
 * The content type of item [index] of a treatment list's [items] (as items(list) asks of each
 * item): none, so Compose reuses any row for any other. [kind] names the list (4 and 5 the two
 * treatment lists, 6 Today, 7 Upcoming).
 */
class ItemKeyLambda(
    private val items: List<*>,
    private val kind: Int,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
