package app.ads.fullscreen

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quanoria.android.apps.sleep.calculator.R
import kotlinx.coroutines.launch
import consent.ConsentHelper

/**
 * The no-fill screen (shown full screen by the no-fill block): asks the user to allow ads; its button asks for
 * consent again and closes the screen once ads may be requested.
 */
class NoFillFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val message = TextView(context).apply {
            setText(R.string.no_fill_message)
            gravity = Gravity.CENTER
        }
        val retry = Button(context).apply {
            setText(R.string.no_fill_retry)
            setOnClickListener { retry() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(message)
            addView(retry)
        }
    }

    private fun retry() {
        val activity = requireActivity() as AppCompatActivity
        viewLifecycleOwner.lifecycleScope.launch {
            ErrorToastCoroutine(activity, this@NoFillFragment).invoke(this)
            if (ConsentHelper.instance.canRequestAds()) activity.finish()
        }
    }
}
