/*
 * Base screen that builds itself from the layout named by getLayoutRes, puts a replaceable title
 * fragment into the toolbar and keeps one counted loading dialog. onCreate inflates the layout,
 * wires the toolbar, then runs onPrepare and onContentReady, skipping each once the activity is
 * finishing. Lifecycle changes are posted to RxBus as LifecycleSignal values. showLoadingDialog
 * and onSecondaryAction raise and lower loadingCount, so nested loads share the dialog.
 * Subscriptions handed out by provide are cleared in onDestroy.
 */
package com.garravio.base.ui.base

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.annotation.CallSuper
import android.support.annotation.DrawableRes
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import com.garravio.base.R
import rx.subscriptions.CompositeSubscription
import unnamed.LifecycleSignal
import unnamed.RxBus
import com.garravio.base.ui.pub.TitleFragment
import com.garravio.base.util.Analytics
import com.garravio.base.util.ContextHelper
import com.garravio.ui.ActionCallback
import com.garravio.ui.IProgressDialog
import com.garravio.util.Dialogs
import java.util.concurrent.atomic.AtomicInteger
import kotlin.properties.Delegates

abstract class BaseActivity : AppCompatActivity(), IProgressDialog {

    /**
     * Assigned only when layoutRes is above zero, and reading it before that throws.
     */
    var root by Delegates.notNull<View>()

    private val disposables = CompositeSubscription()

    val fm by lazy(LazyThreadSafetyMode.NONE) {
        supportFragmentManager
    }

    val toolbar by lazy {
        findViewById<View>(R.id.tool_bar) as? Toolbar
    }

    /**
     * Looks a view up in the content; a subclass may keep what it found.
     */
    open fun findCachedView(id: Int): View? = findViewById(id)

    private val loadingCount = AtomicInteger(0)
    /**
     * Read once while the object is being constructed, so an override must not rely on the
     * subclass's own fields; a value of 0 or less leaves the activity without content.
     */
    private var layoutRes = getLayoutRes()

    /**
     * Mode passed to the [TitleFragment]
     */
    open val titleMode: Int get() = 0

    /**
     * Implement in a child class to inflate layout on Activity creation
     */
    @LayoutRes
    abstract fun getLayoutRes(): Int


    /**
     * May be overridden to make preparation work for content drawing.
     * Is called on creation before [onContentReady]
     */
    open fun onPrepare() {}

    /**
     * Is called on content creation after the main content has been created
     */
    open fun onContentReady() {}

    /**
     * Override to customize icon
     *
     * @return icon res
     */
    @get:DrawableRes
    open val backIcon: Int
        get() {
            return R.drawable.ic_back
        }


    override fun setTitle(titleId: Int) {
        setTitle(getString(titleId))
    }

    override fun setTitle(sequence: CharSequence?) {
        super.setTitle(sequence)
        // The title is also passed on to the title fragment in custom_view, when that fragment is
        // a TitleFragment.
        val fragment: TitleFragment? = fm
                .findFragmentById(R.id.custom_view) as? TitleFragment
        if (fragment != null) {
            fragment.setTitle(sequence)
        }
    }

    /**
     * Sets up [TitleFragment]'s title bar
     */
    private fun setupToolbar() {
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        val backIcon = backIcon
        val fragment = createTitleFragment()
        if (fragment != null) {
            // The back icon, mode and click listener are applied only to a TitleFragment; any
            // other fragment is placed as it is.
            titleFragment = fragment
            (titleFragment as? TitleFragment)?.withFinishIcon(titleMode)
            fm.beginTransaction()
                    .replace(R.id.custom_view, fragment)
                    .commitAllowingStateLoss()
            if (titleFragment is TitleFragment) {
                (titleFragment as TitleFragment).setBackIconRes(backIcon)
                (titleFragment as TitleFragment).setBackClickListener(object : TitleFragment.OnBackClickListener {
                    override fun onBackClick(backClick: View?) {
                        this@BaseActivity.onBackClick(backClick)
                    }
                })
            }
        }
    }

    private var titleFragment: Fragment? = null

    private var loadingDialog: AlertDialog? = null


    override fun onPrimaryAction() {
        showLoadingDialog(getString(R.string.loading_info))
    }

    fun showLoadingDialog(info: CharSequence) {
        if (loadingDialog == null) {
            // Made on the first call only; cancelling it sends a RESULT_CANCELED message whose
            // handler calls onBackPressed.
            loadingDialog = Dialogs.showProgressDialog(ContextHelper.get(this), info, object : Handler() {
                override fun handleMessage(msg: Message) {
                    onBackPressed()
                }
            }.obtainMessage(Activity.RESULT_CANCELED))
        } else {
            loadingDialog!!.setMessage(info)
            val loading = loadingCount.get()
            // A dialog that already exists is shown again only when no load is counted. For
            // example, show, hide, show gives counts 1, 0, 1 and shows it again, while a second
            // show before any hide only changes the message.
            if (!isFinishing && loading <= 0) {
                loadingDialog!!.show()
            }
        }
        loadingCount.incrementAndGet()
    }

    override fun onSecondaryAction() {
        // Two shows followed by one call leaves the count at 1 and keeps the dialog up; the next
        // call brings it to 0 and dismisses it.
        val loading = loadingCount.decrementAndGet()
        if (loadingDialog != null && loading <= 0) {
            loadingDialog!!.dismiss()
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null discards the saved state, so fragments are not restored;
        // onSaveInstanceState below writes nothing either.
        super.onCreate(null)
        if (layoutRes > 0) {
            setContentView(layoutRes)
            root = findViewById<View>(android.R.id.content) as View
        }
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            setupToolbar()
        }
        // isFinishing is checked again before each hook, so finish() called in onPrepare also
        // skips onContentReady.
        if (!isFinishing) {
            onPrepare()
        }
        if (!isFinishing) {
            onContentReady()
        }
        RxBus.instance.post(LifecycleSignal(this, LifecycleSignal.Lifecycle.onCreate))
    }

    override fun onPause() {
        super.onPause()
        Analytics.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        Analytics.onResume(this)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // Do nothing
    }

    override fun onStop() {
        // Listeners hear onStop before the superclass stops, and onStart after it has started.
        RxBus.instance.post(LifecycleSignal(this, LifecycleSignal.Lifecycle.onStop))
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        RxBus.instance.post(LifecycleSignal(this, LifecycleSignal.Lifecycle.onStart))
    }

    open fun onBackClick(backClick: View?) {
        finish()
    }

    open fun createTitleFragment(): Fragment? {
        return TitleFragment()
    }

    @CallSuper
    override fun onDestroy() {
        // Listeners are told first, then the EventBus is cleared and the loading dialog
        // dismissed (its window would leak), before super.onDestroy.
        RxBus.instance.post(LifecycleSignal(this, LifecycleSignal.Lifecycle.onDestroy))
        disposables.clear()
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Subscriptions added here live until onDestroy clears them.
     */
    fun provide(): CompositeSubscription {
        return disposables
    }
}
