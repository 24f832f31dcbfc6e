/*
 * Checks the recommendation screen from start to finish. It builds the intent a caller would send,
 * with two AppInfo entries under the "appsInfo" argument, and starts FullscreenActivity with it.
 * It then reads the first two texts of each RecyclerView row. Finally it clicks every row's button
 * and collects the data of the ACTION_VIEW intent that each click starts.
 */
package app.recommend

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.more.AppInfo
import app.navigation.FullscreenExtras
import com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity
import com.quanoria.android.apps.sleep.calculator.AppRunner
import com.quanoria.android.apps.sleep.calculator.R
import com.quanoria.android.apps.sleep.calculator.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RecommendedAppsScreenTest {
    @Test
    fun eachRowShowsItsAppAndItsButtonOpensTheAppsLinkOrItsMarketPage() {
        // the screen as the recommendation start task opens it
        val apps = arrayListOf(
            AppInfo("com.example.notes", "img.example/notes.png", "Notes", "Write it down", 4.5, null),
            AppInfo("com.example.steps", "img.example/steps.png", "Steps", "Walk more", 4.0, "https://links.example/steps"),
        )
        // The extras carry the fragment class and its arguments. FullscreenActivity is started
        // with nothing else, so the shown fragment comes only from these extras.
        val intent = Intent(ApplicationProvider.getApplicationContext(), FullscreenActivity::class.java)
            .putExtras(FullscreenExtras.forScreen(RecommendationFragment::class, bundleOf("appsInfo" to apps)))
        val screen = Robolectric.buildActivity(FullscreenActivity::class.java, intent).setup().get()
        Screen.idle()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows are taken from the RecyclerView's attached children. This relies on both rows
        // fitting the w360dp-h640dp window set in @Config, so that child index matches list
        // position.
        val rows = (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }
        assertEquals(listOf("Notes", "Write it down"), Screen.texts(rows[0]).take(2))
        assertEquals(listOf("Steps", "Walk more"), Screen.texts(rows[1]).take(2))

        val opened = rows.map { row ->
            row.findViewById<View>(R.id.recommendation_button).performClick()
            // nextStartedActivity removes and returns the oldest started intent, so each click's
            // intent is read right after that click and before the next row is clicked.
            shadowOf(screen).nextStartedActivity.also { assertEquals(Intent.ACTION_VIEW, it.action) }.dataString
        }
        // The first app's link is null, so its button opens the market page built from its package
        // name. The second app has a link and opens it as given.
        assertEquals(listOf("market://details?id=com.example.notes", "https://links.example/steps"), opened)
    }
}
