/*
 * Plays vibration feedback through the system Vibrator: two fixed waveforms and a 500 ms single
 * pulse, each played once. Every play method first checks the "vibration_enabled" flag, where a
 * missing key counts as enabled. It then uses the VibrationEffect API on Android 8.0 (API 26) and
 * later, or the deprecated raw overloads on older releases.
 */
package app.haptics

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.activity.m_2

class HapticFeedback(context: Context) {
    val vibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    companion object {
        /**
         * Waveform timings are in ms and alternate off and on, starting with an off delay, so 0,
         * 80, 80, 80 gives two 80 ms pulses with an 80 ms gap.
         */
        @JvmField
        val SHORT_PATTERN = longArrayOf(0, 80, 80, 80)
        /**
         * Two 400 ms pulses separated by 100 ms, about 900 ms in all.
         */
        @JvmField
        val LONG_PATTERN = longArrayOf(0, 400, 100, 400)
    }

    fun playShortPattern() {
        if (!m_2.f.getBoolean("vibration_enabled", true)) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A repeat index of -1 plays the waveform once instead of looping it.
            vibrator.vibrate(VibrationEffect.createWaveform(SHORT_PATTERN, -1))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(SHORT_PATTERN, -1)
        }
    }

    fun playLongPattern() {
        if (!m_2.f.getBoolean("vibration_enabled", true)) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(LONG_PATTERN, -1))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(LONG_PATTERN, -1)
        }
    }

    fun vibrateOneShot() {
        if (!m_2.f.getBoolean("vibration_enabled", true)) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(500)
        }
    }

    fun vibrateOneShotAlt() {
        if (!m_2.f.getBoolean("vibration_enabled", true)) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(500)
        }
    }
}
