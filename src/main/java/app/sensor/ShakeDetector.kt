/*
 * Turns accelerometer readings into shake callbacks by measuring total acceleration in units of
 * gravity.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.shake.OnShakeListener
import crash.CrashReporter
import kotlin.math.sqrt

/**
 * Notifies [shakeCallback] when the measured acceleration exceeds [SHAKE_THRESHOLD] g.
 */
class ShakeDetector : SensorEventListener {
  var shakeCallback: OnShakeListener? = null

  override fun onSensorChanged(event: SensorEvent) {
    // Once a crash has been reported for this detector, later events are ignored.
    if (CrashReporter.isReported(this)) return
    try {
      // Without a callback, no force is computed.
      shakeCallback?.let { callback ->
        val gX = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
        val gY = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
        val gZ = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()

        // gForce will be close to 1 when there is no movement.
        val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)

        // Every event above the threshold calls onShake, so one shake can fire the callback
        // several times.
        if (gForce > SHAKE_THRESHOLD) {
          callback.onShake()
        }
      }
    }catch (err: Throwable){ CrashReporter.report(err, this) }

  }

  override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    if (CrashReporter.isReported(this)) return
    //NO-OP
  }

  companion object {
    private const val SHAKE_THRESHOLD = 2.3 // g-force
  }
}
