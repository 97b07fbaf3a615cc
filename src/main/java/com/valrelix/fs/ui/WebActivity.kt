/*
 * Hosts a WebFragment in a single-fragment activity, opened with an intent from the companion
 * factory. Back presses step through the web history before closing the screen. A ResumeEvent logs
 * the user out, finishes this task's activities and starts the login screen.
 */
package com.valrelix.fs.ui

import android.content.Context
import android.content.Intent
import android.support.v4.app.ActivityCompat
import android.view.View
import com.valrelix.fs.R
import com.valrelix.fs.ui.mine.LoginActivity
import com.valrelix.fs.ui.yuesao.WebPresenter
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.base.ui.pub.WebFragment
import java.io.Serializable
import unnamed.ResumeEvent
import unnamed.ServerClock
import unnamed.contextOf
import unnamed.create

class WebActivity : SingleFragmentActivity(), PageViewContract {

  /** What builds the web screen's intent (its companion): the title, then the arguments, "url" among them. */
  interface IntentFactory {
    fun createIntent(ctx: Context, url: String?, vararg args: Pair<String, Any?>): Intent
  }

  companion object : IntentFactory {
    /**
     * The url and the argument pairs travel together as one Serializable FragmentOption under the
     * "extra" key.
     */
    override fun createIntent(ctx: Context, url: String?, vararg args: Pair<String, Any?>): Intent =
        Intent(ctx, WebActivity::class.java)
            .putExtra("extra", SingleFragmentActivity.FragmentOption(url, WebFragment::class.java, args) as Serializable)
  }

  private val presenter: WebPresenter by lazy { getPresenter(WebPresenter::class.java) }

  override fun getLayoutRes(): Int = R.layout.act_single_fragment

  override fun onContentReady() {
    super.onContentReady()
    create {
      // The session is cleared before finishAffinity removes the task's activities, so the login
      // screen starts with no user logged in.
      on<ResumeEvent> {
        ServerClock.logout()
        ActivityCompat.finishAffinity(this@WebActivity)
        startActivity(LoginActivity.createIntent(contextOf(this@WebActivity)))
      }
    }

    // reading the lazy property attaches the presenter fragment
    presenter
  }

  override fun onBackClick(v: View?) {
    onBackPressed()
  }

  override fun onBackPressed() {
    // This requires the content container to hold a WebFragment.
    val f = (fm.findFragmentById(R.id.content) as? WebFragment)!!
    if (f.canGoBack()) {
      f.goBack()
    } else {
      super.onBackPressed()
    }
  }

  /**
   * The title bar uses the ic_clear drawable.
   */
  override val titleMode: Int get() {
    return R.drawable.ic_clear
  }
}
