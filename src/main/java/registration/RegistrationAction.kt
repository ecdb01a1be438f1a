// What the registration screen asks of its view model, and what the view model tells the screen once.
package registration

interface RegistrationAction

interface RegistrationUiEvent
