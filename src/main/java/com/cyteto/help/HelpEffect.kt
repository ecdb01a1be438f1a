// What the help screen does for a HelpEvent (HelpFragment runs each through help.HelpAction).
package com.cyteto.help

sealed class HelpEffect {
    object NavigateBack : HelpEffect()
    object OpenCallUs : HelpEffect()
    object OpenEmail : HelpEffect()
    object OpenEmergencyContacts : HelpEffect()
    object OpenFaq : HelpEffect()
    object OpenRentalPolicy : HelpEffect()
    object OpenRefundPolicy : HelpEffect()
    object OpenTermsAndCondition : HelpEffect()
    object OpenVersion : HelpEffect()
    object OpenWhatsApp : HelpEffect()
}
