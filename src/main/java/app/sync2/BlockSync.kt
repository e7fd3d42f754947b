package app.sync2

import app.elrinex.history.AgriProductsRepository
import app.sync.RecordParser
import com.salesforce.androidsdk.accounts.UserAccount
import kotlinx.coroutines.Dispatchers

/** The farms' paddocks (Block__c) of the user's store, with their syncs of R.raw.usersyncs. */
class BlockSync(account: UserAccount) : AgriProductsRepository(account, Dispatchers.IO) {
    override fun getSyncTable(): RecordParser = block.Item.PARSER
    override fun getObjectName(): String = "Block__c"
    override fun getSyncDownName(): String = "syncDownBlock"
    override fun getSyncUpName(): String = "syncUpBlock"
}
