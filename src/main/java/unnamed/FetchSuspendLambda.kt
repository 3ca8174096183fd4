// SuspendLambda and Result.throwOnFailure are internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body with two modes, chosen by which constructor built it. With a SyncManager it
 * creates an operation over the given files and awaits it. Otherwise it passes the url through
 * flagKey, opens a preference store from the owner's context and runs a WriteFlagLambda through
 * StoreEditor.edit. Either way it suspends at most once, and the awaited value becomes its result.
 * create copies the mode's fields into a fresh instance, so each invoke runs its own state.
 */
class FetchSuspendLambda : SuspendLambda, Function2<CoroutineScope, Continuation<Any?>, Any?> {
    constructor(manager: SyncManager, continuation: Continuation<Any?>?, check: Boolean, files: LinkedHashSet<String>) : super(2, continuation) {
        this.manager = manager
        this.check = check
        this.files = files
    }

    constructor(url: String, owner: ContextHolder, callback: Boolean, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.url = url
        this.owner = owner
        this.callback = callback
    }

    // 0 before the first step, 1 once the awaited work has been started
    var label = 0
    /**
     * Set only by the first constructor; invokeSuspend and create test it for null to pick the
     * mode.
     */
    var manager: SyncManager? = null
    var files: LinkedHashSet<String>? = null
    var check: Boolean? = null
    var url: String? = null
    var owner: ContextHolder? = null
    var callback: Boolean? = null


    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as FetchSuspendLambda).invokeSuspend(Result.success(Unit))

    /**
     * Step 0 starts the work and returns either its value at once or the suspension marker. A
     * later resume re-enters with label 1, where a failure is rethrown and a success is passed on.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.throwOnFailure()
                if (manager != null) {
                    val operation = SyncManager.operationSource(
                        manager!!
                    ).createOperation(files!!, check!!)
                    // Set before starting the work so that a resume after suspension lands in step
                    // 1 rather than restarting.
                    label = 1
                    return suspend { operation.await() }.startCoroutineUninterceptedOrReturn(this)
                } else {
                    val key = flagKey(url!!)
                    // lateinit: throws if the holder has no context yet
                    val context = owner!!.context
                    val store = SharedPreferencesStoreKt.getSharedPreferencesDataStore(context)
                    val block = WriteFlagLambda(key, callback!!, null)
                    label = 1
                    return suspend { StoreEditor.edit(store, block) }.startCoroutineUninterceptedOrReturn(this)
                }
            }
            1 -> {
                result.throwOnFailure()
                return result.getOrNull()
            }
            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * The !! calls rely on the chosen mode's constructor having set that mode's fields.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        if (manager != null) FetchSuspendLambda(manager!!, completion as Continuation<Any?>, check!!, files!!)
        else FetchSuspendLambda(url!!, owner!!, callback!!, completion as Continuation<Any?>)
}
