/*
 * Hosts the dice board and turns view model streams into board animations, a click sound and a
 * shake trigger. Board clicks and shakes both call vm.roll, whose rolls stream drives
 * BoardView.roll, while the dice states stream rebuilds the board. The media player and the shake
 * sensor exist only while their state streams say on. onPause releases both, so they come back
 * only when those states are emitted again after the refresh calls in onResume.
 */
package net.dorbetix.dicing.ui.main

import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import androidx.activity.viewModels
import androidx.preference.PreferenceManager
import databinding.ActivityMainBinding
import net.dorbetix.dicing.R
import net.dorbetix.dicing.ui.common.ActivityInitializer
import net.dorbetix.dicing.ui.settings.SettingsActivity
import net.dorbetix.utils.rate.RatePrompt
import sensors.ShakeSensor
import util.EventObserver

class MainActivity : MainActivityBase() {

  companion object {
    @JvmStatic
    fun start(context: Context) {
      context.startActivity(Intent(context, MainActivity::class.java))
    }
  }
  private lateinit var binding: ActivityMainBinding

  private val vm: MainViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ActivityInitializer(this).apply()
    // Observers are registered before binding is assigned. This works because LiveData delivers
    // values only once the activity is started, which is after onCreate has set binding.
    bindObservers()
    binding = ActivityMainBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.board.setOnClickListener { vm.roll() }
    // The reset button opens settings through the view model; it does not reset the board.
    binding.resetButton.setOnClickListener { vm.openSettings() }
    showRatePrompt()
  }

  private fun bindObservers() {
    vm.diceStatesLive.observe(this@MainActivity) {
      binding.board.setDiceStates(it)
    }
    vm.rollsLive.observe(this@MainActivity, EventObserver { points ->
      binding.board.roll(points)
    })
    vm.settingsEventsLive.observe(this@MainActivity, EventObserver {
      SettingsActivity.start(this@MainActivity)
    })
    vm.firstRunEventsLive.observe(this@MainActivity, EventObserver {
      // After 200 ms, grows the dice back with their current faces, undoing the collapse that
      // reset does for the intro event.
      binding.board.postDelayed({ binding.board.onRollEnd() }, 200)
    })
    vm.introEventsLive.observe(this@MainActivity, EventObserver {
      binding.board.reset()
    })
    vm.soundEventsLive.observe(this@MainActivity, EventObserver {
      playSound()
    })
    vm.soundStateLive.observe(this@MainActivity, EventObserver {
      if (it) startSound() else stopSound()
    })
    vm.shakeStateLive.observe(this@MainActivity, EventObserver {
      if (it) startShakeSensor() else stopShakeSensor()
    })
  }

  private var player: MediaPlayer? = null
  private var shakeSensor: ShakeSensor? = null

  private fun startSound() {
    // Returns early so a second MediaPlayer is not created while one is held.
    if (player != null) return
    player = MediaPlayer.create(this, R.raw.sound)
    // While a player exists, the volume keys control the music stream; stopSound switches them
    // back to the ring stream.
    volumeControlStream = AudioManager.STREAM_MUSIC
  }

  private fun stopSound() {
    player?.run {
      release()
      volumeControlStream = AudioManager.STREAM_RING
    }
    player = null
  }

  private fun playSound() {
    player?.run {
      start()
    }
  }

  private fun startShakeSensor() {
    // Returns early so repeated on states don't stack sensors.
    if (shakeSensor != null) return
    shakeSensor = ShakeSensor(getSystemService(SENSOR_SERVICE) as SensorManager)
        .apply {
          observe(
              this@MainActivity
          ) {
            // Each shake asks for a roll; BoardView ignores it while a roll is still animating.
            vm.roll()
          }
        }
  }

  private fun stopShakeSensor() {
    shakeSensor?.removeObservers(this@MainActivity)
    shakeSensor = null
  }

  override fun onPause() {
    // Frees the player and sensor while the activity is not in the foreground; onResume asks the
    // view model to refresh both states so they can be started again.
    stopSound()
    stopShakeSensor()
    super.onPause()
  }

  override fun onPostResume() {
    super.onPostResume()
    vm.showIntro()
  }

  override fun onResume() {
    super.onResume()
    vm.refreshDice()
    vm.refreshSoundState()
    vm.refreshShakeState()
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    // Asked each time the window regains focus; the view model decides whether the hint is shown.
    if (hasFocus) vm.showFirstRunHint()
  }

  private fun showRatePrompt() {
    RatePrompt.Builder(this, R.drawable.icon, R.string.rate_title)
        .setLifecycleOwner(this@MainActivity)
        .setListener(vm)
        .setPreferences(PreferenceManager.getDefaultSharedPreferences(this@MainActivity))
        .setFirstLaunchKey("pref_key_firstlaunch")
        .build()
  }
}
