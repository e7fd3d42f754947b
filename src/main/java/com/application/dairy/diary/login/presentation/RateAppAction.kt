package com.application.dairy.diary.login.presentation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.application.dairy.diary.MainApplication
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * Runs the callback and opens the Play Store page of an app, selected by [mode].
 */
internal class RateAppAction(
    private val callback: () -> Unit,
    private val context: Context,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        // The destructuring only regroups values: obj is mode, while name.first and name.second
        // are the callback and the context.
        val (obj, name) = mode to (callback to context)
        when (obj) {
            0 -> RateAppOnCta(name.first, name.second)
            else -> RateAppTuCta(name.first, name.second)
        }
    }

    /** OnFarm: Open Play Store or fallback browser. */
        private fun RateAppOnCta(onConfirm: () -> Unit, ctx: Context) {
        // The callback runs before any intent is started, so it has already run even when both
        // startActivity calls fail.
        onConfirm()
        val appId = xq.m_2.p1("1", MainApplication.helper.appContext.getString(R.string.onFarm_appid))
        try {
            ctx.startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=$appId")))
        } catch (_: ActivityNotFoundException) {
            // Web fallback; if nothing handles this URI either, its ActivityNotFoundException
            // propagates to the caller.
            ctx.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=$appId")))
        }
    }

    /** Co-op: Open Play Store or fallback browser. */
        private fun RateAppTuCta(onConfirm: () -> Unit, ctx: Context) {
        onConfirm()
        val appId = xq.m_2.p1("1", MainApplication.helper.appContext.getString(R.string.app_my_coop))
        try {
            ctx.startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=$appId")))
        } catch (_: ActivityNotFoundException) {
            ctx.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=$appId")))
        }
    }
}
