// Bridge: other names the app calls SmartStore and its QuerySpec by (stand-ins in
// com.salesforce.androidsdk.smartstore.store; see README, stubs).
package smartstore

typealias SmartStore = com.salesforce.androidsdk.smartstore.store.SmartStore
typealias QuerySpec = com.salesforce.androidsdk.smartstore.store.QuerySpec
