package treatment

import com.salesforce.androidsdk.accounts.UserAccount

/** The product provider of the signed-in [account]'s store; CustomProductActivity makes one and keeps no reference. */
class ProductProvider(private val account: UserAccount)
