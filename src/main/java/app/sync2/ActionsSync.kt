package app.sync2

import app.elrinex.history.AgriProductsRepository
import app.sync.RecordParser
import com.application.dairy.diary.paddock.model.Actions
import com.salesforce.androidsdk.accounts.UserAccount
import kotlinx.coroutines.Dispatchers

/** The farms' FEP actions (Actions__c) of the user's store, with their syncs of R.raw.usersyncs. */
class ActionsSync(account: UserAccount) : AgriProductsRepository(account, Dispatchers.IO) {
    override fun getSyncTable(): RecordParser = Actions.PARSER
    override fun getObjectName(): String = "Actions__c"
    override fun getSyncDownName(): String = "syncDownActions"
    override fun getSyncUpName(): String = "syncUpActions"
}
