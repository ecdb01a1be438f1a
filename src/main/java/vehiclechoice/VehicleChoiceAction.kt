// The vehicle-choice view model's one action: (re)load the vehicle types.
package vehiclechoice

object VehicleChoiceAction
