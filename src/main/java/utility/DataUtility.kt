package utility

import com.salesforce.androidsdk.accounts.UserAccount

/** The data helpers of the signed-in [account]; CustomProductActivity makes one and keeps no reference. */
class DataUtility(private val account: UserAccount)
