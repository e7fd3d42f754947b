// Bridge: the minified names the app calls SmartStore and its QuerySpec by (stand-ins in
// com.salesforce.androidsdk.smartstore.store; see README, stubs).
package cp

typealias s_2 = com.salesforce.androidsdk.smartstore.store.SmartStore
typealias i_2 = com.salesforce.androidsdk.smartstore.store.QuerySpec
