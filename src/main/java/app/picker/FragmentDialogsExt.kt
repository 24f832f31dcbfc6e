package app.picker

import android.os.Bundle
import dialog.BaseDialogFragment

/** Shows a dialog of type T with args under tag; see FragmentDialogs.showDialogFragment. */
inline fun <reified T : BaseDialogFragment> FragmentDialogs.showFragment(tag: String, args: Bundle) {
    showDialogFragment(T::class.java, tag, args)
}
