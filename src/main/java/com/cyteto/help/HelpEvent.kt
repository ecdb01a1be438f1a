// What the user does on the help screen (HelpViewModel.onEvent turns each into a HelpEffect).
package com.cyteto.help

sealed class HelpEvent {
    object OnBackClicked : HelpEvent()
    object OnCallUsClicked : HelpEvent()
    object OnEmailUsClicked : HelpEvent()
    object OnEmergencyContactsClicked : HelpEvent()
    object OnFaqClicked : HelpEvent()
    object OnRentalPolicyClicked : HelpEvent()
    object OnRefundPolicyClicked : HelpEvent()
    object OnTermsClicked : HelpEvent()
    object OnVersionClicked : HelpEvent()
    object OnWhatsAppClicked : HelpEvent()
}
