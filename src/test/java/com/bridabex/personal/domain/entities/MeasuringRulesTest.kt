package com.bridabex.personal.domain.entities

import com.bridabex.personal.domain.entities.MeasurementProgressState.COLLECTING
import com.bridabex.personal.domain.entities.MeasurementProgressState.STABILIZING
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/**
 * The timing rules of a measurement, on the clock they read (System.currentTimeMillis and
 * threeten's Instant.now), instrumented here to follow Robolectric's, as in MeasurementTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.bridabex.personal.domain.entities", "org.threeten.bp"])
class MeasuringRulesTest {

    private var seconds = 0

    /** Heart rate readings once a second, as the sensor sends them, until the given second. */
    private fun MeasurementProgressCalculator.readUntil(second: Int, heartRate: Short): MeasurementProgress {
        var progress: MeasurementProgress? = null
        while (seconds < second) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            seconds++
            progress = calculateProgress(heartRate)
        }
        return progress!!
    }

    @Test
    fun ecgStabilisesFor90sThenTakes120BeatsAtNineTenthsOfTheAverageRateButAtLeast132s() {
        val slowHeart = EcgMeasurementProgressCalculator().apply { start() }
        assertEquals(STABILIZING, slowHeart.readUntil(89, 50).state)
        assertTrue(slowHeart.isStabilizing)
        assertEquals(COLLECTING, slowHeart.readUntil(90, 50).state)
        assertFalse(slowHeart.isStabilizing)
        // 60 / (0.9 x 50) x 120 = 160 s
        slowHeart.readUntil(249, 50)
        assertFalse(slowHeart.isReady())
        slowHeart.readUntil(251, 50)
        assertTrue(slowHeart.isReady())

        seconds = 0
        val usualHeart = EcgMeasurementProgressCalculator().apply { start() }
        // 60 / (0.9 x 75) x 120 = 107 s, less than the 132 s minimum
        assertEquals(120f / 222, usualHeart.readUntil(120, 75).progress, 0.001f)
        usualHeart.readUntil(221, 75)
        assertFalse(usualHeart.isReady())
        usualHeart.readUntil(222, 75)
        assertTrue(usualHeart.isReady())
    }

    @Test
    fun omegaStabilisesFor5sThenCollectsFor240s() {
        val omega = OmegaMeasurementProgressCalculator().apply { start() }
        assertEquals(STABILIZING, omega.readUntil(4, 60).state)
        assertEquals(COLLECTING, omega.readUntil(5, 60).state)
        omega.readUntil(244, 60)
        assertFalse(omega.isReady())
        omega.readUntil(245, 60)
        assertTrue(omega.isReady())
    }

    @Test
    fun noiseIsIgnoredAtFirstThenWarnedOnceATenSecondSpellAndCancelsAfterTenSecondsOverTheLimit() {
        // The thresholds and spans MeasuringInteractors sets (the settings file's noise levels).
        val detector = ECGSignalQualityDetector(
            ECGSignalQualityDetectorSettings(
                warningThreshold = NoiseLevel(12), cancellationThreshold = NoiseLevel(25),
                warnAfter = org.threeten.bp.Duration.ofSeconds(10), cancelAfter = org.threeten.bp.Duration.ofSeconds(10),
                allowCancellationAfter = org.threeten.bp.Duration.ofSeconds(2),
                startDetectionAfterWhenStarted = org.threeten.bp.Duration.ofSeconds(5),
                startDetectionAfterWhenNotStarted = org.threeten.bp.Duration.ofSeconds(7)
            )
        )
        fun at(second: Int, noise: Int): SignalQuality {
            ShadowSystemClock.advanceBy(Duration.ofSeconds((second - seconds).toLong()))
            seconds = second
            return detector.update(NoiseLevel(noise.toShort()))
        }

        // Before the measurement starts: 7 s of grace from the first reading, then no cancelling.
        assertTrue(at(0, 50) is SignalQuality.Nominal)
        assertTrue(at(7, 50) is SignalQuality.Nominal)
        assertTrue(at(8, 50) is SignalQuality.Noisy.Notify)
        assertTrue(at(19, 50) is SignalQuality.Noisy.Warn)
        assertTrue(at(20, 50) is SignalQuality.Noisy.Notify)
        // A level equal to the threshold is not over it.
        assertTrue(at(21, 12) is SignalQuality.Nominal)

        // Measuring: 5 s of grace from the start.
        detector.start()
        assertTrue(at(26, 30) is SignalQuality.Nominal)
        assertTrue(at(27, 30) is SignalQuality.Noisy.Notify)
        // Under the cancelling level the cancel timer restarts, the warning timer runs on.
        assertTrue(at(31, 20) is SignalQuality.Noisy.Notify)
        assertTrue(at(32, 30) is SignalQuality.Noisy.Notify)
        assertTrue(at(38, 30) is SignalQuality.Noisy.Warn)
        assertTrue(at(42, 30) is SignalQuality.Noisy.Notify)
        assertTrue(at(43, 30) is SignalQuality.Noisy.Cancel)
    }
}
