package dialog

import java.io.Serializable

/**
 * What a dialog result answers: the button or item that closed a dialog. Result handlers take it
 * under this name.
 */
interface ResultDialog

/**
 * The action that closed a BaseDialogFragment. It travels in the result bundle under
 * "baseDialogAction" next to the dialog's result values.
 */
sealed class DialogAction : ResultDialog, Serializable

/** The positive button. */
data object PositiveAction : DialogAction()

/** The negative button, or the dialog closed without a button (back, outside tap, picker). */
data object NegativeAction : DialogAction()

/** The neutral button. */
data object NeutralAction : DialogAction()

/** A tapped item of the dialog's list; value is the item's index. */
data class DialogValueAction(@JvmField val value: Any?) : DialogAction()
