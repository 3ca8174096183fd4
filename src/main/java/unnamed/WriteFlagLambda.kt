package unnamed

import kotlin.coroutines.Continuation

/** The edit block that sets one boolean flag among the store's entries. */
class WriteFlagLambda(
    private val key: String,
    private val value: Boolean,
    // each invoke brings its own continuation
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (MutableMap<String, Any?>) -> Unit {
    override suspend fun invoke(entries: MutableMap<String, Any?>) {
        entries[key] = value
    }
}
