package unnamed

import android.view.View
import android.widget.TextView
import org.joda.time.DateTimeUtils
import java.util.concurrent.TimeUnit

/**
 * Counts down the time left to pay an order on its pay button: the window opens at [startMillis]
 * (when the order was created) and lasts [PAY_WINDOW_MINUTES]. While it runs the button reads its
 * own label followed by the minutes and seconds left; when it runs out, or is cancelled, the label
 * stands alone again. It only shows the time: the button stays usable throughout.
 */
open class CountDown(private val startMillis: Long, private val button: View) : Runnable {

    /**
     * Read once at construction; cancel restores this text, so a label set while counting is lost.
     */
    private val label: CharSequence = (button as? TextView)?.text ?: ""

    fun start() {
        // Removing first keeps a second start from running two tick chains at once.
        button.removeCallbacks(this)
        run()
    }

    fun cancel() {
        button.removeCallbacks(this)
        (button as? TextView)?.text = label
    }

    override fun run() {
        // DateTimeUtils' clock can be fixed in tests, so the countdown can be checked at a chosen
        // time.
        val left = startMillis + TimeUnit.MINUTES.toMillis(PAY_WINDOW_MINUTES) - DateTimeUtils.currentTimeMillis()
        if (left <= 0) {
            cancel()
            return
        }
        // Rounds up: 1 ms left shows 00:01 and 2500 ms shows 00:03, so 00:00 never shows.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(left + 999)
        (button as? TextView)?.text = String.format("%s %02d:%02d", label, seconds / 60, seconds % 60)
        // Ticks on the next whole second left.
        button.postDelayed(this, (left - 1) % 1000 + 1)
    }

    companion object {
        const val PAY_WINDOW_MINUTES = 30L
    }
}

/** The order list's name for [CountDown]; a row stops it before it shows another order. */
class CountdownTimer(startMillis: Long, button: View) : CountDown(startMillis, button) {
    fun stop() = cancel()
}

/** The order detail's name for [CountDown]. */
class PayCountDownTimer(startMillis: Long, button: View) : CountDown(startMillis, button)
