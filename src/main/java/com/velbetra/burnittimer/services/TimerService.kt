/*
 * Runs a workout countdown as an Android service. A java.util.Timer fires every 100 ms, and each
 * tick hops to the main thread and subtracts the real elapsed milliseconds from the active step
 * and from the total. timeTick moves to the next step, plays step and last-seconds sounds,
 * vibrates, and refreshes the notification and listener. When the final step ends it stops the
 * service, passes the training with completedCount plus one to DbQueue, and bumps the completion
 * counter. The companion holds the shared state: timerData must be set before the service starts,
 * and running and instance gate TimerControl's pause and resume.
 */
package com.velbetra.burnittimer.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.velbetra.burnittimer.R
import app.db.DbQueue
import app.haptics.HapticFeedback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.TimerListener
import notifications.TimerNotification
import audio.SoundPlayer
import app.notification.input.DbOperation
import settings.prefs
import sounds.Sounds
import model.StepType
import app.timer.data.TimerProcessData
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

class TimerService : Service() {
    /**
     * Replaced on every startTimer call; after cancel it fires no further ticks.
     */
    @JvmField var timer: Timer? = null
    private lateinit var vibrator: HapticFeedback
    lateinit var sound: SoundPlayer
    /**
     * Seconds value last acted on, so the countdown sound and the preparation vibration react once
     * per change of the displayed second, not on every 100 ms tick.
     */
    private var lastDisplayedSeconds = 0
    private lateinit var notification: TimerNotification
    /**
     * Monotonic stamp of the last counted moment. startTimer and pause reset it, so time spent
     * stopped or paused is never counted.
     */
    private var lastTickNanos = System.nanoTime()
    /**
     * Atomic because the Timer thread reads it in run, while pause and resume set it on the main
     * thread.
     */
    @JvmField val paused = AtomicBoolean(false)
    /**
     * The start vibration and sound play only on the first startTimer call of this instance. Later
     * calls from goToStep or resume skip them.
     */
    private var needsSoundInit = true

    /**
     * idx must be a valid step index, or steps[idx] throws. The step restarts from its full time.
     * If the service is paused, the new timer's ticks are skipped until resume.
     */
    fun goToStep(idx: Int) {
        timer?.cancel()
        vibrator.playShortPattern()
        TimerControl.getTimerData().activeStepIndex = idx
        val step = TimerControl.getTimerData().steps[idx]
        step.timeLeft = step.timeFull
        TimerControl.getTimerData().computeTimeLeft()
        startTimer()
    }

    fun startTimer() {
        if (needsSoundInit) {
            vibrator.vibrateOneShotAlt()
            sound.reset()
            sound.soundId = Sounds.play(Sounds.items[1].res)
            needsSoundInit = false
        }
        // Without this reset, the first tick would count the time since the last stamp, such as a
        // whole pause.
        lastTickNanos = System.nanoTime()
        // One timer at a time: a resume after goToStep while paused must not leave a second one.
        timer?.cancel()
        timer = Timer()
        timer!!.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // Checked on the Timer thread to avoid launching needless work, and again on
                    // the main thread, since a pause or stop may land in between.
                    if (running && !paused.get()) {
                        GlobalScope.launch(Dispatchers.Main) {
                            if (running && !paused.get()) {
                                val nowNanos = System.nanoTime()
                                // The real elapsed time is measured instead of assuming 100 ms, so
                                // a late tick still counts fully. For example, 150_000_000 ns
                                // gives 150 ms. The stamp moves on by whole ms only, so the
                                // sub-millisecond remainder counts in the next tick.
                                val deltaMs = (nowNanos - lastTickNanos) / 1000_000
                                lastTickNanos += deltaMs * 1000_000
                                timeTick(deltaMs)
                            }
                        }
                    }
                }
            }, 0, 100)
    }

    /**
     * Clearing running makes any tick already launched on the main thread do nothing.
     */
    fun stopTimer() {
        notification.notificationManager.cancel(notification.notificationId)
        if (sound.streamId != -1) Sounds.stop(sound.streamId)
        sound.streamId = -1
        running = false
        timer?.cancel()
        this.stopSelf()
    }

    /**
     * Any overshoot carries into the next step. With 50 ms left and a 150 ms delta, the step
     * reaches -100, and a 30000 ms next step starts at 29900. Only one step is entered per tick,
     * so an overshoot longer than the next step is handled on the following tick.
     */
    fun timeTick(deltaMs : Long) {
        val oldStepIndex = TimerControl.getTimerData().activeStepIndex
        val oldStep = TimerControl.getTimerData().steps[TimerControl.getTimerData().activeStepIndex]
        oldStep.timeLeft -= deltaMs
        TimerControl.getTimerData().timeLeft -= deltaMs
        if (oldStep.timeLeft <= 0) {
            // There are more steps. With 3 steps, index 1 advances to 2, while index 2 ends the
            // workout.
            if (TimerControl.getTimerData().steps.size - 1 > TimerControl.getTimerData().activeStepIndex) {
                TimerControl.getTimerData().activeStepIndex++
                val newActiveStep = TimerControl.getTimerData().steps[TimerControl.getTimerData().activeStepIndex]
                newActiveStep.timeLeft = newActiveStep.timeFull + oldStep.timeLeft
                oldStep.timeLeft = 0
            }
            else {
                stopTimer()
                vibrator.playLongPattern()
                sound.reset()
                sound.soundId = Sounds.play(Sounds.items[prefs.soundWorkEnding].res)
                DbQueue.Enqueuer.enqueueWithId(
                    TimerControl.getTimerData().training.id,
                    DbOperation(
                        TimerControl.getTimerData().training.name,
                        TimerControl.getTimerData().training.prepareTime,
                        TimerControl.getTimerData().training.restTime,
                        TimerControl.getTimerData().training.sets,
                        TimerControl.getTimerData().training.cycles,
                        TimerControl.getTimerData().training.workTime,
                        TimerControl.getTimerData().training.setRestTime,
                        TimerControl.getTimerData().training.cooldownTime,
                        TimerControl.getTimerData().training.colorIndex,
                        TimerControl.getTimerData().training.completedCount + 1
                    )
                    ) {
                            res, training -> }
                // Read before the save, so comparing it afterwards shows whether raising
                // training_completed changed prefs.rank.
                val rankBefore = prefs.rank
                prefs.saveInt(prefs.trainingCompleted + 1, "training_completed")
                // The 2 s delay lets the finishing sound play first.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(2000)
                    Sounds.play(
                        if (rankBefore != prefs.rank)
                            R.raw.getnewrank_1_5s
                        else
                            R.raw.training_added_0_6s
                    )
                }
                listener?.showFinishScreen()
                // Returning skips the notification update below, because stopTimer has already
                // cancelled the notification.
                return
            }
        }
        // Reached only when this tick entered a new step, so each step's opening sound and
        // vibration fire once.
        if (TimerControl.getTimerData().activeStepIndex != oldStepIndex) {
            when (TimerControl.getTimerData().activeStep.type) {
                StepType.PREPARATION -> {
                    sound.reset()
                    sound.soundId = Sounds.play(Sounds.items[prefs.soundPreparation].res)
                }
                StepType.WORK -> {
                    sound.reset()
                    sound.soundId = Sounds.play(Sounds.items[prefs.soundWorkBeginning].res)
                }
                StepType.REST -> {
                    sound.reset()
                    sound.soundId = Sounds.play(Sounds.items[prefs.soundRestBeginning].res)
                }
            }
            vibrator.playShortPattern()
        }
        val ds = TimerControl.getTimerData().activeStep.secondsLeft
        if (lastDisplayedSeconds != ds) {
            // A streamId of -1 means no countdown stream is running. The stream starts once at 5 s
            // or less and is stopped again when a step with more time left shows up.
            if (TimerControl.getTimerData().activeStep.secondsLeft <= 5) {
                if (sound.streamId == -1) {
                    sound.streamId = Sounds.playForced(R.raw.last_seconds_1s, false)
                }
            }
            else {
                if (sound.streamId != -1) {
                    Sounds.stop(sound.streamId)
                }
                sound.streamId = -1
            }
            val step = TimerControl.getTimerData().activeStep
            // In the first step only, a preparation step also vibrates on each of its last 3
            // seconds.
            if (TimerControl.getTimerData().activeStepIndex == 0) {
                if (step.type == StepType.PREPARATION && step.secondsLeft <= 3) {
                    vibrator.vibrateOneShot()
                }
            }
            lastDisplayedSeconds = ds
        }
        // Runs on every tick, so the notification follows the remaining time.
        notification.updateTimer(
            TimerControl.getTimerData().activeStep,
            paused.get(),
            TimerControl.getTimerData().isLastStep
        )
        listener?.onStepChanged()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        vibrator = HapticFeedback(this)
        sound = SoundPlayer(this)
    }

    override fun onDestroy() {
        running = false
        timer?.cancel()
        instance = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart after the process was killed comes with no intent and no timer data,
        // so there is no workout to go on with.
        if (timerData == null) {
            // This also makes TimerControl.getTimerData safe below, since it asserts non-null.
            stopSelf()
            return START_NOT_STICKY
        }
        // Set before startTimer, so the first tick and TimerControl already see this service as
        // running.
        running = true
        instance = this
        TimerControl.getTimerData().computeTimeLeft()
        // Created here rather than in onCreate. stopTimer, timeTick and TimerControl use it, so
        // they need a start command that carried data.
        notification = TimerNotification(this)
        startTimer()
        notification.updateTimer(
            TimerControl.getTimerData().activeStep,
            paused.get(),
            TimerControl.getTimerData().isLastStep
        )
        // A sticky restart comes back with the companion state lost and is stopped by the check
        // above.
        return START_STICKY
    }

    object TimerControl {
        @JvmStatic
        fun getTimerData(): TimerProcessData {
            // Throws if no workout was set.
            return timerData!!
        }

        @JvmStatic
        fun pause() {
            // Does nothing unless a service is running and not already paused.
            if (!running) return
            val svc = instance ?: return
            if (running && !svc.paused.get()) {
                svc.paused.set(true)
                svc.timer!!.cancel()
                val nowNanos = System.nanoTime()
                // Counts the partial interval since the last tick before stopping, so up to 100 ms
                // is not lost. The stamp then moves to now.
                val deltaMs = (nowNanos - svc.lastTickNanos) / 1000_000
                svc.lastTickNanos = nowNanos
                svc.timeTick(deltaMs)
                svc.sound.reset()
                svc.sound.soundId = Sounds.play(R.raw.pause)
                // Pauses the countdown stream with the timer, so it does not keep sounding.
                if (svc.sound.streamId != -1) Sounds.pool.pause(svc.sound.streamId)
                listener?.setPaused(true)
                svc.notification.updateTimer(
                    getTimerData().activeStep,
                    svc.paused.get(),
                    getTimerData().isLastStep
                )
            }
        }

        @JvmStatic
        fun resume() {
            if (!running) return
            val svc = instance ?: return
            if (running && svc.paused.get()) {
                svc.paused.set(false)
                // startTimer resets the stamp, so the paused interval is never subtracted.
                svc.startTimer()
                svc.sound.reset()
                svc.sound.soundId = Sounds.play(R.raw.play_after_pause)
                // Continues a countdown stream that pause had paused.
                if (svc.sound.streamId != -1) Sounds.pool.resume(svc.sound.streamId)
                listener?.setPaused(false)
                svc.notification.updateTimer(
                    getTimerData().activeStep,
                    svc.paused.get(),
                    getTimerData().isLastStep
                )
            }
        }
    }

    companion object {
        @JvmField var running = false
        /**
         * Set by the caller before the service starts. The service reads it through
         * TimerControl.getTimerData.
         */
        @JvmField var timerData: TimerProcessData? = null
        /**
         * Set in onStartCommand and cleared in onDestroy. TimerControl reaches the service through
         * it.
         */
        @JvmField var instance: TimerService? = null
        /**
         * Receives the step, pause and finish callbacks from this service.
         */
        @JvmField var listener: TimerListener? = null
    }
}
