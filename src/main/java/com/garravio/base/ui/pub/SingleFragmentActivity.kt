package com.garravio.base.ui.pub

import android.content.Context
import android.content.Intent
import android.support.annotation.CallSuper
import android.support.v4.app.Fragment
import com.garravio.base.ui.base.BaseActivity
import kotlin.jvm.internal.DefaultConstructorMarker
import org.jetbrains.anko.bundleOf
import unnamed.R
import java.io.Serializable

open class SingleFragmentActivity : BaseActivity()
{

    companion object {

        /**
         * The Option travels as a serializable extra, so its fragment class and argument values
         * must be serializable.
         */
        fun createIntent(ctx: Context, option:Option): Intent {
            return Intent(ctx, SingleFragmentActivity::class.java)

                .putExtra("extra", option as Serializable)

        }

        /**
         * An option with its arguments listed one by one.
         */
        fun FragmentOption(title: String?, fragment: Class<out Fragment>, vararg args: Pair<String, Any?>) =
                SingleFragmentActivity.FragmentOption(title, fragment, args)

    }

    override fun getLayoutRes(): Int {
        return R.layout.act_single_fragment
    }

    @CallSuper
    override fun onContentReady() {

        if(options.title != null)
        {
            this.setTitle(options.title)
        }
        // The fragment class needs a public no-argument constructor, or newInstance throws.
        val bundle = options.fragmentClass.newInstance()!!
        bundle.setArguments(bundleOf(*options.args))
        // Because commitAllowingStateLoss is used, the replacement still happens after the state
        // has been saved, and it can be lost if the activity is later restored.
        this.fm.beginTransaction().replace(R.id.content, bundle).commitAllowingStateLoss()
    }

    /**
     * Read lazily from the intent the first time it is used; if the intent has no Option, the cast
     * fails.
     */
    open val options: Option by lazy { intent.getSerializableExtra("extra") as Option }


    open class Option(title:String?=null, fragment: Class<out Fragment>, args:Array<Pair<String, Any>>):Serializable
    {

        val title:String? = title
        val fragmentClass:Class<out Fragment> = fragment
        val args:Array<Pair<String, Any>> = args
    }

    /**
     * The Option that the callers build: its argument values may be null.
     */
    @Suppress("UNCHECKED_CAST")
    open class FragmentOption(title: String?, fragment: Class<out Fragment>, args: Array<out Pair<String, Any?>> = emptyArray()) :
            Option(title, fragment, args as Array<Pair<String, Any>>) {

        /**
         * The form in which Java callers leave the title out, that of a Kotlin call with a default
         * argument (null title, mask 1, no marker): the option has no title.
         */
        constructor(title: Class<*>?, fragment: Class<out Fragment>, args: Array<out Pair<String, Any?>>, mask: Int,
                    marker: DefaultConstructorMarker?) : this(null, fragment, args)
    }
}
