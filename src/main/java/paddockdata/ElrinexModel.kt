package paddockdata

/** The add-paddock screen's model (PaddockActivity, x_2 kind 17): the view model that holds the farm's paddocks and creates new ones. */
typealias ElrinexModel = app.farm.navigation.AddElrinexViewModel
