/*
 * Maps help-screen events to one-shot HelpEffects and hands them to the fragment through a
 * rendezvous channel. Each onEvent call makes one effect and sends it from a new viewModelScope
 * coroutine, which stays suspended until the fragment collects it.
 */
package com.cyteto.help

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.holder.SessionHolderA
import app.registration.UiEventHandler
import helpstate.HelpState
import kotlinx.coroutines.flow.MutableSharedFlow

public class HelpViewModel(
  val repository: SessionHolderA,
) : BaseViewModel() {
  /**
   * The when has no else, so HelpEvent must be exhaustive here and a new event type must be mapped
   * before this compiles.
   */
  public val onEvent: (HelpEvent) -> Unit = { event ->
    val effect = when (event) {
      is HelpEvent.OnBackClicked -> HelpEffect.NavigateBack
      is HelpEvent.OnCallUsClicked -> HelpEffect.OpenCallUs
      is HelpEvent.OnEmailUsClicked -> HelpEffect.OpenEmail
      is HelpEvent.OnEmergencyContactsClicked -> HelpEffect.OpenEmergencyContacts
      is HelpEvent.OnFaqClicked -> HelpEffect.OpenFaq
      is HelpEvent.OnRentalPolicyClicked -> HelpEffect.OpenRentalPolicy
      is HelpEvent.OnRefundPolicyClicked -> HelpEffect.OpenRefundPolicy
      is HelpEvent.OnTermsClicked -> HelpEffect.OpenTermsAndCondition
      is HelpEvent.OnVersionClicked -> HelpEffect.OpenVersion
      is HelpEvent.OnWhatsAppClicked -> HelpEffect.OpenWhatsApp
    }
    viewModelScope.launch { effects.send(effect) }
  }

  public val effects: Channel<HelpEffect> = Channel()

  // The tutorial video: HelpLogout runs HelpVideoLoader, whose states ViewStateCollector kind 4 emits here
  public val eventHandler = UiEventHandler(this, 10)
  /**
   * Has no replay, so states emitted while nothing collects are dropped.
   */
  public val uiState = MutableSharedFlow<HelpState>()

  fun execute(block: suspend () -> Unit) = launchSafe(block)
}
