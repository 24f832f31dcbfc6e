package app.ui

import androidx.appcompat.app.AppCompatActivity

/** Removes the fragment under the tag, if there is one. */
fun AppCompatActivity.removeFragment(tag: String) {
    val fragment = supportFragmentManager.findFragmentByTag(tag) ?: return
    supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
}
