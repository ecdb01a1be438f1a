// The splash screen's retry: load the profile again (UiEventHandler kind 11, CallbackInvoker kind 14).
package splash

object SplashAction
