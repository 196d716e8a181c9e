package nemesis

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

// The parts of ServiceHub's flow kinds (12-15). In Kotlin: each one suspends.

/** onStart's collector: emits to the downstream collector only from the coroutine it was made in. */
class SafeFlowCollector(private val collector: FlowCollector<Any?>, private val collectContext: CoroutineContext) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        check(currentCoroutineContext()[Job] === collectContext[Job]) { "Flow invariant is violated: emission from another coroutine" }
        collector.emit(value)
    }

    // Nothing is held across emissions here, so there is nothing to release.
    fun releaseIntercepted() {
    }
}

object FlowErrors {
    /** Collects the upstream into the collector; a failure of the upstream comes back, one of the collector is thrown. */
    @JvmStatic
    suspend fun catchFailure(upstream: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? {
        var downstreamFailure: Throwable? = null
        try {
            upstream.collect { value ->
                try {
                    collector.emit(value)
                } catch (e: Throwable) {
                    downstreamFailure = e
                    throw e
                }
            }
        } catch (e: Throwable) {
            if (e === downstreamFailure || e is CancellationException) {
                throw e
            }
            return e
        }
        return null
    }
}

/** Thrown by [owner] to stop the upstream's collection early. */
class FlowAbortException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")

/** takeWhile's collector: passes values on while the predicate holds, then aborts the collection. */
class AbortingCollector(private val predicate: suspend (Any?) -> Any?, private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (predicate(value) == true) {
            collector.emit(value)
        } else {
            throw FlowAbortException(this)
        }
    }
}

/** The last key that a [RefCollector] passed on. */
class ValueRef {
    @JvmField
    var isSet = false
    @JvmField
    var value: Any? = null
}

/** distinctUntilChangedBy's collector: passes a value on when its key differs from the last one passed. */
class RefCollector(private val last: ValueRef, private val collector: FlowCollector<Any?>, private val keySelector: suspend (Any?) -> Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val key = keySelector(value)
        if (!last.isSet || last.value != key) {
            last.isSet = true
            last.value = key
            collector.emit(value)
        }
    }
}
