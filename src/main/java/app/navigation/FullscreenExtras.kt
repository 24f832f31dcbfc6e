package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * Intent extras that make FullscreenActivity show a screen: the fragment's class name and its
 * arguments.
 */
object FullscreenExtras {
    const val FRAGMENT_CLASS = "fullscreenFragmentClass"
    const val FRAGMENT_ARGS = "fullscreenFragmentArgs"

    @JvmStatic
    fun forScreen(screen: KClass<out Fragment>, args: Bundle): Bundle = Bundle().apply {
        putString(FRAGMENT_CLASS, screen.java.name)
        putBundle(FRAGMENT_ARGS, args)
    }
}
