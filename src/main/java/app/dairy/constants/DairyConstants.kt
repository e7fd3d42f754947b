package app.dairy.constants

/** The app's fixed names that its screens compare records against. */
object DairyConstants {
    /** The record type of a paddock's grazing (Agrichemical_Application__c). */
    const val GRAZING_TYPE = "Grazing"
}
