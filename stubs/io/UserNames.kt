// Bridge: the names the app calls the signed-in user's account by (stand-in
// com.salesforce.androidsdk.accounts.UserAccount; see README, stubs).
package io

typealias a_2 = com.salesforce.androidsdk.accounts.UserAccount
typealias CurrentUser = com.salesforce.androidsdk.accounts.UserAccount
