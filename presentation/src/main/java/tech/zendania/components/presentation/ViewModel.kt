package tech.zendania.components.presentation

import androidx.lifecycle.viewModelScope as lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Each dispatched action runs on its own, concurrently; every result it gives is folded into the
 * state and sent on as an effect. Effects wait in a channel until the screen collects them.
 */
abstract class ViewModel<A : Action, R : Result, S : InfiniteState, E : Effect>(initState: S) :
    androidx.lifecycle.ViewModel() {

    private val state = MutableStateFlow(initState)
    private val effects = Channel<E>(Channel.UNLIMITED)

    protected val viewModelScope: CoroutineScope get() = lifecycleScope

    protected abstract suspend fun A.process(): Flow<R>

    protected abstract fun S.plus(result: R): S

    protected abstract fun R.effect(): E

    fun dispatch(action: A) {
        viewModelScope.launch {
            action.process().collect { result ->
                state.update { it.plus(result) }
                effects.send(result.effect())
            }
        }
    }

    fun observeState(): Flow<S> = state

    fun observeSideEffect(): Flow<E> = effects.receiveAsFlow()
}
