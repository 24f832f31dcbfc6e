package app.descriptor

/** An event of the recommendation lib's feedback flow (see FeedbackEvents). */
data class StatusEvent(@JvmField val code: Int) {
    companion object {
        /** The feedback mail was opened. */
        const val FEEDBACK_SENT = 5
    }
}
