package app.screen

import kotlinx.coroutines.CoroutineScope

class LoadingStateJob(
    private val owner: BaseViewModel,
    private val block: suspend (CoroutineScope) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The flag brackets block: it is set before block starts and cleared once block returns.
        owner.sharingConfig.activeState.value = true

        block(coroutineScope)

        owner.sharingConfig.activeState.value = false
    }
}
