/*
 * Wraps an RxJava interval as a countdown timer: create sets the options, and start subscribes and
 * returns the Disposable the caller disposes to cancel. Each tick value goes to onTick, and
 * onFinish runs once the tick count reaches the period.
 */
package com.sylelor.candidate.views.ui.timer

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RxTimer private constructor(
    private val timerPeriodInterval: Long,
    private val countDownInterval: Long = 1L,
    private val delayPeriod : Long = 0L,
    private val intervalTimeUnit : TimeUnit = TimeUnit.SECONDS,
    private val repeat : Boolean = false
) {
    companion object {
        fun create(
            timerPeriodInterval: Long,
            countDownInterval: Long = 1L,
            intervalTimeUnit: TimeUnit = TimeUnit.SECONDS,
            delayPeriod : Long = 0L,
            repeat : Boolean = false
        ): RxTimer {
            return RxTimer(
                timerPeriodInterval = timerPeriodInterval,
                countDownInterval = countDownInterval,
                delayPeriod = delayPeriod,
                intervalTimeUnit= intervalTimeUnit,
                repeat = repeat
            )
        }
    }

    fun start(onFinish: () -> Unit, onTick: ((Long) -> Unit)? = null): Disposable {
        return setupTimer(onFinish, onTick)
    }

    private fun setupTimer(onFinish: () -> Unit, onTick: ((Long) -> Unit)?): Disposable {
        val rxTimer = Flowable
            .interval(delayPeriod,countDownInterval,intervalTimeUnit)
            .subscribeOn(Schedulers.io())
            .takeUntil { isComplete(it, timerPeriodInterval) }
            .doOnComplete { onFinish() }

        return if (repeat){
            // repeat resubscribes after each completion, so counting restarts at 0 after the
            // delay, onFinish runs every round, and only disposing stops it.
            rxTimer.repeat().subscribe { onTick?.invoke(it) }
        } else {
            rxTimer.subscribe { onTick?.invoke(it) }
        }
    }

    private fun isComplete(currentInterval: Long, periodInterval: Long): Boolean {
        return if (currentInterval == 0L) {
            false
        } else currentInterval == periodInterval
    }
}
