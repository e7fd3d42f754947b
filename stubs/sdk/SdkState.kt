// Bridge: sdk.SdkState is Instabug's Feature.State, the state the SDK is built with.
package sdk

typealias SdkState = com.instabug.library.Feature.State
