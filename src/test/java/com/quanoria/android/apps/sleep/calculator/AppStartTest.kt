package com.quanoria.android.apps.sleep.calculator

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
        val activity = Screen.start(System.getProperty("tab", "front"))
        val root = activity.window.decorView
        val texts = Screen.texts(root)
        texts.forEach(::println)
        // the banner: the ads stand-in's placeholder ad in the container
        assertEquals(listOf("Ad"), Screen.texts(activity.findViewById(R.id.ad_container)))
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

}
