/*
 * Hosts a single fragment in its own layout and sets the title view from the Option passed under
 * the "extra" intent key.
 */
package com.valrelix.fs.ui.video

import com.valrelix.fs.R
import com.garravio.base.ui.pub.SingleFragmentActivity
import kotlinx.android.synthetic.main.activity_video_dialog.*

class VideoDialogActivity : SingleFragmentActivity() {

    override fun getLayoutRes() = R.layout.activity_video_dialog

    override fun onContentReady() {
        super.onContentReady()
        // The cast throws if the extra is absent or is not an Option.
        val option = intent.getSerializableExtra("extra") as SingleFragmentActivity.Option
        tvTitle.text = option.title
    }

    companion object
}
