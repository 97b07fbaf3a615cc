package com.valrelix.fs.ui.mine

import android.support.v4.app.Fragment
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.valrelix.fs.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.util.checkNotEmptyShowHint
import com.garravio.util.getTextString
import com.garravio.util.hideKeyboard
import com.garravio.util.finishWithParams
import kotlinx.android.synthetic.main.fragment_change_name.*
import unnamed.ServerClock

class ChangeNameFragment : BaseFragment(), UserInfoListener {

    override fun getLayoutId(): Int = R.layout.fragment_change_name

    // Reuses the presenter fragment registered under its class name, or adds a new one.
    private val presenter: ChangeNamePresenter by lazy {
        var clsName = ChangeNamePresenter::class.java.canonicalName
        val presenter = fm.findFragmentByTag(clsName)
        var mPresenter: ChangeNamePresenter
        // A detached presenter is not reused; a fresh instance is made and added under the same
        // tag.
        if (presenter == null || presenter.isDetached) {
            mPresenter = Fragment.instantiate(context, clsName, null) as ChangeNamePresenter
            mPresenter.arguments = arguments
            // The container id 0 adds the presenter with no view, and committing with state loss
            // lets this run after state is saved.
            fm.beginTransaction().add(0, mPresenter, clsName).commitAllowingStateLoss()
        } else {
            mPresenter = presenter as ChangeNamePresenter
        }
        mPresenter
    }

    override fun onViewReady(view: View) {
        setHasOptionsMenu(true)
        etName.setText(ServerClock.instance.getName())
        // Every editor action submits, whatever the action id, and returning true marks it
        // handled; a hardware Enter key reports its down and its up, and only the down submits.
        etName.setOnEditorActionListener { v, actionId, event ->
            if (event == null || event.action == KeyEvent.ACTION_DOWN) submitName()
            true
        }
        // Forces the presenter to be created.
        presenter
    }

    /**
     * Hides the keyboard before finishWithParams() runs.
     */
    override fun onDataRefresh() {
        etName.hideKeyboard()
        finishWithParams()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.change_name, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Any menu item submits the name, since the change_name menu is the only one this fragment
     * inflates.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        submitName()
        return true
    }

    private fun submitName() {
        // Blank input shows a hint and is not sent to the presenter.
        if (checkNotEmptyShowHint(etName)) {
            presenter.changeName(etName.getTextString())
        }
    }

}
