/*
 * Checks under Robolectric that SoundPlayer sets the music stream volume through a
 * VolumeController, either at once or, with slow increase, in steps run by a coroutine on the main
 * looper. Each test starts a MediaPlayer, advances the looper's virtual clock with idleFor and
 * reads the stream level back from the AudioManager. The job field holds a rise in progress and
 * mediaPlayer holds the current sound.
 */
package player

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.audio.VolumeController
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoundPlayerTest {
    private lateinit var audio: AudioManager
    private lateinit var player: SoundPlayer
    /**
     * The main dispatcher runs on Robolectric's paused main looper, so a rise advances only when
     * idleFor moves the clock. tearDown cancels whatever is still running.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val max get() = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    private val level get() = audio.getStreamVolume(AudioManager.STREAM_MUSIC)

    @Before
    fun setUp() {
        audio = ApplicationProvider.getApplicationContext<Context>().getSystemService(AudioManager::class.java)
        player = SoundPlayer(VolumeController(audio))
    }

    @After
    fun tearDown() = scope.cancel()

    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun withoutSlowIncreaseTheVolumeIsSetAtOnce() {
        val sound = MediaPlayer()
        player.start(sound, 0.6, false, scope)

        assertSame(sound, player.mediaPlayer)
        // The fraction applies to the stream maximum and is truncated to an integer.
        assertEquals((0.6 * max).toInt(), level)
        assertNull(player.job)
    }

    @Test
    fun slowIncreaseRisesInStepsToTheVolume() {
        player.start(MediaPlayer(), 1.0, true, scope)
        // Slow increase sets 1/30 of the target at once, before any time passes.
        assertEquals((max / 30.0).toInt(), level)

        idleFor(15)
        // Fifteen seconds later the level is 16/30 of the maximum, which is one step per second
        // after the first.
        assertEquals((max * 16 / 30.0).toInt(), level)

        idleFor(14)
        // Fourteen more seconds reach step 30, the full level, and the finished rise clears job.
        assertEquals(max, level)
        assertNull(player.job)
    }

    @Test
    fun stopEndsTheRiseAndFreesThePlayer() {
        val sound = MediaPlayer()
        player.start(sound, 1.0, true, scope)
        idleFor(10)
        val reached = level

        player.stop()
        idleFor(30)

        // The level stays where it was at ten seconds because stop cancelled the rise.
        assertEquals(reached, level)
        assertNull(player.job)
        assertNull(player.mediaPlayer)
        // stop also released the sound, so its shadow reports END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).state)
    }

    @Test
    fun aNewSoundStopsTheOneBefore() {
        val first = MediaPlayer()
        player.start(first, 1.0, true, scope)
        val second = MediaPlayer()
        // Starting a second sound ends the first sound's rise. Thirty seconds later the level is
        // still 0.5 of the maximum.
        player.start(second, 0.5, false, scope)
        idleFor(30)

        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
        assertSame(second, player.mediaPlayer)
        assertEquals((0.5 * max).toInt(), level)
    }
}
