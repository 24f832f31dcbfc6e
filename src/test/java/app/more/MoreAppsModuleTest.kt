/*
 * Checks that MoreAppsModule loads its list of other apps from a URL, served here by a local
 * HttpServer, and keeps it. Entries with a rating outside the accepted range, or with this app's
 * own package, are dropped, and unknown fields are ignored. A second module whose URL returns
 * something that is not a list still yields the stored list. Each test starts with the
 * recommendation preference store cleared, so no list from a previous run can pass.
 */
package app.more

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.AppLifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleInitializer
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.PreferenceStoreFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoreAppsModuleTest {
    /**
     * Port 0 lets the system pick a free port; url() reads the actual port after start.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private lateinit var app: Application

    /**
     * Every path answers 200 with the full body length and the given text.
     */
    private fun serve(path: String, body: String) = server.createContext(path) { exchange ->
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @Before
    fun startProcess() {
        app = ApplicationProvider.getApplicationContext()
        AppLifecycleManager.instance = null
        LifecycleInitializer().create(app)
        // The list is stored in this store, so clearing it makes the first load depend only on the
        // server.
        runBlocking { PreferenceStoreFactory.create(app, "recommendation-lib-android").edit { it.clear() } }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun theListIsReadFromItsAddressAndKeptForWhenItCantBeRead() {
        // Rating "4.5" parses to 4.5 and null stays null. "7" fails the range check, and the entry
        // for this app's own package is dropped. Only the first two entries are expected.
        serve("/apps.json", """[
            {"domain": "com.example.notes", "imageUrl": "img.example/notes.png", "name": "Notes", "description": "Write it down", "rating": "4.5", "firebaseUrl": null},
            {"domain": "com.example.steps", "imageUrl": "img.example/steps.png", "name": "Steps", "description": "Count steps", "rating": null, "firebaseUrl": "https://links.example/steps", "extra": 1},
            {"domain": "com.example.bad", "imageUrl": "img.example/bad.png", "name": "Bad", "description": "Rated out of range", "rating": "7", "firebaseUrl": null},
            {"domain": "${app.packageName}", "imageUrl": "img.example/self.png", "name": "Us", "description": "This app", "rating": "5", "firebaseUrl": null}
        ]""")
        serve("/broken.json", "<html>not a list</html>")
        val expected = listOf(
            AppInfo("com.example.notes", "img.example/notes.png", "Notes", "Write it down", 4.5, null),
            AppInfo("com.example.steps", "img.example/steps.png", "Steps", "Count steps", null, "https://links.example/steps"),
        )

        // Pointing mutex at the served path and then invoking it makes the module fetch and store
        // the list.
        val module = MoreAppsModule().also { it.mutex.url = url("/apps.json") }
        assertEquals(expected, runBlocking { module.mutex() })

        // next process: the address answers something that is not a list, the stored list is shown
        val next = MoreAppsModule().also { it.mutex.url = url("/broken.json") }
        // The HTML body cannot be read as a list, so the result comes from what the first module
        // stored.
        assertEquals(expected, runBlocking { next.mutex() })
    }
}
