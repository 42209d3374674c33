/*
 * Runs a timed reward chest, with all times in whole seconds. When the stored chest time has
 * passed, opening the chest picks one of three reward kinds at random, shows it in a dialog, adds
 * it to a User counter and starts a three-hour wait. Every time value comes from currentTime,
 * which also writes the later of the clock and user.phoneTime back to User, so even reading
 * timeLeft updates stored state. The activity passes itself to the layout binding as its activity
 * variable.
 */
package quadalin.videobloger.feature.chest

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import cn.pedant.SweetAlert.SweetAlertDialog
import quadalin.videobloger.BaseActivity
import quadalin.videobloger.LotteryActivity
import quadalin.videobloger.MediaPlayerWrapper
import quadalin.videobloger.R
import quadalin.videobloger.User
import quadalin.videobloger.databinding.ActivityChestBinding
import quadalin.videobloger.utils.start

class ChestActivity : BaseActivity() {

    private val user: User by lazy { User(this) }
    /**
     * Seconds left before the chest can be opened, or 0 when chestTime is unset (0) or already
     * passed; e.g. chestTime 10800 at time 10000 gives 800, and at 11000 gives -800, which becomes
     * 0.
     */
    val timeLeft: Long
        get() {
            val time = user.chestTime
            val left = time - currentTime()
            return if (left < 0 || time == 0L) 0L else left
        }

    private lateinit var binding: ActivityChestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chest)
        binding.activity = this
        // The label is set only while a wait is running; otherwise the layout's own text stays.
        if (timeLeft > 0) {
            binding.chestTime.text = wordTime(timeLeft)
        }
    }

    fun onLottery() {
        Intent(this, LotteryActivity::class.java).start(this)
    }

    /**
     * Reports RESULT_OK to the caller whether or not the chest was opened.
     */
    fun onClose() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun onOpenChest() {
        // The reward kind is drawn before the time check, so a draw happens on every tap: 1 gives
        // skills, 2 gold and 3 diamonds; Kotlin ranges include both ends.
        val r = (1..3).random()
        if (timeLeft == 0L) {
            MediaPlayerWrapper.play(this, R.raw.success)
            when (r) {
                1 -> {
                    val q = (2..10).random()
                    SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setCustomImage(R.drawable.ic_skill)
                            .setTitleText(resources.getString(R.string.chest_get_free_skills, q))
                            .setContentText(resources.getString(R.string.chest_get_free_skills_content, q))
                            .setConfirmText(resources.getString(R.string.thanks))
                            .show()
                    user.freeSkills += q
                }
                2 -> {
                    val q = (100..300).random()
                    SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setCustomImage(R.mipmap.gold)
                            .setTitleText(resources.getString(R.string.chest_get_gold, q))
                            .setContentText(resources.getString(R.string.chest_get_gold_content, q))
                            .setConfirmText(resources.getString(R.string.thanks))
                            .show()
                    user.golds += q
                }
                3 -> {
                    val q = (1..2).random()
                    SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setCustomImage(R.mipmap.blue_diamond)
                            .setTitleText(resources.getString(R.string.chest_get_diamonds, q))
                            .setContentText(resources.getString(R.string.chest_get_diamonds_content, q))
                            .setConfirmText(resources.getString(R.string.thanks))
                            .show()
                    user.gems += q
                }
            }
            // The wait is 3 * 60 * 60 = 10800 seconds from the clock-guarded time, so the label
            // right after shows about 10800 / 60 = 180.
            user.chestTime = currentTime() + 3 * 60 * 60
            binding.chestTime.text = wordTime(timeLeft)
        } else {
            SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(resources.getString(R.string.chest_close))
                    .setContentText(resources.getString(R.string.chest_close_content))
                    .setConfirmText(resources.getString(R.string.ok))
                    .show()
        }
    }

    /**
     * Integer division drops the leftover seconds, so 10799 seconds becomes 179.
     */
    private fun wordTime(seconds: Long) =
            resources.getString(R.string.chest_left, seconds / 60)

    // Current time in seconds; never goes below the last seen time, so setting the clock back doesn't help
    private fun currentTime(): Long {
        // Wall clock in whole seconds since the epoch.
        val current = System.currentTimeMillis() / 1000
        val phoneTime = user.phoneTime
        // Every call stores the later of the reading and the stored one.
        user.phoneTime = maxOf(current, phoneTime)
        // If the clock reads earlier than the stored time, the stored time is returned; e.g.
        // stored 5000 and clock 4000 give 5000.
        return when {
            current < phoneTime -> phoneTime
            else -> current
        }
    }
}
