package app.concurrent

/** The defaults of the app's error and alert dialogs, set at start. */
object ContextUtils {
    @JvmField var buttonColor = 0
    @JvmField var buttonText = ""
    @JvmField var errorMessage = ""
    @JvmField var errorIcon = 0
    @JvmField var errorColor = 0
    @JvmField var alertIcon = 0
    @JvmField var alertColor = 0
}
