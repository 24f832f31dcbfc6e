/*
 * Checks that a RecyclerAdapterBase passes a tap on a row's bound view to itemClickListener,
 * together with that row's item. A Row holder shows item.toString() in a TextView. The adapter is
 * attached through RecyclerViewUtils and given two strings. After the looper lays out the list,
 * the second row is clicked.
 */
package recycler

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import views.RecyclerViewUtils

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecyclerAdapterBaseTest {
    private class Row(view: TextView) : RecyclerHolderBase(view) {
        override fun bind(position: Int, item: Any?) {
            (itemView as TextView).text = item.toString()
        }

        /**
         * The test clicks itemView, so it has to be among the views returned here for the tap to
         * reach the listener.
         */
        override fun boundViews(): Array<View> = arrayOf(itemView)
    }

    @Test
    fun aTapOnAClickableViewGivesTheRowsItem() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity)
        activity.setContentView(list)
        val adapter = object : RecyclerAdapterBase() {
            override fun createHolder(viewType: Int, inflater: LayoutInflater, parent: ViewGroup) = Row(TextView(parent.context))
        }
        val taps = mutableListOf<Pair<Any?, Any?>>()
        // Records each tap as a pair of the clicked view and its item.
        adapter.itemClickListener = { view: Any?, item: Any? -> taps += view to item }
        RecyclerViewUtils.setAdapter(list, adapter)
        adapter.setItems(listOf("06:15", "07:45"))
        // Layout runs on the main looper; without idling, findViewHolderForAdapterPosition finds
        // no holder.
        shadowOf(Looper.getMainLooper()).idle()

        // Position 1 holds 07:45, which the listener has to receive along with this exact view.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        row.performClick()
        assertEquals(listOf(row to "07:45"), taps)
    }
}
