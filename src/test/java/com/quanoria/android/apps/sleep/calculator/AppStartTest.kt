package com.quanoria.android.apps.sleep.calculator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanoria.android.apps.sleep.calculator.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/** The start: the app as Android starts it, then MainActivity on the tab named by -Dtab (front, saved, settings). */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStartTest {
    @Test
    fun start() {
        val before = System.currentTimeMillis()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tab = mapOf("front" to R.id.fd_home, "saved" to R.id.fd_alarm_bottom_nav, "settings" to R.id.fd_setting)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = tab.getValue(System.getProperty("tab", "front"))
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val texts = texts(root)
        texts.forEach(::println)
        if (System.getProperty("tab", "front") == "front") {
            // "Sleep now" with the default settings: 14 minutes to fall asleep, then cycles of 90 minutes
            assertEquals(listOf("Nap 01h44m", "Nap 03h14m", "Nap 04h44m", "Sleep 06h14m"), texts.filter { it.matches(Regex("(Nap|Sleep) \\d\\dh\\d\\dm")) }.take(4))
            val first = texts[texts.indexOf("Nap 01h44m") - 1]
            val expected = listOf(before, System.currentTimeMillis()).map { SimpleDateFormat("HH:mm").format(Date(it + 104 * 60_000)) }
            assertTrue("$first in $expected", first in expected)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
