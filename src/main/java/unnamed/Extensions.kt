package unnamed

import android.app.Activity
import android.content.Context
import android.support.annotation.DimenRes
import android.support.annotation.DrawableRes
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.garravio.ui.ActionCallback
import com.garravio.util.ViewExtensionsKt
import org.jetbrains.anko.sdk15.listeners.__TextWatcher
import org.joda.money.Money
import rx.Observable
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import org.jetbrains.anko.backgroundColor as ankoBackgroundColor
import org.jetbrains.anko.ctx as ankoContext
import org.jetbrains.anko.dimen as ankoDimen
import org.jetbrains.anko.frameLayout as ankoFrameLayout
import org.jetbrains.anko.imageResource as ankoImageResource
import org.jetbrains.anko.imageView as ankoImageView
import org.jetbrains.anko.include as ankoInclude
import org.jetbrains.anko.layoutInflater as ankoLayoutInflater
import org.jetbrains.anko.sdk15.listeners.onClick as ankoOnClick
import org.jetbrains.anko.sdk15.listeners.textChangedListener as ankoTextChangedListener
import org.jetbrains.anko.support.v4.act as ankoAct
import org.jetbrains.anko.support.v4.ctx as ankoCtx
import org.jetbrains.anko.support.v4.startActivity as ankoStartActivity
import org.jetbrains.anko.support.v4.withArguments as ankoWithArguments

// The helpers the screens import from this package, under the names they use. Each one calls the
// Anko function or the app's own helper (RxHelper, MoneyUtils, ViewExtensionsKt) that does the work.

// Views: clicks and text watchers

fun View.onClick(l: (v: View?) -> Unit) = ankoOnClick(l)

/**
 * setOnClick and clickTo set the same listener as onClick. A View keeps one click listener, so the
 * last call wins.
 */
fun View.setOnClick(l: (v: View?) -> Unit) = ankoOnClick(l)

infix fun View.clickTo(l: (v: View?) -> Unit) = ankoOnClick(l)

fun TextView.textChangedListener(init: __TextWatcher.() -> Unit) = ankoTextChangedListener(init)

// Views: properties and images

/** Write-only, as in Anko: an ImageView does not keep the id of the resource it shows. */
var ImageView.imageResource: Int
    get() = ankoImageResource
    set(value) {
        ankoImageResource = value
    }

fun ImageView.setImageRes(@DrawableRes resId: Int) {
    ankoImageResource = resId
}

fun ImageView.bindImageRes(@DrawableRes resId: Int) {
    ankoImageResource = resId
}

/** Reads back only a plain colour background, as in Anko. */
var View.backgroundColor: Int
    get() = ankoBackgroundColor
    set(value) {
        ankoBackgroundColor = value
    }

/** The background colour, as backgroundColor. */
var View.color: Int
    get() = ankoBackgroundColor
    set(value) {
        ankoBackgroundColor = value
    }

/**
 * Returns the receiver as its own type, so the call can end a chain.
 */
fun <T : View> T.bindBackgroundTint(color: Int): T = ViewExtensionsKt.setBackgroundTint(this, color)

/**
 * The view must be made after ImageLoader.init has started Fresco.
 */
fun SimpleDraweeView.setImageUrl(url: String) = MoneyUtils.setImageUrl(this, url)

// Views built in code

inline fun Context.frameLayout(init: FrameLayout.() -> Unit): FrameLayout = ankoFrameLayout(init)

inline fun ViewManager.imageView(init: ImageView.() -> Unit): ImageView = ankoImageView(init)

/**
 * T must be the type of the layout's root view; another type fails the cast at run time.
 */
inline fun <T : View> Context.include(layoutId: Int, init: T.() -> Unit): T = ankoInclude(layoutId, init)

// Contexts and activities

val Context.layoutInflater: LayoutInflater
    get() = ankoLayoutInflater

/**
 * Returns whole pixels for the device, not the dp value written in the resource.
 */
fun Context.dimen(@DimenRes resource: Int): Int = ankoDimen(resource)

fun Context.asContext(): Context = ankoContext

fun contextOf(context: Context): Context = context.ankoContext

fun Activity.asActivity(): Activity = this

// Fragments

val Fragment.act: Activity
    get() = ankoAct

/**
 * act and ctx both come from the fragment's activity, so read them only while the fragment is
 * attached.
 */
val Fragment.ctx: Context
    get() = ankoCtx

/**
 * Each pair becomes an intent extra; a value of a type that extras cannot hold fails at run time.
 */
inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
        ankoStartActivity<T>(*params)

/**
 * Sets a new arguments bundle from the pairs, replacing any the fragment had, and returns the
 * fragment.
 */
fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T = ankoWithArguments(*params)

/**
 * A top-level function of a fragment and pairs compiles to the same JVM signature as the extension
 * above; the JvmName keeps them apart.
 */
@JvmName("withArgumentsOf")
fun <T : Fragment> withArguments(fragment: T, vararg params: Pair<String, Any?>): T =
        fragment.ankoWithArguments(*params)

fun <T : Fragment> T.withArgs(vararg params: Pair<String, Any?>): T = ankoWithArguments(*params)

/** The one-pair form, written infix: fragment withArgs ("key" to value). */
infix fun <T : Fragment> T.withArgs(param: Pair<String, Any?>): T = ankoWithArguments(param)

// Rx

fun errorAction(error: Throwable) = RxHelper.errorAction(error)

/**
 * The extension form below has the same JVM signature, hence its own JvmName.
 */
fun <T> loadingTransformer(loading: ActionCallback): Observable.Transformer<T, T> =
        RxHelper.loadingTransformer(loading)

/** The same transformer, with the calling presenter (or other callback) as the loading callback. */
@JvmName("loadingTransformerOf")
fun <T> ActionCallback.loadingTransformer(): Observable.Transformer<T, T> = RxHelper.loadingTransformer(this)

fun Subscription.bindSubscription(sub: CompositeSubscription) = RxHelper.bindSubscription(this, sub)

@JvmName("bindSubscriptionTo")
fun bindSubscription(subscription: Subscription, sub: CompositeSubscription) =
        RxHelper.bindSubscription(subscription, sub)

// Money

fun Money.format(): String = MoneyUtils.format(this)

@JvmName("formatAmount")
fun format(money: Money): String = MoneyUtils.format(money)

fun getDefaultCurrency(): Money = MoneyUtils.getDefaultCurrency()
