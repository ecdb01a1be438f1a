// What the login screen is told to do after the OTP request: go on to verify it, show an error, or (426) update the app.
package app.login

interface LoginNavigationEvent

// The installed version is too old (426): the user is sent to the app's store page and the screen closes.
object FinishLogin : LoginNavigationEvent
