package unnamed

import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * Registers handlers for RxBus events. Each handler is a subscription added to [subscriptions], so
 * it lives until its owner clears or unsubscribes that. Handlers run on the main thread, whichever
 * thread posted the event.
 */
class EventBuilder(private val subscriptions: CompositeSubscription) {

    /** Runs action for each event of the given type (or a subtype) posted from now on. */
    fun <T> on(type: Class<T>, action: (T) -> Unit) {
        // observeOn hands each event to the main thread before action runs, so handlers may touch
        // views; ofType also passes subtypes of type.
        subscriptions.add(RxBus.instance.stream
                .ofType(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { action(it) })
    }

    /** on for the event type named as the type argument. */
    inline fun <reified T : Any> on(noinline action: (T) -> Unit) = on(T::class.java, action)
}
