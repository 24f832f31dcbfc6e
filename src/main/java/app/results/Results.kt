package app.results

/** kotlin.Result forms that Java source can't write. */
object Results {
    /**
     * `new kotlin.Result(value)`: the Result holding [value] (a value, or the failure ResultKt.createFailure made),
     * boxed, as a coroutine block written in Java returns it.
     */
    @JvmStatic
    fun box(value: Any?): Any = Result.success(value)

    /** The value of a boxed kotlin.Result, or null when it holds a failure. */
    @JvmStatic
    fun getOrNull(result: Any): Any? = (result as Result<*>).getOrNull()
}
