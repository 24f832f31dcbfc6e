package app.screen

import kotlinx.coroutines.CoroutineScope

class LoadingStateJob(
    private val owner: BaseViewModel,
    private val block: suspend (CoroutineScope) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The flag brackets block: it is set before block starts and cleared once block ends,
        // also when it throws or is cancelled.
        owner.sharingConfig.activeState.value = true
        try {
            block(coroutineScope)
        } finally {
            owner.sharingConfig.activeState.value = false
        }
    }
}
