/*
 * Ties the shared AgriProductsRepository to the Agricultural_Product__c soup. Its four overrides
 * name the parser, the object and the sync-down and sync-up entries, and it runs on
 * Dispatchers.IO.
 */
package repository

import app.elrinex.history.AgriProductsRepository
import app.land.AgriProductRequest
import app.sync.RecordParser
import com.salesforce.androidsdk.accounts.UserAccount
import kotlinx.coroutines.Dispatchers

/** The products (Agricultural_Product__c) of the user's store, with their syncs of R.raw.usersyncs. */
class ProductRepository(account: UserAccount) : AgriProductsRepository(account, Dispatchers.IO) {
    override fun getSyncTable(): RecordParser = AgriProductRequest.PARSER
    override fun getObjectName(): String = "Agricultural_Product__c"
    override fun getSyncDownName(): String = "syncDownAgriculturalProduct"
    override fun getSyncUpName(): String = "syncUpAgriculturalProduct"
}
