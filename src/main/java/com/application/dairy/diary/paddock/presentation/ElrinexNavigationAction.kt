/*
 * Wraps one of several follow-up actions on a TreatmentViewModel into a no-argument callback,
 * chosen by an integer code at construction. Codes that use the selection read farmList,
 * selectedIndex and userAccessMap as they stand at invoke time, so the selection has to be set
 * before the callback fires. The actions fall into four kinds. One records the farm choice in
 * encrypted preferences and starts a sync. Others open PaddockActivity or PhotoEvidenceActivity
 * with the selected aspireId, or open a browser link built from the session returned by
 * m5.m_2.m().l() or from a fixed guide address. Any other code calls k_2.T with the farm name and
 * logs an analytics event.
 */
package com.application.dairy.diary.paddock.presentation

import actions.ContextActions
import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import com.application.dairy.diary.MainApplication
import com.application.dairy.diary.paddock.PaddockActivity
import com.application.dairy.diary.photoevidence.PhotoEvidenceActivity
import com.salesforce.androidsdk.app.SalesforceSDKManager
import app.dairy.support.TreatmentUtils.cachedLabel
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.launch
import prefs.PreferenceUtils.getEncryptedPreferences
import app.dairy.tasks.TreatmentViewModel

class ElrinexNavigationAction : () -> Unit {
    private val context: Context
    private val viewModel: TreatmentViewModel
    /**
     * Selects the branch in invoke. Codes 0 to 6 have branches, and any other value, negative
     * included, takes the name-and-analytics fallback.
     */
    private val action: Int
    constructor(
        context: Context,
        viewModel: TreatmentViewModel,
        action: Int
    ) {
        this.context = context
        this.viewModel = viewModel
        this.action = action
    }

    /**
     * Identical to the first constructor apart from argument order.
     */
    constructor(
        viewModel: TreatmentViewModel,
        context: Context,
        action: Int
    ) {
        this.context = context
        this.viewModel = viewModel
        this.action = action

    }

    
    override fun invoke() {
        when (action) {
            0 -> {
                val user = viewModel.currentUser
                // A missing user or userId falls back to an empty id, which still goes through the
                // hashing below.
                var userId = if (user != null && user.userId != null) user.userId else ""
                // The preference key uses the SHA-256 hex of the user id when hashing succeeds
                try {
                    var digest: MessageDigest?
                    try {
                        digest = MessageDigest.getInstance("SHA-256")
                    } catch (e: NoSuchAlgorithmException) {
                        e.printStackTrace()
                        // If SHA-256 is unavailable, digest stays null and userId is left
                        // unhashed.
                        digest = null
                    }
                    digest?.reset()
                    if (digest != null) {
                        val hashBytes = digest.digest(userId.toByteArray())
                        if (hashBytes != null) {
                            // Each byte becomes two lowercase hex digits. Masking with 0xff keeps
                            // negative bytes positive, so -1 gives "ff" rather than a
                            // sign-extended value, and 10 gives "0a". A 32-byte digest yields 64
                            // characters.
                            userId =
                                hashBytes.joinToString("") { bytes: Byte -> String.format("%02x", bytes.toInt() and 0xff) }
                        }
                    }
                } catch (e: Exception) {
                }

                // The key is the hex hash followed by "_isFarmsSelected", or the raw id followed
                // by it when hashing was skipped or threw. Anything reading this flag has to build
                // the key the same way.
                getEncryptedPreferences().edit { putBoolean("${userId}_isFarmsSelected", true) }
                // ContextActions(3, context) is handed to syncSelectedFarms. The sync is launched
                // in viewModelScope, so invoke returns without waiting for it, and the sync is
                // cancelled if the view model is cleared.
                val properties = ContextActions(3, context)
                viewModel.viewModelScope.launch { viewModel.syncSelectedFarms(properties) }
            }

            1 -> {
                // There is no bounds check, so selectedIndex must be a valid index into
                // elrinexItems or get throws.
                val elrinexIntent = Intent(context, PaddockActivity::class.java)
                // The selected farm's aspireId travels under the extra key "Aspire_Id".
                elrinexIntent.putExtra(
                    "Aspire_Id",
                    viewModel.farmList.value
                        .get(viewModel.selectedIndex.value).aspireId
                )
                context.startActivity(elrinexIntent)
            }

            2 -> {
                val photoEvidenceIntent =
                    Intent(context, PhotoEvidenceActivity::class.java)
                val selectedElrinexId = viewModel.farmList.value
                    .get(viewModel.selectedIndex.value).aspireId
                photoEvidenceIntent.putExtra(
                    "Aspire_Id",
                    selectedElrinexId
                )
                // A elrinex with no accessDates entry sends an empty list rather than omitting the
                // extra.
                photoEvidenceIntent.putParcelableArrayListExtra(
                    "User_Access_Start_Date",
                    ArrayList(
                        viewModel.userAccessMap.value
                            .get(selectedElrinexId) ?: emptyList()
                    )
                )
                // Only an Activity context can start for a result, here with request code 118. Any
                // other context starts the screen plainly and gets no result back.
                if (context is Activity) {
                    context.startActivityForResult(
                        photoEvidenceIntent,
                        118
                    )
                } else {
                    context.startActivity(photoEvidenceIntent)
                }
            }

            3 -> {
                // Requires a non-negative selectedIndex. Code 3 does not otherwise use the
                // selection, so the upper bound is never checked here.
                if (viewModel.selectedIndex.value > -1) {
                    SalesforceSDKManager.n()
                    val session = m5.m_2.m().l()
                    var url: URL? = null
                    var host: String? = null
                    try {
                        // A malformed session.instanceServer leaves host null, and then no link is opened.
                        url = URL(session.instanceServer)
                    } catch (e: MalformedURLException) {
                    }
                    if (url != null) {
                        host = url.host
                    }

                    // Only a parsed, non-empty host builds a link. Otherwise the tap does nothing.
                    if (!host.isNullOrEmpty()) {
                        var url1 =
                            session.instanceServer + "/secur/frontdoor.jsp?sid=" +
                                    session.authToken + "&retURL=https://" +
                                    host +
                                    "/DDSupport"

                        if (!url1.startsWith(
                                "http://",
                                false
                            ) && !url1.startsWith(
                                "https://",
                                false
                            )
                        ) {
                            url1 = "http://" + url1
                        }

                        // FLAG_ACTIVITY_NEW_TASK is set because context may not be an Activity,
                        // and starting an activity from a non-Activity context requires that flag.
                        val intent = Intent(Intent.ACTION_VIEW, url1.toUri())

                        intent.apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        ContextCompat.startActivity(context, intent, null)
                    }
                }
            }

            4 -> {
                // Follows the same session and host steps as code 3, but retURL points to
                // /recordings with the selected farm's aspireId as the f parameter.
                if (viewModel.selectedIndex.value > -1) {
                    SalesforceSDKManager.n()
                    val session = m5.m_2.m().l()
                    var url: URL? = null
                    var host: String? = null
                    try {
                        url = URL(session.instanceServer)
                    } catch (e: MalformedURLException) {
                    }
                    if (url != null) {
                        host = url.host
                    }

                    if (!host.isNullOrEmpty()) {
                        // The selected index must also be in range of elrinexItems here.
                        val aspireID =
                            viewModel.farmList.value
                                .get(viewModel.selectedIndex.value).aspireId
                        var url =
                            session.instanceServer + "/secur/frontdoor.jsp?sid=" +
                                    session.authToken + "&retURL=https://" +
                                    host +
                                    "/recordings?f=" + aspireID

                        if (!url.startsWith(
                                "http://",
                                false
                            ) && !url.startsWith("https://", false)
                        ) {
                            url = "http://" + url
                        }

                        val intent = Intent(Intent.ACTION_VIEW, url.toUri())

                        intent.apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        ContextCompat.startActivity(context, intent, null)
                    }
                }
            }

            5 -> {
                // Opens a fixed guide address without touching the session. A non-negative index
                // is its only condition.
                if (viewModel.selectedIndex.value > -1) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        "http://support.example/guide".toUri()
                    )

                    intent.apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    ContextCompat.startActivity(context, intent, null)
                }
            }

            6 -> {
                // Follows the same session and host steps as code 3. Here retURL carries both a
                // farms and a season parameter.
                if (viewModel.selectedIndex.value > -1) {
                    SalesforceSDKManager.n()
                    val session = m5.m_2.m().l()
                    var url: URL? = null
                    var host: String? = null
                    try {
                        url = URL(session.instanceServer)
                    } catch (e: MalformedURLException) {
                    }
                    if (url != null) {
                        host = url.host
                    }

                    if (!host.isNullOrEmpty()) {
                        val aspireID =
                            viewModel.farmList.value
                                .get(viewModel.selectedIndex.value).aspireId
                        // A null aspireId becomes empty, leaving "farms=" with no value.
                        val str_aspireid = if (aspireID != null) aspireID else ""
                        val calendar = Calendar.getInstance()
                        val currentYear = calendar[Calendar.YEAR]
                        var financeYear = ""
                        // The season runs from June to May
                        if (calendar[Calendar.MONTH]
                            < Calendar.JUNE
                        ) {
                            // From January to May the season runs from last year to this year, so
                            // year Y gives "Y-1/Y". From June on it gives "Y/Y+1".
                            financeYear =
                                ((currentYear - 1).toString() + "/" + currentYear)
                        } else {
                            financeYear =
                                (currentYear.toString() + "/" + (currentYear + 1))
                        }
                        // Encoding turns the slash into %2F, so "Y/Y+1" is sent as "Y%2FY+1"
                        // inside the season parameter. The "UTF-8" charset name is always
                        // available on the JVM.
                        val scoreURLEncode = URLEncoder.encode(financeYear, "UTF-8")
                        var url =
                            session.instanceServer + "/secur/frontdoor.jsp?sid=" +
                                    session.authToken + "&retURL=https://" +
                                    host +
                                    "/web/s/preparing-for-your-assessment?farms=" +
                                    str_aspireid + "&season=" +
                                    scoreURLEncode

                        if (!url.startsWith(
                                "http://",
                                false
                            ) && !url.startsWith("https://", false)
                        ) {
                            url = "http://" + url
                        }

                        val intent = Intent(Intent.ACTION_VIEW, url.toUri())

                        intent.apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        ContextCompat.startActivity(context, intent, null)
                    }
                }
            }

            else -> {
                // With getOrNull, an out-of-range index, -1 included, yields an empty name instead
                // of throwing, and k_2.T is then skipped.
                val selectedElrinexName = viewModel.farmList.value.getOrNull(viewModel.selectedIndex.value)?.appFarmName.orEmpty()
                if (selectedElrinexName.length > 0) {
                    app.parked.k_2.T(context, selectedElrinexName)
                }
                val bundle = Bundle()
                var label = cachedLabel
                // A null or empty cachedLabel is logged as "Unknown" under Farm_Source_ID.
                if (label == null || label.isEmpty()) label = "Unknown"
                bundle.putString("Farm_Source_ID", label)
                // The event is logged on every fallback invoke, whether or not a farm name was
                // found.
                AnalyticsLogger.logEvent(
                    MainApplication.helper, "FarmPracticesScreenView_Red_Pages",
                    bundle
                )
            }
        }
    }
}
