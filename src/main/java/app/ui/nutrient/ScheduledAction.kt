package app.ui.nutrient

/**
 * A start the view model runs once the farm's data is in the store ([TreatmentViewModel.invoke][app.dairy.tasks.TreatmentViewModel.invoke]):
 * [action] with the id of the choice that scheduled it (23 a land application).
 */
class ScheduledAction(@JvmField val action: () -> Unit, @JvmField val id: Int)
