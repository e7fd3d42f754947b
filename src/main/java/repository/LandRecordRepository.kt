package repository

import app.elrinex.history.AgriProductsRepository
import app.sync.RecordParser
import com.salesforce.androidsdk.accounts.UserAccount
import kotlinx.coroutines.Dispatchers

/**
 * The soup of one of a land application's objects (Agrichemical_Application__c, Product_Application__c,
 * Application_to_Block__c) with its syncs syncDown[name] and syncUp[name] of R.raw.usersyncs.
 */
class LandRecordRepository(account: UserAccount, private val parser: RecordParser, private val objectName: String, private val name: String) :
    AgriProductsRepository(account, Dispatchers.IO) {
    override fun getSyncTable(): RecordParser = parser
    override fun getObjectName(): String = objectName
    override fun getSyncDownName(): String = "syncDown$name"
    override fun getSyncUpName(): String = "syncUp$name"
}
