package view.walk

import android.view.View
import androidx.core.view.children

// Yields the root first, then all its descendants depth-first.
internal fun ViewTreeWalker(root: android.view.View): Sequence<View> = sequence {
  yield(root)

  // Lazy, so children are read only as iteration reaches them.
  if (root is android.view.ViewGroup) {
    root.children.forEach {
      yieldAll(ViewTreeWalker(it))
    }
  }
}
