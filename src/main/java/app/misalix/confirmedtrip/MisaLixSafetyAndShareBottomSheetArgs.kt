/*
 * Holds the single navigation argument of the safety-and-share bottom sheet and rebuilds it from a
 * Bundle stored under the key "booking_info". fromBundle first sets the bundle's class loader to
 * this class's loader so the entity can be read back. It then requires the key to be present and
 * its value non-null, and throws IllegalArgumentException in either failing case.
 * SafetyShareSheetAction later reads these fields through the sheet's navArgs.bookingInfo.
 */
package app.misalix.confirmedtrip

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyteto.entity.navigation.MisaLixSafetyAndShareArgsEntity
import java.io.Serializable

public data class MisaLixSafetyAndShareBottomSheetArgs(public val bookingInfo: MisaLixSafetyAndShareArgsEntity) : NavArgs {

  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): MisaLixSafetyAndShareBottomSheetArgs {
      bundle.classLoader = MisaLixSafetyAndShareBottomSheetArgs::class.java.classLoader
      val __bookingInfo : MisaLixSafetyAndShareArgsEntity?
      if (bundle.containsKey("booking_info")) {
        // The type check runs before the value is read, so an entity type that is neither
        // Parcelable nor Serializable throws UnsupportedOperationException even when the key is
        // present.
        if (Parcelable::class.java.isAssignableFrom(MisaLixSafetyAndShareArgsEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(MisaLixSafetyAndShareArgsEntity::class.java)) {
          // The cast is nullable so that a stored null reaches the explicit null check below and
          // does not fail inside the cast.
          __bookingInfo = bundle.get("booking_info") as MisaLixSafetyAndShareArgsEntity?
        } else {
          throw UnsupportedOperationException(MisaLixSafetyAndShareArgsEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__bookingInfo == null) {
          throw IllegalArgumentException("Argument \"booking_info\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"booking_info\" is missing and does not have an android:defaultValue")
      }
      return MisaLixSafetyAndShareBottomSheetArgs(__bookingInfo)
    }
  }
}
