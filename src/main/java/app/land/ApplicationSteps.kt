package app.land

import app.dose.DoseOptions
import app.sync.RecordParser
import org.json.JSONObject
import sobject.ItemContent
import sobject.SObjectParser

// The land application types' forms, each reading the application (Agrichemical_Application__c) it records.
// ActionLambda kind 4 picks one by the application type; the land application job builds them.
class ProductStep : SObjectParser(DoseOptions.productKey) {
    override fun parseFields(json: JSONObject): ItemContent = RecordParser(11).parseFields(json)
}
class ProductDetailStep : SObjectParser(DoseOptions.productDetailKey) {
    override fun parseFields(json: JSONObject): ItemContent = RecordParser(11).parseFields(json)
}
class ProductQuantityStep : SObjectParser(DoseOptions.productQuantityKey) {
    override fun parseFields(json: JSONObject): ItemContent = RecordParser(11).parseFields(json)
}
class AddProductFormStep : SObjectParser(DoseOptions.addProductFormKey) {
    override fun parseFields(json: JSONObject): ItemContent = RecordParser(11).parseFields(json)
}
