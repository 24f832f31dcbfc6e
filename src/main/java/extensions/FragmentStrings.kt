@file:JvmName("FragmentStrings")

package extensions

import androidx.fragment.app.Fragment

/** The string resId in the fragment's context; the text "null" when the fragment has no context (as AppUtils.getString). */
fun getFragmentString(resId: Int, fragment: Fragment): String = fragment.context?.getString(resId).toString()
