// Bridge: the names lantaria/sync calls MobileSync's SyncState and its enums by (stand-in
// com.salesforce.androidsdk.mobilesync.util.SyncState; see README, stubs).
package syncstate

typealias SyncRecord = com.salesforce.androidsdk.mobilesync.util.SyncState
typealias SyncKind = com.salesforce.androidsdk.mobilesync.util.SyncState.Type
typealias SyncStatus = com.salesforce.androidsdk.mobilesync.util.SyncState.Status
typealias MergePolicy = com.salesforce.androidsdk.mobilesync.util.SyncState.MergeMode
