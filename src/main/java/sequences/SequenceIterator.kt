/*
 * Lazily walks a GeneratorSequence: initial() gives the first element, nextFunction gives each
 * later one from the previous, and the first null ends iteration.
 */
package sequences

private class SequenceIterator<T : Any>(private val sequence: GeneratorSequence<T>): Iterator<T> {
    private var nextState: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue
    private var nextValue: T? = null

    private fun calcNext() {
        // The previous value is non-null here, because state -1 is set only after next() returned
        // a value from state 1.
        nextValue = if (nextState == -2) sequence.initial() else sequence.nextFunction(nextValue!!)
        nextState = if (nextValue == null) 0 else 1
    }

    override fun next(): T {
        if (nextState < 0) {
            calcNext()
        }
        if (nextState == 0) {
            throw NoSuchElementException()
        }
        val result = nextValue as T
        // The following value is computed only when next or hasNext asks, so repeated hasNext
        // calls compute it once.
        nextState = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) {
            calcNext()
        }
        return nextState == 1
    }
}
