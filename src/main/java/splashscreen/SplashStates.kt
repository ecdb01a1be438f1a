package splashscreen

// What the splash screen shows (loading, an error) and where it goes next.

open class SplashUiState(val isLoading: Boolean)

class SplashLoading(isLoading: Boolean) : SplashUiState(isLoading)

class SplashError(val message: String) : SplashUiState(false)

object NavigateToOnBoarding

object NavigateToLogin

object NavigateToHome

object ForceUpdate
