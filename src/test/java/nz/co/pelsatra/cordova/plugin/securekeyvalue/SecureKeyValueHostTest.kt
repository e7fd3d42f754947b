/*
 * Drives the SecureKeyValue Cordova plug-in from a Robolectric host. The host's CordovaInterface
 * answers with the activity, its context and a cached thread pool; its other methods do nothing,
 * return null or grant the permission. call wraps each action in a CallbackContext that queues
 * results, calls execute, then waits up to five seconds, so results sent later from the pool are
 * still caught. The single test sets, reads and removes values, checks they survive a new plug-in
 * instance, checks the error answers, and finally looks through the shared-preferences files for
 * plain text.
 */
package nz.co.pelsatra.cordova.plugin.securekeyvalue

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaInterface
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.CordovaPreferences
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Plays Cordova's part for the SecureKeyValue plug-in, as a web page's calls reach it: the plug-in is made as
 * Cordova's plugin manager makes it, each call goes through execute(action, rawArgs, callbackContext) and
 * waits for the PluginResult that the plug-in sends from Cordova's thread pool. Robolectric is the Android
 * device; the host is no part of this app, so its Application is Android's plain one. Prints each answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecureKeyValueHostTest {
    /**
     * create() runs the activity's onCreate, so the same object serves as both the activity and
     * the context.
     */
    private val hostActivity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
    /**
     * A cached pool starts threads as tasks need them; tearDown shuts it down after each test.
     */
    private val pool: ExecutorService = Executors.newCachedThreadPool()

    private val cordovaInterface = object : CordovaInterface {
        override fun startActivityForResult(command: CordovaPlugin?, intent: Intent?, requestCode: Int) = Unit
        override fun setActivityResultCallback(plugin: CordovaPlugin?) = Unit
        override fun getActivity(): AppCompatActivity = hostActivity
        override fun getContext(): Context = hostActivity
        override fun onMessage(id: String?, data: Any?): Any? = null
        override fun getThreadPool(): ExecutorService = pool
        override fun requestPermission(plugin: CordovaPlugin?, requestCode: Int, permission: String?) = Unit
        override fun requestPermissions(plugin: CordovaPlugin?, requestCode: Int, permissions: Array<String>?) = Unit
        // Every permission is reported as granted, so no permission request is ever made.
        override fun hasPermission(permission: String?) = true
    }

    @After
    fun tearDown() = pool.shutdown()

    /** The plug-in as Cordova's plugin manager makes it; no web view, as this host shows no page. */
    private fun newPlugin() =
        SecureKeyValue().apply { privateInitialize("SecureKeyValue", cordovaInterface, null, CordovaPreferences()) }

    /** One call from the page: the arguments from index 1 on (index 0, which execute never reads, is ""). */
    private fun call(plugin: CordovaPlugin, action: String, vararg args: String): Pair<Boolean, PluginResult?> {
        val results = LinkedBlockingQueue<PluginResult>()
        // Only sendPluginResult is overridden; Cordova's success and error calls end there, so
        // every kind of answer lands in the queue.
        val callbackContext = object : CallbackContext("SecureKeyValue$action", null) {
            override fun sendPluginResult(pluginResult: PluginResult) = results.put(pluginResult)
        }
        // The arguments reach execute as JSON text, the form in which the web bridge delivers
        // them.
        val handled = plugin.execute(action, JSONArray(listOf("", *args)).toString(), callbackContext)
        // poll gives null after five seconds with no answer; the print then shows "no answer", and
        // answer's !! fails.
        val result = results.poll(5, TimeUnit.SECONDS)
        println("$action${args.toList()} -> execute ${handled}, " +
            (result?.let { "${PluginResult.StatusMessages[it.status]}: ${text(it)}" } ?: "no answer"))
        return handled to result
    }

    private fun text(result: PluginResult) =
        if (result.messageType == PluginResult.MESSAGE_TYPE_NULL) null else result.strMessage

    /**
     * Fails unless the status is OK, then returns the text. The status is compared by ordinal
     * because the result holds it as an int.
     */
    private fun answer(call: Pair<Boolean, PluginResult?>) = call.second!!.let {
        assertEquals(PluginResult.Status.OK.ordinal, it.status)
        text(it)
    }

    @Test
    fun aPageKeepsGetsAndRemovesSecureValuesThroughThePlugin() {
        val plugin = newPlugin()
        assertEquals("farm-token", answer(call(plugin, "setItem", "farm-token", "s3cret-Token-42")))
        // The capitalised action must behave like setItem, so the test expects action names to
        // match without regard to case.
        assertEquals("herd", answer(call(plugin, "SETITEM", "herd", "Friesian 310")))
        assertEquals("s3cret-Token-42", answer(call(plugin, "getItem", "farm-token")))
        assertEquals("Friesian 310", answer(call(plugin, "getItem", "herd")))

        println("-- a new plug-in instance, as after a restart --")
        // A fresh instance must read what the first one stored, so the values have to live in the
        // device store and not in the plug-in object.
        val restarted = newPlugin()
        assertEquals("s3cret-Token-42", answer(call(restarted, "getItem", "farm-token")))
        assertEquals("Friesian 310", answer(call(restarted, "getItem", "herd")))

        assertEquals("herd", answer(call(restarted, "removeItem", "herd")))
        assertEquals(null, answer(call(restarted, "getItem", "herd")))
        assertEquals("s3cret-Token-42", answer(call(restarted, "getItem", "farm-token")))
        assertEquals(null, answer(call(restarted, "getItem", "never-set")))

        // A rejected key makes execute return false, yet an ERROR result carrying the message
        // still arrives.
        val emptyKey = call(restarted, "setItem", "", "value")
        assertFalse(emptyKey.first)
        assertEquals(PluginResult.Status.ERROR.ordinal, emptyKey.second!!.status)
        assertEquals("Unable to set secure key value, invalid key or value is null.", text(emptyKey.second!!))
        // Calling clear leaves execute returning false.
        assertFalse(call(restarted, "clear").first)

        // Only non-empty files under the app's shared_prefs directory are inspected, and at least
        // one must exist.
        val store = File(hostActivity.applicationInfo.dataDir, "shared_prefs").listFiles()!!.filter { it.length() > 0 }
        assertTrue(store.isNotEmpty())
        for (file in store) {
            val content = file.readText()
            println("The store's file on the host, ${file.name}:\n$content")
            // Neither stored value nor the key name may appear as plain text in any of those
            // files.
            for (plain in listOf("s3cret-Token-42", "Friesian 310", "farm-token")) assertFalse(plain in content)
        }
    }
}
