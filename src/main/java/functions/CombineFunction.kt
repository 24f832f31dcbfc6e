package functions

import app.front.CycleCalculator

/** The front list's combine step: the cycle times of the mode, clock and durations. */
class CombineFunction(private val calculator: CycleCalculator) : suspend (Any?, Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(sleepMode: Any?, now: Any?, cycle: Any?, fallAsleep: Any?): Any? =
        calculator.invoke(sleepMode, now, cycle, fallAsleep)
}
