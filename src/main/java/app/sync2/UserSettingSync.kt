package app.sync2

import app.elrinex.history.AgriProductsRepository
import app.sync.RecordParser
import com.salesforce.androidsdk.accounts.UserAccount
import kotlinx.coroutines.Dispatchers
import settings.UserSetting

/** The user's settings per farm (User_Setting__c) of the user's store, with their syncs of R.raw.usersyncs. */
class UserSettingSync(account: UserAccount) : AgriProductsRepository(account, Dispatchers.IO) {
    override fun getSyncTable(): RecordParser = UserSetting.PARSER
    override fun getObjectName(): String = "User_Setting__c"
    override fun getSyncDownName(): String = "syncDownUserSetting"
    override fun getSyncUpName(): String = "syncUpUserSetting"
}
