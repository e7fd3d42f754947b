package datasource

import com.salesforce.androidsdk.accounts.UserAccount

/** The org of the signed-in [user]; the whole herd treatment reaches it through [SyncDataSource]'s syncs. */
class RemoteDataSource(@JvmField val user: UserAccount)
