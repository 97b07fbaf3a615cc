/*
 * Runs a phone-and-code login screen. Requesting a code sends the phone number through the
 * presenter and starts a 60-second countdown that keeps the action button disabled. Submitting
 * passes the phone and code to the presenter. The ServiceCallback overrides react to results:
 * onResult fills in the phone and moves focus to the code field, and onFinished opens
 * IndexActivity and closes this screen. The buttons only work after onLoadData has attached their
 * listeners.
 */
package com.valrelix.fs.ui.mine

import android.os.Handler
import android.os.Message
import com.valrelix.fs.R
import com.valrelix.fs.ui.IndexActivity
import com.valrelix.fs.ui.WebActivity
import com.garravio.base.ui.base.BaseFragment
import com.garravio.util.AndroidUtils
import com.garravio.util.checkNotEmptyShowHint
import com.garravio.util.finishWithParams
import com.garravio.util.getTextString
import kotlinx.android.synthetic.main.act_login.*
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.internals.AnkoInternals
import unnamed.AppConstants
import org.jetbrains.anko.sdk15.listeners.onClick
import unnamed.RxBus
import unnamed.ServerClock
import unnamed.StartEvent
import unnamed.StopEvent

class LoginFragment : BaseFragment(), ServiceCallback {
    private val presenter: LoginPresenter by lazy {
        setupPresenter<LoginPresenter>()
    }

    override fun onResult(phone: String) {
        etPhone.setText(phone)
        etCode.requestFocus()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_login
    }

    fun submitLogin() {
        if (checkNotEmptyShowHint(etPhone, etCode)) {
            presenter.login(etPhone.getTextString(), etCode.getTextString())
        }
    }

    fun requestCode() {
        if (checkNotEmptyShowHint(etPhone)) {
            etCode.requestFocus()
            presenter.sendCode(etPhone.getTextString())
            // The message what value 60 starts the countdown, and the button stays disabled until
            // the handler reaches zero.
            countdownHandler.sendEmptyMessage(60)
            btnAction.isEnabled = false
        }
    }

    override fun onFinished() {
        AnkoInternals.internalStartActivity(ctx, IndexActivity::class.java, arrayOf())
        finishWithParams(this)
    }

    override fun onLoadData() {
        // make sure the presenter has been created
        presenter
        btnSub.onClick { submitLogin() }
        btnAction.onClick { requestCode() }
        // Any editor action submits, whatever actionId it has, and returning true consumes the
        // event.
        etCode.setOnEditorActionListener { v, actionId, event ->
            submitLogin()
            true
        }
        tvService.onClick { startActivity(WebActivity.createIntent(context, "注册协议", "url" to String.format("http://m.portal.example/%s", AppConstants.instance.getRegisterProtocolPage()))) }
    }

    // Counts down the seconds left until a new code may be requested; msg.what holds the remaining seconds
    private val countdownHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Drops any queued tick so only one countdown chain stays pending.
            removeCallbacksAndMessages(null)
            if (msg.what < 1) {
                btnAction.text = "获取验证码"
                btnAction.isEnabled = true
            } else {
                btnAction.text = "" + msg.what + "S"
                // Example: 60 shows "60S", then 59 one second later, and so on until 0 restores
                // the label and enables the button.
                sendEmptyMessageDelayed(msg.what - 1, 1000)
            }
        }
    }

    override fun onDestroy() {
        countdownHandler.removeCallbacksAndMessages(null)
        // Posts StartEvent if ServerClock is available, otherwise StopEvent.
        RxBus.instance.post(if (ServerClock.instance.isAvailable()) StartEvent() else StopEvent())
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        AndroidUtils.hideKeyboard(activity)
    }
}
