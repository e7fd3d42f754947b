// Bridge: another name the app calls SmartStore's QuerySpec by (see README, stubs).
package store

typealias QuerySpec = com.salesforce.androidsdk.smartstore.store.QuerySpec
