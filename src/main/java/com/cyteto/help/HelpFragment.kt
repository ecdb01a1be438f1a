/*
 * Shows the help screen: it inflates the help layout, checks that each required child view is
 * there, and turns taps into actions. Most taps go to HelpViewModel.onEvent, which maps each one
 * to a HelpEffect and sends it over a channel. The effect loop in bindObservers reads that channel
 * and runs a HelpAction picked by number, so a tap reaches its action only while the view is
 * started. The use-car text skips the view model and runs its HelpAction directly. bindObservers
 * reads viewBinding throughout, so it needs the binding that createBinding builds.
 */
package com.cyteto.help

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.elvovel.textview.TextViewMedium
import com.elvovel.textview.TextViewRegular
import com.elvovel.view.CustomImageView
import com.elvovel.view.CustomView
import databinding.HelpBinding
import extensions.setOnClick
import help.BaseBindingFragment
import help.HelpAction
import help.HelpLifecycleCollector
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.cyteto.jatriuser.R

public class HelpFragment : BaseBindingFragment<HelpBinding>() {
  /**
   * viewModels() scopes this to the fragment rather than its view, so the effects channel and
   * uiState outlive a view being destroyed and recreated.
   */
  val viewModel: HelpViewModel by viewModels()

  public override fun bindObservers() {
    // receiveAsFlow consumes the channel, so each effect is delivered once to one collector, and a
    // collector started after a restart continues with new effects rather than replaying old ones.
    val effects = viewModel.effects.receiveAsFlow()
    // Using viewLifecycleOwner rather than the fragment ends both loops when the view is
    // destroyed, and a new view starts fresh ones on its own bindObservers call.
    val owner = viewLifecycleOwner
    // Effects are only handled while the view is at least started.
    owner.lifecycleScope.launch {
      // repeatOnLifecycle cancels the collect on stop and relaunches it on start. The channel is a
      // rendezvous one, so a send made while stopped stays suspended in viewModelScope and is
      // delivered on the next start rather than lost.
      owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Effects with no branch below fall to the else and do nothing.
        effects.collect { effect ->
          when (effect) {
            // Goes through the dispatcher so any registered back callbacks get the press before
            // the default handling.
            HelpEffect.NavigateBack -> requireActivity().onBackPressedDispatcher.onBackPressed()
            // The second argument selects which HelpAction runs and the trailing () invokes it.
            // Each effect has its own value here, and 7 is used only by the use-car text handler.
            HelpEffect.OpenCallUs -> HelpAction(this@HelpFragment, 1)()
            HelpEffect.OpenEmail -> HelpAction(this@HelpFragment, 2)()
            HelpEffect.OpenRefundPolicy -> HelpAction(this@HelpFragment, 3)()
            HelpEffect.OpenTermsAndCondition -> HelpAction(this@HelpFragment, 4)()
            HelpEffect.OpenFaq -> HelpAction(this@HelpFragment, 5)()
            HelpEffect.OpenRentalPolicy -> HelpAction(this@HelpFragment, 6)()
            HelpEffect.OpenEmergencyContacts -> HelpAction(this@HelpFragment, 8)()
            HelpEffect.OpenWhatsApp -> HelpAction(this@HelpFragment, 10)()
            else -> Unit
          }
        }
      }
    }

    // The tutorial video's states
    owner.lifecycleScope.launch { HelpLifecycleCollector(owner, viewModel.uiState, this@HelpFragment).collect() }

    // Each handler below only forwards an event, and the action happens later when the matching
    // effect comes back through the loop above.
    viewBinding.back.setOnClick {
      viewModel.onEvent(HelpEvent.OnBackClicked)
    }

    // Calls HelpAction directly, with no HelpEvent or HelpEffect in between, so this tap does not
    // wait on the effect loop.
    viewBinding.useCarText.setOnClick {
      HelpAction(this, 7)()
    }

    viewBinding.callUs.setOnClick {
      viewModel.onEvent(HelpEvent.OnCallUsClicked)
    }

    viewBinding.emailUs.setOnClick {
      viewModel.onEvent(HelpEvent.OnEmailUsClicked)
    }

    viewBinding.whatsApp.setOnClick {
      viewModel.onEvent(HelpEvent.OnWhatsAppClicked)
    }

    viewBinding.refundPolicy.setOnClick {
      viewModel.onEvent(HelpEvent.OnRefundPolicyClicked)
    }

    viewBinding.termsAndConditions.setOnClick {
      viewModel.onEvent(HelpEvent.OnTermsClicked)
    }

    viewBinding.faq.setOnClick {
      viewModel.onEvent(HelpEvent.OnFaqClicked)
    }

    viewBinding.version.setOnClick {
      viewModel.onEvent(HelpEvent.OnVersionClicked)
    }

    viewBinding.emergencyContacts.setOnClick {
      viewModel.onEvent(HelpEvent.OnEmergencyContactsClicked)
    }

    viewBinding.rentalPolicy.setOnClick {
      viewModel.onEvent(HelpEvent.OnRentalPolicyClicked)
    }
  }

  /**
   * Inflates the layout, then looks up required IDs one at a time in a fixed order. Each lookup is
   * nested inside the success of the previous one, so the first lookup that returns null stops the
   * chain, and control falls through to the throw at the end. Only the views stored in named vals
   * are passed to HelpBinding. The other lookups only prove that the view exists. Example: if
   * call_us is absent, back, call_title and call_icon pass, missingId is R.id.call_us, and the
   * error names that ID.
   */
  public override fun createBinding(): ViewBinding {
    // With no parent the root is returned detached, and its layout_ attributes are not turned into
    // layout params.
    val view = layoutInflater.inflate(R.layout.help, null, false)
    // Set just before each lookup, so when the chain stops it holds the ID of the view that was
    // not found.
    var missingId: Int
    missingId = R.id.back
    // findChildViewById searches the inflated tree for the ID and yields null when no view has it.
    val back = ViewBindings.findChildViewById<CustomImageView>(view, R.id.back)
    if (back != null) {
      missingId = R.id.call_title
      if (ViewBindings.findChildViewById<TextViewMedium>(view, R.id.call_title) != null) {
        missingId = R.id.call_icon
        if (ViewBindings.findChildViewById<CustomImageView>(view, R.id.call_icon) != null) {
          missingId = R.id.call_us
          val callUs = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.call_us)
          if (callUs != null) {
            missingId = R.id.call_us_arrow
            if (ViewBindings.findChildViewById<CustomImageView>(view, R.id.call_us_arrow) != null) {
              missingId = R.id.call_us_number
              if (ViewBindings.findChildViewById<TextViewRegular>(view, R.id.call_us_number) != null) {
                missingId = R.id.call_us_title
                if (ViewBindings.findChildViewById<TextViewMedium>(view, R.id.call_us_title) != null) {
                  missingId = R.id.call_us_divider_top
                  if (ViewBindings.findChildViewById<CustomView>(view, R.id.call_us_divider_top) != null) {
                    missingId = R.id.call_us_divider_bottom
                    if (ViewBindings.findChildViewById<CustomView>(view, R.id.call_us_divider_bottom) != null) {
                      missingId = R.id.email_us
                      if (ViewBindings.findChildViewById<CustomImageView>(view, R.id.email_us) != null) {
                        missingId = R.id.emergency_contacts
                        // Kept for HelpBinding, unlike the icon, number, title and divider lookups
                        // that follow, which are only checked.
                        val emergencyContacts2 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.emergency_contacts)
                        if (emergencyContacts2 != null) {
                          missingId = R.id.emergency_icon
                          if (ViewBindings.findChildViewById<CustomImageView>(view, R.id.emergency_icon) != null) {
                            missingId = R.id.emergency_number
                            if (ViewBindings.findChildViewById<TextViewRegular>(view, R.id.emergency_number) != null) {
                              missingId = R.id.emergency_title
                              if (ViewBindings.findChildViewById<TextViewMedium>(view, R.id.emergency_title) != null) {
                                missingId = R.id.emergency_divider_top
                                if (ViewBindings.findChildViewById<CustomView>(view, R.id.emergency_divider_top) != null) {
                                  missingId = R.id.emergency_divider_bottom
                                  if (ViewBindings.findChildViewById<CustomView>(view, R.id.emergency_divider_bottom) != null) {
                                    missingId = R.id.faq_text
                                    val faqText = ViewBindings.findChildViewById<TextViewMedium>(view, R.id.faq_text)
                                    if (faqText != null) {
                                      missingId = R.id.header_title
                                      val headerTitle = ViewBindings.findChildViewById<TextViewMedium>(view, R.id.header_title)
                                      if (headerTitle != null) {
                                        missingId = R.id.refund_policy
                                        if (ViewBindings.findChildViewById<TextViewRegular>(view, R.id.refund_policy) != null) {
                                          missingId = R.id.rental_policy
                                          val rentalPolicy = ViewBindings.findChildViewById<TextViewMedium>(view, R.id.rental_policy)
                                          if (rentalPolicy != null) {
                                            missingId = R.id.terms_and_conditions_text
                                            val termsAndConditionsText = ViewBindings.findChildViewById<TextViewMedium>(view, R.id.terms_and_conditions_text)
                                            if (termsAndConditionsText != null) {
                                              missingId = R.id.tutorial_icon
                                              if (ViewBindings.findChildViewById<CustomImageView>(view, R.id.tutorial_icon) != null) {
                                                missingId = R.id.use_car_text
                                                val useCarText = ViewBindings.findChildViewById<TextViewMedium>(view, R.id.use_car_text)
                                                if (useCarText != null) {
                                                  missingId = R.id.version
                                                  if (ViewBindings.findChildViewById<TextViewMedium>(view, R.id.version) != null) {
                                                    missingId = R.id.video_layout
                                                    // The video container is only checked for presence
                                                    // here and is not stored in the binding.
                                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.video_layout) != null) {
                                                      missingId = R.id.view_1
                                                      if (ViewBindings.findChildViewById<CustomView>(view, R.id.view_1) != null) {
                                                        missingId = R.id.view_2
                                                        if (ViewBindings.findChildViewById<CustomView>(view, R.id.view_2) != null) {
                                                          missingId = R.id.view_3
                                                          if (ViewBindings.findChildViewById<CustomView>(view, R.id.view_3) != null) {
                                                            missingId = R.id.view_4
                                                            if (ViewBindings.findChildViewById<CustomView>(view, R.id.view_4) != null) {
                                                              missingId = R.id.view_5
                                                              if (ViewBindings.findChildViewById<CustomView>(view, R.id.view_5) != null) {
                                                                missingId = R.id.view_6
                                                                if (ViewBindings.findChildViewById<CustomView>(view, R.id.view_6) != null) {
                                                                  missingId = R.id.view_7
                                                                  if (ViewBindings.findChildViewById<CustomView>(view, R.id.view_7) != null) {
                                                                    missingId = R.id.view_8
                                                                    if (ViewBindings.findChildViewById<CustomView>(view, R.id.view_8) != null) {
                                                                      missingId = R.id.view_9
                                                                      if (ViewBindings.findChildViewById<CustomView>(view, R.id.view_9) != null) {
                                                                        missingId = R.id.view_10
                                                                        if (ViewBindings.findChildViewById<CustomView>(view, R.id.view_10) != null) {
                                                                          missingId = R.id.view_11
                                                                          if (ViewBindings.findChildViewById<CustomView>(view, R.id.view_11) != null) {
                                                                            missingId = R.id.view_12
                                                                            if (ViewBindings.findChildViewById<CustomView>(view, R.id.view_12) != null) {
                                                                              missingId = R.id.view_13
                                                                              if (ViewBindings.findChildViewById<CustomView>(view, R.id.view_13) != null) {
                                                                                missingId = R.id.whats_app_us
                                                                                // Looked up as the com.elvovel.vsl ConstraintLayout
                                                                                // type, not the androidx one used for call_us and
                                                                                // the root.
                                                                                val whatsAppUs = ViewBindings.findChildViewById<com.elvovel.vsl.ConstraintLayout>(view, R.id.whats_app_us)
                                                                                if (whatsAppUs != null) {
                                                                                  missingId = R.id.whats_app_us_text
                                                                                  val whatsAppUsText = ViewBindings.findChildViewById<TextViewMedium>(view, R.id.whats_app_us_text)
                                                                                  if (whatsAppUsText != null) {
                                                                                    // Reached only when every lookup succeeded. The root
                                                                                    // is cast to ConstraintLayout, so a layout whose
                                                                                    // root is another type throws ClassCastException
                                                                                    // here even when all IDs are found.
                                                                                    return HelpBinding(view as ConstraintLayout, back, callUs, emergencyContacts2, faqText, headerTitle, rentalPolicy, termsAndConditionsText, useCarText, whatsAppUs, whatsAppUsText)
                                                                                  }
                                                                                }
                                                                              }
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // exact view. It throws Resources.NotFoundException if the ID has no resource name.
    val missingId2 = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: ".plus(missingId2))
  }
}
