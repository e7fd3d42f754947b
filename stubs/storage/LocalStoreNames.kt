// Bridge: other names the app calls SmartStore and its QuerySpec by (see README, stubs).
package storage

typealias LocalStore = com.salesforce.androidsdk.smartstore.store.SmartStore
typealias StoreQuery = com.salesforce.androidsdk.smartstore.store.QuerySpec
