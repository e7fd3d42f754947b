// Bridge: sdk.SdkSettings is the Instabug settings holder that MainApplication's inlined build writes the
// app token to.
package sdk

object SdkSettings {
    @JvmField var token: String? = null
}
