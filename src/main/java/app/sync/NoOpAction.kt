/*
 * Maps one Sales_Document_Item__c record between nineteen nullable String properties and its JSON
 * form. Every property is text, so each one in populateJson goes through jsonValue and putOpt and
 * none is forced into the output the way an Int would be. Reading a record goes through the
 * companion's RecordParser, which fills the properties in declaration order. The class also
 * reports its object name so callers can route it.
 */
package app.sync

import sobject.jsonValue
import app.sync.RecordParser
import org.json.JSONObject
import sobject.ItemContent

/**
 * Content of a Sales_Document_Item__c record: one property per field, in the order RecordParser (kind 4)
 * reads them. Fields stay null until set; populateJson writes them back under their field names.
 */
data class NoOpAction(
    @JvmField var id: String? = null,
    @JvmField var name: String? = null,
    @JvmField var isVisible: String? = null,
    @JvmField var parentSalesDocument: String? = null,
    @JvmField var parentSalesDocumentItem: String? = null,
    @JvmField var productId: String? = null,
    @JvmField var productDescription: String? = null,
    @JvmField var lastUpdatedDateTime: String? = null,
    @JvmField var purchaseOrderReference: String? = null,
    @JvmField var quantity: String? = null,
    @JvmField var salesOrderReference: String? = null,
    @JvmField var uniqueId: String? = null,
    @JvmField var unitCode: String? = null,
    @JvmField var deliveryReference: String? = null,
    @JvmField var lineNumber: String? = null,
    @JvmField var lastModifiedDate: String? = null,
    @JvmField var distributor: String? = null,
    @JvmField var lastModifiedByName: String? = null,
    @JvmField var dataSourceVersion: String? = null,
) : ItemContent {

    /**
     * Constant object name shared by every instance, used to identify this content type.
     */
    override fun getSObjectType(): String = "Sales_Document_Item__c"

    /**
     * Extends the caller's JSONObject in place and returns it. The keys mirror the properties one
     * to one, except that id is not among the keys written here.
     */
    override fun populateJson(json: JSONObject): JSONObject {
        json.putOpt("Name", jsonValue(name))
        json.putOpt("Is_Visible__c", jsonValue(isVisible))
        json.putOpt("Parent_Sales_Document__c", jsonValue(parentSalesDocument))
        json.putOpt("Parent_Sales_Document_Item__c", jsonValue(parentSalesDocumentItem))
        json.putOpt("Product__c", jsonValue(productId))
        json.putOpt("Product_Description__c", jsonValue(productDescription))
        json.putOpt("Last_Updated_DateTime__c", jsonValue(lastUpdatedDateTime))
        json.putOpt("Purchase_Order_Reference__c", jsonValue(purchaseOrderReference))
        json.putOpt("Quantity__c", jsonValue(quantity))
        json.putOpt("Sales_Order_Reference__c", jsonValue(salesOrderReference))
        json.putOpt("Unique_Id__c", jsonValue(uniqueId))
        json.putOpt("Unit_Code__c", jsonValue(unitCode))
        json.putOpt("Delivery_Reference__c", jsonValue(deliveryReference))
        json.putOpt("Line_Number__c", jsonValue(lineNumber))
        // LastModifiedDate has no __c suffix, and the flattened LastModifiedBy_Name key is built
        // the same way from a related field.
        json.putOpt("LastModifiedDate", jsonValue(lastModifiedDate))
        json.putOpt("Distributor__c", jsonValue(distributor))
        json.putOpt("LastModifiedBy_Name", jsonValue(lastModifiedByName))
        json.putOpt("Data_Source_Version__c", jsonValue(dataSourceVersion))
        return json
    }

    /**
     * Companion constants are exposed to Java as static fields.
     */
    companion object {
        /** Parses Sales_Document_Item__c soup entries into SObjectRecords holding this class. */
        @JvmField val SALES_DOCUMENT_ITEMS: RecordParser = RecordParser(4, 0)
        /**
         * Same instance as SALES_DOCUMENT_ITEMS, offered under the generic name that other content
         * classes also use.
         */
        @JvmField val PARSER: RecordParser = SALES_DOCUMENT_ITEMS
    }
}
