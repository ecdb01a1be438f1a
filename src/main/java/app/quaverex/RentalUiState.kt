// A state of the rental home: loading (quaverex.QuaveRexState), the ongoing services, or an error.
package app.quaverex

interface RentalUiState
