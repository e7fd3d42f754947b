package viewmodel

/** The custom product list's view model is the app's one view model. */
typealias ProductsViewModel = app.dairy.tasks.TreatmentViewModel
