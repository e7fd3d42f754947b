package treatment

import com.salesforce.androidsdk.accounts.UserAccount

/** The record provider of the signed-in [account]'s store; CustomProductActivity makes one and keeps no reference. */
class SObjectProvider(private val account: UserAccount)
