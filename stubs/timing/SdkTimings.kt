// Bridge: timing.SdkTimings holds the Instabug build timings that MainApplication's inlined build records.
package timing

object SdkTimings {
    @JvmField var buildStartTime: Long = 0L
    @JvmField var buildEndTime: Long = 0L
}
