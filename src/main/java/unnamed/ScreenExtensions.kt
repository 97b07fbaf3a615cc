package unnamed

import android.support.v4.app.Fragment
import com.garravio.base.ui.base.BaseActivity
import com.garravio.base.ui.base.BaseFragment

// The screen helpers the screens import from this package, under the names they use; each calls
// EventBlocks or LoginGuard.

/** Event handlers that live as long as the fragment's subscriptions. */
fun BaseFragment.withEventBlocks(init: EventBuilder.() -> Unit): EventBuilder = EventBlocks.create(this, init)

/** Event handlers that live as long as the activity's subscriptions. */
fun BaseActivity.create(init: EventBuilder.() -> Unit): EventBuilder = EventBlocks.create(this, init)

/**
 * Hands this fragment and the task to LoginGuard, which decides when, or whether, the task runs.
 */
fun Fragment.runWhenLoggedIn(task: () -> Unit) = LoginGuard.runWhenLoggedIn(this, task)
