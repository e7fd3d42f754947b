/*
 * Upgrades an SQLite schema by picking, from the stored version, a fixed ordered chain of
 * ColumnMigration and IndexMigration steps and running it in one MigrationRunner call. The three
 * upgrade entry points d, f and g differ only in how far their chains reach, and each hands any
 * unmatched version to t. The same object also holds a Compose button for adding a treatment
 * record, small list helpers, and builders for SDK error messages passed to c_2.f. The only shared
 * state is two constant byte arrays, which nothing in this object reads.
 */
package com.bumptech.glide

import android.app.DatePickerDialog
import android.database.sqlite.SQLiteDatabase
import android.widget.DatePicker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController
import columns.ColumnMigration
import components.MainViewModel
import components.SubscribeAction
import crash.CrashReporter
import g0.c9_2
import indexes.IndexMigration
import java.util.Calendar
import java.util.Collections
import app.parked.k_2
import modifiers.noRippleClickable
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import app.dose.DoseOptions
import pickers.MonthlyNumberSectionItem
import treatment.TreatmentRecord
import lorrinex.MigrationRunner
import app.dairy.util.DairyUtils
import app.dairy.tasks.TreatmentViewModel
import app.withholding.c_2
import z1.n_2
import z1.*
import g0.*

object d_2 {

    // Four-byte constant exposed as a static Java field; its bytes are not read anywhere in this
    // object.
    @JvmField
    val c = byteArrayOf(112, 114, 111, 0)

    // Second four-byte constant, exposed the same way as c and likewise unread here.
    @JvmField
    val d = byteArrayOf(112, 114, 109, 0)

    // Tests the current version against the values 12, 14, 15, 17 and 18. On a match it runs the
    // steps that remain for that version and returns, so at most one chain runs per call.
    // targetVersion is used only when the call is forwarded to t.
    @JvmStatic
    fun d(database: SQLiteDatabase, currentVersion: Int, targetVersion: Int) {
        var ra_currentVersion = currentVersion

        // From 12 the full chain runs in the listed order, ColumnMigration(16) first and
        // ColumnMigration(18) last, all in one runner.
        if(ra_currentVersion == 12){
            MigrationRunner(
                arrayOf(
                    ColumnMigration(16),
                    IndexMigration(18, null),
                    ColumnMigration(17),
                    IndexMigration(19, null),
                    ColumnMigration(18))
                , 27)
                .migrate(database)
            return
        }

        // Each later starting version runs the same chain minus its leading steps. From 14 it
        // skips ColumnMigration(16). From 15 it also skips IndexMigration(18). From 17 it starts
        // at IndexMigration(19).
        if(ra_currentVersion == 14){
            MigrationRunner(
                arrayOf(
                    IndexMigration(18, null),
                    ColumnMigration(17),
                    IndexMigration(19, null),
                    ColumnMigration(18))
                , 27)
                .migrate(database)
            return
        }

        if(ra_currentVersion == 15){
            MigrationRunner(
                arrayOf(
                    ColumnMigration(17),
                    IndexMigration(19, null),
                    ColumnMigration(18))
                , 27)
                .migrate(database)
            return
        }

        if(ra_currentVersion == 17){
            MigrationRunner(
                arrayOf(
                    IndexMigration(19, null),
                    ColumnMigration(18))
                , 27)
                .migrate(database)
            return
        }

        // With a single step left, ColumnMigration(18) is migrated directly instead of through a
        // MigrationRunner.
        if(ra_currentVersion == 18){
            ColumnMigration(18).migrate(database)
            return
        }

        // Versions not matched above, such as 13, 16 or 19, reach t with the original arguments
        // unchanged.
        t(database, ra_currentVersion, targetVersion)
    }

    // Mirrors d, but every chain ends with IndexMigration(20). It also adds a branch for version
    // 19, so one more version is handled here before falling through to t.
    @JvmStatic
    fun f(database: SQLiteDatabase, currentVersion: Int, targetVersion: Int) {
        var ra_currentVersion = currentVersion

        if(ra_currentVersion == 12){
            MigrationRunner(
                arrayOf(
                    ColumnMigration(16),
                    IndexMigration(18, null),
                    ColumnMigration(17),
                    IndexMigration(19, null),
                    ColumnMigration(18),
                    IndexMigration(20,
                        null))
                , 27)
                .migrate(database)
            return
        }

        if(ra_currentVersion == 14){
            MigrationRunner(
                arrayOf(
                    IndexMigration(18, null),
                    ColumnMigration(17),
                    IndexMigration(19, null),
                    ColumnMigration(18),
                    IndexMigration(20,
                        null))
                , 27)
                .migrate(database)
            return
        }

        if(ra_currentVersion == 15){
            MigrationRunner(
                arrayOf(
                    ColumnMigration(17),
                    IndexMigration(19, null),
                    ColumnMigration(18),
                    IndexMigration(20,null))
                , 27)
                .migrate(database)
            return
        }

        if(ra_currentVersion == 17){
            MigrationRunner(
                arrayOf(
                    IndexMigration(19, null),
                    ColumnMigration(18),
                    IndexMigration(20,null))
                , 27)
                .migrate(database)
            return
        }

        // Unlike in d, version 18 now has two steps left, so they go through a runner.
        if(ra_currentVersion == 18){
            MigrationRunner(
                arrayOf(ColumnMigration(18),
                    IndexMigration(20, null),)
                , 27)
                .migrate(database)
            return
        }

        // From 19 only the final index step remains, so it runs on its own.
        if(ra_currentVersion == 19){
            IndexMigration(20,null)
                .migrate(database)
            return
        }

        // Versions outside 12, 14, 15, 17, 18 and 19 are forwarded to t unchanged.
        t(database, ra_currentVersion, targetVersion)
    }

    // Extends f's chains by appending ColumnMigration(19) to each one. It also adds a branch for
    // version 20. For example, a database at 17 runs IndexMigration(19), ColumnMigration(18),
    // IndexMigration(20) and then ColumnMigration(19).
    @JvmStatic
    fun g(database: SQLiteDatabase, currentVersion: Int, targetVersion: Int) {
        var ra_currentVersion = currentVersion

        if(ra_currentVersion == 12){
            MigrationRunner(
                arrayOf(
                    ColumnMigration(16),
                    IndexMigration(18, null),
                    ColumnMigration(17),
                    IndexMigration(19, null),
                    ColumnMigration(18),
                    IndexMigration(20,null),ColumnMigration(19))
                , 27)
                .migrate(database)
            return
        }

        if(ra_currentVersion == 14){
            MigrationRunner(
                arrayOf(
                    IndexMigration(18, null),
                    ColumnMigration(17),
                    IndexMigration(19, null),
                    ColumnMigration(18),
                    IndexMigration(20,null),
                    ColumnMigration(19))
                , 27)
                .migrate(database)
            return
        }

        if(ra_currentVersion == 15){
            MigrationRunner(
                arrayOf(
                    ColumnMigration(17),
                    IndexMigration(19, null),
                    ColumnMigration(18),
                    IndexMigration(20,null),
                    ColumnMigration(19))
                , 27)
                .migrate(database)
            return
        }

        if(ra_currentVersion == 17){
            MigrationRunner(
                arrayOf(
                    IndexMigration(19, null),
                    ColumnMigration(18),
                    IndexMigration(20,null),
                    ColumnMigration(19))
                , 27)
                .migrate(database)
            return
        }

        if(ra_currentVersion == 18){
            MigrationRunner(
                arrayOf(ColumnMigration(18),
                    IndexMigration(20, null),ColumnMigration(19))
                , 27)
                .migrate(database)
            return
        }

        if(ra_currentVersion == 19){
            MigrationRunner(
                arrayOf(IndexMigration(20, null),
                    ColumnMigration(19))
                , 27)
                .migrate(database)
            return
        }

        // Only the final column step remains from 20, so it runs without a runner.
        if(ra_currentVersion == 20){
            ColumnMigration(19)
                .migrate(database)
            return
        }

        // Any other version, including 21 and above, is handed to t.
        t(database, ra_currentVersion, targetVersion)
    }

    // Lays out a padded column holding one all-caps action button that shows treatmentTitle and
    // calls onAddTreament when clicked. Whether the button is enabled, and its colours, depend on
    // recordIndex alone.
    @Composable
    @JvmStatic
    fun c(
        title: String,
        treatmentName: String,
        onAddTreament : () -> Unit,
        treatmentTitle:String,
        isInitialInfected: Int = 1,
        recordIndex: Int = 0,
    ) {
        val padding = 12f
        Column (
            modifier = Modifier
                .padding(start = padding.dp, top = 24.dp, end = padding.dp, bottom = padding.dp)
                .wrapContentSize()
        ){
            // The same recordIndex < 5 test drives isEnabled and both colours. At recordIndex 4
            // the button is enabled, blue_primary with white text. At recordIndex 5 it is
            // disabled, and the background and text both use R.color.disable.
            SubscribeAction(
                modifier = Modifier
                    .padding(top = padding.dp, end = padding.dp, bottom = 20.dp)
                    .align(Alignment.Start),
                text = treatmentTitle,
                isEnabled = recordIndex < 5,
                backgroundColor = colorResource(id = if(recordIndex < 5) R.color.blue_primary else R.color.disable),
                textColor = colorResource(id = if(recordIndex<5) R.color.white else R.color.disable),
                onClick = {
                    onAddTreament()
                },
                isAllCapsText = true
            )
        }
    }

    // Returns a list view over the vararg array when it has elements. A call with no arguments
    // returns emptyList() instead.
    @JvmStatic
    fun <T> d0(vararg elements: T): List<T> {
        return if (elements.isNotEmpty()) elements.asList()
        else emptyList()
    }

    // Wraps the element in an immutable one-element list. Null is accepted, and calls to add or
    // remove on the result throw.
    @JvmStatic
    fun <T> c0(element: T): List<T> {
        return Collections.singletonList(element)
    }

    // Substitutes api into the braces and appends the exception's message. For example, api "show"
    // gives "Instabug failed to execute {show}". A null api is formatted as the text "null".
    @JvmStatic
    fun e0(api: String?, throwable: Exception) {
        val message = String.format("Instabug failed to execute {%s}", api)
        c_2.f("IBG-Core", message + " due to" + throwable.message)
    }

    @JvmStatic
    fun g0(api: String?) {
        // Builds the message for an API call made while the SDK is disabled and passes it to c_2.f
        // under the "IBG-Core" tag.
        val message = String.format("Instabug API {%s} was called while the SDK is disabled. To enable it, please call Instabug.enable().", api)
        c_2.f("IBG-Core", message)
    }

    @JvmStatic
    fun f0(api: String?) {
        // Same as g0, but for a call made before the SDK has been built, sent under the same tag.
        val message = String.format("Instabug API {%s} was called before the SDK is built. To build it, please call Instabug.Builder().build().", api)
        c_2.f("IBG-Core", message)
    }

}
